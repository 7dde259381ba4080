// Stands in for Bukkit's Block: air until set.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;

public class Block {

	private final Location location;
	private Material type = Material.AIR;
	MaterialData data;

	public Block(Location location){
		this.location = location;
	}

	public World getWorld(){
		return location.getWorld();
	}

	public int getX(){
		return location.getBlockX();
	}

	public int getY(){
		return location.getBlockY();
	}

	public int getZ(){
		return location.getBlockZ();
	}

	public Location getLocation(){
		return location;
	}

	public Material getType(){
		return type;
	}

	public void setType(Material type){
		this.type = type;
	}

	// Set by the server side, as a dispenser is placed facing one way.
	public void setData(MaterialData data){
		this.data = data;
	}

	public boolean isLiquid(){
		return type == Material.WATER;
	}

	/**
	 * Drops nothing, unlike Bukkit.
	 */
	public void breakNaturally(){
		type = Material.AIR;
	}

	public Block getRelative(BlockFace face){
		return getWorld().getBlockAt(getX() + face.x, getY() + face.y, getZ() + face.z);
	}

	/**
	 * Gives a Dispenser for any block type, while Bukkit returns a BlockState matching the type.
	 */
	public Dispenser getState(){
		return new Dispenser(this);
	}
}
