package Squish000.MagicalWands.Spells;

import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * A spell runs start1, then tick every ticke milliseconds while it is running, then finish1.
 */
public abstract class Spell implements Runnable {

	private World world;
	private Player sender;
	private volatile boolean running;
	private long ticke;

	public Spell(World world, Player sender){
		this.world = world;
		this.sender = sender;
	}

	public abstract void start1();

	public abstract void tick();

	public abstract void finish1();

	public void run() {
		start1();
		while(running){
			try {
				Thread.sleep(ticke);
			} catch (InterruptedException e) {
				return;
			}
			tick();
		}
		finish1();
	}

	public World getWorld() {
		return world;
	}

	public Player getSender() {
		return sender;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void setTicke(long ticke) {
		this.ticke = ticke;
	}

}
