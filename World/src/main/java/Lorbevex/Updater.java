/*
 * Checks a remote update endpoint for a newer release of the plugin and records the result in the
 * static UpdateAviable flag. Update needs main's instance to be set already, because it reads the
 * local version from the plugin description through main.getinstance(). It then fetches one line
 * from the endpoint and turns both versions into comparable integers with getVersionNumber. When
 * the remote number is higher, it sets the flag and prints two console lines. Events.onJoin calls
 * Update and then reads the flag.
 */
package Lorbevex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import me.Fenterex.World.main;

import org.bukkit.Bukkit;

public class Updater {

	/**
	 * Starts false and is only ever set to true in Update, so a later check that finds no newer
	 * version leaves an earlier true in place.
	 */
	public static boolean UpdateAviable = false;
	
	public static void Update() {
		final int rsid = 10658;
		int localversion = getVersionNumber(main.getinstance().getDescription().getVersion());
		try {
			// When the system property updater.url is set, it replaces the base endpoint; the
			// resource id is appended as plain text, so the base must end where the id belongs.
			URL url = new URL(System.getProperty("updater.url", "https://api.spigotmc.org/legacy/update.php?resource=") + rsid);
			HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("GET");
			String content;
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
				// Only the first line of the reply is used; an empty body gives null, and
				// getVersionNumber then throws NullPointerException, which is caught below.
				content = reader.readLine();
			}
			int onlineVersion = getVersionNumber(content);
			System.out.println(onlineVersion);
			// Both sides are numbered part by part, so "1.10" ranks above "1.9" and "2" above "1.0.1".
			if(onlineVersion > localversion) {
				UpdateAviable = true;
				Bukkit.getConsoleSender().sendMessage("§6LobbyBasic  §8>> §eUpdate is available!");
				Bukkit.getConsoleSender().sendMessage("§6LobbyBasic  §8>> §ehttps://www.spigotmc.org/resources/lobby-basic-multiworldsupport.10658/");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException | NumberFormatException | NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * "v1.2.3" becomes 1002003: the first three parts, up to 999 each, with missing parts as 0. Any
	 * other non-digit text makes parseInt throw NumberFormatException.
	 */
	private static int getVersionNumber(String version) {
		version = version.replace("v", "");
		version = version.replace(" ", "");
		String[] parts = version.split("\\.");
		int number = 0;
		for(int i = 0; i < 3; i++) {
			number = number * 1000 + (i < parts.length ? Integer.parseInt(parts[i]) : 0);
		}
		return number;
	}
}
