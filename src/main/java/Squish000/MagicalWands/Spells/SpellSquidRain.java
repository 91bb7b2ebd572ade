/*
 * Drops squids over a target area and hurts living things that were near it. start spawns a marker
 * squid at target, records the entities around it, sets a spawn point 30 blocks above the column's
 * highest block and loads counter with size. Each tick lowers counter by one, damages once counter
 * is below size - 10, spawns a falling squid while it is above 6, and at zero removes the marker
 * and stops.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Squid;

public class SpellSquidRain extends Spell {

	private Location target;
	private final double size;
	private Location sentLocation;
	public static int potionID = 21;
	public LivingEntity livingTarget;
	private double counter;
	private Random r;
	private Squid squid;
	private List<Entity> nearby;
	
	public SpellSquidRain(World w, Location target, Player sender, double size){
		super(w, sender);
		this.target = target;
		this.size = size;
	}
	
	public int distanceSquared(Location from, Location to){
		double dx   = from.getX() - to.getX();
		double dy = from.getY() - to.getY();
		double dz   = from.getZ() - to.getZ(); 

		return (int) (dx*dx + dy*dy + dz*dz);
	}
	
	@Override
	public void tick() {
		counter -= 1D;
		// With size 20 the counter reads 19 after the first tick, so damage starts on the 11th
		// tick, when counter reaches 9.
		if(counter < size - 10){
			// nearby was fixed in start, so entities that arrive later are never hit.
			for(int i = 0; i < nearby.size(); i++){
				if(nearby.get(i) != getSender() && nearby.get(i) instanceof LivingEntity){
					LivingEntity e = (LivingEntity) nearby.get(i);
					// nextInt(3) yields 0 to 2, so each hit deals 1 to 3 damage.
					e.damage(1 + r.nextInt(3));
				}
			}

		}

		if(counter > 6){
			// X and Z offsets are nextInt(size/4) minus size/8, both truncated, so size 20 gives
			// -2 to 2 blocks. Spawning needs counter above 6, which means size above 7, so the
			// nextInt bound is at least 1.
			getWorld().spawnCreature(sentLocation.clone().add(r.nextInt((int) (size/4D))-(int) (size/8), 0, r.nextInt((int) (size/4D))-(int) (size/8)), EntityType.SQUID);
		}
		if(counter <= 0){
			// Only the marker squid is removed; the squids that fell stay in the world.
			squid.remove();
			setRunning(false);
		}
	}

	@Override
	public void finish() {
	}

	@Override
	public void start() {
		r = new Random();
		sentLocation = target.clone();
		sentLocation = getWorld().getHighestBlockAt(sentLocation).getLocation().add(0,30,0);
		squid = (Squid) getWorld().spawnCreature(target, EntityType.SQUID);
		// The half-extents are size/4, so size 20 reaches 5 blocks each way from the marker.
		nearby = squid.getNearbyEntities(size/4D, size/4D, size/4D);
		setRunning(true);
		setTickDelay(140L);
		counter = size;
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);
		getSender().getWorld().playEffect(getSender().getEyeLocation().add(0.5, 0, 0.5), Effect.POTION_BREAK, potionID);

	}

	public Location getTarget() {
		return target;
	}

	public void setTarget(Location target) {
		this.target = target;
	}

	public double getSize() {
		return size;
	}

}
