/*
 * Each subclass fills in start, tick and finish, and its constructor or start sets running and
 * tickDelay through the setters that drive the loop in run, which SpellHandler executes on its own
 * daemon thread.
 */
package Squish000.MagicalWands.Spells;

import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * A spell runs start, then tick every tickDelay milliseconds while it is running, then finish.
 */
public abstract class Spell implements Runnable {

	private World world;
	private Player sender;
	/**
	 * Volatile so that setRunning(false), called from any thread, is seen by the loop in run.
	 */
	private volatile boolean running;
	private long tickDelay;

	public Spell(World world, Player sender){
		this.world = world;
		this.sender = sender;
	}

	public abstract void start();

	public abstract void tick();

	public abstract void finish();

	public void run() {
		start();
		while(running){
			try {
				Thread.sleep(tickDelay);
			} catch (InterruptedException e) {
				// An interrupt ends the thread at once, and finish is skipped.
				return;
			}
			tick();
		}
		finish();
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

	public void setTickDelay(long tickDelay) {
		this.tickDelay = tickDelay;
	}

}
