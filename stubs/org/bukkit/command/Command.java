// Stand-in for the Bukkit API (not served here): a command that plugin.yml declares.
package org.bukkit.command;

public class Command {
	final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
