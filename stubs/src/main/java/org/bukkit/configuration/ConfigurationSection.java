// Stand-in for the Bukkit API: a YAML section, read with snakeyaml by dotted paths.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {

	final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	Object get(String path) {
		Object value = map;
		for (String key : path.split("\\."))
			value = ((Map<?, ?>) value).get(key);
		return value;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return new ConfigurationSection((Map<String, Object>) get(path));
	}

	public Set<String> getKeys(boolean deep) {
		// Ignores deep, where Bukkit also lists nested paths when it is true.
		return map.keySet();
	}

	public List<?> getList(String path) {
		return (List<?>) get(path);
	}

	public int getInt(String path) {
		return (Integer) get(path);
	}

	public String getString(String path) {
		return (String) get(path);
	}
}
