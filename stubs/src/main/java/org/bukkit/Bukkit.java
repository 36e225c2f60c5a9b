// Stand-in for Bukkit's static gateway: the parts of the one server that this stand-in runs.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static final CommandSender console = message -> System.out.println("[console] " + message);
	private static final Map<String, World> worlds = new HashMap<>();
	private static PluginManager pluginManager;
	private static BukkitScheduler scheduler;

	private Bukkit() {
	}

	/** Starts a fresh server: the worlds world and world_nether, no listeners and no tasks. */
	public static void reset() {
		worlds.clear();
		for (String name : new String[] {"world", "world_nether"}) {
			worlds.put(name, new World(name));
		}
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static World getWorld(String name) {
		return worlds.get(name);
	}
}
