/*
 * Plugin entry point. onEnable stores the static instance, writes default config flags and
 * registers the Events listener. onCommand handles /setlobby, which writes the lobby location that
 * Events reads, and /build, which toggles a player's entry in the build list. canBuild combines
 * game mode, the Config.PermToBuild and Config.BuildCommand flags and that list to decide who may
 * change the lobby.
 */
package me.Fenterex.World;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class main extends JavaPlugin{
	private static main instance;
	/**
	 * Holds the UUID strings of players in build mode. It lives only in memory: it starts empty
	 * when the class loads and is never written to the config.
	 */
	private static ArrayList<String> build = new ArrayList<String>();
	@Override
	public void onEnable() {
		// Set first, so that getinstance(), which Updater and Events use, returns this object.
		instance = this;
		this.loadconfig();
		// Each flag is written as false only when it is absent, so a value set by an admin is
		// kept; each missing key causes its own save.
		if(!(getConfig().isSet("Config.TpOnRespawn"))) {
			getConfig().set("Config.TpOnRespawn", false);
			this.saveConfig();
		}
		if(!(getConfig().isSet("Config.PermToBuild"))) {
			getConfig().set("Config.PermToBuild", false);
			this.saveConfig();
		}
		if(!(getConfig().isSet("Config.BuildCommand"))) {
			getConfig().set("Config.BuildCommand", false);
			this.saveConfig();
		}
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Plugin by Kestrel!");
		System.out.println("Dad Plugin is on");
		Bukkit.getPluginManager().registerEvents(new Events(this), this);
	}
	@Override
	public void onDisable() {
		System.out.println("Das Plugin is off");
	}
	/**
	 * Any game mode other than creative returns false. In creative, each enabled flag adds a
	 * requirement: with PermToBuild true the player needs lobby.build, and with BuildCommand true
	 * their UUID must be in build. With both flags false, any creative player may build.
	 */
	public static boolean canBuild(Player p) {
		if(p.getGameMode() == GameMode.CREATIVE) {
			if(getinstance().getConfig().getBoolean("Config.PermToBuild")) {
				if(!(p.hasPermission("lobby.build"))) {
				return false;
				}
			}
			if(getinstance().getConfig().getBoolean("Config.BuildCommand")) {
				if(!(build.contains(p.getUniqueId().toString()))) {
					return false; }
			}
			return true;
		}
		return false;
	}
	@SuppressWarnings("deprecation")
	@Override
	   public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			// Both command branches are tested one after the other, and the method returns true in
			// every case, so Bukkit never shows the command's usage message.
			if(label.equalsIgnoreCase("setlobby")) {
				if(sender instanceof Player){
					Player p = (Player) sender;
					if(p.hasPermission("lobby.setspawn")) {
		    			Location loc = p.getLocation();
		    			Vector v = loc.toVector();
		    			// World name, position vector, yaw and pitch are stored under the lobby
		    			// keys that Events reads back to build the teleport location.
		    			getConfig().set("lobby.world", p.getWorld().getName());
		    			getConfig().set("lobby.coors", v);
		    			getConfig().set("lobby.yaw", loc.getYaw());
		    			getConfig().set("lobby.pitch", loc.getPitch());
		    			saveConfig();
		    			sender.sendMessage("§c Lobby Location Set!");
		    			} else {
		    				p.sendMessage("§cNo Permissions!");
		    			}
					} else {
		    			sender.sendMessage("§cOnly for Players");
		    		}
		    }
			if(label.equalsIgnoreCase("build")) {
				if(sender instanceof Player) {
					Player p = (Player) sender;
					if(p.hasPermission("lobby.build")) {
						// With Config.BuildCommand false, /build changes nothing and sends no
						// reply; canBuild ignores the list in that case anyway.
						if(getConfig().getBoolean("Config.BuildCommand")) {
							if(build.contains(p.getUniqueId().toString())) {
								build.remove(p.getUniqueId().toString());
								p.sendMessage("§cDisabled Build-Mode");
							} else {
								build.add(p.getUniqueId().toString());
								p.sendMessage("§cEnabled Build-Mode");
							}
						}
					} else {
	    				p.sendMessage("§cNo Permissions!");
	    			}
				} else {
	    			sender.sendMessage("§cOnly for Players");
    		}
		}
			return true;
		}
	private void loadconfig() {
		// Copies defaults from the plugin's bundled config into the loaded one, then writes the
		// result to disk.
		getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	public static Plugin getinstance(){
		return instance;
	}
}
