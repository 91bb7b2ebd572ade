/*
 * Holds one block together with the material it had before a change and the material it has after,
 * as a plain record; SpellMeteor builds these and hands lists of them to Undo.newUndo.
 */
package Squish000.MagicalWands.SpellDamageUndo;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class Data {
	
	private Material original;
	private Block block;
	private Material now;
	
	/**
	 * Stores the three values as given, with now passing through setNow.
	 */
	public Data(Block block, Material original, Material now){
		this.block = block;
		this.original = original;
		setNow(now);
	}

	public Material getOriginal() {
		return original;
	}

	public void setOriginal(Material original) {
		this.original = original;
	}

	public Block getBlock() {
		return block;
	}

	public void setBlock(Block block) {
		this.block = block;
	}

	public Material getNow() {
		return now;
	}

	public void setNow(Material now) {
		this.now = now;
	}

}
