/*
 * Drops fireballs onto a target column and, when MagicalWands.spellUndoDamage is set, records the
 * blocks near the impact point for Undo. start places the spawn point above the highest block at
 * target and loads counter from size. It snapshots each non-air block near the landing spot as a
 * Data that turns into AIR. Each tick then spawns one downward-facing fireball until counter runs
 * out.
 */
package Squish000.MagicalWands.Spells;

import Squish000.MagicalWands.MagicalWands;
import Squish000.MagicalWands.SpellDamageUndo.Data;
import Squish000.MagicalWands.SpellDamageUndo.Undo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;

public class SpellMeteor extends Spell {

	private Location target;
	private final double size;
	private int counter;
	private Location sentLocation;
	public static int potionID = 21;
	private Random r;
	
	public SpellMeteor(World w, Location target, Player sender, double size){
		super(w, sender);
		this.target = target;
		this.size = size;
	}
	
	@Override
	public void tick() {
		if(counter > 0){
			// Pitch 90 is looking straight down, and the same Location is reused for every
			// fireball.
			sentLocation.setPitch(90);
			sentLocation.setYaw(340);
			counter--;
			getWorld().spawn(sentLocation, Fireball.class);
		} else {
			setRunning(false);
		}
	}

	@Override
	public void finish() {
	}
	
	/**
	 * The squared distance is truncated to int, so 35.9 becomes 35 and still passes the < 36 test
	 * in start.
	 */
	public int distanceSquared(Location from, Location to){
		double dx   = from.getX() - to.getX();
		double dy = from.getY() - to.getY();
		double dz   = from.getZ() - to.getZ(); 

		return (int) (dx*dx + dy*dy + dz*dz);
	}

	@Override
	public void start() {
		r = new Random();
		setRunning(true);
		setTickDelay(300L);
		// The clone is replaced at once by the spot 15 blocks above the column's highest block, so
		// target itself is left unchanged.
		sentLocation = target.clone();
		sentLocation = getWorld().getHighestBlockAt(sentLocation).getLocation().add(0,15,0);
		Location endupLoc = getWorld().getHighestBlockAt(target).getLocation();
		counter = (int) getSize();
		if(MagicalWands.spellUndoDamage){
			List<Data> data = new ArrayList<Data>();
			int x = endupLoc.getBlockX();
			int y = endupLoc.getBlockY();
			int z = endupLoc.getBlockZ();
			// Each axis runs from -size up to just below size, and only blocks with distance
			// squared under 36 are kept. Size 3 scans a 6x6x6 cube, and sizes above 6 scan more
			// blocks without recording any beyond that radius.
			for(int i = (int) -size; i < size; i++){
				for(int j = (int) -size; j < size; j++){
					for(int k = (int) -size; k < size; k++){
						if(distanceSquared(getWorld().getBlockAt(x+i,y+j,z+k).getLocation(), endupLoc) < 36){
							// Type id 0 is air, so only blocks that hold something are recorded.
							if(getWorld().getBlockAt(x+i,y+j,z+k).getTypeId() != 0){
								if(MagicalWands.spellUndoDamage){
									data.add(new Data(getWorld().getBlockAt(x+i,y+j,z+k),getWorld().getBlockAt(x+i,y+j,z+k).getType(),Material.AIR));
								}
							}
						}
					}
				}
			}
			// The whole list goes to Undo in one call, even when nothing was recorded.
			Undo.newUndo(data);
		}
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
