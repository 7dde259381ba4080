// Stands in for Bukkit's BlockRedstoneEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockRedstoneEvent extends Event {

	private final Block block;

	/**
	 * No current levels, unlike Bukkit.
	 */
	public BlockRedstoneEvent(Block block){
		this.block = block;
	}

	public Block getBlock(){
		return block;
	}
}
