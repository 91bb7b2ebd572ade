/*
 * Sets entities around the caster alight in one go. start gathers them, sets every one except the
 * caster burning, ends the spell and plays two potion-break effects. tick and finish are empty,
 * and target is only stored.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class SpellNova extends Spell {

	private Location target;
	private final double size;
	public static int potionID = 21;
	
	public SpellNova(World w, Location target, Player sender, double size){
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
		// The half-extents are size, so size 5 covers a 10x10x10 box centred on the caster.
		List<Entity> nearby = getSender().getNearbyEntities(size, size, size);
		for (int i = 0; i < nearby.size(); i++){
			if(nearby.get(i) != getSender()){
				// 400 fire ticks is 20 seconds of burning at 20 ticks per second.
				nearby.get(i).setFireTicks(400);
			}
		}
		// Everything happens in start, so the spell ends at once.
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
