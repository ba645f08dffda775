// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	public final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(in);
	}

	public String get(String key) {
		return String.valueOf(yaml.get(key));
	}

	public String getVersion() {
		// A missing version gives the text null, where Bukkit rejects the file.
		return get("version");
	}
}
