// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
	private volatile double health = 20;
	private final Collection<PotionEffect> effects = new CopyOnWriteArrayList<>();

	public double getHealth() { return health; }
	public void damage(double amount) { health = Math.max(0, health - amount); }
	public boolean addPotionEffect(PotionEffect effect) { return effects.add(effect); }
	public Collection<PotionEffect> getActivePotionEffects() { return effects; }

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	/** Spawns at the eyes, moving along the look direction. */
	public <T extends Entity> T launchProjectile(Class<T> type) {
		T projectile = getWorld().spawn(getEyeLocation(), type);
		projectile.setVelocity(getLocation().getDirection());
		return projectile;
	}

	/** Steps along the look direction through transparent blocks (air when null), up to distance. */
	public Block getTargetBlock(HashSet<Byte> transparent, int distance) {
		Location at = getEyeLocation();
		Vector step = at.getDirection().multiply(0.1);
		Block block = null;
		for (int i = 0; i <= distance * 10; i++, at.add(step.getX(), step.getY(), step.getZ())) {
			block = getWorld().getBlockAt(at.getBlockX(), at.getBlockY(), at.getBlockZ());
			if (transparent == null ? block.getTypeId() != 0 : !transparent.contains((byte) block.getTypeId())) break;
		}
		return block;
	}

	public String toString() {
		return super.toString() + " health " + health + " effects " + effects;
	}
}
