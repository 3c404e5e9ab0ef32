// Stand-in for the Minecraft server, not to be had here: loads the plug-in that plugin.yml names and runs the lines typed at its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final Map<String, Object> yml = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml")).yml;
	final Map<String, Player> players = new HashMap<>();
	final PrintStream out;
	final CommandSender console;
	final JavaPlugin plugin;

	public Server(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		console = new CommandSender("CONSOLE", p -> true, out);
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	// A player has what plugin.yml gives everyone; no player is an operator here
	boolean byDefault(String perm) {
		Map<?, ?> p = (Map<?, ?>) ((Map<?, ?>) yml.get("permissions")).get(perm);
		return p != null && Boolean.TRUE.equals(p.get("default"));
	}

	// "<command> [args...]" at the console, or "<player> /<command> [args...]" in chat
	public void line(String line) {
		List<String> w = new ArrayList<>(Arrays.asList(line.trim().split(" ")));
		CommandSender sender = console;
		if (w.size() > 1 && w.get(1).startsWith("/")) {
			sender = players.computeIfAbsent(w.remove(0), n -> new Player(n, this::byDefault, out));
			w.set(0, w.get(0).substring(1));
		}
		String label = w.remove(0);
		if (label.isEmpty()) {
			return;
		}
		if (((Map<?, ?>) yml.get("commands")).containsKey(label.toLowerCase())) {
			plugin.onCommand(sender, new Command(label.toLowerCase()), label, w.toArray(new String[0]));
		}
		else {
			sender.sendMessage("Unknown command.");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.line(line);
		}
	}
}
