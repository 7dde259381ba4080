/*
 * Lets primed TNT clear liquid where it explodes, but only when it blew up far enough from where
 * it was primed. onEnable reads settings from a text file, writing defaults if the file is
 * missing, and registers this class as a listener. Flint and steel on TNT, redstone next to TNT
 * blocks and dispensers firing TNT each schedule a short delayed task. That task finds freshly
 * spawned TNTPrimed entities and records their id and start location in the shared tnt list,
 * skipping ids already there. onExplode looks up the exploding entity in that list, compares
 * positions with the far radii, breaks liquid in a cube and removes the entry.
 */
package ZaltaLin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.Directional;
import org.bukkit.plugin.java.JavaPlugin;

public final class CannonWars extends JavaPlugin implements Listener {

	/**
	 * Master switch read by the redstone, dispenser and explosion handlers but not by the
	 * flint-and-steel handler; set from the settings file and toggled by the h2oTNT command.
	 */
	boolean waterTNT = true;
	boolean useDispensers = true;
	/**
	 * Half-width of the cube scanned for liquid around an explosion; 6 gives 13 blocks per side
	 * (2*6+1).
	 */
	private int waterRadius = 6;
	/**
	 * Far radii: recorded TNT clears liquid only if its explosion block differs from its start
	 * block by more than one of these on that axis, e.g. more than 5 blocks in X.
	 */
	private int farRadiusX = 5;
	private int farRadiusZ = 5;
	private int farRadiusY = 50;

	
	/**
	 * Primed TNT waiting to explode, keyed by entity UUID string; the ignition handlers add
	 * entries and onExplode removes them.
	 */
	private ArrayList<TNTData> tnt = new ArrayList<TNTData>();

