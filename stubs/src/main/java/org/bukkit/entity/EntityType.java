// Stand-in for Bukkit's EntityType: the player and one mob.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE
}
