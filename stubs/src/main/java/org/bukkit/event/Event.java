// Stands in for Bukkit's Event.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
