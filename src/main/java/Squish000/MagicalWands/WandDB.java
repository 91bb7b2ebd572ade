/*
 * Holds the static table of preset wands, which the constructor fills, and answers every lookup
 * against it: crafting checks the named wand's ingredients and swaps them for a hoe whose display
 * name is the wand name, spells are fetched by zero-based index, and the list is sent in pages of
 * five. A name that matches no wand makes getWand return null, so the name-based methods that use
 * its fields expect a name for which isWandName is true.
 */
package Squish000.MagicalWands;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The preset wands. Names come in lowercased, sometimes with a leading space, so every lookup by
 * name trims it first.
 */
public class WandDB
{
	/**
	 * Static, and cleared by each constructor call, so creating WandDB again rebuilds the table
	 * rather than adding the three wands a second time.
	 */
	private static ArrayList<Wand> wands = new ArrayList<Wand>();
	private static final int PAGESIZE = 5;

	private static class Wand
	{
		private String name;
		private Material material;
		private ItemStack[] ingredients;
		private SpellInfo[] spells;

		private Wand(String name, Material material, ItemStack[] ingredients, SpellInfo... spells)
		{
			this.name = name;
			this.material = material;
			this.ingredients = ingredients;
			this.spells = spells;
		}
	}

	public WandDB(MagicalWands plugin)
	{
		wands.clear();
		wands.add(new Wand("fire wand", Material.WOOD_HOE, new ItemStack[] {new ItemStack(Material.STICK, 2), new ItemStack(Material.BLAZE_POWDER, 4)}, new SpellInfo("Fire Bolt", 3, 50, 1, 5), new SpellInfo("Meteor", 4, 60, 3, 15), new SpellInfo("Nova", 5, 100, 2, 10)));
		wands.add(new Wand("water wand", Material.STONE_HOE, new ItemStack[] {new ItemStack(Material.STICK, 2), new ItemStack(Material.INK_SACK, 4)}, new SpellInfo("Heal Ball", 2.5, 100, 1, 8), new SpellInfo("Slime Ball", 3, 40, 2, 10), new SpellInfo("Squid Rain", 40, 50, 4, 20)));
		wands.add(new Wand("air wand", Material.IRON_HOE, new ItemStack[] {new ItemStack(Material.STICK, 2), new ItemStack(Material.FEATHER, 4)}, new SpellInfo("Arrow Barrage", 5, 100, 1, 5), new SpellInfo("Fly", 60, 100, 3, 30)));
	}

	private static Wand getWand(String name)
	{
		for (int i = 0; i < wands.size(); i++) {
			// Only the given name is trimmed, and the comparison is case-sensitive, so " fire
			// wand" is found but "Fire Wand" is not.
			if(wands.get(i).name.equals(name.trim()))
			{
				return wands.get(i);
			}
		}
		return null;
	}

	public static boolean isWandName(String name)
	{
		return getWand(name)!=null;
	}

	public static String wandItemtoName(ItemStack item)
	{
		for (int i = 0; i < wands.size(); i++) {
			// An item counts as a wand only when both its material and its display name match, the
			// name ignoring case, so a plain or renamed hoe is not one.
			if(item.getType()==wands.get(i).material && wands.get(i).name.equalsIgnoreCase(item.getItemMeta().getDisplayName()))
			{
				return wands.get(i).name;
			}
		}
		return null;
	}

	public static boolean isAWand(ItemStack item)
	{
		return wandItemtoName(item)!=null;
	}

	public static boolean doesPlayerHaveItems(Player player, String name)
	{
		for (ItemStack ingredient : getWand(name).ingredients) {
			// Checks by type id and total amount, so two stacks of 2 sticks in different slots
			// also satisfy a need for 2, and item meta plays no part.
			if(!player.getInventory().contains(ingredient.getTypeId(), ingredient.getAmount()))
			{
				return false;
			}
		}
		return true;
	}

	public static void spawnWandProcess(Player player, String name)
	{
		Wand wand = getWand(name);
		player.getInventory().removeItem(wand.ingredients);
		ItemStack item = new ItemStack(wand.material, 1);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(wand.name);
		item.setItemMeta(meta);
		player.getInventory().addItem(item);
		MagicalWands.getPlayer(player.getName()).craftWand(item);
		player.sendMessage("§eYou crafted:§a "+wand.name);
	}

	public static void sendIngredientsNeeded(Player player, String name)
	{
		Wand wand = getWand(name);
		player.sendMessage("§e----§a§l"+wand.name+" Ingredients§r§e----");
		for (ItemStack ingredient : wand.ingredients) {
			// Turns the material name into words, so 4 BLAZE_POWDER is sent as "4 blaze powder".
			player.sendMessage("§b"+ingredient.getAmount()+" "+ingredient.getType().toString().replaceAll("_", " ").toLowerCase());
		}
	}

	public static SpellInfo getSpellfromID(int id, String name)
	{
		// id is zero-based: for the air wand only 0 and 1 are valid, and 2 throws
		// ArrayIndexOutOfBoundsException.
		return getWand(name).spells[id];
	}

	public static int getMaximumSpells(String name)
	{
		return getWand(name).spells.length;
	}

	public static String getSpellNamefromID(int id, String name)
	{
		return getSpellfromID(id, name).getSpellname();
	}

	private static int getPages()
	{
		// Ceiling division: the three wands give (3+4)/5 = 1 page, six would give 2, and an empty
		// table gives 0, so correctNumber then rejects every page.
		return (wands.size()+PAGESIZE-1)/PAGESIZE;
	}

	public static boolean correctNumber(int page)
	{
		return page>=1 && page<=getPages();
	}

	public static void sendWandList(Player player, int page)
	{
		player.sendMessage("§e----§a§lMagicalSpells Wands "+page+"/"+getPages()+"§r§e----");
		// Page p shows indexes (p-1)*5 up to but not including p*5, cut off at the table size;
		// page 1 therefore lists all three wands.
		for (int i = (page-1)*PAGESIZE; i < wands.size() && i < page*PAGESIZE; i++) {
			String spells = "";
			for (int j = 0; j < wands.get(i).spells.length; j++) {
				// The separator goes only before the second and later names, which gives "Fire
				// Bolt, Meteor, Nova".
				spells = spells+(j>0 ? ", " : "")+wands.get(i).spells[j].getSpellname();
			}
			player.sendMessage("§b"+wands.get(i).name+"§e: "+spells);
		}
	}
}
