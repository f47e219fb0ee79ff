/*
 * Builds and clears the fixed FFA loadout. giveKit puts unbreakable iron armor named "§7goFFA" on
 * the player and fills hotbar slots 0 to 3 with a sword, a rod, a bow and 24 arrows.
 * resetInventory empties the inventory and armor and removes regeneration and absorption. On join,
 * PlayerEventListener calls reset before give.
 */
package net.Braterex.goFFA;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

public class InventoryManager {
	
	/**
	 * Static and overwritten by the constructor; kept here although the two methods below never
	 * read it.
	 */
	private static GoFFAPlugin plugin;
	
	public InventoryManager(GoFFAPlugin plugin) {
		this.plugin = plugin;
	}
	
	public static void giveKit(Player player) {
		
		//Chestplate
		
		ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);
		ItemMeta chestplateMeta = chestplate.getItemMeta();
		
		chestplateMeta.setDisplayName("§7goFFA");
		
		// The Spigot meta API marks the piece unbreakable, so the armor never wears down between
		// fights.
		chestplateMeta.spigot().setUnbreakable(true);
		
		chestplate.setItemMeta(chestplateMeta);
		
		player.getInventory().setChestplate(chestplate);
		
		//Helmet
		
		ItemStack helmet = new ItemStack(Material.IRON_HELMET);
		ItemMeta helmetMeta = helmet.getItemMeta();
		
		helmetMeta.setDisplayName("§7goFFA");
		helmetMeta.spigot().setUnbreakable(true);
		
		helmet.setItemMeta(helmetMeta);
		
		player.getInventory().setHelmet(helmet);
		
		//Leggings
		
		ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS);
		ItemMeta leggingsMeta = helmet.getItemMeta();
		
		leggingsMeta.setDisplayName("§7goFFA");
		leggingsMeta.spigot().setUnbreakable(true);
		
		leggings.setItemMeta(leggingsMeta);
		
		player.getInventory().setLeggings(leggings);
		
		//Boots
		
		ItemStack boots = new ItemStack(Material.IRON_BOOTS);
		ItemMeta bootsMeta = helmet.getItemMeta();
		
		bootsMeta.setDisplayName("§7goFFA");
		bootsMeta.spigot().setUnbreakable(true);
		
		boots.setItemMeta(bootsMeta);
		
		player.getInventory().setBoots(boots);
		
		//Sword
		
		ItemStack sword = new ItemStack(Material.IRON_SWORD);
		
		// setItem overwrites that slot, so calling giveKit without a reset refreshes slots 0 to 3
		// but leaves items in other slots.
		player.getInventory().setItem(0, sword);
		
		//Rod
		
		ItemStack rod = new ItemStack(Material.FISHING_ROD);
		
		player.getInventory().setItem(1, rod);
		
		//Bow
		
		ItemStack bow = new ItemStack(Material.BOW);
		
		player.getInventory().setItem(2, bow);
		
		//Arrows
		
		ItemStack arrows = new ItemStack(Material.ARROW);
		// A new ItemStack holds one item; the stack is raised to 24.
		arrows.setAmount(24);
		
		player.getInventory().setItem(3, arrows);
	}
	
	public static void resetInventory(Player player) {
		
		player.getInventory().clear();
		// Passing null empties all four armor slots as well.
		player.getInventory().setArmorContents(null);
		
		// Only regeneration and absorption are removed, the two effects a golden apple gives; any
		// other effect remains.
		if(player.hasPotionEffect(PotionEffectType.REGENERATION)) {
			player.removePotionEffect(PotionEffectType.REGENERATION);
		}
		
		if(player.hasPotionEffect(PotionEffectType.ABSORPTION)) {
			player.removePotionEffect(PotionEffectType.ABSORPTION);
		}
	}
}
