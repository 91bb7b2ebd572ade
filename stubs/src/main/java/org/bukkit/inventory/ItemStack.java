// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Equal when type, amount, durability and display name all are, as in Bukkit. */
public class ItemStack {
	private final int type;
	private volatile int amount;
	private volatile short durability;
	private volatile String name;

	public ItemStack(int type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(Material type, int amount) {
		this(type.getId(), amount);
	}

	public int getTypeId() { return type; }
	public Material getType() { return Material.getMaterial(type); }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	public void setDurability(short durability) { this.durability = durability; }

	/**
	 * Carries only the display name, so lore or enchantments that Bukkit's meta would hold are
	 * lost through setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(name);
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		name = meta.getDisplayName();
		return true;
	}

	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.durability = durability;
		copy.name = name;
		return copy;
	}

	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) return false;
		ItemStack s = (ItemStack) o;
		return s.type == type && s.amount == amount && s.durability == durability && Objects.equals(s.name, name);
	}

	public int hashCode() {
		return Objects.hash(type, amount, durability, name);
	}

	public String toString() {
		return getType() + " x" + amount + (name == null ? "" : " \"" + name + "\"") + " durability " + durability;
	}
}
