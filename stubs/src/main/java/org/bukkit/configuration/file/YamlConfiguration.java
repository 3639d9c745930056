// Stand-in of the Bukkit/Spigot 1.12.2 API (stubs/): only what this plugin calls, not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Reads and writes YAML through SnakeYAML; a map tagged "==: org.bukkit.inventory.ItemStack" is read as an ItemStack. */
public class YamlConfiguration extends FileConfiguration {
    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        Map<String, Object> values = toMap();
        return values.isEmpty() ? "" : new Yaml(options).dump(values);
    }

    /** A missing file gives an empty configuration; an unreadable one is logged and gives what was read. */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.isFile()) {
            return new YamlConfiguration();
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException | RuntimeException e) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        // Malformed YAML throws from here, where Bukkit's loadConfiguration(Reader) logs the error
        // and returns an empty configuration; a top level that is not a map is passed over
        // silently, where Bukkit reports it as invalid.
        Object data = new Yaml().load(reader);
        if (data instanceof Map) {
            fill(config, (Map<?, ?>) data);
        }
        return config;
    }

    @SuppressWarnings("unchecked")
    private static void fill(ConfigurationSection section, Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            // Only ItemStack is rebuilt from a "==" tag here; Bukkit rebuilds any registered
            // serializable class.
            if (value instanceof Map && "org.bukkit.inventory.ItemStack".equals(((Map<?, ?>) value).get("=="))) {
                section.set(key, ItemStack.deserialize((Map<String, Object>) value));
            } else if (value instanceof Map) {
                fill(section.createSection(key), (Map<?, ?>) value);
            } else {
                section.set(key, value);
            }
        }
    }
}
