// Stand-in for WorldGuard: building is refused inside protected boxes and allowed elsewhere.
package com.sk89q.worldguard.bukkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	private final List<double[]> protectedBoxes = new CopyOnWriteArrayList<>();

	/** Protects the box between two corners: x1, y1, z1, x2, y2, z2. */
	public void protect(double... corners) {
		protectedBoxes.add(corners);
	}

	public boolean canBuild(Player player, Location l) {
		for (double[] b : protectedBoxes) {
			if (between(l.getX(), b[0], b[3]) && between(l.getY(), b[1], b[4]) && between(l.getZ(), b[2], b[5])) return false;
		}
		return true;
	}

	private static boolean between(double v, double a, double b) {
		return v >= Math.min(a, b) && v <= Math.max(a, b);
	}
}
