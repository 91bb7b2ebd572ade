package Squish000.MagicalWands.Spells;

public class SpellHandler {

	/**
	 * Runs the spell on its own thread.
	 */
	public static void newSpell(Spell spell) {
		Thread thread = new Thread(spell);
		thread.setDaemon(true);
		thread.start();
	}

}
