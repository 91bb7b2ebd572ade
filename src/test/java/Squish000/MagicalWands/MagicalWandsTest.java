/*
 * Drives the plug-in end to end through a console that runs text commands for players, such as
 * join, give, cmd, right, left, tp and inv, and checks what players are told, what the inventory
 * and world hold and what the server broadcasts. Each test gets a new data folder from
 * TemporaryFolder and a new Console from enable. Spells, cooldowns and the update checker act on
 * daemon threads, so their effects are polled with waitFor rather than checked at once.
 */
package Squish000.MagicalWands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Squish000.MagicalWands.Updater.UpdateCheckerThread;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Squid;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/**
 * Each test loads the plug-in into the stand-in server as its console does, then plays players'
 * commands and clicks through it. Players stand at 0.5 64 0.5; at pitch 60 they look at the ground
 * block 0 63 1.
 */
public class MagicalWandsTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Built afresh for every test because enable runs before each one.
	 */
	private Console console;

	@Before
	public void enable() throws Exception
	{
		console = new Console(new File(folder.getRoot(), "MagicalWands"));
	}

	private String run(String... lines) throws Exception
	{
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			// Outputs are joined in order, so a listing that spans several lines, such as inv's,
			// is compared as one string.
			out.append(console.exec(line));
		}
		return out.toString();
	}

	private Player player(String name)
	{
		return console.server.getPlayerExact(name);
	}

	private long told(String name, String text)
	{
		// Counts messages, not occurrences, so an expected count of 1 also proves the text was not
		// sent twice.
		return player(name).messages.stream().filter(m -> m.contains(text)).count();
	}

	private <T extends Entity> List<T> entities(Class<T> type)
	{
		return console.server.getWorlds().get(0).getEntities().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// Polls every 50 ms and fails with "timed out" after 30 seconds while spell and cooldown
		// threads change the world.
		long end = System.currentTimeMillis()+30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis()<end);
			Thread.sleep(50);
		}
	}

	/** An operator crafts the wand, holds it with 10 nuggets and looks at the ground before them. */
	private Player wand(String name, String wand, String ingredient) throws Exception
	{
		// One ';'-separated script in which %1$s is the player, %2$s the ingredient and %3$s the
		// wand; craft uses up the 2 sticks and 4 ingredients, so the wand sits in slot 0 and the
		// 10 nuggets in slot 1, which "hold F 1" and "hold O 5" rely on.
		run(String.format("join %1$s;op %1$s;give %1$s STICK 2;give %1$s %2$s 4;cmd %1$s ms craft %3$s;give %1$s GOLD_NUGGET 10;tp %1$s 0.5 64 0.5 0 60", name, ingredient, wand).split(";"));
		return player(name);
	}

	private Player cast(String name, String wand, String ingredient, int rightClicks) throws Exception
	{
		wand(name, wand, ingredient);
		// Each right click moves to the next spell, so 0 keeps spell 1 and 2 selects the wand's
		// third spell.
		for (int i = 0; i < rightClicks; i++) {
			run("right "+name);
		}
		run("left "+name);
		// Requiring exactly one cast stops a test at once if the cast was refused.
		assertEquals(1, told(name, "You casted:"));
		return player(name);
	}

	@Test
	public void enablingWritesTheDefaultConfigAndTheCommandAnswers() throws Exception
	{
		String config = new String(Files.readAllBytes(new File(folder.getRoot(), "MagicalWands/config.yml").toPath()), StandardCharsets.UTF_8);
		for (String line : new String[] {"messageoncast: true", "messageonoutofrange: true", "messageoncost: true", "costitemid: 371", "useworldguardregions: true", "spelldamageundo: true"}) {
			assertTrue(line, config.contains(line));
		}
		run("join A", "cmd A magicalspells");
		assertEquals(1, told("A", "/magicalspells <help|tips|craft|craftlist|wandlist>"));
	}

	@Test
	public void helpAndTipsSendTheirPagesAndOtherSubcommandsTheUsage() throws Exception
	{
		// Of these four commands, the bare "ms" and "ms Help" are the two expected to get the
		// usage, so subcommands match case-sensitively.
		run("join A", "cmd A ms help", "cmd A ms tips", "cmd A ms", "cmd A ms Help");
		assertEquals(2, told("A", "MagicalSpells Help"));
		assertEquals(1, told("A", "§bHave fun!!!"));
		assertEquals(2, told("A", "/ms <help|tips"));
	}

	@Test
	public void craftTurnsTheIngredientsIntoTheWandOrSaysWhatIsWrong() throws Exception
	{
		run("join B", "give B STICK 2", "give B BLAZE_POWDER 4", "cmd B ms craft fire wand");
		// The echoed command has two spaces before the wand name: the name reaches the plug-in
		// with a leading space, which WandDB trims.
		assertEquals(1, told("B", "§cNo permission to use command: §4/ms craft  fire wand"));
		run("op B", "cmd B ms craft", "cmd B ms craft stick", "cmd B ms craft water wand");
		assertEquals(1, told("B", "did not specify a wand"));
		assertEquals(1, told("B", "§e  stick is not a wand"));
		assertEquals(1, told("B", "you do not have the correct ingredients"));
		// None of the three failed crafts touches the inventory.
		assertEquals("0: STICK x2 durability 0\n1: BLAZE_POWDER x4 durability 0\n", run("inv B"));
		run("cmd B ms craft fire wand");
		// Both ingredient stacks are used up and the hoe takes the freed slot 0.
		assertEquals("0: WOOD_HOE x1 \"fire wand\" durability 0\n", run("inv B"));
		assertEquals(1, told("B", "§eYou crafted:§a fire wand"));
	}

	@Test
	public void craftlistListsTheIngredientsWithPermissionOnly() throws Exception
	{
		run("join C", "cmd C ms craftlist water wand");
		assertEquals(1, told("C", "§cNo permission to use command: §4/ms craftlist"));
		run("op C", "cmd C ms craftlist water wand");
		assertEquals(1, told("C", "2 stick"));
		assertEquals(1, told("C", "4 ink sack"));
	}

	@Test
	public void wandlistListsTheWandsOfAnExistingPage() throws Exception
	{
		run("join D", "cmd D ms wandlist 1");
		assertEquals(1, told("D", "fire wand§e: Fire Bolt, Meteor, Nova"));
		assertEquals(1, told("D", "water wand§e: Heal Ball, Slime Ball, Squid Rain"));
		assertEquals(1, told("D", "air wand§e: Arrow Barrage, Fly"));
		// Page 0 and page 2 fail correctNumber because three wands make a single page, and "x" is
		// not a number.
		run("cmd D ms wandlist 0", "cmd D ms wandlist 2", "cmd D ms wandlist x");
		assertEquals(3, told("D", "§cSyntax:§e /ms wandlist [pagenumber]"));
		// The console gets nothing, with or without a page.
		assertEquals("", run("cmd console ms wandlist 1", "cmd console ms wandlist"));
	}

	@Test
	public void rightClicksCycleTheSpells() throws Exception
	{
		wand("E", "fire wand", "BLAZE_POWDER");
		// Three clicks go from spell 1 to 2 to 3 and wrap back to 1.
		run("right E", "right E", "right E");
		assertEquals(1, told("E", "§eNow using spell 2:§a Meteor"));
		assertEquals(1, told("E", "§eNow using spell 3:§a Nova"));
		assertEquals(1, told("E", "§eNow using spell 1:§a Fire Bolt"));
	}

	@Test
	public void leftClickCastsOnlyWithinRangeRegionAndCost() throws Exception
	{
		Player f = wand("F", "fire wand", "BLAZE_POWDER");
		run("hold F 1", "drop F", "give F GOLD_NUGGET 2", "give F GOLD_NUGGET 2", "hold F 0", "right F", "left F");
		assertEquals(1, told("F", "§cYou require §e3 gold nuggets §cfor this spell!"));
		// At pitch 0 the caster looks level over the flat ground, which the plug-in is expected to
		// answer as out of range.
		run("tp F 0.5 64 0.5 0 0", "left F");
		assertEquals(1, told("F", "§cOut of range!"));
		// The box from 9 62 0 to 11 64 2 holds both the caster at 10.5 64 0.5 and the block it
		// looks at, 10 63 1, so the region check refuses the cast.
		run("tp F 10.5 64 0.5 0 60", "protect 9 62 0 11 64 2", "left F");
		assertEquals(1, told("F", "§cA strange aura blocks you spell!"));
		// Refused casts spend no nuggets.
		assertEquals("0: WOOD_HOE x1 \"fire wand\" durability 0\n1: GOLD_NUGGET x2 durability 0\n2: GOLD_NUGGET x2 durability 0\n", run("inv F"));
		run("give F GOLD_NUGGET 3", "tp F 0.5 64 0.5 0 60", "left F");
		assertEquals(1, told("F", "§eYou casted:§a Meteor"));
		// Durability 58 out of the wooden hoe's 59 shows the cooldown began; for Meteor's 15
		// seconds CoolDownHandler lowers it one point every 15000/59 = 254 ms.
		assertEquals("0: WOOD_HOE x1 \"fire wand\" durability 58\n1: GOLD_NUGGET x2 durability 0\n2: GOLD_NUGGET x2 durability 0\n", run("inv F"));
	}

	@Test
	public void fireBoltDropsThreeFireballsAndTheWandCoolsDown() throws Exception
	{
		Player g = cast("G", "fire wand", "BLAZE_POWDER", 0);
		run("left G", "right G");
		assertEquals(1, told("G", "§cYour wand is on cooldown!"));
		assertEquals(1, told("G", "§cYou cannot change spell while the wand is regenerating"));
		waitFor(() -> entities(Fireball.class).size()==3);
		// Fire Bolt's 5-second cooldown works out to 5000/59 = 84 ms a point, so the bar is empty
		// after about 5 seconds.
		waitFor(() -> g.getItemInHand().getDurability()==0);
		run("left G");
		assertEquals(2, told("G", "You casted:"));
	}

	@Test
	public void meteorDropsFireballsAboveTheTargetAndItsDamageIsUndone() throws Exception
	{
		cast("H", "fire wand", "BLAZE_POWDER", 1);
		waitFor(() -> entities(Fireball.class).size()==4);
		for (Fireball fireball : entities(Fireball.class)) {
			// All four fireballs start 15 blocks above the target block 0 63 1.
			assertEquals("0.00 78.00 1.00", fireball.getLocation().toString());
		}
		// Clears the target block and places stone nearby; the wait then sees the target back to
		// grass (id 2), while 1 64 1 is expected to stay stone.
		run("block 0 63 1 AIR", "block 1 64 1 STONE");
		waitFor(() -> console.server.getWorlds().get(0).getBlockAt(0, 63, 1).getTypeId()==2);
		assertEquals("STONE at 1 64 1\n", run("block 1 64 1"));
	}

	@Test
	public void novaSetsFireAroundTheCaster() throws Exception
	{
		run("spawn SQUID 3 64 3", "spawn SQUID 10 64 0");
		Player i = cast("I", "fire wand", "BLAZE_POWDER", 2);
		List<Squid> squids = entities(Squid.class);
		// The squid at 3 64 3 is about 3.5 blocks from the caster and catches fire; the one at 10
		// 64 0 is about 9.5 away and does not, nor does the caster.
		waitFor(() -> squids.get(0).getFireTicks()==400);
		assertEquals(0, squids.get(1).getFireTicks());
		assertEquals(0, i.getFireTicks());
	}

	@Test
	public void healBallGivesRegeneration() throws Exception
	{
		Player j = cast("J", "water wand", "INK_SACK", 0);
		// The expected text is the stringified potion list: regeneration for 250 ticks at level 2.
		waitFor(() -> j.getActivePotionEffects().toString().equals("[REGENERATION 250 ticks level 2]"));
	}

	@Test
	public void slimeBallSpawnsThreeSlimes() throws Exception
	{
		cast("K", "water wand", "INK_SACK", 1);
		waitFor(() -> entities(Slime.class).size()==3);
	}

	@Test
	public void squidRainDropsSquidsAboveTheTargetAndHurtsTheLivingAround() throws Exception
	{
		run("spawn SLIME 3 64 3");
		Slime slime = entities(Slime.class).get(0);
		Player l = cast("L", "water wand", "INK_SACK", 2);
		waitFor(() -> slime.getHealth()<20);
		// The slime at 3 64 3 loses health while the caster stays at full 20; at least one squid
		// is expected at y 93.
		assertTrue(entities(Squid.class).stream().anyMatch(s -> s.getLocation().getY()==93));
		assertEquals(20, l.getHealth(), 0);
	}

	@Test
	public void arrowBarrageLaunchesFiveArrows() throws Exception
	{
		cast("M", "air wand", "FEATHER", 0);
		waitFor(() -> entities(Arrow.class).size()==5);
	}

	@Test
	public void flyWarnsAndCarriesASneakingCasterAlongTheLook() throws Exception
	{
		Player n = wand("N", "air wand", "FEATHER");
		run("sneak N", "right N", "left N");
		waitFor(() -> told("N", "§cFly has run out!")==1);
		assertEquals(1, told("N", "§cFly is nearly out!"));
		assertEquals(1, told("N", "§cFly is running out!"));
		// The caster's velocity must equal the look direction, which at yaw 0 and pitch 60 is the
		// unit vector (0, -0.866, 0.5).
		assertEquals(n.getLocation().getDirection(), n.getVelocity());
	}

	@Test
	public void hittingOrTouchingWithAWandIsCancelled() throws Exception
	{
		wand("O", "fire wand", "BLAZE_POWDER");
		run("spawn SQUID 2 64 2");
		// With the wand held, both the hit and the touch are cancelled; slot 5 is empty, so after
		// "hold O 5" they go through and the squid drops from 20 to 19 health.
		assertTrue(run("hit O", "touch O").endsWith("cancelled\ntouch SQUID at 2.00 64.00 2.00 velocity 0.00,0.00,0.00 fire 0 health 20.0 effects []: cancelled\n"));
		assertFalse(run("hold O 5", "hit O", "touch O").contains("cancelled"));
		assertEquals(19, entities(Squid.class).get(0).getHealth(), 0);
	}

	@Test
	public void aWandPickedUpOnCooldownStillRunsDown() throws Exception
	{
		Player p = cast("P", "fire wand", "BLAZE_POWDER", 0);
		run("drop P", "pickup P");
		// Durability above 0 right after pickup shows the cooldown was not reset, and the wait
		// shows it still counts down to 0.
		assertTrue(p.getInventory().getItem(0).getDurability()>0);
		waitFor(() -> p.getInventory().getItem(0).getDurability()==0);
	}

	@Test
	public void joinAndQuitTrackThePlayer() throws Exception
	{
		run("join Q");
		assertEquals(1, told("Q", "Joined and Verfied!"));
		assertEquals("Q", MagicalWands.getPlayer("Q").getName());
		run("quit Q");
		assertEquals(null, MagicalWands.getPlayer("Q"));
	}

	@Test
	public void aNewerVersionOnlineIsBroadcast() throws Exception
	{
		// Serves "99.0" on loopback port 80 at the version path; the 5 in sendResponseHeaders is
		// the byte length of "99.0\n".
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		http.createContext("/Plugins/MagicalWands/version.txt", exchange -> {
			exchange.sendResponseHeaders(200, 5);
			exchange.getResponseBody().write("99.0\n".getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		http.start();
		try
		{
			Server server = new Console(new File(folder.getRoot(), "Updated")).server;
			// A second plug-in instance starts its own checker, and a version of 99.0 online is
			// expected to end up in the server's broadcasts list.
			waitFor(() -> server.broadcasts.contains("§e[§aMagicalSpells§e] §aThere is a new version available"));
			Thread checker = new Thread(new UpdateCheckerThread(1.0, server));
			checker.start();
			// Interrupting at once must stop the checker within the 30-second join, so its wait
			// between checks gives way to interrupts.
			checker.interrupt();
			checker.join(30000);
			assertFalse("an interrupted checker stops", checker.isAlive());
		}
		finally
		{
			// Stopped in finally so port 80 is freed even when an assertion fails.
			http.stop(0);
		}
	}
}
