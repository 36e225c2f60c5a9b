/*
 * Plugin entry point. On enable it stores itself for the static accessor, writes the default
 * config and registers the Events listener. Its setlobby command saves the caller's world name,
 * position, yaw and pitch under the lobby keys that Events reads.
 */
package me.Fenterex.World;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class main extends JavaPlugin{
	
	private static main instance;
	public void onEnable() {
		
		instance = this;
		
		loadconfig();

    	Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Plugin by" + " " + "Sample!");
		System.out.println("Dad Plugin is on");	
		// Registered after loadconfig, so handlers see the defaults from the first event on.
		Bukkit.getPluginManager().registerEvents(new Events(this), this);
		
	}
	public void onDisable() {
		System.out.println("Das Plugin is off");
	}
	
	 /**
	  * Matches on the typed label rather than on cmd and returns true in every case, so Bukkit
	  * never prints usage text; non-player senders only get a short reply.
	  */
	 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		 if(label.equalsIgnoreCase("setlobby")) {
		
			 if(sender instanceof Player) {
			 Player p = (Player) sender;

			 if(p.hasPermission("lobby.setspawn")) {
			Location loc = p.getLocation();
			Vector v = loc.toVector();
			
			getConfig().set("lobby.world", p.getWorld().getName());
			getConfig().set("lobby.coors", v);
			getConfig().set("lobby.yaw", loc.getYaw());
			getConfig().set("lobby.pitch", loc.getPitch());
			saveConfig();
			sender.sendMessage("§c Lobby Location Set!");
			 }else {
					p.sendMessage("§cNo Permissions!");
				}
			} else {
				sender.sendMessage("§cHey");
			}
		 }
		 return true;
		 
	 }
	 
	 /**
	  * copyDefaults followed by saveConfig writes the bundled config defaults to the data folder
	  * file, keeping keys that are already set.
	  */
	 private void loadconfig() {
			getConfig().options().copyDefaults(true);
			saveConfig();
			
		}

	/**
	 * Returns null until onEnable has run.
	 */
	public static Plugin getinstance() {
		return instance;
	}
}
