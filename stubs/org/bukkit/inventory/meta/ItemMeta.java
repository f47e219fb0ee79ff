// Stand-in for the Minecraft server's API: an item's display name and unbreakable flag.
package org.bukkit.inventory.meta;

public class ItemMeta {

	private String displayName;
	private boolean unbreakable;

	public boolean hasDisplayName() {
		// Counts an empty name as set, unlike Bukkit, which needs a non-empty one.
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public void setUnbreakable(boolean unbreakable) {
			ItemMeta.this.unbreakable = unbreakable;
		}
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.unbreakable = unbreakable;
		return copy;
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : " name " + displayName) + (unbreakable ? " unbreakable" : "");
	}
}
