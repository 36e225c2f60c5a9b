// A small stand-in for the update service that Updater asks, on loopback only: HTTPS with a
// certificate self-signed for localhost and 127.0.0.1 (localhost.p12, password "localhost").
// GET /legacy/update.php?resource=<id> answers with the version published for that id, or 404.
// java -cp stubs.jar server.UpdateService <port> <id>=<version> ...
package server;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class UpdateService {
	public static void main(String[] args) throws Exception {
		Map<String, String> versions = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			String[] published = args[i].split("=", 2);
			versions.put(published[0], published[1]);
		}
		HttpsServer server = start(Integer.parseInt(args[0]), versions);
		System.out.println("Update service on https://localhost:" + server.getAddress().getPort() + "/legacy/update.php?resource=");
	}

	/** Serves the published versions, which the caller may change while it runs; port 0 takes a free port. */
	public static HttpsServer start(int port, Map<String, String> versions) throws Exception {
		char[] password = "localhost".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(UpdateService.class.getResourceAsStream("/localhost.p12"), password);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/legacy/update.php", exchange -> answer(exchange, versions));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, Map<String, String> versions) throws java.io.IOException {
		String version = null;
		String query = exchange.getRequestURI().getQuery();
		for (String parameter : query == null ? new String[0] : query.split("&")) {
			if (parameter.startsWith("resource=")) {
				version = versions.get(parameter.substring("resource=".length()));
			}
		}
		if (!exchange.getRequestMethod().equals("GET") || version == null) {
			exchange.sendResponseHeaders(exchange.getRequestMethod().equals("GET") ? 404 : 405, -1);
		} else {
			byte[] body = (version + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
