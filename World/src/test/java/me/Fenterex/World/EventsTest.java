package me.Fenterex.World;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EventsTest {
	/**
	 * Endings of a printed outcome line; outcomes returns whole lines, so each expected entry must
	 * equal its line exactly.
	 */
	private static final String CANCELLED = " cancelled";
	private static final String NOT = " not cancelled";

	@TempDir
	Path folder;

	@Test
	void joinTeleportsToTheLobbyThreeTicksLater() throws Exception {
		// Steve joins before any lobby exists and then sets it at world 10.5 70 -3.5 with yaw 90
		// and pitch 10, so Alex is the first to join with a lobby saved.
		String out = Console.run(folder, "Steve join", "Steve perm lobby.setspawn", "Steve move world 10.5 70 -3.5 90 10",
				"Steve /setlobby", "Alex join");
		assertTrue(out.contains("[tick 3]\n[Steve] §cPlease set the Lobby with /setlobby.\n"), out);
		assertTrue(out.contains("[tick 6]\nAlex is teleported to world 10.5 70.0 -3.5 yaw 90.0 pitch 10.0\n"), out);
	}

	@Test
	void respawnTeleportsToTheLobbyOnlyWithTpOnRespawn() throws Exception {
		// Without a config file TpOnRespawn is unset, and MainTest shows its default is saved as
		// false, so this respawn teleports no one.
		String out = Console.runInLobby(folder, "Steve move world 5 64 5", "Steve respawn");
		assertFalse(out.contains("is teleported"), out);
		Console.config(folder, "TpOnRespawn: true");
		out = Console.runInLobby(folder, "Steve move world 5 64 5", "Steve respawn");
		assertTrue(out.contains("[tick 6]\nSteve is teleported to world 0.0 64.0 0.0 yaw 0.0 pitch 0.0\n"), out);
	}

	@Test
	void theVoidHeightSendsThePlayerToTheLobby() throws Exception {
		// Alex falls in world_nether before any lobby is set, so he gets the request to set one
		// and then the warning.
		List<String> lines = new ArrayList<>(List.of("Alex join", "Alex move world_nether 3 0 3"));
		lines.addAll(List.of(Console.LOBBY));
		// As Location.getBlockY floors them, Steve's three heights are blocks 1, 0 and -20; after
		// the lobby is set, the expected output holds two move outcomes, each followed by a
		// teleport to world 0 64 0 and the warning.
		lines.addAll(List.of("Steve move world_nether 3 1 3", "Steve move world_nether 3 0.5 3", "Steve move world_nether 3 -20 3"));
		String out = Console.run(folder, lines.toArray(String[]::new));
		String warning = "§6§8§cDon`t do this! §7No no\n";
		String teleport = "Steve is teleported to world 0.0 64.0 0.0 yaw 0.0 pitch 0.0\n[Steve] " + warning;
		assertTrue(out.contains("[Alex] §cPlease set the Lobby with /setlobby.\n[Alex] " + warning), out);
		assertTrue(out.contains("Lobby Location Set!\nPlayerMoveEvent not cancelled\n" + teleport + "PlayerMoveEvent not cancelled\n" + teleport), out);
	}

	@Test
	void breakAndPlaceInTheLobbyWorldNeedCanBuild() throws Exception {
		// The first break comes before /setlobby and goes through; once the lobby is in world,
		// survival breaks and places there are cancelled, a break in world_nether is not, and a
		// creative place back in world is not.
		String out = Console.run(folder, "Steve join", "Steve break", "Steve perm lobby.setspawn", "Steve /setlobby",
				"Steve break", "Steve place", "Steve move world_nether 0 64 0", "Steve break", "Steve move world 0 64 0",
				"Steve mode CREATIVE", "Steve place");
		assertEquals(List.of("BlockBreakEvent" + NOT, "BlockBreakEvent" + CANCELLED, "BlockPlaceEvent" + CANCELLED,
				"BlockBreakEvent" + NOT, "BlockPlaceEvent" + NOT), Console.outcomes(out, "Block"));
	}

	@Test
	void pickupAndDropInTheLobbyWorldNeedCanBuild() throws Exception {
		// In survival, pickup and drop are cancelled in the lobby world; after the switch to
		// creative both go through.
		String out = Console.runInLobby(folder, "Steve pickup", "Steve drop", "Steve mode CREATIVE", "Steve pickup", "Steve drop");
		assertEquals(List.of("PlayerPickupItemEvent" + CANCELLED, "PlayerDropItemEvent" + CANCELLED,
				"PlayerPickupItemEvent" + NOT, "PlayerDropItemEvent" + NOT), Console.outcomes(out, "Item"));
	}

	@Test
	void rightClicksOnInteractiveBlocksInTheLobbyWorldNeedCanBuild() throws Exception {
		List<String> lines = new ArrayList<>(List.of(Console.LOBBY));
		for (String block : List.of("CHEST", "FURNACE", "TRAP_DOOR", "TRAPPED_CHEST", "WOODEN_DOOR", "WORKBENCH",
				"ENCHANTMENT_TABLE", "FENCE_GATE", "DROPPER", "DISPENSER", "LEVER", "STONE_BUTTON", "WOOD_BUTTON")) {
			lines.add("Steve click " + block);
		}
		// STONE in the lobby world and CHEST in world_nether go through, while ENDER_CHEST is
		// cancelled even in world_nether.
		lines.addAll(List.of("Steve click STONE", "Steve move world_nether 0 64 0", "Steve click CHEST", "Steve click ENDER_CHEST"));
		String out = Console.run(folder, lines.toArray(String[]::new));
		List<String> expected = new ArrayList<>(Collections.nCopies(13, "PlayerInteractEvent" + CANCELLED));
		expected.addAll(List.of("PlayerInteractEvent" + NOT, "PlayerInteractEvent" + NOT, "PlayerInteractEvent" + CANCELLED));
		assertEquals(expected, Console.outcomes(out, "PlayerInteractEvent"));
		assertTrue(out.contains("[Steve] §cDon`t do this! §7Thanks ;-)\nPlayerInteractEvent cancelled\n"), out);
	}

	@Test
	void farmlandIsNeverTrampled() throws Exception {
		// No lobby is set, yet treading on SOIL is cancelled for Steve and for a ZOMBIE in
		// world_nether; STONE is not, and an EntityInteractEvent of type PLAYER on SOIL goes
		// through.
		String out = Console.run(folder, "Steve join", "Steve step SOIL", "Steve step STONE", "ZOMBIE step SOIL world_nether",
				"ZOMBIE step STONE world", "PLAYER step SOIL world");
		assertEquals(List.of("PlayerInteractEvent" + CANCELLED, "PlayerInteractEvent" + NOT, "EntityInteractEvent" + CANCELLED,
				"EntityInteractEvent" + NOT, "EntityInteractEvent" + NOT), Console.outcomes(out, "InteractEvent"));
	}

	@Test
	void someDamageInTheLobbyWorldNeedsCanBuild() throws Exception {
		// Drowning, attack, projectile and fall damage are cancelled in the lobby world; lava
		// there and fall damage in world_nether are not.
		String out = Console.runInLobby(folder, "Steve damage DROWNING", "Steve damage ENTITY_ATTACK", "Steve damage PROJECTILE",
				"Steve damage FALL", "Steve damage LAVA", "Steve move world_nether 0 64 0", "Steve damage FALL");
		List<String> expected = new ArrayList<>(Collections.nCopies(4, "EntityDamageEvent" + CANCELLED));
		expected.addAll(List.of("EntityDamageEvent" + NOT, "EntityDamageEvent" + NOT));
		assertEquals(expected, Console.outcomes(out, "Damage"));
	}

	@Test
	void hungerIsKeptFullInTheLobbyWorld() throws Exception {
		// Neither change is cancelled, but in the lobby world the printed level is 20 instead of
		// the requested 5.
		String out = Console.runInLobby(folder, "Steve hunger 5", "Steve move world_nether 0 64 0", "Steve hunger 5");
		assertEquals(List.of("FoodLevelChangeEvent" + NOT + ", food level 20", "FoodLevelChangeEvent" + NOT + ", food level 5"),
				Console.outcomes(out, "FoodLevel"));
	}

	@Test
	void weatherNeverChanges() throws Exception {
		String out = Console.run(folder, "weather world", "weather world_nether");
		assertEquals(List.of("WeatherChangeEvent" + CANCELLED, "WeatherChangeEvent" + CANCELLED), Console.outcomes(out, "Weather"));
	}

	/** canBuild, through breaks in the lobby world: creative first, then each gate that the config turns on. */
	@Test
	void canBuildLetsCreativePlayersThroughTheEnabledGates() throws Exception {
		String out = Console.runInLobby(folder, "Steve break", "Steve mode CREATIVE", "Steve break");
		assertEquals(List.of("BlockBreakEvent" + CANCELLED, "BlockBreakEvent" + NOT), Console.outcomes(out, "Break"));
		Console.config(folder, "PermToBuild: true");
		out = Console.runInLobby(folder, "Steve mode CREATIVE", "Steve break", "Steve perm lobby.build", "Steve break");
		assertEquals(List.of("BlockBreakEvent" + CANCELLED, "BlockBreakEvent" + NOT), Console.outcomes(out, "Break"));
		// This replaces the whole file, so PermToBuild is no longer set and falls back to the
		// saved default of false.
		Console.config(folder, "BuildCommand: true");
		// With lobby.build and creative mode, a break goes through only while /build has turned
		// build mode on; the second /build turns it off.
		out = Console.runInLobby(folder, "Steve mode CREATIVE", "Steve perm lobby.build", "Steve break", "Steve /build",
				"Steve break", "Steve /build", "Steve break");
		assertEquals(List.of("BlockBreakEvent" + CANCELLED, "BlockBreakEvent" + NOT, "BlockBreakEvent" + CANCELLED),
				Console.outcomes(out, "Break"));
	}
}
