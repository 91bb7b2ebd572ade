/*
 * Throws a stream of fireballs from a point just in front of the caster. start fixes that point
 * and loads counter from size. Each later tick spawns one fireball there and counts down, and the
 * first tick that finds counter at zero ends the spell. target is only stored.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;

public class SpellFireBolt extends Spell {

	private Location target;
	private final double size;
	private int counter;
	public static int potionID = 21;
	private Location loc;
	
	public SpellFireBolt(World w, Location target, Player sender, double size){
		super(w, sender);
		this.target = target;
		this.size = size;
	}
	
	@Override
	public void tick() {
		// One fireball per call, always at the spot fixed in start, until counter runs out; loc
		// and counter must be set before the first tick.
		if(counter > 0){
			counter--;
			getWorld().spawn(loc, Fireball.class);

		} else {
			setRunning(false);
		}
	}

	@Override
	public void finish() {
	}

	@Override
	public void start() {
		setRunning(true);
		setTickDelay(400L);
		// Eye position plus twice the look direction, which is a unit vector, puts the spawn point
		// two blocks ahead. The point keeps the caster's yaw and pitch, and later ticks reuse it
		// even if the player turns.
		loc = getSender().getEyeLocation().toVector().add(getSender().getLocation().getDirection().multiply(2)).toLocation(getSender().getWorld(),getSender().getLocation().getYaw(), getSender().getLocation().getPitch());
		// The cast truncates toward zero, so size 3.9 gives 3 fireballs.
		counter = (int) getSize();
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
