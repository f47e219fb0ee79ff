// Stand-in for the Minecraft server's API: a titled row of slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	/** The first empty slot, or -1. */
	public int firstEmpty() {
		return Arrays.asList(contents).indexOf(null);
	}

	public void clear() {
		Arrays.fill(contents, null);
	}
}
