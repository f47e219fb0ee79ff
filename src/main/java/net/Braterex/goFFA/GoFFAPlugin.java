/*
 * Plugin entry point. When enabled, it writes the bundled default config if no config.yml exists,
 * binds a GoFFACommand executor to each of the goFFA, stats and resetStats commands, and registers
 * PlayerEventListener. Constructing the three manager fields sets the static plugin reference that
 * their static methods use.
 */
package net.Braterex.goFFA;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class GoFFAPlugin extends JavaPlugin implements Listener {
	
	/**
	 * Field initializers run when the server constructs the plugin, before onEnable, so the static
	 * helpers already hold the plugin when the first event or command arrives.
	 */
	InventoryManager inventoryManager = new InventoryManager(this);
	SpawnManager spawnManager = new SpawnManager(this);
	StatsMenu statsMenu = new StatsMenu(this);

	@Override
	public void onEnable() {
		File config = new File(getDataFolder() + File.separator + "config.yml");
		
		// Defaults are copied only when no file exists, so default keys added later are not merged
		// into an existing config.
		if(!config.exists()) {
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
		
		// Each command name must be declared in plugin.yml, because getPluginCommand returns null
		// for an undeclared command.
		Bukkit.getPluginCommand("goFFA").setExecutor(new GoFFACommand(this));
		Bukkit.getPluginCommand("stats").setExecutor(new GoFFACommand(this));
		Bukkit.getPluginCommand("resetStats").setExecutor(new GoFFACommand(this));
		
		getServer().getPluginManager().registerEvents(new PlayerEventListener(this), this);
		
		
	}
	
	@Override
	public void onDisable() {
		
	}
	
	public InventoryManager getInventoryManager() {
		return inventoryManager;
	}
	
	public SpawnManager getSpawnManager() {
		return spawnManager;
	}
	
	public StatsMenu getStatsMenu() {
		return statsMenu;
	}
	
	
}
