// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/** Stays where it is put and keeps the velocity it is given. */
public class Entity {
	private volatile Location location;
	private volatile Vector velocity = new Vector(0, 0, 0);
	private volatile float fallDistance;
	private volatile int fireTicks;

	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public Vector getVelocity() { return velocity.clone(); }
	public void setVelocity(Vector v) { velocity = v.clone(); }
	public void setFallDistance(float d) { fallDistance = d; }
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int ticks) { fireTicks = ticks; }

	/**
	 * Always succeeds here, where Bukkit's teleport can return false, for instance for an entity
	 * that has a passenger.
	 */
	public boolean teleport(Location l) {
		location = l.clone();
		return true;
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity e : getWorld().getEntities()) {
			if (e != this && Math.abs(e.location.getX() - location.getX()) <= x
					&& Math.abs(e.location.getY() - location.getY()) <= y
					&& Math.abs(e.location.getZ() - location.getZ()) <= z) near.add(e);
		}
		return near;
	}

	public void remove() {
		getWorld().getEntities().remove(this);
	}

	public String toString() {
		return getClass().getSimpleName().toUpperCase() + " at " + location + " velocity " + velocity + " fire " + fireTicks;
	}
}
