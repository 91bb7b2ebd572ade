/*
 * Holds one player's wand state: a map from each wand item to the index of its selected spell.
 * Right clicks cycle that index and left clicks cast the selected spell. A cast charges cost items
 * from the inventory and starts a cooldown through CoolDownHandler. The wand's durability shows
 * whether it is ready: a value below 1 means ready, and anything higher means it is on cooldown.
 * Casting reads static settings from MagicalWands, such as the cost item and which messages to
 * send.
 */
package Squish000.MagicalWands;

import Squish000.MagicalWands.CollDown.CoolDownHandler;
import Squish000.MagicalWands.Spells.SpellHandler;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MagicalPlayer {
	
	private String name;
	private Player player;
	
	// wand item -> index of the currently selected spell
	private HashMap<ItemStack, Integer> wands;
	/**
	 * Set to true inside the inventory loops of checkForUnWorkedWands and refreshWands, so it
	 * turns true once either loop has visited a slot.
	 */
	private boolean loaded;
	
	public MagicalPlayer(String name, Player instance)
	{
		this.name=name;
		this.player=instance;
		wands = new HashMap<ItemStack, Integer>();
		loaded = false;
		
		// Every new MagicalPlayer registers a cooldown checker for itself as soon as it is
		// created.
		CoolDownHandler.newCoolDownChecker(this);
	}
	
	/**
	 * Restarts a cooldown checker for each wand in the inventory whose durability is above 0,
	 * meaning it is still cooling down. It passes the same 13 that useSpell passes.
	 */
	public void checkForUnWorkedWands()
	{
		ItemStack contents[] = player.getInventory().getContents();
		for (int i = 0; i < contents.length; i++) {
			loaded=true;
			if(contents[i]!=null)
			{
				if(WandDB.isAWand(contents[i]))
				{
					if(contents[i].getDurability()>0)
					{
						CoolDownHandler.newCoolDownChecker(contents[i].getDurability(), contents[i], 13);
					}
				}
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void craftWand(ItemStack item)
	{
		wands.put(item, 0);
	}
	
	/**
	 * Puts every wand in the inventory into the map with spell index 0, which replaces any
	 * selection already stored under an equal key.
	 */
	public void refreshWands()
	{
		ItemStack contents[] = player.getInventory().getContents();
		for (int i = 0; i < contents.length; i++) {
			loaded=true;
			if(contents[i]!=null)
			{
				if(WandDB.isAWand(contents[i]))
				{
					wands.put(contents[i], 0);
				}
			}
		}
	}
	
	/**
	 * The checks run in this order: wand ready, target in range, WorldGuard region allowed, then
	 * cost paid. The cost is only taken once the range and region checks have passed.
	 */
	public void useSpell(ItemStack itemStack, Location mouseover)
	{
		if(itemStack.getDurability()<1)
		{
			SpellInfo spell = WandDB.getSpellfromID(wands.get(itemStack), WandDB.wandItemtoName(itemStack));
			if(spell.inRange(player, mouseover))
			{
				if(MagicalWands.inCorrectRegion(player, mouseover))
				{
					if(hasEnoughCost(spell.getSpellCost(), MagicalWands.itemCostID))
					{
						SpellHandler.newSpell(spell.getSpell(player.getWorld(), mouseover, player));
						// Durability is set to one below the item's maximum, so the wand fails the
						// "below 1" ready check until the cooldown lowers it.
						itemStack.setDurability((short) (itemStack.getType().getMaxDurability()-1));
						CoolDownHandler.newCoolDown(player, itemStack, spell.getCoolDown());
						if(MagicalWands.castmessage)
						{
							player.sendMessage("§eYou casted:§a "+spell.getSpellname());
						}
					}
					else
					{
						if(MagicalWands.costmessage)
						{
							// Builds the item name from the material name, with underscores turned
							// into spaces and lowercased. For example, GOLD_NUGGET at cost 3 reads
							// "3 gold nuggets", and at cost 1 it reads "1 gold nugget".
							if(spell.getSpellCost()==1)
							{
								player.sendMessage("§cYou require §e"+spell.getSpellCost()+" " +new ItemStack(MagicalWands.itemCostID,1).getType().toString().replaceAll("_", " ").toLowerCase()+" §cfor this spell!");
							}
							else
							{
								player.sendMessage("§cYou require §e"+spell.getSpellCost()+" " +new ItemStack(MagicalWands.itemCostID,1).getType().toString().replaceAll("_", " ").toLowerCase()+"s"+" §cfor this spell!");
							}
						}
					}
				}
				else {
					player.sendMessage("§cA strange aura blocks you spell!");
				}
			}
			else
			{
				if(MagicalWands.rangemessage)
				{
					player.sendMessage("§cOut of range!");
				}
			}
		}
		else
		{
			player.sendMessage("§cYour wand is on cooldown!");
			checkIsWandRegenerating(itemStack, 13);
		}
	}
	
	private void checkIsWandRegenerating(ItemStack itemStack, int coolDown)
	{
		CoolDownHandler.newCoolDownChecker(itemStack.getDurability(), itemStack, coolDown);
	}
	
	// takes the cost from the first single stack that holds enough of the item
	private boolean hasEnoughCost(int amount, int itemCostID)
	{
		boolean done = false;
		if(player.getInventory().contains(itemCostID))
		{
			
		}
		for (int i = 0; i < player.getInventory().getSize()&&done==false; i++) {
			if(player.getInventory().getItem(i)!=null)
			{
				if(player.getInventory().getItem(i).getTypeId()==itemCostID)
				{
					if(player.getInventory().getItem(i).getAmount()>=amount)
					{
						// An exact match empties the slot; a larger stack is just reduced by the
						// cost.
						if(player.getInventory().getItem(i).getAmount()==amount)
						{
							player.getInventory().clear(i);
							done=true;	
						}
						else
						{
							player.getInventory().getItem(i).setAmount(player.getInventory().getItem(i).getAmount()-amount);
							done=true;
						}
					}
				}
			}
		}
		return done;
	}
	
	/**
	 * Moves to the next spell and wraps back to 0 at WandDB.getMaximumSpells. For example, with 3
	 * spells the index goes 0, 1, 2, 0. The message shows the index plus one.
	 */
	public void cycleSpell(ItemStack itemStack)
	{
		if(itemStack.getDurability()<1)
		{
			int spell = wands.get(itemStack);
			String wandName = WandDB.wandItemtoName(player.getItemInHand());
			spell++;
			if(spell>=WandDB.getMaximumSpells(wandName))
			{
				spell=0;
			}
			wands.put(itemStack, spell);
			player.sendMessage("§eNow using spell "+(spell+1)+":§a "+WandDB.getSpellNamefromID(spell, wandName));
		}
		else
		{
			player.sendMessage("§cYou cannot change spell while the wand is regenerating");
			// Changing spells is refused during a cooldown, and the player's cooldown checker is
			// registered again.
			CoolDownHandler.newCoolDownChecker(this);
		}
	}
	
	public boolean hasLoaded()
	{
		return loaded;
	}

	/**
	 * Sets durability to 0 for the map lookup, so a wand on cooldown is compared as a ready wand.
	 * Its real durability is put back afterwards.
	 */
	public void knowsAboutWand(ItemStack itemInHand) {
		short save = itemInHand.getDurability();
		itemInHand.setDurability((short) 0);
		if(!wands.containsKey(itemInHand))
		{
			wands.put(itemInHand, 0);
		}
		itemInHand.setDurability(save);
	}
}
