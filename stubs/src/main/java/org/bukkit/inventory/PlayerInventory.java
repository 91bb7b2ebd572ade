// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit.inventory;

import java.util.HashMap;

/** 36 slots and a held slot; added items go to empty slots whole, without stacking. */
public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[36];
	private int held;

	public synchronized ItemStack[] getContents() { return items.clone(); }
	public int getSize() { return items.length; }
	public synchronized ItemStack getItem(int slot) { return items[slot]; }
	public synchronized void setItem(int slot, ItemStack item) { items[slot] = item; }
	public void clear(int slot) { setItem(slot, null); }
	public int getHeldItemSlot() { return held; }
	public void setHeldItemSlot(int slot) { held = slot; }
	public ItemStack getItemInHand() { return getItem(held); }

	public boolean contains(int type) {
		return contains(type, 1);
	}

	/** Holds at least amount of the type, summed over stacks. */
	public synchronized boolean contains(int type, int amount) {
		for (ItemStack s : items) {
			if (s != null && s.getTypeId() == type) amount -= s.getAmount();
		}
		return amount <= 0;
	}

	public synchronized HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int slot = 0;
			while (slot < items.length && items[slot] != null) slot++;
			if (slot < items.length) items[slot] = add[i];
			else left.put(i, add[i]);
		}
		return left;
	}

	/** Takes each item's amount from the stacks of its type and durability. */
	public synchronized HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < remove.length; i++) {
			int amount = remove[i].getAmount();
			for (int slot = 0; slot < items.length && amount > 0; slot++) {
				ItemStack s = items[slot];
				if (s == null || s.getTypeId() != remove[i].getTypeId() || s.getDurability() != remove[i].getDurability()) continue;
				int take = Math.min(amount, s.getAmount());
				amount -= take;
				s.setAmount(s.getAmount() - take);
				if (s.getAmount() == 0) items[slot] = null;
			}
			if (amount > 0) {
				ItemStack rest = remove[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}
}
