package Squish000.MagicalWands.CollDown;

import Squish000.MagicalWands.MagicalPlayer;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A wand's durability is its cooldown: it runs back down to 0 one point at a time, the whole bar
 * taking coolDown seconds. Wands are told apart by identity, since their equality changes with
 * the durability, and one that is already running down is left alone.
 */
public class CoolDownHandler implements Runnable {

	private static final Set<ItemStack> regenerating = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<ItemStack, Boolean>()));
	private ItemStack wand;
	private int durability;
	private long step;

	private CoolDownHandler(int durability, ItemStack wand, int coolDown) {
		this.wand = wand;
		this.durability = durability;
		this.step = coolDown * 1000L / wand.getType().getMaxDurability();
	}

	public static void newCoolDown(Player player, ItemStack wand, int coolDown) {
		newCoolDownChecker(wand.getDurability(), wand, coolDown);
	}

	public static void newCoolDownChecker(int durability, ItemStack wand, int coolDown) {
		if (regenerating.add(wand)) {
			start(new CoolDownHandler(durability, wand, coolDown));
		}
	}

	/**
	 * Waits a second, so that a wand just picked up or logged in with is in the inventory, then
	 * starts a checker for every wand there still on cooldown.
	 */
	public static void newCoolDownChecker(final MagicalPlayer player) {
		start(new Runnable() {
			public void run() {
				if (sleep(1000)) {
					player.checkForUnWorkedWands();
				}
			}
		});
	}

	public void run() {
		while (durability > 0 && sleep(step)) {
			durability--;
			wand.setDurability((short) durability);
		}
		regenerating.remove(wand);
	}

	private static boolean sleep(long millis) {
		try {
			Thread.sleep(millis);
			return true;
		} catch (InterruptedException e) {
			return false;
		}
	}

	private static void start(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		thread.start();
	}

}
