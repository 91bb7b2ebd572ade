// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit;

public enum Effect {
	POTION_BREAK
}
