// Stand-in for the Bukkit API: runs delayed tasks on the server's tick.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	long now;
	final Map<Runnable, Long> tasks = new HashMap<Runnable, Long>();

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(task, now + delay);
	}

	public void tick() {
		now++;
		for (Runnable task : new ArrayList<Runnable>(tasks.keySet()))
			if (tasks.get(task) <= now) {
				tasks.remove(task);
				task.run();
			}
	}
}
