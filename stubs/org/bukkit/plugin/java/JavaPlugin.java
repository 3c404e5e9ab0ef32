// Stand-in for the Bukkit API (not served here): a plug-in, with its plugin.yml and its config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
	final File file = new File("plugins/" + description.yml.get("name"), "config.yml");
	ConfigurationSection config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public void saveDefaultConfig() {
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public ConfigurationSection getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * A failed read throws here; Bukkit logs it instead.
	 */
	public void reloadConfig() {
		try {
			Map<String, Object> map = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
			ConfigurationSection defaults = new ConfigurationSection(new Yaml().load(getClass().getResourceAsStream("/config.yml")), null);
			config = new ConfigurationSection(map == null ? new LinkedHashMap<String, Object>() : map, defaults);
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Unlike Bukkit, which creates the plug-in folder when needed and logs a failed write, this
	 * throws when the folder is missing or the write fails.
	 */
	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(config.map, w);
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
