/*
 * Checks Spigot's resource API for the newest version of this plugin, compares it part by part
 * with the running version, and can replace the plugin's jar with the latest Spiget download.
 * getVersion feeds isUpdateAvailible and sendUpdateMessage, each call making its own HTTP request;
 * downloadLatest reports its outcome as an UpdateResponse.
 */
package me.RaltaRa.BetterCams;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.FileUtils;
import org.bukkit.entity.Player;

public class UpdateChecker {

	static String resourceID = "38927";

	public static String getVersion() {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php").openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.getOutputStream().write(("key=YOUR_API_KEY&resource=" + resourceID).getBytes("UTF-8"));
			// Only the first line of the response body is used as the version string.
			String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			return version;
		} catch (Exception ex) {
			Main.plugin.getLogger().info("Failed to check for a update on spigot.");
		}
		// Any failure yields "?", which splits into one element, so isUpdateAvailible returns
		// false at its length check.
		return "?";
	}
	
	public static boolean isUpdateAvailible() {
		String[] ver = getVersion().split("\\.");
		String[] camver = Main.plugin.getDescription().getVersion().split("\\.");
		
		if (ver.equals("?")) {
			return false;
		}
		
		if (ver.length <= 1) {
			return false;
		}
		
		if (Integer.valueOf(ver[0]) > Integer.valueOf(camver[0])) {
			return true;
		}
		
		if (Integer.valueOf(ver[0]) < Integer.valueOf(camver[0])) {
			return false;
		}
		
		if (Integer.valueOf(ver[1]) > Integer.valueOf(camver[1])) {
			return true;
		}
		
		// Patch numbers count only when minors tie: remote "1.2.5" against local "1.2" has equal
		// majors, minor 2 not greater, three remote parts, minor 2 >= 2 and a two-part local
		// version, so it returns true.
		if (ver.length >= 3) {
			if (Integer.valueOf(ver[1]) >= Integer.valueOf(camver[1])) {
				if (camver.length <= 2) {
					return true;
				}
				
				if (Integer.valueOf(ver[2]) > Integer.valueOf(camver[2])) {
					return true;
				}
			}
		}
		
		return false;
	}

	private static final String USER_AGENT = "BetterCameras-UserAgent";
	public static UpdateResponse downloadLatest() {
		try {
			// Overwrite the running plugin jar with the latest release
			File f = new File(Main.plugin.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
			URLConnection con = new URL("https://api.spiget.org/v2/resources/" + resourceID + "/download").openConnection();
			con.setRequestProperty("User-Agent", USER_AGENT);
			FileUtils.copyInputStreamToFile(con.getInputStream(), f);
			
			return UpdateResponse.SUCCES;
		} catch (IOException ex) {
			ex.printStackTrace();
			return UpdateResponse.FAIL;
		} catch (URISyntaxException ex) {
			ex.printStackTrace();
			return UpdateResponse.OUT_OF_BOUNDS;
		}
	}

	public static void sendUpdateMessage(Player p) {
		String name = Main.plugin.getDescription().getName();
		// Nothing is sent unless the plugin is named BetterCamerasFree, ignoring case.
		if (!name.equalsIgnoreCase("BetterCamerasFree")) {
			return;
		}
		p.sendMessage("§e" + name);
		p.sendMessage("§eThere is an update for §e§l" + name + "§e!");
		p.sendMessage("§eThe version you use now is §l" + Main.plugin.getDescription().getVersion() + "§e.");
		p.sendMessage("§eThe newest version is §l" + getVersion());
		p.sendMessage("§eTo install this update, type §e§l/bc update§e.");
	}
	
}