	public void onEnable(){
		
		// Collects the non-blank lines that don't start with # or //, each followed by a newline.
		String file = "";
		BufferedReader settingsIn = null;
		try {
			settingsIn = new BufferedReader(new FileReader("./plugins/EvFolder/water-tnt.txt"));
		} catch (FileNotFoundException e) {
			
			// The settings file is missing, so create the folder and write defaults; settingsIn
			// stays null, so this run keeps the field values rather than the written ones.
			File dir = new File("./plugins/EvFolder");

			// if the directory does not exist, create it
			if (!dir.exists()) {
				dir.mkdir();
				getLogger().info("Directory Created!");
			}
			File conf = new File("./plugins/EvFolder/water-tnt.txt");

			// if file does not exists, then create it
			try {
				
				conf.createNewFile();
				BufferedWriter fw = new BufferedWriter(new FileWriter(conf));
				
				fw.write("waterTNT: true"+"\nUse Dispensers: false"+"\nWater-Blast-Radius: 6"+"\nfar-x: 5"+"\nfar-z: 5"+"\nfar-y: 50");
				fw.flush();
				fw.close();
				
			} catch (IOException e1) {
				getLogger().info(e1.toString());
			}
		}
		
		if (settingsIn != null){
	
			try {
				
				String line = null;
			    
			    while ((line = settingsIn.readLine()) != null) {
			    	if (!line.equals("") && !line.startsWith("#") && !line.startsWith("//")) file += line+"\n";
			    }
			    settingsIn.close();
			    
			} catch (IOException ex) {
			    getLogger().info(ex.getMessage());
			}
			
			// Lower-casing and removing spaces turns e.g. "Use Dispensers: false" into
			// "usedispensers:false", so the contains checks below match.
			String[] settings = file.toLowerCase().replace(" ", "").split("\n");
			
			for (String str : settings){
				
				// Any value not containing "true" turns the flag off.
				if (str.contains("watertnt:")) if (str.contains("true")) this.waterTNT=true; else this.waterTNT=false;
				else if (str.contains("usedispensers:")) if (str.contains("true")) this.useDispensers=true; else this.useDispensers=false;
				try {
					// Parses the text after the first colon; "water-blast-radius:6" matches
					// "radius:" and gives 6. A non-numeric value is ignored and the current value
					// is kept.
					if (str.contains("radius:")) this.waterRadius = Integer.parseInt(str.split(":")[1]);
					else if (str.contains("far-x:")) this.farRadiusX = Integer.parseInt(str.split(":")[1]);
					else if (str.contains("far-z:")) this.farRadiusZ = Integer.parseInt(str.split(":")[1]);
					else if (str.contains("far-y:")) this.farRadiusY = Integer.parseInt(str.split(":")[1]);
				} catch (NumberFormatException ex){}
			}
		}
		// Registers this class's @EventHandler methods with the server.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	
	public void onDisable(){
		
	}
	
	//Toggle water TNT on or off
	@EventHandler
	public boolean onCommand(CommandSender sender, Command cmd, 
			String commandLabel, String[] args){
		
		// With no argument the flag flips; "on" or "off" set it and send a message only when the
		// value changes. Other arguments change nothing but still return true.
		if(cmd.getName().equalsIgnoreCase("h2oTNT")){
			if(args.length == 0){
				
				if (waterTNT == false){
					waterTNT = true;
					sender.sendMessage("Aqua-TNT Enabled");
				}
				else if (waterTNT == true){
					waterTNT = false;
					sender.sendMessage("Aqua-TNT Disabled");
				}
				return true;
				
			}
			else if (args[0].equalsIgnoreCase("on")){
				if(!waterTNT){
					waterTNT = true;
					sender.sendMessage("Aqua-TNT Enabled");
				}
				
			}
			else if (args[0].equalsIgnoreCase("off")){
				if(waterTNT){
					waterTNT = false;
					sender.sendMessage("Aqua-TNT Disabled");
				}
			}
			return true;
		}
		else return false;
	}
	
	
/**
 * Records TNT lit with flint and steel together with the location where it was ignited,
 * so that the explosion handler can compare it with the location of the blast.
 */

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerInteractBlock(PlayerInteractEvent event){
		
		// Monitor priority runs after the other listeners, so an ignition that was cancelled is
		// ignored.
		if(event.isCancelled()) return;

		// getItem() is null for an empty hand; the catch treats that case as not relevant.
		try{
			if (event.getItem().getType() != Material.FLINT_AND_STEEL || event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		} catch (NullPointerException ex){return;}
		
		if (event.getClickedBlock().getType() == Material.TNT)
			this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Thread(){
				@Override
				public void run(){
					TNTPrimed[] worldtnt = event.getClickedBlock().getWorld().getEntitiesByClass(TNTPrimed.class).toArray(new TNTPrimed[0]);
					if (worldtnt.length > 0){
						for (TNTPrimed tnt : worldtnt){
							int x = tnt.getLocation().getBlockX();
							int y = tnt.getLocation().getBlockY();
							int z = tnt.getLocation().getBlockZ();
							// Takes the entity in exactly the clicked block that is under 5 ticks
							// old, so older TNT in the same spot isn't mistaken for this ignition.
							if (x == event.getClickedBlock().getX() &&
							y == event.getClickedBlock().getY() &&
							z == event.getClickedBlock().getZ() &&
							tnt.getTicksLived() < 5){
								boolean newTNT = true;
								// Skips entities another handler has already recorded.
								for (TNTData tnt2 : CannonWars.this.tnt){
									if (tnt2.id.equals(tnt.getUniqueId().toString())){
										newTNT = false;
									}
								}
								if (newTNT) CannonWars.this.tnt.add(new TNTData(tnt.getUniqueId().toString(),tnt.getLocation()));
							}
						}} else return;
				}
			}, 2L);
	}

	@EventHandler
	public void onBlockRedstoneEvent(BlockRedstoneEvent event){
		if(!waterTNT)return;
		int x = event.getBlock().getX();
		int y = event.getBlock().getY();
		int z = event.getBlock().getZ();
		
		World w = event.getBlock().getWorld();
		
		// Checks offsets -2..1 in X and Z and -2..0 in Y, a 4x4x3 region; each TNT block found
		// schedules its own task.
		for (int addx = -2;addx<2;addx++){
			for (int addz = -2;addz<2;addz++){
				for (int addy = -2;addy<1;addy++){
					if(w.getBlockAt(x+addx,y+addy,z+addz).getType() == Material.TNT){
						this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Thread(){
							@Override
							public void run(){
								TNTPrimed[] worldtnt = event.getBlock().getWorld().getEntitiesByClass(TNTPrimed.class).toArray(new TNTPrimed[0]);
								if (worldtnt.length > 0){
									for (TNTPrimed tnt : worldtnt){
										// Matches young TNT within 2 blocks of the redstone block;
										// the duplicate check stops several scheduled tasks from
										// recording the same entity twice.
										if (isCloseTo(tnt.getLocation(),event.getBlock().getLocation()) &&
										tnt.getTicksLived() < 5){
											boolean newTNT = true;
											for (TNTData tnt2 : CannonWars.this.tnt){
												if (tnt2.id.equals(tnt.getUniqueId().toString())){
													newTNT = false;
												}
											}
											if (newTNT) CannonWars.this.tnt.add(new TNTData(tnt.getUniqueId().toString(),tnt.getLocation()));
										}
									}} else return;
							}
						}, 2L);
					}
				}
			}
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onDispenseEvent(BlockDispenseEvent event){
		if (!waterTNT || !useDispensers) return;
		if (event.isCancelled()) return;
		if (event.getBlock().getType() != Material.DISPENSER) return;

		if (event.getItem().getType() == Material.TNT){
			final Dispenser dispenser = (Dispenser)event.getBlock().getState();
			this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Thread(){
				@Override
				public void run(){
					TNTPrimed[] worldtnt = dispenser.getWorld().getEntitiesByClass(TNTPrimed.class).toArray(new TNTPrimed[0]);
					if (worldtnt.length > 0){
						// Dispensed TNT appears in the block the dispenser faces, so that block's
						// coordinates are matched.
						Block target = dispenser.getBlock().getRelative(((Directional)dispenser.getData()).getFacing());
						int x = target.getX();
						int y = target.getY();
						int z = target.getZ();
						for (TNTPrimed tnt : worldtnt){
							// Age under 2 ticks, because the task runs 1 tick after the event.
							if (tnt.getLocation().getBlockX() == x && tnt.getLocation().getBlockY() == y && tnt.getLocation().getBlockZ() == z &&
							tnt.getTicksLived() < 2){
								// A redstone event may already have recorded this entity.
								boolean newTNT = true;
								for (TNTData tnt2 : CannonWars.this.tnt){
									if (tnt2.id.equals(tnt.getUniqueId().toString())) newTNT = false;
								}
								if (newTNT) CannonWars.this.tnt.add(new TNTData(tnt.getUniqueId().toString(),tnt.getLocation()));
							}
						}
					} else return;
				}
			}, 1L);
		} else return;
	}
	
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onExplode(EntityExplodeEvent event){
		if (event == null) return;
		if (event.isCancelled()) return;
		if (event.getEntity() instanceof TNTPrimed){
			if(!waterTNT)return;
			TNTPrimed ammo = (TNTPrimed) event.getEntity();
			
			// Finds the entry with the exploding entity's UUID and removes it after the check,
			// whether or not liquid was cleared.
			for (int i = 0;i < this.tnt.size();i++){
				if (tnt.get(i).id.equals(ammo.getUniqueId().toString())){
					// only TNT that travelled far enough from where it was lit clears liquid
					if (Math.abs(tnt.get(i).location.getBlockX()-ammo.getLocation().getBlockX()) > farRadiusX ||
					Math.abs(tnt.get(i).location.getBlockZ()-ammo.getLocation().getBlockZ()) > farRadiusZ ||
					Math.abs(tnt.get(i).location.getBlockY()-ammo.getLocation().getBlockY()) > farRadiusY){
						
						// The explosion's own block must be liquid, for example TNT exploding in
						// water, before anything is cleared.
						Block block = ammo.getLocation().getBlock();

						if (block.isLiquid()){
							block.breakNaturally();
							World w = this.getServer().getWorld(ammo.getWorld().getName());
							int x = block.getX();
							int y = block.getY();
							int z = block.getZ();
							Block b;
							// Breaks every liquid block in the cube from -waterRadius to
							// +waterRadius on each axis around the explosion block.
							for (int dx = -waterRadius;dx<=waterRadius;dx++){
								for (int dy = -waterRadius;dy<=waterRadius;dy++){
									for (int dz = -waterRadius;dz<=waterRadius;dz++){
										b = w.getBlockAt(x+dx,y+dy,z+dz);
										if (b.isLiquid()){
											b.breakNaturally();
										}
									}
								}
							}
							
							try{
								// Adds a small explosion of power 1 at the cleared block.
								w.createExplosion(block.getLocation(), 1);
							} catch (NullPointerException ex){getLogger().info("error");}
						}
					}
					tnt.remove(i);
				}}
		} else return;
	}
	
	/**
	 * True when the block coordinates differ by at most 2 on every axis, e.g. offsets (2,-1,0)
	 * match and (3,0,0) does not.
	 */
	private boolean isCloseTo(Location loc1, Location loc2){
		int offset = 2;
		if (Math.abs(loc1.getBlockX()-loc2.getBlockX()) <= offset &&
		Math.abs(loc1.getBlockY()-loc2.getBlockY()) <= offset &&
		Math.abs(loc1.getBlockZ()-loc2.getBlockZ()) <= offset){
			return true;
		}
		else return false;
	}
	
}
