// Stands in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {

	private final Action action;
	private final ItemStack item;
	private final Block clickedBlock;

	/**
	 * Takes no player or clicked face, unlike Bukkit's constructor.
	 */
	public PlayerInteractEvent(Action action, ItemStack item, Block clickedBlock){
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
	}

	public Action getAction(){
		return action;
	}

	public ItemStack getItem(){
		return item;
	}

	public Block getClickedBlock(){
		return clickedBlock;
	}
}
