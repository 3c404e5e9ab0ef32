// Stand-in for the Bukkit API (not served here): a YAML configuration or a section of it, read and written by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigurationSection {
	public final Map<String, Object> map;
	final ConfigurationSection defaults;

	public ConfigurationSection(Map<String, Object> map, ConfigurationSection defaults) {
		this.map = map;
		this.defaults = defaults;
	}

	Object get(String path) {
		Object o = map;
		for (String key : path.split("\\.")) {
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o == null && defaults != null ? defaults.get(path) : o;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object o = get(path);
		if (o instanceof List) {
			for (Object e : (List<?>) o) {
				list.add(String.valueOf(e));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> m = map;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(m.get(keys[i]) instanceof Map)) {
				m.put(keys[i], new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) m.get(keys[i]);
		}
		if (value == null) {
			m.remove(keys[keys.length - 1]);
		}
		else {
			m.put(keys[keys.length - 1], value);
		}
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object o = get(path);
		// The returned section has no defaults here, so its lookups miss values that only the
		// defaults hold; in Bukkit, a child section still falls back to its root's defaults.
		return o instanceof Map ? new ConfigurationSection((Map<String, Object>) o, null) : null;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}
}
