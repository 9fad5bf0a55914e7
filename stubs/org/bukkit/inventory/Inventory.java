// Stand-in for Bukkit's Inventory: a titled row of slots.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		// Any size is accepted here, while Bukkit requires a multiple of 9.
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public void setItem(int index, ItemStack item) {
		contents[index] = item;
	}

	public ItemStack[] getContents() {
		return contents;
	}

	public String getTitle() {
		return title;
	}

}
