// Stand-in for the Bukkit scheduler: runs due tasks on each server tick (20 ticks a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		final Runnable runnable;
		final long period;
		long nextTick;

		Task(Runnable runnable, long nextTick, long period) {
			this.runnable = runnable;
			this.nextTick = nextTick;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	/**
	 * Ignores the plugin and does no null or enabled check, unlike Bukkit, which rejects a plugin
	 * that is not enabled.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, currentTick + delay, period));
		return tasks.size();
	}

	public void runTicks(int count) {
		for (int i = 0; i < count; i++, currentTick++) {
			for (Task task : tasks) {
				if (task.nextTick == currentTick) {
					task.nextTick += task.period;
					task.runnable.run();
				}
			}
		}
	}
}
