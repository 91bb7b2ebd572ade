// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** One flat world, its players, the plug-ins and their commands. Broadcasts are printed and kept. */
public class Server {
	public final List<String> broadcasts = new CopyOnWriteArrayList<>();
	private final World world = new World();
	private final List<Player> players = new CopyOnWriteArrayList<>();
	private final List<PluginCommand> commands = new CopyOnWriteArrayList<>();
	private final PluginManager pluginManager = new PluginManager();

	/**
	 * Always the single flat world; Bukkit lists every loaded world.
	 */
	public List<World> getWorlds() { return Collections.singletonList(world); }
	public Player[] getOnlinePlayers() { return players.toArray(new Player[0]); }
	public PluginManager getPluginManager() { return pluginManager; }

	public Player getPlayerExact(String name) {
		for (Player p : players) {
			if (p.getName().equals(name)) return p;
		}
		return null;
	}

	/**
	 * Records and prints the message but sends it to no player, though it returns the online
	 * count; Bukkit delivers it to each player allowed to see broadcasts.
	 */
	public int broadcastMessage(String message) {
		broadcasts.add(message);
		System.out.println("[broadcast] " + message);
		return players.size();
	}

	public PluginCommand getPluginCommand(String name) {
		for (PluginCommand c : commands) {
			if (c.getName().equals(name) || c.getAliases().contains(name)) return c;
		}
		return null;
	}

	/** Runs "LABEL ARGS..."; when the executor returns false the sender gets the usage. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand c = getPluginCommand(words[0]);
		if (c == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		// Calls the executor directly, without the permission test Bukkit's plugin commands make
		// first.
		if (!c.getExecutor().onCommand(sender, c, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(c.getUsage().replace("<command>", words[0]));
		}
		return true;
	}

	/** Loads the plug-in that a plugin.yml names, registers its commands and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(InputStream pluginYml, File dataFolder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(this, description, dataFolder);
		if (description.getCommands() != null) {
			for (Map.Entry<String, Map<String, Object>> c : description.getCommands().entrySet()) {
				Object aliases = c.getValue().get("aliases");
				commands.add(new PluginCommand(c.getKey(), (String) c.getValue().get("usage"), aliases == null ? Collections.<String>emptyList() : (List<String>) aliases));
			}
		}
		pluginManager.plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		for (Plugin p : pluginManager.getPlugins()) ((JavaPlugin) p).onDisable();
	}

	public Player join(String name) {
		Player player = world.add(new Player(name), new Location(world, 0.5, 64, 0.5));
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player);
		player.remove();
	}
}
