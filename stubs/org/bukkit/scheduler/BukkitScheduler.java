// Stand-in for Bukkit's scheduler, run by the console's ticks.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Runnable, long[]> dueAndPeriod = new LinkedHashMap<>();
	private long tick;

	/**
	 * Returns nothing; Bukkit's returns a task id. Plugin is ignored.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		dueAndPeriod.put(task, new long[] {tick + delay, period});
	}

	public void run(int ticks) {
		for (int t = 0; t < ticks; t++) {
			tick++;
			dueAndPeriod.forEach((task, due) -> { if (due[0] <= tick) { due[0] += due[1]; task.run(); } });
		}
	}
}
