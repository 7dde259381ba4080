// Stands in for a Minecraft server: it loads the plug-in and hands it events, commands and ticks.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final World world = new World("world");
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long currentTick;
	private Map<String, Object> commands;
	private JavaPlugin plugin;

	// The example: TNT lit with flint and steel and shot into a pool clears it.
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load();
		CommandSender console = System.out::println;
		server.dispatchCommand(console, "h2oTNT");
		server.dispatchCommand(console, "h2oTNT");
		World world = server.world;
		System.out.println("Water before: " + pool(world, true));
		Block block = world.getBlockAt(0, 1, 0);
		block.setType(Material.TNT);
		server.callEvent(new PlayerInteractEvent(Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.FLINT_AND_STEEL), block));
		block.setType(Material.AIR);
		TNTPrimed shot = world.spawnTNT(block.getLocation());
		server.tick(2);
		shot.teleport(new Location(world, 27, 1, 0));
		server.tick(78);
		System.out.println("Water after: " + pool(world, false));
	}

	// Counts the water in a pool around (27, 1, 0), filling it first when asked.
	public static int pool(World world, boolean fill){
		int water = 0;
		for (int x = 20; x <= 34; x++){
			for (int y = 0; y <= 2; y++){
				for (int z = -7; z <= 7; z++){
					Block block = world.getBlockAt(x, y, z);
					if (fill) block.setType(Material.WATER);
					if (block.isLiquid()) water++;
				}
			}
		}
		return water;
	}

	// Makes ./plugins and enables the plug-in that plugin.yml names.
	@SuppressWarnings("unchecked")
	public void load() throws ReflectiveOperationException {
		new File("./plugins").mkdir();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugin.onEnable();
	}

	public Server getPluginManager(){
		return this;
	}

	public Server getScheduler(){
		return this;
	}

	public World getWorld(String name){
		return world.getName().equals(name) ? world : null;
	}

	// Keeps the methods marked @EventHandler that take one event and skips the rest.
	public void registerEvents(Listener listener, Plugin plugin){
		for (Method method : listener.getClass().getMethods()){
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) handlers.put(method, listener);
		}
	}

	public void callEvent(Event event){
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()){
			if (!handler.getKey().getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.getKey().invoke(handler.getValue(), event);
			} catch (ReflectiveOperationException ex){
				throw new IllegalStateException(ex);
			}
		}
	}

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay){
		tasks.put(task, currentTick + delay);
	}

	// Only the commands that plugin.yml declares reach the plug-in.
	public boolean dispatchCommand(CommandSender sender, String line){
		String[] words = line.split(" ");
		for (String name : commands.keySet()){
			if (name.equalsIgnoreCase(words[0])) return plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return false;
	}

	// Each tick the entities age, the tasks that are due run, and primed TNT whose fuse of 80 ticks is out explodes.
	public void tick(int ticks){
		for (int i = 0; i < ticks; i++){
			currentTick++;
			for (Entity entity : world.entities) entity.setTicksLived(entity.getTicksLived() + 1);
			List<Runnable> due = new ArrayList<>();
			tasks.entrySet().removeIf(task -> task.getValue() <= currentTick && due.add(task.getKey()));
			due.forEach(Runnable::run);
			for (Entity entity : new ArrayList<>(world.entities)){
				if (!(entity instanceof TNTPrimed) || entity.getTicksLived() < 80) continue;
				EntityExplodeEvent event = new EntityExplodeEvent(entity);
				callEvent(event);
				if (!event.isCancelled()) world.entities.remove(entity);
			}
		}
	}
}
