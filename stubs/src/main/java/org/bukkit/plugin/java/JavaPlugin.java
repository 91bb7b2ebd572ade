// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File config;
	private FileConfiguration configuration;

	public void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.config = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() { return description.getName(); }
	public PluginDescriptionFile getDescription() { return description; }
	public Server getServer() { return server; }
	public Logger getLogger() { return Logger.getLogger(getName()); }
	public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

	/** The data folder's config.yml over the defaults in the jar's config.yml. */
	public FileConfiguration getConfig() {
		try {
			if (configuration == null) configuration = new FileConfiguration(config, getClass().getResourceAsStream("/config.yml"));
			return configuration;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * In this stub a failed save is rethrown as an UncheckedIOException, whereas Bukkit's
	 * saveConfig logs the failure and returns.
	 */
	public void saveConfig() {
		try {
			getConfig().save(config);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
