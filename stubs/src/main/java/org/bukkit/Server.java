// Stand-in for the Bukkit server: loads plug-ins, runs console lines and ticks the scheduler.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final List<Player> players = new ArrayList<Player>();

	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public List<Player> getOnlinePlayers() {
		// Hands out the mutable list, where Bukkit returns a read-only view.
		return players;
	}

	public void broadcastMessage(String message) {
		// Only prints to standard output. Bukkit sends the message to the console and to every
		// player with the broadcast permission.
		System.out.println(message);
	}

	public void load(ClassLoader loader, File plugins) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.description = description;
		plugin.dataFolder = new File(plugins, description.get("name"));
		pluginManager.plugins.put(description.get("name"), plugin);
		plugin.onEnable();
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (words[0].equals("join")) {
			players.add(() -> args[0]);
			pluginManager.callEvent(new PlayerJoinEvent());
		}
		for (JavaPlugin plugin : pluginManager.plugins.values())
			if (((Map<?, ?>) plugin.description.yaml.get("commands")).containsKey(words[0]))
				plugin.onCommand(System.out::println, () -> words[0], words[0], args);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File plugins = new File("plugins");
		for (File jar : plugins.listFiles((folder, name) -> name.endsWith(".jar")))
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()), plugins);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		while (true) {
			while (in.ready()) {
				String line = in.readLine();
				if (line.equals("stop")) return;
				server.run(line);
			}
			server.scheduler.tick();
			Thread.sleep(50);
		}
	}
}
