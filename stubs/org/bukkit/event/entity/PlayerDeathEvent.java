// Stand-in for the Minecraft server's API.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {

	private final List<ItemStack> drops;
	/**
	 * These fields are public and read directly here; Bukkit keeps them private behind getters.
	 */
	public int droppedExp;
	public int newExp;
	public int newTotalExp;
	public String deathMessage;

	public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
		super(player);
		this.drops = drops;
		this.droppedExp = droppedExp;
		this.deathMessage = deathMessage;
	}

	public Player getEntity() {
		return getPlayer();
	}

	public List<ItemStack> getDrops() {
		return drops;
	}

	public void setDroppedExp(int droppedExp) {
		this.droppedExp = droppedExp;
	}

	public void setNewExp(int newExp) {
		this.newExp = newExp;
	}

	public void setNewTotalExp(int newTotalExp) {
		this.newTotalExp = newTotalExp;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}
}
