// Stand-in for the Minecraft server's API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Compares by identity here, since equals is not overridden; Bukkit's equals compares type,
 * amount, durability and meta.
 */
public class ItemStack {

	private final Material type;
	private int amount = 1;
	private short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = Objects.requireNonNull(type, "type");
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** A copy: changes count once it is handed back to setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public String toString() {
		return type + " x" + amount + " durability " + durability + meta;
	}
}
