// Stand-in for the Bukkit API: a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {

	public PluginDescriptionFile description;
	public File dataFolder;
	ConfigurationSection config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		try {
			// Throws if config.yml already exists, because Files.copy does not replace files.
			// Bukkit's saveDefaultConfig leaves an existing file alone.
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public ConfigurationSection getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		try (FileInputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
			config = new ConfigurationSection(new Yaml().load(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
