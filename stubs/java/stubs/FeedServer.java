/*
 * Stand-in for the feed server, which can't be had here: it serves the feed documents of
 * stubs/feeds over HTTP on this machine, at the address that R.string.manifest_url names. The
 * live and game tracker documents carry the poll interval header the app reads. While set
 * unavailable it answers 503, as a server that is down would.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {

	public static final int PORT = 18080;
	private static HttpServer server;
	private static volatile boolean available = true;

	public static void setAvailable(boolean isAvailable) {
		available = isAvailable;
	}

	/** Starts the server once per process; later calls do nothing. */
	public static synchronized void start(final File folder) throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		server.createContext("/", (HttpExchange exchange) -> {
			File file = new File(folder, exchange.getRequestURI().getPath().substring(1)).getCanonicalFile();
			if (!available || !file.getPath().startsWith(folder.getCanonicalPath()) || !file.isFile()) {
				exchange.sendResponseHeaders(available ? 404 : 503, -1);
				exchange.close();
				return;
			}
			String name = file.getName();
			if (name.startsWith("live") || name.startsWith("gametracker")) {
				exchange.getResponseHeaders().add("x-amz-meta-poll-interval", "300");
			}
			exchange.getResponseHeaders().add("Content-Type", name.endsWith(".png") ? "image/png"
					: name.endsWith(".html") ? "text/html" : "application/json");
			byte[] body = Files.readAllBytes(file.toPath());
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}
}
