// Stands in for Bukkit's Dispenser block state, which is not Directional; its data is.
package org.bukkit.block;

import org.bukkit.World;
import org.bukkit.material.MaterialData;

public class Dispenser {

	private final Block block;

	Dispenser(Block block){
		this.block = block;
	}

	public Block getBlock(){
		return block;
	}

	public World getWorld(){
		return block.getWorld();
	}

	public MaterialData getData(){
		return block.data;
	}
}
