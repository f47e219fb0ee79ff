// Stand-in for the Minecraft server's API: a player's 36 storage slots and armour, kept apart.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	/** Boots, leggings, chestplate, helmet. */
	private ItemStack[] armour = new ItemStack[4];

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack[] getArmorContents() {
		return armour.clone();
	}

	/** null empties the armour. */
	public void setArmorContents(ItemStack[] items) {
		armour = items == null ? new ItemStack[4] : items.clone();
	}

	public void setBoots(ItemStack boots) {
		armour[0] = boots;
	}

	public void setLeggings(ItemStack leggings) {
		armour[1] = leggings;
	}

	public void setChestplate(ItemStack chestplate) {
		armour[2] = chestplate;
	}

	public void setHelmet(ItemStack helmet) {
		armour[3] = helmet;
	}
}
