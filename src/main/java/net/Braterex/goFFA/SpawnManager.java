/*
 * Stores and reads the FFA spawn in config under spawnFFA as x, y, z, yaw, pitch and world.
 * setSpawn writes the player's current location and saves it to disk. teleportToSpawn rebuilds a
 * Location from those keys and teleports the player, or warns admins when no loaded world is
 * recorded. PlayerEventListener.onRespawn reads the same keys.
 */
package net.Braterex.goFFA;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SpawnManager {
	
	/**
	 * Static and set by the constructor, which GoFFAPlugin runs when it is built, so the static
	 * methods can use it.
	 */
	private static GoFFAPlugin plugin;
	
	public SpawnManager(GoFFAPlugin plugin) {
		this.plugin = plugin;
	}
	
	public static void setSpawn(Player player) {
		double x = player.getLocation().getX();
		double y = player.getLocation().getY();
		double z = player.getLocation().getZ();
		
		float yaw = player.getLocation().getYaw();
		float pitch = player.getLocation().getPitch();
		
		String world = player.getLocation().getWorld().getName();
		
		// Raw doubles are stored rather than block coordinates, so the player's exact position
		// within the block is kept.
		plugin.getConfig().set("spawnFFA.x", x);
		plugin.getConfig().set("spawnFFA.y", y);
		plugin.getConfig().set("spawnFFA.z", z);
		
		plugin.getConfig().set("spawnFFA.yaw", yaw);
		plugin.getConfig().set("spawnFFA.pitch", pitch);
		
		plugin.getConfig().set("spawnFFA.world", world);
		
		// Saving writes the new keys to config.yml, so the spawn survives a restart; the reload
		// makes memory match the file.
		plugin.saveConfig();
		plugin.reloadConfig();
	}
	
	public static void teleportToSpawn(Player player) {
		String prefix = plugin.getConfig().getString("prefix");
		prefix = prefix.replaceAll("&", "§");
		
		// The world key alone marks whether a spawn was ever set. Missing x, y and z would read as
		// 0.0. A stored world that is not loaded counts as no spawn.
		if(plugin.getConfig().getString("spawnFFA.world") == null || Bukkit.getWorld(plugin.getConfig().getString("spawnFFA.world")) == null) {
			
			for(Player p : Bukkit.getOnlinePlayers()) {
				if(p.hasPermission("goffa.admin") || p.isOp()) {
					p.sendMessage(prefix + "§cSpawn is not set! use §f/goFFA setSpawn");
				}
			}
			
			return;
		}
		
		double x = plugin.getConfig().getDouble("spawnFFA.x");
		double y = plugin.getConfig().getDouble("spawnFFA.y");
		double z = plugin.getConfig().getDouble("spawnFFA.z");
		
		float yaw = (float) plugin.getConfig().getDouble("spawnFFA.yaw");
		float pitch = (float) plugin.getConfig().getDouble("spawnFFA.pitch");
		
		String world = plugin.getConfig().getString("spawnFFA.world");
		
		// The check above guarantees that this world name resolves to a loaded world.
		Location spawnLocation = new Location(Bukkit.getWorld(world), x, y, z);
		
		spawnLocation.setPitch(pitch);
		spawnLocation.setYaw(yaw);
		
		player.teleport(spawnLocation);
		
	}
}
