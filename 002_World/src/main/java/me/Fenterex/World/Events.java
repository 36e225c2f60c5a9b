/*
 * Keeps a configured lobby world protected and brings players to the lobby spot. Each handler
 * reads the plugin config on every event: lobby.world names the world, and lobby.coors, lobby.yaw
 * and lobby.pitch give the spot written by the setlobby command in main. Inside that world,
 * non-creative players cannot break or place blocks, pick up or drop items, use a fixed set of
 * containers and switches, or take drowning, attack, projectile or fall damage. Hunger is held
 * full for everyone there. Joining, or falling to the configured void height, teleports a player
 * to the lobby spot, and weather changes are cancelled in every world.
 */
package me.Fenterex.World;

import Lorbevex.Updater;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class Events implements Listener {

	 /**
	  * Static, so every handler and the delayed join task reach the config through the plugin last
	  * passed to the constructor; it must be set before any event arrives.
	  */
	 public static Plugin plugin;
	    
	     /**
	      * main builds the listener with itself in onEnable, which fills the static field before
	      * the listener is registered.
	      */
	     public Events(Plugin plugin) {
		 Events.plugin = plugin;	     
		}
	   @EventHandler
	    public void onJoin(PlayerJoinEvent event) {
		   // Called on every join before the flag is read, so the notice depends on the state this
		   // call leaves; only players with 1vs1.notify see it.
		   Updater.Update();
	    if (event.getPlayer().hasPermission("1vs1.notify") && Updater.UpdateAviable) {
	      event.getPlayer().sendMessage("§61vs1  §8>> §eUpdate is available!");
	      event.getPlayer().sendMessage("§61vs1  §8>> §ehttps://www.spigotmc.org/resources/lobby-basic-multiworldsupport.10658/");
	     
	    }
			// The teleport runs 3 ticks after the join rather than inside the event; with no
			// lobby.world set, the player is told to run /setlobby instead.
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
		        @Override
		        public void run() {
		        	if(plugin.getConfig().isSet("lobby.world")) {
		       		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
		       		 Vector v = plugin.getConfig().getVector("lobby.coors");
		       		 Location loc = v.toLocation(w);
		       		 // Yaw and pitch are read back from config as doubles and narrowed to float
		       		 // for the Location.
		       		 loc.setYaw((float) plugin.getConfig().getDouble("lobby.yaw"));
		       		 loc.setPitch((float) plugin.getConfig().getDouble("lobby.pitch"));
		       		 event.getPlayer().teleport(loc);
		       		 }else {
						event.getPlayer().sendMessage("§cPlease set the Lobby with /setlobby.");
					}
		        }
		    }, 3);
	   }
	   
	   @EventHandler
	   public void onBreak(BlockBreakEvent event) {
		   // Break, place, pickup and drop share one rule, and the event is touched only when
		   // lobby.world is set and the player is in that world. For creative players the event is
		   // explicitly un-cancelled, which also clears a cancel set by an earlier listener. Every
		   // other game mode has it cancelled.
		   if (plugin.getConfig().isSet("lobby.world")) {
			 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			 // If the named world is not loaded, getWorld gives null and this reference comparison
			 // is false, so the event is left as it came.
			 if(event.getPlayer().getWorld() == w) {
				if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
			 }
		   }
	   }
	   @EventHandler
	   public void onPlace(BlockPlaceEvent event) {
		   if (plugin.getConfig().isSet("lobby.world")) {
			 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			 if(event.getPlayer().getWorld() == w) {
				if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
			}else {
					event.setCancelled(true);
				}
			 }
		   }
	   }
	   
	   @EventHandler
	   public void onFood(FoodLevelChangeEvent event) {
		   // Hunger is pinned to 20, the full bar, for any entity in the lobby world whatever its
		   // game mode; outside that world food changes as usual.
		   if (plugin.getConfig().isSet("lobby.world")) {
			 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			 if (event.getEntity().getWorld() == w) {
			 if(event.getFoodLevel() != 20) {
				 event.setFoodLevel(20);
				}  
		   }
		   }	  
	   }
	   
	   @EventHandler
	   public void onWeather(WeatherChangeEvent event) {
		   // No world check here, so weather stays unchanged in every world on the server.
		   event.setCancelled(true);
	   }
	   
	   
	   @EventHandler
	   public void onItemPickup(PlayerPickupItemEvent event) {
		   if (plugin.getConfig().isSet("lobby.world")) {
				 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
				 if(event.getPlayer().getWorld() == w) {
					if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
			      	event.setCancelled(false);		  
					}else {
						event.setCancelled(true);
					}
				 }
			   }
	   }
	   
	   /**
	    * Dropping items in the lobby world follows the same rule as pickup.
	    */
	   @EventHandler
	   public void onItemDrop(PlayerDropItemEvent event) {
		   if (plugin.getConfig().isSet("lobby.world")) {
				 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
				 if(event.getPlayer().getWorld() == w) {
					if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
			      	event.setCancelled(false);		  
					}else {
						event.setCancelled(true);
					}
				 }
			   }
	   }
	   
		@EventHandler
		public void soilChangePlayer(PlayerInteractEvent event) {

			// Only the ender chest branch at the end sends this message; the other blocked blocks
			// are cancelled silently.
			String nicht = ChatColor.RED + "Don`t do this! " + ChatColor.GRAY + "Thanks ;-)";
			
			// Each block type below gets its own check of action, type and lobby.world, all with
			// the same lobby-world and creative rule. Because && stops at the action test,
			// getClickedBlock is only read for RIGHT_CLICK_BLOCK, where a block exists. Left
			// clicks and clicks in the air never match.
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.CHEST && plugin.getConfig().isSet("lobby.world")) {
				
				  World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
				  if(event.getPlayer().getWorld() == w) {	
				if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
			      	event.setCancelled(false);		  
					}else {
						event.setCancelled(true);
					}
			}
		}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.FURNACE && plugin.getConfig().isSet("lobby.world")) {
					
		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			  if(event.getPlayer().getWorld() == w) {	
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
		 }
		}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.TRAP_DOOR && plugin.getConfig().isSet("lobby.world")) {
			
	 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
		  if(event.getPlayer().getWorld() == w) {	
		if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
	      	event.setCancelled(false);		  
			}else {
				event.setCancelled(true);
			}
	 }
	}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.TRAPPED_CHEST && plugin.getConfig().isSet("lobby.world")) {
				
		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			  if(event.getPlayer().getWorld() == w) {	
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
		 }
		}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.WOODEN_DOOR && plugin.getConfig().isSet("lobby.world")) {
				
		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			  if(event.getPlayer().getWorld() == w) {	
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
		 }
		}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.WORKBENCH && plugin.getConfig().isSet("lobby.world")) {
		 
		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			  if(event.getPlayer().getWorld() == w) {	
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
		 }
		}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.ENCHANTMENT_TABLE && plugin.getConfig().isSet("lobby.world")) {
		 
		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			  if(event.getPlayer().getWorld() == w) {	
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
		 }
		}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.FENCE_GATE && plugin.getConfig().isSet("lobby.world")) {
		 
		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			  if(event.getPlayer().getWorld() == w) {	
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
		 }
		}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.DROPPER && plugin.getConfig().isSet("lobby.world")) {
		 
		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			  if(event.getPlayer().getWorld() == w) {	
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
		 }
		}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.DISPENSER && plugin.getConfig().isSet("lobby.world")) {
		 
		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			  if(event.getPlayer().getWorld() == w) {	
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
		 }
		}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.LEVER && plugin.getConfig().isSet("lobby.world")) {
		 
		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			  if(event.getPlayer().getWorld() == w) {	
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
		 }
		}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.STONE_BUTTON && plugin.getConfig().isSet("lobby.world")) {
		 
		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			  if(event.getPlayer().getWorld() == w) {	
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
		 }
		}
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.WOOD_BUTTON && plugin.getConfig().isSet("lobby.world")) {
		 
		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
			  if(event.getPlayer().getWorld() == w) {	
			if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
		      	event.setCancelled(false);		  
				}else {
					event.setCancelled(true);
				}
		 }
		}
			// Unlike the branches above, this one ignores lobby.world, so non-creative players are
			// blocked and warned at ender chests in every world.
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.ENDER_CHEST) {
				if (event.getPlayer().getGameMode() != GameMode.CREATIVE) {
					event.setCancelled(true);
					event.getPlayer().sendMessage(nicht);
				}
			}
	}
		  @EventHandler
		    public void onEntityDamage(EntityDamageEvent event) {

		        // Non-player entities return here, which is what keeps the HumanEntity casts below
		        // valid.
		        if (!(event.getEntity() instanceof Player)) {
		            return;
		        }
		        // Only drowning, entity attack, projectile and fall damage are blocked for
		        // non-creative players in the lobby; any other cause, such as fire or the void,
		        // passes through.
		        if (event.getCause().equals(DamageCause.DROWNING)) {
		        	if (plugin.getConfig().isSet("lobby.world")) {
		        		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
		        		 if(event.getEntity().getWorld() == w) {
		        			if (((HumanEntity) event.getEntity()).getGameMode() == GameMode.CREATIVE) {
		    		      	event.setCancelled(false);		  
		        		 }else {
		        			 event.setCancelled(true);
		        		 }
		        		}
		   			}
		        }
		        if (event.getCause().equals(DamageCause.ENTITY_ATTACK)) {
		        	if (plugin.getConfig().isSet("lobby.world")) {
		        		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
		        		 if(event.getEntity().getWorld() == w) {
		        			if (((HumanEntity) event.getEntity()).getGameMode() == GameMode.CREATIVE) {
		    		      	event.setCancelled(false);		  
		        		 }else {
		        			 event.setCancelled(true);
		        		 }
		        		}
		   			}
		        }
		        if (event.getCause().equals(DamageCause.PROJECTILE)) {
		        	if (plugin.getConfig().isSet("lobby.world")) {
		        		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
		        		 if(event.getEntity().getWorld() == w) {
		        			if (((HumanEntity) event.getEntity()).getGameMode() == GameMode.CREATIVE) {
		    		      	event.setCancelled(false);		  
		        		 }else {
		        			 event.setCancelled(true);
		        		 }
		        		}
		   			}
		        }
		        if (event.getCause().equals(DamageCause.FALL)) {
		        	if (plugin.getConfig().isSet("lobby.world")) {
		        		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
		        		 if(event.getEntity().getWorld() == w) {
		        			if (((HumanEntity) event.getEntity()).getGameMode() == GameMode.CREATIVE) {
		    		      	event.setCancelled(false);		  
		        		 }else {
		        			 event.setCancelled(true);
		        		 }
		        		}
		   			}
		        }

		    }
		  
		 // Sends a player back to the lobby on reaching the configured void height
		 @EventHandler
		  public void onMove(PlayerMoveEvent event) {
			
  			// Reads as 0 when Config.VoidHigh is unset. The check runs in every world, not only
  			// the lobby, and holds at this block Y or below it.
  			int High = plugin.getConfig().getInt("Config.VoidHigh");
  			// getTo is the destination block, so the check fires on the move that reaches the
  			// height and again on each later move at or below it.
  			if(event.getTo().getBlockY() <= High) {
  			// Uses the same lobby keys and float conversion as the join task.
  			if(plugin.getConfig().isSet("lobby.world")) {
	       		 World w = Bukkit.getWorld(plugin.getConfig().getString("lobby.world"));
	       		 Vector v = plugin.getConfig().getVector("lobby.coors");
	       		 Location loc = v.toLocation(w);
	       		 loc.setYaw((float) plugin.getConfig().getDouble("lobby.yaw"));
	       		 loc.setPitch((float) plugin.getConfig().getDouble("lobby.pitch"));
	       		 event.getPlayer().teleport(loc);
				}
			else {
				event.getPlayer().sendMessage("§cPlease set the Lobby with /setlobby.");
			}
  				// Sent after either branch, so a player reaching the height gets one message when
  				// a lobby is set (plus the teleport) and two when none is set.
  				event.getPlayer().sendMessage(ChatColor.GOLD + "" +  ChatColor.DARK_GRAY + "" +  ChatColor.RED + "Don`t do this! " + ChatColor.GRAY + "No no");
    }
}
}
