/*
 * Drives the plug-in through the stub server: each test writes a settings file, loads the plug-in,
 * fires a lighting, redstone or dispense event, flies a primed TNT into a 675-block water pool and
 * counts the water left after the fuse runs out. A count of 675 means nothing was cleared. start
 * replaces the server and world fields, while the settings file on disk outlives each test.
 */
package ZaltaLin;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.junit.Test;

public class CannonWarsTest {

	// A radius of 1 clears 27 of the pool's 675 water blocks.
	static final String SETTINGS = "waterTNT: true\nUse Dispensers: true\nWater-Blast-Radius: 1\nfar-x: 5\nfar-z: 5\nfar-y: 50";
	static final File FILE = new File("plugins/EvFolder/water-tnt.txt");

	Server server;
	World world;
	List<String> replies = new ArrayList<>();
	/**
	 * CommandSender has the one method sendMessage, so every message lands in replies, which keeps
	 * growing across start calls within a test.
	 */
	CommandSender sender = replies::add;

	// Writes the settings file, or deletes it for null, and loads the plug-in.
	void start(String settings) throws Exception {
		FILE.getParentFile().mkdirs();
		// With no file the plug-in writes its defaults, which settingsAreWrittenAndRead reads
		// back.
		if (settings == null) FILE.delete();
		else Files.write(FILE.toPath(), settings.getBytes());
		server = new Server();
		server.load();
		world = server.getWorld("world");
	}

	// Fires the event, primes TNT at (x, 1, 0), lets 2 ticks pass, moves the shot into the pool
	// at height y, ticks until it explodes and counts the water left.
	int shoot(Event event, int x, int y){
		// Refills the pool so every shot starts from 675 blocks: x 20 to 34, y 0 to 2, z -7 to 7,
		// that is 15 × 3 × 15.
		Server.pool(world, true);
		server.callEvent(event);
		world.getBlockAt(x, 1, 0).setType(AIR);
		TNTPrimed shot = world.spawnTNT(new Location(world, x, 1, 0));
		// Any task scheduled with a delay of up to 2 ticks runs while the shot is still at its
		// launch block.
		server.tick(2);
		shot.teleport(new Location(world, 27, y, 0));
		// 2 + 78 = 80 ticks lived, the stub's fuse, so the EntityExplodeEvent fires on the last
		// tick.
		server.tick(78);
		return Server.pool(world, false);
	}

	PlayerInteractEvent click(Action action, ItemStack item){
		world.getBlockAt(0, 1, 0).setType(TNT);
		return new PlayerInteractEvent(action, item, world.getBlockAt(0, 1, 0));
	}

	PlayerInteractEvent light(){
		return click(RIGHT_CLICK_BLOCK, new ItemStack(FLINT_AND_STEEL));
	}

	// A dispenser at (0, 1, 0) facing (1, 1, 0).
	BlockDispenseEvent dispense(Material item){
		Block dispenser = world.getBlockAt(0, 1, 0);
		dispenser.setType(DISPENSER);
		// Facing east, the dispenser faces (1, 1, 0), where the dispensed shots are placed.
		dispenser.setData(new MaterialData(BlockFace.EAST));
		return new BlockDispenseEvent(dispenser, new ItemStack(item));
	}

	@Test
	public void commandSwitchesWaterTNT() throws Exception {
		start(SETTINGS);
		assertTrue(server.dispatchCommand(sender, "h2oTNT"));
		server.dispatchCommand(sender, "h2oTNT off");
		server.dispatchCommand(sender, "h2oTNT on");
		server.dispatchCommand(sender, "h2oTNT on");
		server.dispatchCommand(sender, "h2oTNT");
		// Five commands give three replies: a bare h2oTNT flips the state, while on or off answers
		// only when it changes the state.
		assertEquals(Arrays.asList("Aqua-TNT Disabled", "Aqua-TNT Enabled", "Aqua-TNT Disabled"), replies);
		assertFalse(server.dispatchCommand(sender, "cannon"));
	}

	@Test
	public void flintAndSteelShotClearsWater() throws Exception {
		start(SETTINGS);
		assertEquals(648, shoot(light(), 0, 1));
		PlayerInteractEvent cancelled = light();
		cancelled.setCancelled(true);
		// A cancelled event, a left click or a right click with no item leaves the pool full.
		assertEquals(675, shoot(cancelled, 0, 1));
		assertEquals(675, shoot(click(LEFT_CLICK_BLOCK, new ItemStack(FLINT_AND_STEEL)), 0, 1));
		assertEquals(675, shoot(click(RIGHT_CLICK_BLOCK, null), 0, 1));
	}

	@Test
	public void redstonePrimedShotClearsWater() throws Exception {
		start(SETTINGS);
		world.getBlockAt(0, 1, 0).setType(TNT);
		// The powered block sits one east of the TNT at (0, 1, 0).
		assertEquals(648, shoot(new BlockRedstoneEvent(world.getBlockAt(1, 1, 0)), 0, 1));
	}

	@Test
	public void dispensedShotClearsWater() throws Exception {
		start(SETTINGS);
		assertEquals(648, shoot(dispense(TNT), 1, 1));
		assertEquals(675, shoot(dispense(WATER), 1, 1));
	}

	@Test
	public void blastNearDryOrOffClearsNothing() throws Exception {
		start(SETTINGS.replace("far-x: 5", "far-x: 30"));
		// The shot moves 27 blocks along x, short of far-x 30, so nothing clears.
		assertEquals(675, shoot(light(), 0, 1));
		start(SETTINGS);
		// At height 5 a radius-1 blast spans heights 4 to 6, above the pool's top layer at 2.
		assertEquals(675, shoot(light(), 0, 5));
		server.dispatchCommand(sender, "h2oTNT off");
		assertEquals(675, shoot(light(), 0, 1));
	}

	@Test
	public void settingsAreWrittenAndRead() throws Exception {
		start(null);
		assertEquals(Arrays.asList("waterTNT: true", "Use Dispensers: false", "Water-Blast-Radius: 6", "far-x: 5", "far-z: 5", "far-y: 50"), Files.readAllLines(FILE.toPath()));
		// skipped lines and a non-numeric radius leave waterTNT on and a radius of 6
		start("# Water-Blast-Radius: 2\n// waterTNT: false\nWater-Blast-Radius: six");
		// Radius 6 clears 507 blocks, leaving 168.
		assertEquals(168, shoot(light(), 0, 1));
		start("waterTNT: false\nUse Dispensers: false");
		server.dispatchCommand(sender, "h2oTNT on");
		assertEquals(Arrays.asList("Aqua-TNT Enabled"), replies);
		// Use Dispensers false keeps a dispensed shot from clearing, even with waterTNT on.
		assertEquals(675, shoot(dispense(TNT), 1, 1));
	}
}
