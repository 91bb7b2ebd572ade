// Stand-in for the Bukkit server API (1.7): only what MagicalWands calls, no physics.
package org.bukkit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Squid;

/** A flat world: ground up to y 63, air above; only changed blocks are kept. */
public class World {
	public final Map<List<Integer>, Material> changed = new ConcurrentHashMap<>();
	private final List<Entity> entities = new CopyOnWriteArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/** The highest block that is not air in the location's column. */
	public Block getHighestBlockAt(Location l) {
		int y = 255;
		while (y > 0 && getBlockAt(l.getBlockX(), y, l.getBlockZ()).getTypeId() == 0) y--;
		return getBlockAt(l.getBlockX(), y, l.getBlockZ());
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public <T extends Entity> T add(T entity, Location l) {
		entity.teleport(l);
		entities.add(entity);
		return entity;
	}

	public <T extends Entity> T spawn(Location l, Class<T> type) {
		try {
			return add(type.newInstance(), l);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public LivingEntity spawnCreature(Location l, EntityType type) {
		Class<? extends LivingEntity> c = type == EntityType.SQUID ? Squid.class : Slime.class;
		return spawn(l, c);
	}

	public void playEffect(Location l, Effect effect, int data) {
	}
}
