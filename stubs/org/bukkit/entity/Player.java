// Stand-in for the Bukkit API (not served here): a player in the game.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.function.Predicate;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
	final Inventory inv = new Inventory(this);

	public Player(String name, Predicate<String> perms, PrintStream out) {
		super(name, perms, out);
	}

	public Inventory getInventory() {
		return inv;
	}
}
