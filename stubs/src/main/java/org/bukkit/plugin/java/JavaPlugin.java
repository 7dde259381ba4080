// Stands in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private Server server;

	// Called by the server that loads the plug-in.
	public final void init(Server server){
		this.server = server;
	}

	public Server getServer(){
		return server;
	}

	public Logger getLogger(){
		return Logger.getLogger(getClass().getSimpleName());
	}

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
