// Stand-in for the Bukkit API (not served here): a stack of items.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;

public class ItemStack {
	final Material type;
	final int amount;
	BookMeta meta = new BookMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public BookMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(BookMeta meta) {
		this.meta = meta;
	}

	public String toString() {
		return amount + " " + type + " " + meta;
	}
}
