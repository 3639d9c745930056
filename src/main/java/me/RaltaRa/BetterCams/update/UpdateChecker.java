/*
 * Checks for a newer published version of the plugin by posting to the Spigot API and reading the
 * first response line. When that line differs from the running version, it sends the given player
 * a block of chat messages. Any failure, including a network error or an empty response, sends the
 * player a red notice and logs the same text at info level.
 */
package me.RaltaRa.BetterCams.update;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import me.RaltaRa.BetterCams.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public final class UpdateChecker {

    /**
     * Runs the request on the calling thread and blocks until it returns or throws.
     */
    public static void checkForUpdates(final Player p) {
        try {
            // Ask Spigot for the newest published version and compare it with the running one
            final HttpURLConnection con = (HttpURLConnection) new URL(
                    "http://www.spigotmc.org/api/general.php").openConnection();
            // Output must be enabled before getOutputStream, otherwise that call throws
            // ProtocolException and the catch reports a failure.
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.getOutputStream()
                    .write("key=YOUR_API_KEY&resource=YOUR_RESOURCE_ID"
                            .getBytes("UTF-8"));
            // Reading the input stream completes the request; only the first line of the body is
            // taken as the version.
            final String version = new BufferedReader(new InputStreamReader(
                    con.getInputStream())).readLine();
            // The whole version must match, so a running "1.2" is told of a published "1.2.1". A
            // null version throws here and lands in the catch.
            if (version.equals(Main.plugin.getDescription().getVersion())) {
                return;
            } else {
                // Each '&' code is turned into a colour or format code before sending.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&7|  &e&lBetterCameras"));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&7|    &7 "));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&7|  &aThere is an new update ready!"));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&7|  &aYou've got version " + Main.plugin.getDescription().getVersion()));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&7|  &aNewest version is " + version));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&7|  &aDownload at&l http://downloads.example/cameras"));
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        "&7|    &7 "));
            }
        } catch (final Exception e) {
            // Catches every exception, so a failed check never reaches the caller.
            p.sendMessage(ChatColor.RED
                    + "Failed to check for a update on spigot.");
            Main.plugin
                    .getLogger().info("Failed to check for a update on spigot.");
        }

    }

}
