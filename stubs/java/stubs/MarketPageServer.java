/*
 * Stand-in for the market's details page, which can't be had here: it answers over HTTPS on this
 * machine (port 443, as the app's URL names none) with the version it is set to. The run points
 * the market's host name at this machine and trusts the certificate in the key store it made.
 */
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class MarketPageServer {

	private static HttpsServer server;
	private static volatile String version = "1.0";

	/** The version the details page shows, for example "1.0". */
	public static void setVersion(String newVersion) {
		version = newVersion;
	}

	/** Starts the server once per process with the key store at keyStorePath. */
	public static synchronized void start(String keyStorePath, char[] password) throws Exception {
		if (server != null) {
			return;
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStorePath)) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("localhost", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/details", exchange -> {
			byte[] body = ("<html><body><dl><dt>Current Version</dt><dd itemprop=\"softwareVersion\">" + version
					+ "</dd></dl></body></html>").getBytes("UTF-8");
			exchange.getResponseHeaders().add("Content-Type", "text/html");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}
}
