// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Every message it is sent is printed as [NAME] text and kept. Operators hold every permission. */
public class Player extends LivingEntity implements CommandSender {
	public final List<String> messages = new CopyOnWriteArrayList<>();
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;
	private volatile boolean sneaking;

	public Player(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public void setOp(boolean op) { this.op = op; }
	public boolean hasPermission(String node) { return op; }
	public boolean isSneaking() { return sneaking; }
	public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public String toString() {
		return name + " " + super.toString();
	}
}
