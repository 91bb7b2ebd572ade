// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
