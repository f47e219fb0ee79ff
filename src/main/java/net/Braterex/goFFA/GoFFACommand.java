/*
 * Handles the goFFA, resetstats and stats commands, choosing a branch by cmd.getName() because one
 * executor class is registered for all three. Console senders are turned away first, and
 * everything after that assumes a Player. Each branch rebuilds the prefix from config, turns &
 * into the § color marker, and sends messages taken from config. The stats branches open a one-row
 * GUI and then add the player to statsViewers, which PlayerEventListener reads to cancel clicks
 * and prunes on close, quit and respawn.
 */
package net.Braterex.goFFA;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GoFFACommand implements CommandExecutor {
	
	/**
	 * Static, so each constructor call overwrites one shared reference; GoFFAPlugin builds three
	 * instances with the same plugin, so every branch reads the same config.
	 */
	private static GoFFAPlugin plugin;
	
	public GoFFACommand(GoFFAPlugin plugin) {
		this.plugin = plugin;
	}
	/**
	 * Players who have a stats GUI open. It is public and static so PlayerEventListener can check
	 * it on clicks and remove entries. An ArrayList keeps duplicates, and remove(player) drops
	 * only the first match.
	 */
	public static ArrayList<Player> statsViewers = new ArrayList<>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The cast below needs a Player. Returning true marks the command as handled, so Bukkit
		// prints no usage text.
		if(!(sender instanceof Player)) {
			sender.sendMessage("The command cannot be executed by the console!");
			return true;
		}
		
		Player player = (Player) sender;
		
		//----------------------- GoFFA
		
		if(cmd.getName().equalsIgnoreCase("goFFA")) {
			
			String prefix = plugin.getConfig().getString("prefix");
			// replaceAll takes a regex, but & has no regex meaning, so every & becomes §; for
			// example "&c[FFA] " becomes "§c[FFA] ".
			prefix = prefix.replaceAll("&", "§");
			
			// With no arguments, admins get the help listing and others get the no-permission
			// message. Two or more arguments match neither this check nor the one-argument check,
			// so nothing is sent.
			if(args.length == 0) {
				if(player.hasPermission("goffa.admin")) {
					player.sendMessage("   §f");
					player.sendMessage("        §f" + prefix);
					player.sendMessage("     §f");
					player.sendMessage("§8- §f/goFFA setSpawn §7Set spawn");
					player.sendMessage("§8- §f/goFFA reload §7reload config");
					player.sendMessage("§8- §f/stats (other) §7View stats");
					player.sendMessage("          §f");
				} else {
					String noPermMsg = plugin.getConfig().getString("Messages.msgNoPerm");
					noPermMsg = noPermMsg.replaceAll("&", "§");
					
					player.sendMessage(prefix + noPermMsg);
				}
				
			}
			
			
			
			// A subcommand other than setSpawn or reload matches neither check and gets no reply.
			if(args.length == 1) {
			
				if(args[0].equalsIgnoreCase("setSpawn")) {
					if(player.hasPermission("goffa.admin")) {
						SpawnManager.setSpawn(player);
						// setSpawn stores the exact doubles, but this message shows block
						// coordinates, which are floored; an X of -3.4 is reported as -4.
						player.sendMessage(prefix + "§fSpawn set! coords: §fX §7" + player.getLocation().getBlockX() + ", §fY §7" + player.getLocation().getBlockY() + ", §fZ §7" + player.getLocation().getBlockZ());
					} else {
						
						String noPermMsg = plugin.getConfig().getString("Messages.msgNoPerm");
						noPermMsg = noPermMsg.replaceAll("&", "§");
						
						player.sendMessage(prefix + noPermMsg);
					}
				}
				if(args[0].equalsIgnoreCase("reload")) {
					if(player.hasPermission("goffa.admin")) {
						// Rereads config.yml from disk, so edits made to the file while the server
						// runs take effect without a restart.
						plugin.reloadConfig();
						player.sendMessage(prefix + "§7Config reloaded!");
					} else {
						
						String noPermMsg = plugin.getConfig().getString("Messages.msgNoPerm");
						noPermMsg = noPermMsg.replaceAll("&", "§");
						
						player.sendMessage(prefix + noPermMsg);
					}
				}
				
			}
			
		}
		
		//---------------------- ResetStats
		
		if(cmd.getName().equalsIgnoreCase("resetstats")) {
					
			String prefix = plugin.getConfig().getString("prefix");
			prefix = prefix.replaceAll("&", "§");
					
			if(player.hasPermission("goFFA.resetstats")) {
				String resetMsg = plugin.getConfig().getString("Messages.resetStats");
				resetMsg = resetMsg.replaceAll("&", "§");
						
				player.sendMessage(prefix + resetMsg);
						
				// Resets the same vanilla statistics that both stats GUIs read, so the next /stats
				// shows 0 kills and 0 deaths. The confirmation goes out just before the reset.
				player.setStatistic(Statistic.PLAYER_KILLS, 0);
				player.setStatistic(Statistic.DEATHS, 0);
						
			} else {
						
				String noPermMsg = plugin.getConfig().getString("Messages.msgNoPerm");
				noPermMsg = noPermMsg.replaceAll("&", "§");
						
				player.sendMessage(prefix + noPermMsg);		
					}
				}
		
		//----------------------- Stats
		
		if(cmd.getName().equalsIgnoreCase("stats")) {
			String prefix = plugin.getConfig().getString("prefix");
			prefix = prefix.replaceAll("&", "§");
			
			// A player needs no permission to view their own stats. They are added to statsViewers
			// only after the menu opens.
			if(args.length == 0) {
				
				String openStatsMsg = plugin.getConfig().getString("Messages.msgOpenStats");
				openStatsMsg = openStatsMsg.replaceAll("&", "§");
				
				StatsMenu.openStatsMenu(player);
				statsViewers.add(player);
				player.sendMessage(prefix + openStatsMsg);
				
			}
			
			if(args.length == 1) {
				// Viewing another player needs either node; without both, the no-permission
				// message is sent.
				if(player.hasPermission("goffa.statsother") || player.hasPermission("goffa.admin")) {
					
					// Only an online player whose name matches in full is found; for anyone else
					// target is null and the not-found message is sent.
					Player target = Bukkit.getPlayerExact(args[0]);
					
					String notFoundMsg = plugin.getConfig().getString("Messages.msgPlayerNotFound");
					notFoundMsg = notFoundMsg.replaceAll("&", "§");
					
					if(target == null) {
						player.sendMessage(prefix + notFoundMsg);
						
					} else {
						
						String openOtherMsg = plugin.getConfig().getString("Messages.msgOpenOtherStats");
						openOtherMsg = openOtherMsg.replaceAll("&", "§");
						openOtherMsg = openOtherMsg.replaceAll("%player%", target.getName());
						
						String title = plugin.getConfig().getString("GUI.statsOtherPlayer.title");
						title = title.replaceAll("&", "§");
						title = title.replaceAll("%player%", target.getName());
						
						// Nine slots in one row, so the configured slots must fall between 0 and
						// 8. A null holder ties the inventory to no block or entity.
						Inventory otherInventory = plugin.getServer().createInventory(null, 9, title);
						
						//Stats
						
						//Deaths
						
						String deathsName = plugin.getConfig().getString("GUI.statsOtherPlayer.items.deaths.name");
						deathsName = deathsName.replaceAll("&", "§");
						// The %deaths% placeholder is replaced with the target's vanilla death
						// count; with 12 deaths, "Deaths: %deaths%" becomes "Deaths: 12".
						deathsName = deathsName.replaceAll("%deaths%", target.getStatistic(Statistic.DEATHS) + "");
						
						// The config holds a numeric item id, and Material.getMaterial(int) maps
						// it to a Material; an id with no match gives null.
						ItemStack deathsItem = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("GUI.statsOtherPlayer.items.deaths.id")));
						ItemMeta deathsMeta = deathsItem.getItemMeta();
						deathsMeta.setDisplayName(deathsName);
						
						// The data value goes into durability, which picks the variant for items
						// such as wool or dye.
						deathsItem.setDurability((short) plugin.getConfig().getInt("GUI.statsOtherPlayer.items.deaths.data"));
						deathsItem.setAmount(plugin.getConfig().getInt("GUI.statsOtherPlayer.items.deaths.amount"));
						deathsItem.setItemMeta(deathsMeta);
						
						//Kills
						
						String killsName = plugin.getConfig().getString("GUI.statsOtherPlayer.items.kills.name");
						killsName = killsName.replaceAll("&", "§");
						killsName = killsName.replaceAll("%kills%", target.getStatistic(Statistic.PLAYER_KILLS) + "");
						
						ItemStack killsItem = new ItemStack(Material.getMaterial(plugin.getConfig().getInt("GUI.statsOtherPlayer.items.kills.id")));
						ItemMeta killsMeta = killsItem.getItemMeta();
						killsMeta.setDisplayName(killsName);
						
						killsItem.setDurability((short) plugin.getConfig().getInt("GUI.statsOtherPlayer.items.kills.data"));
						killsItem.setAmount(plugin.getConfig().getInt("GUI.statsOtherPlayer.items.kills.amount"));
						killsItem.setItemMeta(killsMeta);
						
						//Set Items every slot
						
						otherInventory.setItem(plugin.getConfig().getInt("GUI.statsOtherPlayer.items.deaths.slot"), deathsItem);
						otherInventory.setItem(plugin.getConfig().getInt("GUI.statsOtherPlayer.items.kills.slot"), killsItem);
						
						
						//Finally open inventory & send message
						player.openInventory(otherInventory);
						statsViewers.add(player);
						player.sendMessage(prefix + openOtherMsg);
					}
				} else {
					
					String noPermMsg = plugin.getConfig().getString("Messages.msgNoPerm");
					noPermMsg = noPermMsg.replaceAll("&", "§");
					
					player.sendMessage(prefix + noPermMsg);
				}
			}
		}
		
		// Every path ends here with true, so Bukkit never shows the plugin.yml usage text.
		return true; 
	}

}
