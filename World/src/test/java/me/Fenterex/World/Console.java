package me.Fenterex.World;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import server.Start;

/**
 * Starts the stand-in server on the compiled plugin, as the server loads it, in a folder of the
 * test's, feeds it console lines and gives back what it printed.
 */
final class Console {
	/** Steve joins, standing at world 0 64 0, and sets the lobby there. */
	static final String[] LOBBY = {"Steve join", "Steve perm lobby.setspawn", "Steve /setlobby"};

	private Console() {
	}

	static String run(Path folder, String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			Start.run(new File("target/classes"), folder.toFile(),
					new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		} finally {
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	static String runInLobby(Path folder, String... lines) throws Exception {
		return run(folder, Stream.concat(Stream.of(LOBBY), Stream.of(lines)).toArray(String[]::new));
	}

	/** Replaces the saved config.yml with one that holds these Config settings, such as "TpOnRespawn: true". */
	static void config(Path folder, String... settings) throws IOException {
		Files.createDirectories(configFile(folder).getParent());
		Files.writeString(configFile(folder), "Config:\n  " + String.join("\n  ", settings) + "\n");
	}

	static Path configFile(Path folder) {
		return folder.resolve("plugins/World/config.yml");
	}

	/** The printed outcomes of the events whose name holds this part, in order. */
	static List<String> outcomes(String out, String event) {
		return out.lines().filter(line -> line.contains(event) && line.contains("cancelled")).toList();
	}
}
