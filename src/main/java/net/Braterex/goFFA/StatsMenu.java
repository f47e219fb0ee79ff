/*
 * Builds a one-row GUI that shows the viewer's own kills and deaths from vanilla statistics, then
 * opens it. The title and each item's id, data value, amount and slot come from GUI.statsPlayer in
 * config. GoFFACommand calls it for /stats and then adds the player to statsViewers; its
 * other-player view uses the same layout under GUI.statsOtherPlayer.
 */
package net.Braterex.goFFA;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StatsMenu {

	/**
	 * Static and overwritten by the constructor, which runs when GoFFAPlugin is built, so
	 * openStatsMenu can use it.
	 */
	private static GoFFAPlugin plugin;
	
	public StatsMenu(GoFFAPlugin plugin) {
		this.plugin = plugin;
	}
	
	public static void openStatsMenu(Player player) {
		
		String title = plugin.getConfig().getString("GUI.statsPlayer.title");
		title = title.replaceAll("&", "§");
		
		// Nine slots with no holder, so the configured slot numbers must fall between 0 and 8.
		Inventory inventory = plugin.getServer().createInventory(null, 9, title);
		
		//Stats
		
		//Deaths
		
		String deathsName = plugin.getConfig().getString("GUI.statsPlayer.items.deaths.name");
		deathsName = deathsName.replaceAll("&", "§");
		// The %deaths% placeholder takes the vanilla death count; 5 deaths turn "&cDeaths:
		// %deaths%" into "§cDeaths: 5".
		deathsName = deathsName.replaceAll("%deaths%", player.getStatistic(Statistic.DEATHS) + "");
		
		// The numeric id from config is mapped to a Material; an id with no match gives null.
		ItemStack deathsItem = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("GUI.statsPlayer.items.deaths.id")));
		ItemMeta deathsMeta = deathsItem.getItemMeta();
		deathsMeta.setDisplayName(deathsName);
		
		// The data value selects the item variant, such as a wool or dye color, through
		// durability.
		deathsItem.setDurability((short) plugin.getConfig().getInt("GUI.statsPlayer.items.deaths.data"));
		deathsItem.setAmount(plugin.getConfig().getInt("GUI.statsPlayer.items.deaths.amount"));
		deathsItem.setItemMeta(deathsMeta);
		
		//Kills
		
		String killsName = plugin.getConfig().getString("GUI.statsPlayer.items.kills.name");
		killsName = killsName.replaceAll("&", "§");
		killsName = killsName.replaceAll("%kills%", player.getStatistic(Statistic.PLAYER_KILLS) + "");
		
		ItemStack killsItem = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("GUI.statsPlayer.items.kills.id")));
		ItemMeta killsMeta = killsItem.getItemMeta();
		killsMeta.setDisplayName(killsName);
		
		killsItem.setDurability((short) plugin.getConfig().getInt("GUI.statsPlayer.items.kills.data"));
		killsItem.setAmount(plugin.getConfig().getInt("GUI.statsPlayer.items.kills.amount"));
		killsItem.setItemMeta(killsMeta);
		
		//Set Items every slot
		
		inventory.setItem(plugin.getConfig().getInt("GUI.statsPlayer.items.deaths.slot"), deathsItem);
		// If both slot keys are equal, the kills item replaces the deaths item.
		inventory.setItem(plugin.getConfig().getInt("GUI.statsPlayer.items.kills.slot"), killsItem);
		
		
		//Finally open inventory
		player.openInventory(inventory);
	}
}
