// Stands in for Bukkit's EntityExplodeEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {

	private final Entity entity;

	/**
	 * No location, blocks or yield.
	 */
	public EntityExplodeEvent(Entity entity){
		this.entity = entity;
	}

	public Entity getEntity(){
		return entity;
	}
}
