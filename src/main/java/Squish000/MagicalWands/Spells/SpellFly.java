/*
 * Grants timed flight. start loads counter with size, and each tick resets fall distance, counts
 * down and pushes a sneaking caster along their look direction. Warnings are sent at 20 and 10,
 * and once counter is zero or less the spell stops with a final message.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SpellFly extends Spell {

	private Location target;
	private final double size;
	public static int potionID = 21;
	private double counter;
	
	public SpellFly(World w, Location target, Player sender, double size){
		super(w, sender);
		this.target = target;
		this.size = size;
	}
	
	@Override
	public void tick() {
		if(counter > 0){
			// Clearing fall distance on every tick keeps drops made during the spell from building
			// up fall damage.
			getSender().setFallDistance(0F);
			counter--;
			// counter > 1 leaves out the last ticks. counter is a double lowered by 1, so a whole
			// size hits 20 and 10 exactly, but size 25.5 steps through 20.5 and 10.5 and skips
			// both warnings.
			if(counter > 1 && getSender().isSneaking()){
				getSender().setVelocity(getSender().getLocation().getDirection());
			}
			if(counter == 20){
				getSender().sendMessage("§cFly is nearly out!");
			} else if (counter == 10){
				getSender().sendMessage("§cFly is running out!");
			}
		} else {
			setRunning(false);
			getSender().sendMessage("§cFly has run out!");
		}
	}

	@Override
	public void finish() {
	}

	@Override
	public void start() {
		setRunning(true);
		counter = size;
		setTickDelay(250L);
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
