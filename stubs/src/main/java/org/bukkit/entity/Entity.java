// Stands in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private final UUID uniqueId = UUID.randomUUID();
	private Location location;
	private int ticksLived;

	public Entity(Location location){
		this.location = location;
	}

	public UUID getUniqueId(){
		return uniqueId;
	}

	public Location getLocation(){
		return location;
	}

	public World getWorld(){
		return location.getWorld();
	}

	public int getTicksLived(){
		return ticksLived;
	}

	public void setTicksLived(int ticksLived){
		this.ticksLived = ticksLived;
	}

	/**
	 * Always moves and returns nothing; Bukkit's teleport returns a boolean.
	 */
	public void teleport(Location location){
		this.location = location;
	}
}
