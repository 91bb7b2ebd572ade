/*
 * Fires a burst of arrows from the caster. All of the work happens in start, which launches the
 * arrows, ends the spell and plays two potion-break effects at the caster's eye. tick and finish
 * do nothing, and target is only stored.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;

public class SpellArrowBarrage extends Spell {

	private Location target;
	private final double size;
	private int counter;
	public static int potionID = 18;
	
	public SpellArrowBarrage(World w, Location target, Player sender, double size){
		super(w, sender);
		this.target = target;
		this.size = size;
	}
	
	@Override
	public void tick() {
	}

	@Override
	public void finish() {
	}

	@Override
	public void start() {
		// The int counter is compared with the double size, so size 2.5 launches 3 arrows (i = 0,
		// 1, 2), and size 0 or less launches none.
		for(int i = 0; i < size; i++){
			getSender().launchProjectile(Arrow.class);
		}
		setRunning(false);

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
