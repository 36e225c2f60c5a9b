// Stand-in for Bukkit's scheduler: a tick clock that the server runs on, and the tasks due on it.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private record Task(long due, Runnable runnable) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	public void runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		tasks.add(new Task(tick + delay, runnable));
	}

	/** Lets the clock run on, tick by tick, until every task has run. */
	public void runPending() {
		while (!tasks.isEmpty()) {
			tick = tasks.stream().mapToLong(Task::due).min().getAsLong();
			System.out.println("[tick " + tick + "]");
			for (Task task : List.copyOf(tasks)) {
				if (task.due <= tick) {
					tasks.remove(task);
					try {
						task.runnable.run();
					} catch (RuntimeException e) {
						e.printStackTrace(System.out);
					}
				}
			}
		}
	}
}
