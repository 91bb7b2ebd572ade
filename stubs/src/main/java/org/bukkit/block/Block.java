// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit.block;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		Material m = world.changed.get(key());
		return m != null ? m : y > 63 ? Material.AIR : y == 63 ? Material.GRASS : y > 59 ? Material.DIRT : Material.STONE;
	}

	public int getTypeId() {
		return getType().getId();
	}

	/**
	 * Only records the type, with no block physics, unlike Bukkit's setType.
	 */
	public void setType(Material type) {
		world.changed.put(key(), type);
	}

	private List<Integer> key() {
		return Arrays.asList(x, y, z);
	}

	public String toString() {
		return getType() + " at " + x + " " + y + " " + z;
	}
}
