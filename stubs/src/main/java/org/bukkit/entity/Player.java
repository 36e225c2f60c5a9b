// Stand-in for Bukkit's Player: a name, a UUID, a game mode, granted permissions and a location.
// What the server says to the player is printed with the player's name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, Entity {
	private final String name;
	private final UUID uuid;
	private final Set<String> permissions = new HashSet<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private Location location;

	public Player(String name) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void teleport(Location to) {
		location = to;
		System.out.println(name + " is teleported to " + to);
	}
}
