// Stands in for Bukkit's BlockDispenseEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * No velocity or setItem, unlike Bukkit.
 */
public class BlockDispenseEvent extends Event {

	private final Block block;
	private final ItemStack item;

	public BlockDispenseEvent(Block block, ItemStack item){
		this.block = block;
		this.item = item;
	}

	public Block getBlock(){
		return block;
	}

	public ItemStack getItem(){
		return item;
	}
}
