/*
 * Checks the plugin's start: its console messages, the config.yml it saves, and the setlobby and
 * build commands with and without permission.
 */
package me.Fenterex.World;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	Path folder;

	@Test
	void enableWritesTheDefaultsAndKeepsSavedValues() throws Exception {
		String out = Console.run(folder);
		assertTrue(out.contains("[console] §cPlugin by Kestrel!\nDad Plugin is on\n"), out);
		// The VoidHigh line is read from the bundled config.yml, so the check follows whatever
		// default the build carries.
		String bundled = Files.readAllLines(Path.of("target/classes/config.yml")).stream()
				.filter(line -> line.contains("VoidHigh")).findFirst().orElseThrow().trim();
		String saved = Files.readString(Console.configFile(folder));
		for (String setting : List.of("TpOnRespawn: false", "PermToBuild: false", "BuildCommand: false", bundled)) {
			assertTrue(saved.contains(setting), saved);
		}
		// Only these two settings are written; after the next start the file must still hold them
		// and have PermToBuild filled in again.
		Console.config(folder, "TpOnRespawn: true", "VoidHigh: 7");
		Console.run(folder);
		saved = Files.readString(Console.configFile(folder));
		for (String setting : List.of("TpOnRespawn: true", "VoidHigh: 7", "PermToBuild: false")) {
			assertTrue(saved.contains(setting), saved);
		}
	}

	@Test
	void setlobbyStoresWhereAPermittedPlayerStands() throws Exception {
		// Steve first lacks lobby.setspawn and the console is no player; only the third /setlobby,
		// made in world_nether, stores a lobby.
		String out = Console.run(folder, "Steve join", "Steve /setlobby", "console /setlobby", "Steve perm lobby.setspawn",
				"Steve move world_nether 1.5 80 2.5 45 -20", "Steve /setlobby");
		assertTrue(out.contains("[Steve] §cNo Permissions!\n[console] §cOnly for Players\n"), out);
		assertTrue(out.contains("[Steve] §c Lobby Location Set!\n"), out);
		// A second run in the same folder teleports a joining player there, so the lobby survives
		// through config.yml.
		out = Console.run(folder, "Alex join");
		assertTrue(out.contains("Alex is teleported to world_nether 1.5 80.0 2.5 yaw 45.0 pitch -20.0\n"), out);
	}

	@Test
	void buildTogglesBuildModeWhileBuildCommandIsOn() throws Exception {
		Console.config(folder, "BuildCommand: true");
		String out = Console.run(folder, "Steve join", "Steve /build", "Steve perm lobby.build", "Steve /build", "Steve /build");
		assertTrue(out.contains("[Steve] §cNo Permissions!\n[Steve] §cEnabled Build-Mode\n[Steve] §cDisabled Build-Mode\n"), out);
		// With BuildCommand off, /build prints no Build-Mode message even though Steve holds
		// lobby.build.
		Console.config(folder, "BuildCommand: false");
		out = Console.run(folder, "Steve join", "Steve perm lobby.build", "Steve /build");
		assertFalse(out.contains("Build-Mode"), out);
	}
}
