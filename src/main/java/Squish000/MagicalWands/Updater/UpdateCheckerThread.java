/*
 * Checks a remote version file every 30 minutes on its own thread and broadcasts a server-wide
 * notice when the posted number is higher than the running version.
 */
package Squish000.MagicalWands.Updater;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.Server;

public class UpdateCheckerThread implements Runnable {
	private double version;
	private Server server;

	public UpdateCheckerThread(double version, Server server) {
		this.version = version;
		this.server = server;
	}

	public void run() {

		// Runs until interrupted, and an interrupt during the sleep ends the thread.
		while (true) {
			if (checkforUpdate(version)) {
				server.broadcastMessage("§e[§aMagicalSpells§e] §aThere is a new version available");
			}
			// Sleep for 30 minutes
			try {
				Thread.sleep(1800000);
			} catch (InterruptedException e) {
				return;
			}

		}
	}

	private boolean checkforUpdate(double version) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL("http://downloads.example/Plugins/MagicalWands/version.txt").openStream()))) {
			// Only the first line is parsed, and a network or parse failure returns false, so the
			// loop keeps polling.
			double onlineVersion = Double.parseDouble(reader.readLine());
			// An equal version does not count as an update.
			if (!(onlineVersion > version)) {
				return false;

			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
