package Squish000.MagicalWands.SpellDamageUndo;

import java.util.List;

/**
 * Puts back the blocks a spell destroyed once its damage is done.
 */
public class Undo implements Runnable {

	// long enough for a meteor's fireballs to land
	private static final long WAIT = 10000L;
	private List<Data> data;

	private Undo(List<Data> data){
		this.data = data;
	}

	public static void newUndo(List<Data> data){
		Thread thread = new Thread(new Undo(data));
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		try {
			Thread.sleep(WAIT);
		} catch (InterruptedException e) {
			return;
		}
		// Only blocks that are still what the spell left are restored.
		for (Data d : data) {
			if (d.getBlock().getType() == d.getNow()) {
				d.getBlock().setType(d.getOriginal());
			}
		}
	}

}
