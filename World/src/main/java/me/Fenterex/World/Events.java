/*
 * Bukkit listener that keeps players in a configured lobby world and limits what they can do
 * there. Many handlers look up the world named by lobby.world in the plugin config and compare it
 * with the player's or entity's world. They cancel the event when main.canBuild rejects the
 * player. The lobby location is written by main's /setlobby command and read back here to teleport
 * players on join, on respawn when Config.TpOnRespawn is true, and on falling to Config.VoidHigh.
 * The static plugin field is set by the constructor, which main.onEnable calls when it registers
 * this listener.
 */
package me.Fenterex.World;

import Lorbevex.Updater;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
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
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class Events implements Listener{
/**
 * Static, so each construction replaces the value for every instance; all handlers and the
 * scheduled tasks read the config through it.
 */
public static Plugin plugin;
	
	public Events( Plugin plugin) {
	this.plugin = plugin;
	}
	@EventHandler 
	   public void onJoin(PlayerJoinEvent event) {
		// Update runs to completion here, before the flag below is read, so the flag reflects this
		// join's check or any earlier check that found an update.
		Updater.Update();
		// Only players with the 1vs1.notify permission get the chat notice; the console lines come
		// from Updater itself.
		if(event.getPlayer().hasPermission("1vs1.notify")) {
			if(Updater.UpdateAviable) {
				event.getPlayer().sendMessage("§6LobbyBasic  §8>> §eUpdate is available!");
				event.getPlayer().sendMessage("§6LobbyBasic  §8>> §ehttps://www.spigotmc.org/resources/lobby-basic-multiworldsupport.10658/");
				
			}
		}
		// The teleport is scheduled 3 server ticks after the join event instead of running inside
		// it.
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			@Override
			public void run() {
				// A set lobby.world is taken to mean the whole location is set; /setlobby in main
				// writes all four lobby keys together.
				if(plugin.getConfig().isSet("lobby.world")) {
					World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
					Vector v=plugin.getConfig().getVector("lobby.coors");
					 Location loc = v.toLocation(w);
					 // /setlobby stores yaw and pitch as floats, they are read back as doubles,
					 // and they are narrowed to float again here.
					 loc.setYaw((float)plugin.getConfig().getDouble("lobby.yaw"));
					 loc.setPitch((float)plugin.getConfig().getDouble("lobby.pitch"));
					 event.getPlayer().teleport(loc);
				} else {
				event.getPlayer().sendMessage("§cPlease set the Lobby with /setlobby.");
				}
			}
			
		}, 3L);
		
	   }
	@EventHandler
	public void onBreak (BlockBreakEvent event) {
		// Breaking is cancelled only inside the lobby world, and there only for players canBuild
		// rejects; when lobby.world is unset, nothing is blocked anywhere.
		if(plugin.getConfig().isSet("lobby.world")) {
		World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
		// Compared with ==, so a match needs the player's World and the looked-up World to be the
		// same object.
		if(event.getPlayer().getWorld() == w) {
			if(!(main.canBuild(event.getPlayer()) ) ) {
				event.setCancelled(true);
			}
		}
		}
	}
	@EventHandler
	public void onPlace (BlockPlaceEvent event) {
		if(plugin.getConfig().isSet("lobby.world")) {
		World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
		if(event.getPlayer().getWorld() == w) {
			// Unlike onBreak, this also clears the cancel flag when canBuild allows, so a
			// lobby-world placement cancelled by an earlier listener can be let through again.
			if(main.canBuild(event.getPlayer()) ) {
				event.setCancelled(false);
			} else {
				event.setCancelled(true);
			}
		}
		}
	}
	@EventHandler
	public void onFood(FoodLevelChangeEvent event) {
		if(plugin.getConfig().isSet("lobby.world")) {
		World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	  if (event.getEntity().getWorld() == w) {
	    // Hunger is held at 20, the full food bar, for every entity in the lobby world, whatever
	    // its build rights.
	    if (event.getFoodLevel() != 20)
	      event.setFoodLevel(20);
	  }
	}
	}
	@EventHandler
	public void onWeather(WeatherChangeEvent event) {
	  // Cancels every weather change in every world, with no lobby check.
	  event.setCancelled(true);
	}
	@EventHandler
	public void onItemPickup (PlayerPickupItemEvent event) {
		if(plugin.getConfig().isSet("lobby.world")) {
		World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
		if(event.getPlayer().getWorld() == w) {
			// A player who canBuild accepts may pick up items in the lobby; anyone else cannot,
			// including every player not in creative mode, since canBuild returns false for them.
			if(!(main.canBuild(event.getPlayer()) ) ) {
				event.setCancelled(true);
			}
		}
		}
	}
	/**
	 * Dropping items in the lobby world follows the same rule as pickup.
	 */
	@EventHandler
	public void onItemDrop (PlayerDropItemEvent event) {
		if(plugin.getConfig().isSet("lobby.world")) {
		World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
		if(event.getPlayer().getWorld() == w) {
			if(!(main.canBuild(event.getPlayer()) ) ) {
				event.setCancelled(true);
			}
		}
		}
	}
	@EventHandler 
	   public void onRespawn(PlayerRespawnEvent event) {
		// Read through main.getinstance() instead of the plugin field; both refer to the same main
		// object once onEnable has registered this listener.
		if(main.getinstance().getConfig().getBoolean("Config.TpOnRespawn")) {
		// The same delayed lobby teleport as onJoin, run 3 ticks after the respawn event; when the
		// flag is false, the normal respawn location is left alone.
		Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
			@Override
			public void run() {
				if(plugin.getConfig().isSet("lobby.world")) {
					World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
					Vector v=plugin.getConfig().getVector("lobby.coors");
					 Location loc = v.toLocation(w);
					 loc.setYaw((float)plugin.getConfig().getDouble("lobby.yaw"));
					 loc.setPitch((float)plugin.getConfig().getDouble("lobby.pitch"));
					 event.getPlayer().teleport(loc);
				} else {
				event.getPlayer().sendMessage("§cPlease set the Lobby with /setlobby.");
				}
			}
			
		}, 3L);
		}
	   }
	 @EventHandler
	    public void soilChangeEntity(EntityInteractEvent event) {
	        // Any non-player entity touching farmland (SOIL) is stopped in every world, which
	        // keeps the block from being trampled.
	        if (event.getEntityType() != EntityType.PLAYER && event.getBlock().getType() == Material.SOIL) {
	            event.setCancelled(true);
	        }
	    }
	 @EventHandler
	    public void soilChangePlayer(PlayerInteractEvent event) {
		 // Sent only by the ender chest branch at the end of this method.
		 String nicht = ChatColor.RED + "Don`t do this! "+ChatColor.GRAY + "Thanks ;-)";
	        // PHYSICAL is stepping on a block, so players are kept from trampling farmland in
	        // every world. getClickedBlock is called only after the action test passes, so clicks
	        // on air never reach it.
	        if (event.getAction() == Action.PHYSICAL && event.getClickedBlock().getType() == Material.SOIL) {
	            event.setCancelled(true);
	            
	        }
	        // This block and the ones after it each repeat one test: a right-click on the named
	        // block type inside the lobby world is cancelled for players canBuild rejects. A block
	        // has one type, so at most one of these tests can match.
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.CHEST) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.FURNACE) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.TRAP_DOOR) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.TRAPPED_CHEST) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.WOODEN_DOOR) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.WORKBENCH) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.ENCHANTMENT_TABLE) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.FENCE_GATE) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.DROPPER) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.DISPENSER) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.LEVER) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.STONE_BUTTON) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.WOOD_BUTTON) {
	        		if(plugin.getConfig().isSet("lobby.world")) {
	        			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	        			if(event.getPlayer().getWorld() == w) {
	        				if(!(main.canBuild(event.getPlayer()) ) ) {
	    	        			event.setCancelled(true);
	    	        		}
	        			}
		        		
	        		}
	        	}
	        }
	        // The ender chest rule has no lobby-world check, so it applies in every world, and the
	        // refused player is also sent the warning text.
	        if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
	        	if(event.getClickedBlock().getType() == Material.ENDER_CHEST) {
	        		if(!(main.canBuild(event.getPlayer()) ) ) {
	        			event.setCancelled(true);
	        			event.getPlayer().sendMessage(nicht);
	        		}
	        	}
	        }
	    }
	 @EventHandler
	    public void onEntityDamage(EntityDamageEvent event) {
	        // Only players are covered; the handler returns at once for any other entity, because
	        // canBuild needs the entity cast to Player.
	        if (!(event.getEntity() instanceof Player)) {
	            return;
	        }
	        // Drowning, melee (ENTITY_ATTACK), projectile and fall damage are cancelled in the
	        // lobby world for players canBuild rejects; other causes, such as fire or VOID, still
	        // apply.
	        if (event.getCause().equals(EntityDamageEvent.DamageCause.DROWNING)) {
	        	if(plugin.getConfig().isSet("lobby.world")) {
	    			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	    			if(event.getEntity().getWorld() == w) {
	    				if(!(main.canBuild((Player)event.getEntity()) ) ) {
    	        			event.setCancelled(true);
    	        		}
	    			}
	        		
	    		}
	           
	        }
	        if (event.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)) {
	        	if(plugin.getConfig().isSet("lobby.world")) {
	    			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	    			if(event.getEntity().getWorld() == w) {
	    				if(!(main.canBuild((Player)event.getEntity()) ) ) {
    	        			event.setCancelled(true);
    	        		}
	    			}
	        		
	    		}
	           
	        }
	        if (event.getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE)) {
	        	if(plugin.getConfig().isSet("lobby.world")) {
	    			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	    			if(event.getEntity().getWorld() == w) {
	    				if(!(main.canBuild((Player)event.getEntity()) ) ) {
    	        			event.setCancelled(true);
    	        		}
	    			}
	        		
	    		}
	           
	        }
	        if (event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) {
	        	if(plugin.getConfig().isSet("lobby.world")) {
	    			World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	    			if(event.getEntity().getWorld() == w) {
	    				if(!(main.canBuild((Player)event.getEntity()) ) ) {
    	        			event.setCancelled(true);
    	        		}
	    			}
	        		
	    		}
	           
	        }
	    }
	 /**
	  * getInt yields 0 when Config.VoidHigh is missing. The check holds at that block Y or below it,
	  * in any world, so a fast fall that skips the layer is caught too.
	  */
	 @EventHandler
	  	 public void onMove(PlayerMoveEvent event) {
		  // Looked up on every move instead of being cached. With VoidHigh 0, moving to Y 0.5
		  // gives block Y 0 and triggers the teleport, while Y 1.2 gives block Y 1 and does not.
		  int High=plugin.getConfig().getInt("Config.VoidHigh");
		  if(event.getTo().getBlockY() <= High) {
			  if(plugin.getConfig().isSet("lobby.world")) {
					World w=Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
					Vector v=plugin.getConfig().getVector("lobby.coors");
					 Location loc = v.toLocation(w);
					 loc.setYaw((float)plugin.getConfig().getDouble("lobby.yaw"));
					 loc.setPitch((float)plugin.getConfig().getDouble("lobby.pitch"));
					 // If the lobby's own block Y is at or below VoidHigh, the next move event
					 // triggers this teleport again.
					 event.getPlayer().teleport(loc);
				} else {
				event.getPlayer().sendMessage("§cPlease set the Lobby with /setlobby.");
				}
			  // Sent whether or not the teleport happened, including when no lobby is set.
			  event.getPlayer().sendMessage(ChatColor.GOLD + "" + ChatColor.DARK_GRAY + "" + ChatColor.RED + "Don`t do this! " + ChatColor.GRAY + "No no");
		  }
		}
}
