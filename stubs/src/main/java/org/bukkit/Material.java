// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit;

/**
 * Only these twelve materials exist here; Bukkit's enum covers every block and item.
 */
public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), STICK(280), FEATHER(288), WOOD_HOE(290, 59), STONE_HOE(291, 131),
	IRON_HOE(292, 250), INK_SACK(351), GOLD_NUGGET(371), BLAZE_POWDER(377);

	private final int id;
	private final short durability;

	Material(int id) {
		this(id, 0);
	}

	Material(int id, int durability) {
		this.id = id;
		this.durability = (short) durability;
	}

	public int getId() { return id; }
	public short getMaxDurability() { return durability; }

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) return m;
		}
		return null;
	}
}
