// Stand-in server (stubs/): plays the part of a Bukkit 1.12.2 server for this plugin, no more; not a real server.
package stubserver;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/** One world "world", its players, the scheduler, the plugin manager and the command path. */
public class StubServer implements Server, PluginManager {
    private final PrintStream out;
    private final StubWorld world = new StubWorld(this, "world");
    private final StubScheduler scheduler = new StubScheduler(this);
    private final StubPluginLoader loader = new StubPluginLoader(this);
    final List<Plugin> plugins = new ArrayList<Plugin>();
    private final List<Handler> handlers = new ArrayList<Handler>();
    private final Map<String, StubPlayer> players = new LinkedHashMap<String, StubPlayer>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /** Becomes the server that Bukkit's static methods reach; what players and the console see goes to out. */
    public StubServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public void print(String line) {
        out.println(line);
    }

    public StubPluginLoader getLoader() {
        return loader;
    }

    public StubWorld getWorld() {
        return world;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public StubScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public List<World> getWorlds() {
        return Collections.<World>singletonList(world);
    }

    @Override
    public World getWorld(String name) {
        // The name must match case for case here, while Bukkit finds a world by name ignoring
        // case.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StubInventory(title, size);
    }

    /** A plugin's command (by name or alias) goes to its onCommand, with the usage when that answers false; others are only printed. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        String label = words[0];
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        for (Plugin plugin : plugins) {
            for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
                Map<String, Object> info = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
                Object aliases = info.get("aliases");
                if (!entry.getKey().equalsIgnoreCase(label) && !(aliases instanceof List && ((List<?>) aliases).contains(label.toLowerCase()))) {
                    continue;
                }
                Command command = new Command(entry.getKey()) {
                };
                try {
                    // No permission from plugin.yml is checked, and a disabled plugin still gets
                    // the command, while Bukkit's PluginCommand refuses both.
                    if (!plugin.onCommand(sender, command, label, args)) {
                        Object usage = info.get("usage");
                        for (String line : (usage == null ? "/" + entry.getKey() : usage.toString()).replace("<command>", label).split("\n")) {
                            sender.sendMessage(line);
                        }
                    }
                } catch (RuntimeException e) {
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                    print("[server] Unhandled exception executing '" + commandLine + "' in " + plugin.getName() + ": " + e);
                }
                return true;
            }
        }
        // A command that no plugin declares is only printed and still returns true, while Bukkit
        // sends the sender an unknown-command message and returns false.
        print("[server command] " + commandLine);
        return true;
    }

    /** Every @EventHandler method of the listener, private and static ones too. */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new HashSet<Method>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            if (method.getAnnotation(EventHandler.class) == null || method.isBridge() || method.isSynthetic()
                    || method.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            method.setAccessible(true);
            handlers.add(new Handler(plugin, listener, method));
        }
    }

    void unregisterAll(Plugin plugin) {
        for (Iterator<Handler> it = handlers.iterator(); it.hasNext();) {
            if (it.next().plugin == plugin) {
                it.remove();
            }
        }
    }

    /** Hands the event to each handler that takes its type (not to those that ignore it once cancelled); a handler's exception is printed and passed over. */
    @Override
    public void callEvent(Event event) {
        // Handlers run in the order they were registered, and EventPriority is not looked at,
        // while Bukkit runs them from LOWEST to MONITOR.
        for (Handler handler : new ArrayList<Handler>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event) || (handler.method.getAnnotation(EventHandler.class).ignoreCancelled()
                    && event instanceof Cancellable && ((Cancellable) event).isCancelled())) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                print("[server] Could not pass event " + event.getEventName() + " to " + handler.plugin.getName() + ": " + e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public StubPlayer join(String name, boolean op) {
        // No login event or PlayerJoinEvent is fired, unlike a real join.
        StubPlayer player = new StubPlayer(world, name, op);
        players.put(name, player);
        world.add(player);
        return player;
    }

    public StubPlayer getPlayer(String name) {
        return players.get(name);
    }

    public void quit(StubPlayer player) {
        callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        player.remove();
    }

    private static final class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }
}
