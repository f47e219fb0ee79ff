// Stand-in for the Minecraft server's API.
package org.bukkit;

public enum Statistic {
	DEATHS, PLAYER_KILLS
}
