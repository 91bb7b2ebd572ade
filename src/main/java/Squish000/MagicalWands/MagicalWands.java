/*
 * The plugin's entry point. On enable it registers the event listener and the command executor,
 * writes the default config, builds the WandDB, and starts tracking players who are already
 * online. It then loads the config values into static fields that MagicalPlayer reads when
 * casting. It also holds the shared list of tracked players and the WorldGuard check used before a
 * spell is cast.
 */
package Squish000.MagicalWands;

import Squish000.MagicalWands.Updater.UpdateChecker;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class MagicalWands extends JavaPlugin {

	/**
	 * The shared list of tracked players, filled on join and emptied on quit. Lookups scan it by
	 * name.
	 */
	public static ArrayList<MagicalPlayer> Players = new ArrayList<MagicalPlayer>();
	private static Logger log;
	private CommandManager commandManager;
	private WandDB WandsDataBase;
	public static boolean spellUndoDamage;
	public static WorldGuardPlugin WorldGuard;
	static boolean useWorldGuard;
	public static boolean castmessage;
	public static boolean rangemessage;
	/**
	 * The numeric item type id charged as the spell cost, read from "costitemid".
	 */
	public static int itemCostID;
	public static boolean costmessage;
	
	public void onEnable() 
	{
		setLog(getLogger());
		getLog().info("~~~MagicalSpells~~~         #Wizard42");
		
		
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		
		commandManager = new CommandManager(this);
		getCommand("magicalspells").setExecutor(commandManager);
		
		// Copies the defaults shipped with the plugin into config.yml and saves it, so every key
		// read below exists.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		setWandsDataBase(new WandDB(this));
		
		// Players who are already online when the plugin enables get no join event, so they are
		// registered here.
		for (int i = 0; i < this.getServer().getOnlinePlayers().length; i++) {
			addPlayer(this.getServer().getOnlinePlayers()[i].getName(),this.getServer().getOnlinePlayers()[i]);
		}
		
		// The plugin's version string must parse as a double, for example "1.5".
		updateChecker(Double.parseDouble(this.getDescription().getVersion()));
		refreshAllPlayers();
		castmessage = getConfig().getBoolean("messageoncast");
		rangemessage = getConfig().getBoolean("messageonoutofrange");
		costmessage = getConfig().getBoolean("messageoncost");
		itemCostID = getConfig().getInt("costitemid");
		useWorldGuard = getConfig().getBoolean("useworldguardregions");
		spellUndoDamage = getConfig().getBoolean("spelldamageundo");
		// If WorldGuard is not installed, region checks stay off even when "useworldguardregions"
		// is true.
		WorldGuard = getWorldGuard();
		if(WorldGuard==null)
		{
			useWorldGuard=false;
		}
	}
	
	private void updateChecker(double version)
	{
		UpdateChecker.newChecker(version, this.getServer());
	}
	
	public WorldGuardPlugin getWorldGuard() {
	    Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");

	    // WorldGuard may not be loaded
	    if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
	    	useWorldGuard=false;
	        return null;
	    }
	    return (WorldGuardPlugin) plugin;
	}
	
	/**
	 * With WorldGuard active, a spell is allowed only if the player can build both at the target
	 * and where they stand. Without WorldGuard every location passes.
	 */
	public static boolean inCorrectRegion(Player player, Location location)
	{
		if(useWorldGuard)
		{
			if(WorldGuard.canBuild(player, location)&&WorldGuard.canBuild(player, player.getLocation()))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}
	
	private void refreshAllPlayers()
	{
		for (int i = 0; i < Players.size(); i++) {
			Players.get(i).refreshWands();
		}
	}
	
	public void onDisable() 
	{
	}
	
	/**
	 * Returns the last tracked player with this name, or null if none is tracked.
	 */
	public static MagicalPlayer getPlayer(String name)
	{
		MagicalPlayer returner = null;
		for (int i = 0; i < Players.size(); i++) {
			if(Players.get(i).getName().equals(name))
			{
				returner = Players.get(i);
			}
		}
		return returner;
	}
	
	/**
	 * Creating the MagicalPlayer also registers its cooldown checker. The inventory is then
	 * scanned for wands.
	 */
	public static void addPlayer(String name, Player p)
	{
		MagicalPlayer player = new MagicalPlayer(name,p);
		if(!Players.contains(player))
		{
			Players.add(player);
		}
		player.refreshWands();
	}
	
	public static void removePlayer(String name)
	{
		for (int i = 0; i < Players.size(); i++) {
			if(Players.get(i).getName().equals(name))
			{
				Players.remove(i);
			}
		}
	}

	public WandDB getWandsDataBase() {
		return WandsDataBase;
	}

	public void setWandsDataBase(WandDB wandsDataBase) {
		WandsDataBase = wandsDataBase;
	}

	public static Logger getLog() {
		return log;
	}

	public static void setLog(Logger log) {
		MagicalWands.log = log;
	}

	public static void knowsAboutWand(ItemStack itemInHand) {
	}
}
