// Stands in for a Minecraft world: blocks by position and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.TNTPrimed;

public class World {

	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	final List<Entity> entities = new ArrayList<>();

	public World(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	// A block that was never set is air.
	public Block getBlockAt(int x, int y, int z){
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(new Location(this, x, y, z)));
	}

	public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> type){
		List<T> found = new ArrayList<>();
		for (Entity entity : entities){
			if (type.isInstance(entity)) found.add(type.cast(entity));
		}
		return found;
	}

	public TNTPrimed spawnTNT(Location location){
		TNTPrimed tnt = new TNTPrimed(location);
		entities.add(tnt);
		return tnt;
	}

	// Renders and destroys nothing: the explosion is only logged.
	public void createExplosion(Location location, float power){
		Logger.getLogger(name).info("Explosion of power " + power + " at " + location.getBlockX() + ", " + location.getBlockY() + ", " + location.getBlockZ());
	}
}
