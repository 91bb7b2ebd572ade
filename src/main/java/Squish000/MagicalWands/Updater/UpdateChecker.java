package Squish000.MagicalWands.Updater;

import org.bukkit.Server;

public class UpdateChecker {

	/**
	 * Checks for a new version now and every 30 minutes, on its own thread.
	 */
	public static void newChecker(double version, Server server) {
		Thread thread = new Thread(new UpdateCheckerThread(version, server));
		thread.setDaemon(true);
		thread.start();
	}

}
