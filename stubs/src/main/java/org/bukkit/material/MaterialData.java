// Stands in for Bukkit's MaterialData.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

/**
 * Unlike Bukkit's, always Directional.
 */
public class MaterialData implements Directional {

	private final BlockFace facing;

	public MaterialData(BlockFace facing){
		this.facing = facing;
	}

	public BlockFace getFacing(){
		return facing;
	}
}
