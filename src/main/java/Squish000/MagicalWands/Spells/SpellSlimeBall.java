/*
 * Throws a snowball that spawns slimes where it stops. start launches it, and each tick compares
 * its velocity with the one saved on the previous tick. When the two match, it spawns slimes at
 * the snowball's location and stops, and done blocks any repeat.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.util.Vector;

public class SpellSlimeBall extends Spell {

	private Location target;
	private final double size;
	private int counter;
	public static int potionID = 18;
	private Snowball fired;
	private boolean done;
	private Location lastLoc;
	private Vector oldVec;
	
	public SpellSlimeBall(World w, Location target, Player sender, double size){
		super(w, sender);
		this.target = target;
		this.size = size;
	}
	
	@Override
	public void tick() {
		if(!done){
			// an unchanged velocity means the snowball has come to rest
			if(fired.getVelocity().equals(oldVec)){
				// One slime is spawned per loop step, so size 2.5 gives 3 slimes (i = 0, 1, 2),
				// and size 0 or less gives none.
				for(int i = 0; i < size; i++){
					getWorld().spawnCreature(fired.getLocation(), EntityType.SLIME);
				}
				done = true;
				setRunning(false);
			} else {
				// oldVec starts null, so the first tick only stores the velocity, and slimes
				// appear no earlier than the second tick.
				oldVec = fired.getVelocity();
			}

		}
	}

	@Override
	public void finish() {
	}

	@Override
	public void start() {
		done = false;
		fired = getSender().launchProjectile(Snowball.class);
		setRunning(true);
		fired.setFallDistance(1F);
		setTickDelay(300L);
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
