// Stand-in for the Bukkit API: the loaded plug-ins and the listeners that take events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	public final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void callEvent(Object event) throws Exception {
		// Calls handlers in the order they were registered and ignores priority, which Bukkit uses
		// to order them.
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}
}
