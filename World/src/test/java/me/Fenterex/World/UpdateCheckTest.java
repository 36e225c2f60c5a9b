/*
 * Serves published versions of resource 10658 from a local HTTPS service and points the
 * updater.url system property at it. Across several runs it checks when the update notice goes to
 * the console and to joining players. The property and the service are restored in finally.
 */
package me.Fenterex.World;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpsServer;

import server.UpdateService;

/** Each start of the server loads a fresh Updater, so UpdateAviable is lowered again at the second start. */
class UpdateCheckTest {
	@TempDir
	Path folder;

	@Test
	void aJoinTellsOfAHigherPublishedVersion() throws Exception {
		String notice = "§6LobbyBasic  §8>> §eUpdate is available!\n";
		Map<String, String> published = new ConcurrentHashMap<>(Map.of("10658", "1.1"));
		// Port 0 lets the system choose a free port, which is then read back from the service's
		// address.
		HttpsServer service = UpdateService.start(0, published);
		String closedPort = System.getProperty("updater.url");
		System.setProperty("updater.url", "https://localhost:" + service.getAddress().getPort() + "/legacy/update.php?resource=");
		try {
			// Alex never holds 1vs1.notify and must not see the notice; Steve sees it once he has
			// that permission.
			String out = Console.run(folder, "Alex join", "Steve join", "Steve perm 1vs1.notify", "Steve join");
			assertTrue(out.contains("[console] " + notice) && out.contains("[Steve] " + notice), out);
			assertFalse(out.contains("[Alex] " + notice), out);
			// Published 1.0 gives no notice and 2 does; 1.1-beta gives none, and the join still
			// reaches the tick 3 lobby request.
			published.put("10658", "1.0");
			out = Console.run(folder, "Steve join", "Steve perm 1vs1.notify", "Steve join");
			assertFalse(out.contains("Update is available"), out);
			published.put("10658", "2");
			assertTrue(Console.run(folder, "Steve join").contains("[console] " + notice));
			published.put("10658", "1.1-beta");
			out = Console.run(folder, "Steve join");
			assertTrue(!out.contains("Update is available") && out.contains("[tick 3]\n[Steve] §cPlease set the Lobby"), out);
		} finally {
			System.setProperty("updater.url", closedPort);
			service.stop(0);
		}
	}
}
