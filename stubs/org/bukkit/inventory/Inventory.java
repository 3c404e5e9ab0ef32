// Stand-in for the Bukkit API (not served here): a player's inventory, which prints what it receives.
package org.bukkit.inventory;

import org.bukkit.command.CommandSender;

public class Inventory {
	final CommandSender owner;

	public Inventory(CommandSender owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack item) {
		owner.sendMessage("Inventory + " + item);
	}
}
