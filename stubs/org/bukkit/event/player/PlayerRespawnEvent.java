// Stand-in for the Minecraft server's API.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerRespawnEvent extends Event {

	public Location respawnLocation;

	public PlayerRespawnEvent(Player player, Location respawnLocation) {
		super(player);
		this.respawnLocation = respawnLocation;
	}

	public void setRespawnLocation(Location respawnLocation) {
		// Accepts null, unlike Bukkit, which rejects a null location.
		this.respawnLocation = respawnLocation;
	}
}
