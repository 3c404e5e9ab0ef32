// Stand-in for the Bukkit API (not served here): who types a command; what it is sent is printed.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.function.Predicate;

public class CommandSender {
	final String name;
	final Predicate<String> perms;
	final PrintStream out;

	public CommandSender(String name, Predicate<String> perms, PrintStream out) {
		this.name = name;
		this.perms = perms;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String perm) {
		return perms.test(perm);
	}
}
