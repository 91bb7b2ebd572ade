/*
 * Handles the magicalspells command and its subcommands help, tips, craft, craftlist and wandlist.
 * Only player senders get any output. Wand lookups, ingredient checks, crafting and page listing
 * are all passed to static WandDB methods. The method returns false for any other command name,
 * when no arguments are given, or for an unknown subcommand, which lets Bukkit show the command's
 * usage text.
 */
package Squish000.MagicalWands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor{

	public final  MagicalWands plugin;
	
	public CommandManager(MagicalWands instance) {
		plugin = instance;
	}
	
	
	/**
	 * Each known subcommand returns true whatever happens inside it. Only the fall-through at the
	 * end returns false.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equals("magicalspells"))
		{
			// Stays null for console senders. Every subcommand then prints nothing but still returns
			// true.
			Player player = null;
			
			if (sender instanceof Player) {
				player = (Player)sender;
			}
			if(args.length>0)
			{
				if(args[0].equals("help"))
				{
					if(player!=null)
					{
						player.sendMessage("§e----§a§lMagicalSpells Help§r§e----");
						player.sendMessage("§b/ms help   \t§e-views help menu");
						player.sendMessage("§b/ms tips  \t§e-views how to use this plugin");
						player.sendMessage("§b/ms craft  \t §e-crafts wands from materials");
						player.sendMessage("§b/ms craftlist \t  §e-lists crafting materails for wands");
						player.sendMessage("§b/ms wandlist \t    §e-lists wands");
						player.sendMessage("§e----§a§lMagicalSpells Help§r§e----       §9by §c§oWizard42");
					}
					return true;
				}
				if(args[0].equals("tips"))
				{
					if(player!=null)
					{
						player.sendMessage("§e----§a§lMagicalSpells Tips§r§e----");
						player.sendMessage("§bThe preset wands come in sets of 3");
						player.sendMessage("§bChoose a wand to craft, and obtains its materials");
						player.sendMessage("§bThen you can craft the wand when you have them all");
						player.sendMessage("§bThen you right click to cycle through the spells");
						player.sendMessage("§bAnd left click to cats the current spell");
						player.sendMessage("§bCasting a spell costs a certain amount of materials (normally gold nuggets)");
						player.sendMessage("§bOnce you cast the spell your wand will go on cooldown");
						player.sendMessage("§bCooldown is displayed with the durability");
						player.sendMessage("§bYou cannont use the wand when its on cooldown");
						player.sendMessage("§bA spell also has range, you cannont cast beyond that range");
						player.sendMessage("§bHave fun!!!");
						player.sendMessage("§bPlugin made by:§e Wizard42          §b-IGN: SparkRunner");
					}
					return true;
				}
				if(args[0].equals("craft"))
				{
					if(player!=null)
					{
						if(args.length>1)
						{
							// Joins every argument after the subcommand, each with a leading
							// space. For example, "/ms craft Fire Staff" gives " Fire Staff". The
							// lowercased form is what WandDB receives.
							String s = "";
							for (int i = 1; i < args.length; i++)
							{
								s=s+" "+args[i];
							}
							if(WandDB.isWandName(s.toLowerCase()))
							{
								// The permission node drops every space but keeps the case as
								// typed. For example, " Fire Staff" checks
								// "magicalspells.craft.FireStaff".
								if(player.hasPermission("magicalspells.craft."+s.replaceAll(" ", "")))
								{
									// Ingredients are checked before WandDB.spawnWandProcess runs,
									// so crafting only starts when the player holds all the
									// materials.
									if(WandDB.doesPlayerHaveItems(player, s.toLowerCase()))
									{
										WandDB.spawnWandProcess(player, s.toLowerCase());
									}
									else
									{
										player.sendMessage("§cError:§e you do not have the correct ingredients");
									}
								}
								else
								{
									player.sendMessage("§cNo permission to use command: §4/ms "+args[0]+" "+s);
								}
							}
							else
							{
								player.sendMessage("§cError:§e "+s+" is not a wand");
							}
						}
						else
						{
							player.sendMessage("§cError:§e did not specify a wand");
						}
					}
					return true;
				}
				if(args[0].equals("craftlist"))
				{
					if(player!=null)
					{
						if(player.hasPermission("magicalspells.craftlist"))
						{
							// With no wand name after craftlist, nothing is sent at all.
							if(args.length>1)
							{
								String s = "";
								for (int i = 1; i < args.length; i++) {
									s=s+" "+args[i];
								}
								if(WandDB.isWandName(s.toLowerCase()))
								{
									// Listing a wand's ingredients needs the general craftlist
									// permission and also that wand's own craft permission.
									if(player.hasPermission("magicalspells.craft."+s.replaceAll(" ", "")))
									{
										WandDB.sendIngredientsNeeded(player, s.toLowerCase());
									}
									else
									{
										player.sendMessage("§cNo permission to use command: §4/ms "+args[0]+" "+s);
									}
								}
								else
								{
									player.sendMessage("§cError:§e "+s+" is not a wand");
								}
							}
						}
						else
						{
							player.sendMessage("§cNo permission to use command: §4/ms "+args[0]);
						}
					}
					return true;
				}
				if(args[0].equals("wandlist"))
				{
					if(player==null)
					{
						return true;
					}
					if(args.length>1)
					{
						int page;
						try
						{
							// Anything that is not an integer prints the syntax hint instead of a
							// list.
							page = Integer.parseInt(args[1]);
						}
						catch (NumberFormatException e)
						{
							player.sendMessage("§cSyntax:§e /ms wandlist [pagenumber]");
							return true;
						}
						// WandDB.correctNumber decides which page numbers are valid. An invalid
						// one gets the same syntax hint as a bad parse.
						if(WandDB.correctNumber(page))
						{
							WandDB.sendWandList(player, page);
							
						}
						else
						{
							player.sendMessage("§cSyntax:§e /ms wandlist [pagenumber]");
						}
					}
					else
					{
						player.sendMessage("§cSyntax:§e /ms wandlist [pagenumber]");
					}
					return true;
				}
			}
		}
		return false;
	}

}
