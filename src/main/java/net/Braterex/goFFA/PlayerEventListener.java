/*
 * Enforces the FFA rules through Bukkit events. On join it resets the player, teleports them to
 * the stored spawn and gives the kit. A kill by another player clears the drops, optionally
 * leaving one named golden apple, and messages both players. Respawn is sent to the stored spawn.
 * Eating that named apple gives a stronger regeneration. Dropping items and breaking blocks are
 * blocked except for admins in creative, and statsViewers from GoFFACommand locks stats GUIs and
 * is pruned on close, quit and respawn.
 */
package net.Braterex.goFFA;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerEventListener implements Listener {
	
	private static GoFFAPlugin plugin;
	
	public PlayerEventListener(GoFFAPlugin plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public static void onJoin(PlayerJoinEvent e) {
		
		Player player = e.getPlayer();
		
		String prefix = plugin.getConfig().getString("prefix");
		prefix = prefix.replaceAll("&", "§");
		
		// The reset comes before the kit so items from an earlier session do not mix with it. The
		// teleport does nothing when no loaded spawn world is stored.
		InventoryManager.resetInventory(player);
		SpawnManager.teleportToSpawn(player);
		player.setExp(0);
		player.setTotalExperience(0);
		
		if(player.getName().equals("ExampleUser1") || player.getName().equals("ExampleUser2") || player.getName().equals("ExampleUser3") || player.getName().equals("ExampleUser4")){
			player.sendMessage("§e§lgoFFA §7Este servidor esta usando tu plugin B)");
		}
		
		InventoryManager.giveKit(player);
		
		// When this option is off, the join message is set to null, which suppresses the broadcast
		// entirely.
		if(plugin.getConfig().getBoolean("Extra.messageJoin.enable")) {
			
			String joinMessage = plugin.getConfig().getString("Extra.messageJoin.msgJoin");
			joinMessage = joinMessage.replaceAll("&", "§");
			joinMessage = joinMessage.replaceAll("%player%", player.getName());
			
			e.setJoinMessage(prefix + joinMessage);
			
		} else {
			e.setJoinMessage(null);
		}
	}
	
	
	@EventHandler
	public static void onQuit(PlayerQuitEvent e) {
		
		Player player = e.getPlayer();
		
		String prefix = plugin.getConfig().getString("prefix");
		prefix = prefix.replaceAll("&", "§");
		
		// A player who leaves with a stats GUI open is removed from the shared list.
		if(GoFFACommand.statsViewers.contains(player)) {
			GoFFACommand.statsViewers.remove(player);
		}
		
		// Same pattern as join: when off, the quit broadcast is suppressed with null.
		if(plugin.getConfig().getBoolean("Extra.messageQuit.enable")) {
			
			String quitMessage = plugin.getConfig().getString("Extra.messageQuit.msgQuit");
			quitMessage = quitMessage.replaceAll("&", "§");
			quitMessage = quitMessage.replaceAll("%player%", player.getName());
			
			e.setQuitMessage(prefix + quitMessage);
			
		} else {
			e.setQuitMessage(null);
		}
	}

	@EventHandler
	public static void onDeath(PlayerDeathEvent e) {
		
		Player player = e.getEntity();
		Player killer = e.getEntity().getKiller();
		
		String prefix = plugin.getConfig().getString("prefix");
		prefix = prefix.replaceAll("&", "§");
		
		// getKiller returns null when no player caused the death, so only kills by another player
		// enter this block; other deaths keep their vanilla drops and death message.
		if(killer instanceof Player && player instanceof Player) {
			// Zeroing both the dropped and the retained experience means kills give no XP to
			// anyone. The public death message is replaced by two private ones.
			e.setDroppedExp(0);
			e.setNewExp(0);
			e.setNewTotalExp(0);
			e.setDeathMessage(null);
			
			String deathMessage = plugin.getConfig().getString("Messages.msgDeath");
			deathMessage = deathMessage.replaceAll("&", "§");
			// The same %player% placeholder names the killer in the victim's message and the
			// victim in the killer's message.
			deathMessage = deathMessage.replace("%player%", killer.getName());
			
			player.sendMessage(prefix + deathMessage);
			
			String killMessage = plugin.getConfig().getString("Messages.msgKill");
			killMessage = killMessage.replaceAll("&", "§");
			killMessage = killMessage.replace("%player%", player.getName());
			
			killer.sendMessage(prefix + killMessage);
			
			if(plugin.getConfig().getBoolean("Extra.dropGapple.enable")) {
				ItemStack gapple = new ItemStack(Material.GOLDEN_APPLE);
				ItemMeta gappleMeta = gapple.getItemMeta();
	
				String gappleName = plugin.getConfig().getString("Extra.dropGapple.gapple.name");
				gappleName = gappleName.replaceAll("&", "§");
				
				gappleMeta.setDisplayName(gappleName);
				gapple.setItemMeta(gappleMeta);
				// The drops are cleared in both branches, so the victim's kit never reaches the
				// ground; with the option on, a single renamed golden apple is the only drop.
				e.getDrops().clear();
				e.getDrops().add(gapple);
			} else {
				e.getDrops().clear();
			}
		}
		
	}
	
	@EventHandler
	public static void onRespawn(PlayerRespawnEvent e) {
		
		Player player = e.getPlayer(); 
		
		String prefix = plugin.getConfig().getString("prefix");
		prefix = prefix.replaceAll("&", "§");
		
		if(GoFFACommand.statsViewers.contains(player)) {
			GoFFACommand.statsViewers.remove(player);
		}
		
		// With no stored or loaded world, the respawn point is left to vanilla.
		if(plugin.getConfig().getString("spawnFFA.world") == null || Bukkit.getWorld(plugin.getConfig().getString("spawnFFA.world")) == null) {
			
			// Every online admin or operator gets this warning on each respawn until a spawn is
			// set.
			for(Player p : Bukkit.getOnlinePlayers()) {
				if(p.hasPermission("goffa.admin") || p.isOp()) {
					p.sendMessage(prefix + "§cSpawn is not set! use §f/goFFA setSpawn");
				}
			}
			
			return;
		}
		
		// Missing numeric keys read as 0.0. setSpawn stores yaw and pitch as floats; they are read
		// back as doubles and narrowed.
		double x = plugin.getConfig().getDouble("spawnFFA.x");
		double y = plugin.getConfig().getDouble("spawnFFA.y");
		double z = plugin.getConfig().getDouble("spawnFFA.z");
			
		float yaw = (float) plugin.getConfig().getDouble("spawnFFA.yaw");
		float pitch = (float) plugin.getConfig().getDouble("spawnFFA.pitch");
			
		String world = plugin.getConfig().getString("spawnFFA.world");
			
		Location spawnLocation = new Location(Bukkit.getWorld(world), x, y, z);
			
		spawnLocation.setPitch(pitch);
		spawnLocation.setYaw(yaw);
			
		// This builds the same Location as SpawnManager.teleportToSpawn, but sets it as the
		// respawn point instead of teleporting.
		e.setRespawnLocation(spawnLocation);
	}
	
	@EventHandler
	public void onItemConsume(PlayerItemConsumeEvent e) {
			
		String gappleName = plugin.getConfig().getString("Extra.dropGapple.gapple.name");
		// The name goes through the same & translation as on the drop side, so the two strings
		// compare equal.
		gappleName = gappleName.replaceAll("&", "§");

			
		// The display-name check runs first, so apples with no custom name stop there. The name
		// match ignores case, and the item must also be a golden apple.
		if(e.getItem().getItemMeta().hasDisplayName() && e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(gappleName) && e.getItem().getType().equals(Material.GOLDEN_APPLE)) {
			// The existing regeneration is removed first so the new effect is applied even while
			// one is running: 200 ticks is 10 seconds at 20 ticks per second, and amplifier 1 is
			// level II.
			e.getPlayer().removePotionEffect(PotionEffectType.REGENERATION);
			e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 1));
		}
	}

	
	@EventHandler
	public static void onDropItem(PlayerDropItemEvent e) {
		
		Player player = e.getPlayer();
		
		// Only an admin in creative mode may drop items; all other drops are cancelled.
		if(player.hasPermission("goffa.admin") && player.getGameMode().equals(GameMode.CREATIVE)) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public static void onInventoryClick(InventoryClickEvent e) {
		
		Player player = (Player) e.getWhoClicked();
		
		// Every click is cancelled while the player is in the list, so items can't be taken from
		// the stats GUI. This also covers clicks in their own inventory while the GUI is open.
		if(GoFFACommand.statsViewers.contains(player)) {
			e.setCancelled(true);
		}
		
	}
	
	@EventHandler
	public static void onInventoryClose(InventoryCloseEvent e) {
		
		Player player = (Player) e.getPlayer();
		
		if(GoFFACommand.statsViewers.contains(player)) {
			GoFFACommand.statsViewers.remove(player);
		}
	}

	@EventHandler
	public static void onBlockBreak(BlockBreakEvent e) {
		
		Player player = e.getPlayer();
		
		// Same rule as for drops; everyone else also receives the configured no-break message.
		if(player.hasPermission("goffa.admin") && player.getGameMode().equals(GameMode.CREATIVE)) {
			e.setCancelled(false);
		} else {
			e.setCancelled(true);
			
			String prefix = plugin.getConfig().getString("prefix");
			prefix = prefix.replaceAll("&", "§");
			
			String message = plugin.getConfig().getString("Messages.msgNoBreak");
			message = message.replaceAll("&", "§");
			
			player.sendMessage(prefix + message);
			
		}
	}
}
