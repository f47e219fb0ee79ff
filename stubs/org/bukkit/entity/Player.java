// Stand-in for the Minecraft server's API: an online player and what the server keeps of it.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private final Map<Statistic, Integer> statistics = new EnumMap<>(Statistic.class);
	/** Granted permissions, in lower case. */
	public final Set<String> permissions = new HashSet<>();
	public boolean op;
	public Player killer;
	private Inventory openView;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private float exp;
	private int totalExperience;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// An op holds every permission here, whereas in Bukkit an op gets only the permissions
		// whose default grants them to ops.
		return op || permissions.contains(permission.toLowerCase());
	}

	public boolean isOp() {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	/** An active effect of the same type is not replaced. */
	public boolean addPotionEffect(PotionEffect effect) {
		return effects.putIfAbsent(effect.getType(), effect) == null;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public int getTotalExperience() {
		return totalExperience;
	}

	public void setTotalExperience(int totalExperience) {
		this.totalExperience = totalExperience;
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		// Always succeeds, while Bukkit's teleport returns false when it fails, for instance when
		// a plugin cancels the teleport event.
		return true;
	}

	public Player getKiller() {
		return killer;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public int getStatistic(Statistic statistic) {
		return statistics.getOrDefault(statistic, 0);
	}

	public void setStatistic(Statistic statistic, int value) {
		statistics.put(statistic, value);
	}

	public void openInventory(Inventory view) {
		if(openView != null) {
			closeInventory();
		}
		openView = view;
	}

	public void closeInventory() {
		server.getPluginManager().callEvent(new InventoryCloseEvent(this));
		openView = null;
	}

	/** Prints what the console line show reports. */
	public void show() {
		server.print("[server] " + name + " at " + location + ", " + gameMode + ", exp " + exp + " total " + totalExperience + ", DEATHS " + getStatistic(Statistic.DEATHS) + ", PLAYER_KILLS " + getStatistic(Statistic.PLAYER_KILLS));
		effects.values().forEach(effect -> server.print("[server] " + name + " effect " + effect));
		for(ItemStack armour : inventory.getArmorContents()) {
			server.print("[server] " + name + " armour " + armour);
		}
		showSlots("slot", inventory);
		if(openView != null) {
			server.print("[server] " + name + " view " + openView.getTitle());
			showSlots("view slot", openView);
		}
	}

	private void showSlots(String label, Inventory shown) {
		for(int slot = 0; slot < shown.getSize(); slot++) {
			if(shown.getItem(slot) != null) {
				server.print("[server] " + name + " " + label + " " + slot + ": " + shown.getItem(slot));
			}
		}
	}
}
