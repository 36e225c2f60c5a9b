/*
 * Bukkit plugin entry point that prints console messages on enable and disable, registers an
 * Events listener on enable, and handles no commands.
 */
package me.Fenterex.World;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	
	@Override
	public void onEnable() {
		//Message
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Plugin by Sam!");
		System.out.println("Dad Plugin is on");
		
		//Registering
		Bukkit.getPluginManager().registerEvents(new Events(this), this);
	}
	@Override
	public void onDisable() {
		System.out.println("Das Plugin is off");
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false marks every command as unhandled, so Bukkit shows the command's usage
		// text if one is defined.
		return false;
	}
	
	
}
