// Stand-in for the Bukkit server's console: loads WorldGuard's stand-in and the plug-in, then runs one host action a line.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class Console {
	private static final String WORLDGUARD = "name: WorldGuard\nmain: " + WorldGuardPlugin.class.getName() + "\nversion: '0'\n";
	private static final CommandSender CONSOLE = message -> System.out.println("[console] " + message);
	public final Server server = new Server();
	public final WorldGuardPlugin worldGuard;

	/** Loads and enables WorldGuard's stand-in, then the plug-in named by plugin.yml on the classpath. */
	public Console(File dataFolder) throws ReflectiveOperationException {
		File plugins = dataFolder.getAbsoluteFile().getParentFile();
		worldGuard = (WorldGuardPlugin) server.load(new ByteArrayInputStream(WORLDGUARD.getBytes(StandardCharsets.UTF_8)), new File(plugins, "WorldGuard"));
		server.load(Console.class.getResourceAsStream("/plugin.yml"), dataFolder);
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("plugins", "MagicalWands"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			try {
				String out = console.exec(line);
				if (!out.isEmpty()) System.out.print(out);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		console.server.disable();
	}

	/** Runs one host action and returns what it prints; what players are sent is printed as it comes. */
	public String exec(String line) throws InterruptedException {
		String[] a = line.trim().split("\\s+");
		Player p = a.length > 1 ? server.getPlayerExact(a[1]) : null;
		World w = server.getWorlds().get(0);
		StringBuilder out = new StringBuilder();
		switch (a[0]) {
		case "join": server.join(a[1]); break;
		case "quit": server.quit(p); break;
		case "op": p.setOp(true); break;
		case "give": p.getInventory().addItem(new ItemStack(Material.valueOf(a[2]), Integer.parseInt(a[3]))); break;
		case "hold": p.getInventory().setHeldItemSlot(Integer.parseInt(a[2])); break;
		case "inv":
			for (int i = 0; i < p.getInventory().getSize(); i++) {
				if (p.getInventory().getItem(i) != null) out.append(i).append(": ").append(p.getInventory().getItem(i)).append('\n');
			}
			break;
		case "cmd": server.dispatchCommand("console".equals(a[1]) ? CONSOLE : p, String.join(" ", Arrays.copyOfRange(a, 2, a.length))); break;
		case "right": call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR)); break;
		case "left": call(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR)); break;
		case "tp": p.teleport(new Location(w, d(a[2]), d(a[3]), d(a[4]), (float) d(a[5]), (float) d(a[6]))); break;
		case "sneak": p.setSneaking(!p.isSneaking()); break;
		case "spawn": w.spawnCreature(new Location(w, d(a[2]), d(a[3]), d(a[4])), EntityType.valueOf(a[1])); break;
		case "entities":
			for (Entity e : w.getEntities()) out.append(e).append('\n');
			break;
		case "hit": {
			Entity e = nearest(p, Entity.class);
			// The target is the nearest entity, but the event names only the damager; when not
			// cancelled, a living target loses a fixed 1 health rather than damage worked out as a
			// real server does.
			boolean cancelled = call(new EntityDamageByEntityEvent(p));
			if (!cancelled && e instanceof LivingEntity) ((LivingEntity) e).damage(1);
			out.append("hit ").append(e).append(cancelled ? ": cancelled\n" : "\n");
			break;
		}
		case "touch": {
			Entity e = nearest(p, Entity.class);
			out.append("touch ").append(e).append(call(new PlayerInteractEntityEvent(p)) ? ": cancelled\n" : "\n");
			break;
		}
		case "drop":
			// Leaves the held stack motionless at the player's feet, with no throw.
			w.spawn(p.getLocation(), Item.class).setItemStack(p.getItemInHand());
			p.getInventory().clear(p.getInventory().getHeldItemSlot());
			break;
		case "pickup": {
			// Takes the nearest item in the world at any distance, where a real server picks up
			// only items close to the player.
			Item item = nearest(p, Item.class);
			if (!call(new PlayerPickupItemEvent(p, item))) {
				p.getInventory().addItem(item.getItemStack());
				item.remove();
			}
			break;
		}
		case "block": {
			Block b = w.getBlockAt((int) d(a[1]), (int) d(a[2]), (int) d(a[3]));
			if (a.length > 4) b.setType(Material.valueOf(a[4]));
			out.append(b).append('\n');
			break;
		}
		case "protect": worldGuard.protect(d(a[1]), d(a[2]), d(a[3]), d(a[4]), d(a[5]), d(a[6])); break;
		case "wait": Thread.sleep(Long.parseLong(a[1])); break;
		default: if (!a[0].isEmpty()) out.append("unknown action: ").append(a[0]).append('\n');
		}
		return out.toString();
	}

	/** Calls the event and tells whether it was cancelled. */
	private boolean call(Event event) {
		return server.getPluginManager().callEvent(event).isCancelled();
	}

	private static double d(String s) {
		return Double.parseDouble(s);
	}

	private static <T extends Entity> T nearest(Player p, Class<T> type) {
		T best = null;
		for (Entity e : p.getWorld().getEntities()) {
			if (e != p && type.isInstance(e) && (best == null || e.getLocation().distance(p.getLocation()) < best.getLocation().distance(p.getLocation()))) best = type.cast(e);
		}
		return best;
	}
}
