// Stand-in for the Minecraft server's API: the item types the plugin and its config.yml name, with their legacy numeric ids.
package org.bukkit;

public enum Material {
	IRON_SWORD(267), BOW(261), ARROW(262), FISHING_ROD(346), GOLDEN_APPLE(322), IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** Null for an unknown id. */
	public static Material getMaterial(int id) {
		for(Material material : values()) {
			if(material.id == id) {
				return material;
			}
		}
		return null;
	}
}
