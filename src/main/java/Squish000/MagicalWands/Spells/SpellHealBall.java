/*
 * Throws a snowball that heals on landing. start launches it, and each tick compares the
 * snowball's velocity with the one saved on the previous tick. When the two match, every living
 * entity near the snowball gets Regeneration and the spell stops. done keeps later ticks from
 * healing again.
 */
package Squish000.MagicalWands.Spells;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class SpellHealBall extends Spell {

	private Location target;
	private final double size;
	private int counter;
	public static int potionID = 18;
	private Snowball fired;
	private boolean done;
	private Object lastLoc;
	private Vector oldVec;
	
	public SpellHealBall(World w, Location target, Player sender, double size){
		super(w, sender);
		this.target = target;
		this.size = size;
	}
	
	@Override
	public void tick() {
		if(!done){
			// an unchanged velocity means the snowball has come to rest
			if(fired.getVelocity().equals(oldVec)){
					// The arguments are half-extents, so this is an 8x8x8 box around the snowball,
					// and the caster is healed too if inside it.
					List<Entity> nearby = fired.getNearbyEntities(4D, 4D, 4D);
					for(int i = 0; i < nearby.size(); i++){
						if(nearby.get(i) instanceof LivingEntity){
							LivingEntity living = (LivingEntity) nearby.get(i);
							// The duration is size*100 ticks cast to int, so size 3 gives 300
							// ticks (15 seconds at 20 ticks per second). Amplifier 1 is the second
							// level of Regeneration.
							living.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, (int) (size*100), 1));
						}
					}
				done = true;
				setRunning(false);
			} else {
				// oldVec starts null, so the first tick's equals check fails and only stores the
				// velocity. A landing is detected no earlier than the second tick.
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
		setTickDelay(400L);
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
