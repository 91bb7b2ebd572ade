/*
 * Holds one preset spell's settings and turns them into a Spell: inRange compares the caster's
 * distance to the target with range, and getSpell picks the Spell subclass by exact name and
 * passes size, world, target and caster to it unchanged.
 */
package Squish000.MagicalWands;

import Squish000.MagicalWands.Spells.Spell;
import Squish000.MagicalWands.Spells.SpellArrowBarrage;
import Squish000.MagicalWands.Spells.SpellFireBolt;
import Squish000.MagicalWands.Spells.SpellFly;
import Squish000.MagicalWands.Spells.SpellHealBall;
import Squish000.MagicalWands.Spells.SpellMeteor;
import Squish000.MagicalWands.Spells.SpellNova;
import Squish000.MagicalWands.Spells.SpellSlimeBall;
import Squish000.MagicalWands.Spells.SpellSquidRain;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * One preset spell: its name, the size handed to the spell, its range in blocks, its cost in items
 * of costitemid and its cooldown in seconds.
 */
public class SpellInfo
{
	private String spellname;
	/**
	 * Passed to the spell's constructor as is; WandDB uses values from 2.5 for Heal Ball up to 60
	 * for Fly.
	 */
	private double size;
	private int range;
	private int spellCost;
	private int coolDown;

	public SpellInfo(String spellname, double size, int range, int spellCost, int coolDown)
	{
		this.spellname = spellname;
		this.size = size;
		this.range = range;
		this.spellCost = spellCost;
		this.coolDown = coolDown;
	}

	public boolean inRange(Player player, Location location)
	{
		// Straight-line distance from the player's own location, inclusive: with range 50 a target
		// exactly 50 blocks away is still in range.
		return player.getLocation().distance(location)<=range;
	}

	public Spell getSpell(World world, Location target, Player sender)
	{
		// The names must match exactly, case included; any other name returns null instead of a
		// spell.
		switch(spellname)
		{
		case "Fire Bolt":
			return new SpellFireBolt(world, target, sender, size);
		case "Meteor":
			return new SpellMeteor(world, target, sender, size);
		case "Nova":
			return new SpellNova(world, target, sender, size);
		case "Heal Ball":
			return new SpellHealBall(world, target, sender, size);
		case "Slime Ball":
			return new SpellSlimeBall(world, target, sender, size);
		case "Squid Rain":
			return new SpellSquidRain(world, target, sender, size);
		case "Arrow Barrage":
			return new SpellArrowBarrage(world, target, sender, size);
		case "Fly":
			return new SpellFly(world, target, sender, size);
		default:
			return null;
		}
	}

	public String getSpellname()
	{
		return spellname;
	}

	public int getSpellCost()
	{
		return spellCost;
	}

	public int getCoolDown()
	{
		return coolDown;
	}
}
