/*
 * Connects Bukkit events to the wand logic, all at LOW priority. A wand interaction first
 * registers the wand with its MagicalPlayer. A right click then cycles the spell and a left click
 * casts at the block being looked at. Using a wand on entities and hitting with a wand are
 * cancelled. Join and quit events add players to the MagicalWands list and remove them.
 */
package Squish000.MagicalWands;

import Squish000.MagicalWands.CollDown.CoolDownHandler;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

	private MagicalWands plugin;
	
	public PlayerListener(MagicalWands magicalWands) {
		setPlugin(magicalWands);
	}

	
	@EventHandler(priority=EventPriority.LOW)
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		// The event must carry an item, and the item in hand must be a wand.
		if(event.getItem()!=null)
		{
			if(WandDB.isAWand(event.getPlayer().getItemInHand()))
			{
				// Registers the held wand first, so cycleSpell and useSpell find a spell index for
				// it.
				MagicalWands.getPlayer(event.getPlayer().getName()).knowsAboutWand(event.getPlayer().getItemInHand());
				if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)
				{
					MagicalWands.getPlayer(event.getPlayer().getName()).cycleSpell(event.getPlayer().getItemInHand());
					// Cancelled so the right click does nothing else with the wand item.
					event.setCancelled(true);
				}
				else
				{
					if(event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)
					{
						// Looks up to 100 blocks along the line of sight. The cast target is built
						// from that block's whole-number coordinates.
						if(event.getPlayer().getTargetBlock(null, 100)!=null)
						{
							MagicalWands.getPlayer(event.getPlayer().getName()).useSpell(event.getPlayer().getItemInHand(), new Location(event.getPlayer().getWorld(), event.getPlayer().getTargetBlock(null, 100).getX(), event.getPlayer().getTargetBlock(null, 100).getY(), event.getPlayer().getTargetBlock(null, 100).getZ()));
							event.setCancelled(true);
						}
					}
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.LOW)
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event)
	{
		if(event.getPlayer().getItemInHand()!=null)
		{
			if(WandDB.isAWand(event.getPlayer().getItemInHand()))
			{
				// Using a wand on an entity is cancelled outright.
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler(priority=EventPriority.LOW)
	public void onPlayerPickUpItem(PlayerPickupItemEvent event)
	{
		if(WandDB.isAWand(event.getItem().getItemStack()))
		{
			// A picked-up wand with durability above 0 is still cooling down, so the player's
			// cooldown checker is registered again.
			if(event.getItem().getItemStack().getDurability()>0)
			{
				CoolDownHandler.newCoolDownChecker(MagicalWands.getPlayer(event.getPlayer().getName()));
			}
		}
	}
	
	@EventHandler(priority=EventPriority.LOW)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event)
	{
		if(event.getDamager() instanceof Player)
		{
			Player player = (Player) event.getDamager();
			if(player.getItemInHand()!=null)
			{
				if(WandDB.isAWand(player.getItemInHand()))
				{
					// A player holding a wand deals no melee damage.
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.LOW)
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		// Players are tracked from join until quit, keyed by name.
		MagicalWands.addPlayer(event.getPlayer().getName(), event.getPlayer());
		event.getPlayer().sendMessage("Joined and Verfied!");
	}
	
	@EventHandler(priority=EventPriority.LOW)
	public void onPlayerQuit(PlayerQuitEvent event)
	{
		// Removes every tracked entry with the leaving player's name.
		MagicalWands.removePlayer(event.getPlayer().getName());
	}

	public MagicalWands getPlugin() {
		return plugin;
	}

	public void setPlugin(MagicalWands plugin) {
		this.plugin = plugin;
	}
	
}
