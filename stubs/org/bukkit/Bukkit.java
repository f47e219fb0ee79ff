// Stand-in for the Minecraft server's API: static access to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Bukkit {

	/** Set by Server.start. */
	static Server server;

	public static Command getPluginCommand(String name) {
		return server.getPluginCommand(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}
}
