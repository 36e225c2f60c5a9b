// The start of the Bukkit stand-in, no Minecraft server: it loads one plugin jar as a server does,
// enables it, and reads console lines that let players act until "stop" or the end of input.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Start {
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	private Start(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	/** java -jar stubs.jar <plugin jar>: the server's folder is the working directory. */
	public static void main(String[] args) throws Exception {
		run(new File(args[0]), new File("."), System.in);
	}

	public static void run(File pluginJar, File folder, InputStream input) throws Exception {
		Bukkit.reset();
		try (PluginLoader loader = new PluginLoader(pluginJar.toURI().toURL())) {
			PluginDescriptionFile description;
			try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
				description = new PluginDescriptionFile(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.init(description, new File(folder, "plugins/" + description.getName()));
			plugin.onEnable();
			Start start = new Start(plugin);
			BufferedReader lines = new BufferedReader(new InputStreamReader(input));
			for (String line = lines.readLine(); line != null && !line.trim().equals("stop"); line = lines.readLine()) {
				if (!line.isBlank()) {
					try {
						start.act(line.trim().split("\\s+"));
					} catch (RuntimeException e) {
						System.out.println("Can't do that: " + e.getMessage());
					}
					Bukkit.getScheduler().runPending();
				}
			}
			plugin.onDisable();
		}
	}

	private void act(String[] w) {
		if (w[0].equals("weather")) {
			fire(new WeatherChangeEvent(world(w[1])));
		} else if (w.length == 4 && w[1].equals("step")) {
			world(w[3]);
			fire(new EntityInteractEvent(EntityType.valueOf(w[0]), new Block(Material.valueOf(w[2]))));
		} else if (w[1].startsWith("/")) {
			command(w[0].equals("console") ? Bukkit.getConsoleSender() : player(w[0]), w);
		} else if (w[1].equals("join")) {
			Player p = players.computeIfAbsent(w[0], Player::new);
			// Each join places the player at 0, 64, 0 in "world", unlike a real server, which
			// restores the saved location or uses the world spawn.
			p.setLocation(new Location(world("world"), 0, 64, 0, 0, 0));
			fire(new PlayerJoinEvent(p));
		} else {
			Player p = player(w[0]);
			switch (w[1]) {
				case "perm" -> p.addPermission(w[2]);
				case "mode" -> p.setGameMode(GameMode.valueOf(w[2]));
				case "move" -> move(p, w);
				case "break" -> fire(new BlockBreakEvent(p));
				case "place" -> fire(new BlockPlaceEvent(p));
				case "pickup" -> fire(new PlayerPickupItemEvent(p));
				case "drop" -> fire(new PlayerDropItemEvent(p));
				case "click" -> fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, new Block(Material.valueOf(w[2]))));
				case "step" -> fire(new PlayerInteractEvent(p, Action.PHYSICAL, new Block(Material.valueOf(w[2]))));
				case "damage" -> fire(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(w[2])));
				case "hunger" -> fire(new FoodLevelChangeEvent(p, Integer.parseInt(w[2])));
				case "respawn" -> fire(new PlayerRespawnEvent(p));
				default -> System.out.println("Unknown line: " + String.join(" ", w));
			}
		}
	}

	private static World world(String name) {
		World world = Bukkit.getWorld(name);
		if (world == null) {
			throw new IllegalArgumentException("no world named " + name);
		}
		return world;
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("no player named " + name + " has joined");
		}
		return player;
	}

	/**
	 * A server hands on only the commands that plugin.yml declares, and answers a command that
	 * reports failure with its usage, "/<label>" where plugin.yml gives none.
	 */
	private void command(CommandSender sender, String[] w) {
		String label = w[1].substring(1).toLowerCase();
		if (plugin.getDescription().getCommands().containsKey(label)) {
			// Only names declared in plugin.yml match, not their aliases, and a failure always
			// gets "/label" even where plugin.yml gives a usage, unlike Bukkit.
			if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(w, 2, w.length))) {
				sender.sendMessage("/" + label);
			}
		} else {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
	}

	private void move(Player p, String[] w) {
		Location from = p.getLocation();
		Location to = new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]),
				w.length > 7 ? Float.parseFloat(w[6]) : from.getYaw(), w.length > 7 ? Float.parseFloat(w[7]) : from.getPitch());
		PlayerMoveEvent event = new PlayerMoveEvent(p, to);
		fire(event);
		if (!event.isCancelled() && p.getLocation() == from) {
			p.setLocation(to);
		}
	}

	/** Fires the event at the handlers and prints its outcome. */
	private static void fire(Event event) {
		Bukkit.getPluginManager().callEvent(event);
		// Nothing is applied after the handlers run, so an uncancelled break, damage or hunger
		// change alters no block or player here, unlike a real server.
		String outcome = !(event instanceof Cancellable) ? " fired" : event.isCancelled() ? " cancelled" : " not cancelled";
		if (event instanceof FoodLevelChangeEvent food) {
			outcome += ", food level " + food.getFoodLevel();
		}
		System.out.println(event.getClass().getSimpleName() + outcome);
	}

	/**
	 * Loads the plugin's own classes and resources before the server's, so that each start holds a
	 * fresh copy of the plugin, as a new server process would.
	 */
	private static class PluginLoader extends URLClassLoader {
		PluginLoader(URL url) {
			super(new URL[] {url}, Start.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try {
					return findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}

		@Override
		public URL getResource(String name) {
			URL url = findResource(name);
			return url != null ? url : super.getResource(name);
		}
	}
}
