/*
 * Fetches an app's market details page over HTTPS and caches its published version as major and
 * minor parts in static fields. setPackageName must come first, since loadVersion builds the page
 * URL from it. Both getters call initializeVersion, which fetches and splits the version only
 * while either part is still null. clear resets all three fields, so the package name must be set
 * again before the next fetch.
 */
package com.android.versioning.market;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class Application {
	private static final String ANDROID_MARKET_HOST = "market.android.com";

	private static String packageName;
	private static String majorVersion;
	private static String minorVersion;

	public static void clear() {
		packageName = null;
		majorVersion = null;
		minorVersion = null;
	}

	private static void initializeVersion() {
		String response = null;

		// If the fetch fails or the text doesn't match, both fields stay null, so every later
		// getter call repeats the network request.
		if (majorVersion == null || minorVersion == null) {
			response = loadVersion();
			if (response == null) {
				return;
			}

			// For example, "3.14" yields major "3" and minor "14"; the anchors reject any text
			// around the number.
			Pattern versionRegexp = Pattern
					.compile("^([0-9]{1,5})\\.([0-9]{1,5})$");
			Matcher match = versionRegexp.matcher(response);

			if (match.find()) {
				majorVersion = match.group(1);
				minorVersion = match.group(2);
			}
		}
	}

	public static String getMajorVersion() {
		initializeVersion();
		return majorVersion;
	}

	public static String getMinorVersion() {
		initializeVersion();
		return minorVersion;
	}

	public static String loadVersion() {
		URL url = null;
		String content = "";
		byte[] responseBuffer = new byte[1024];
		int readSize;

		try {
			url = new URL("https://" + ANDROID_MARKET_HOST + "/details?id="
					+ packageName);
		} catch (MalformedURLException excp) {
			excp.printStackTrace();
		}

		BufferedInputStream stream = null;
		try {
			HttpsURLConnection connection = (HttpsURLConnection) url
					.openConnection();
			// Only accept the market host for this connection
			connection.setHostnameVerifier(new HostnameVerifier() {
				// A host passes only if it equals the market host, ignoring case, and also passes
				// the platform's default hostname check.
				public boolean verify(String host, SSLSession session) {
					return ANDROID_MARKET_HOST.equalsIgnoreCase(host)
							&& HttpsURLConnection.getDefaultHostnameVerifier()
									.verify(host, session);
				}
			});
			connection.connect();
			stream = new BufferedInputStream(connection.getInputStream());
		} catch (IOException excp) {
			excp.printStackTrace();
		}

		if (stream != null) {
			try {
				while ((readSize = stream.read(responseBuffer)) != -1) {
					content += new String(responseBuffer, 0, readSize);
				}
			} catch (IOException excp) {
				excp.printStackTrace();
			}
		}

		// Content stays empty when the connection or read fails, so null is returned then.
		if (content.length() > 0) {
			// Extract the version number from the market details page
			Pattern versionRegexp = Pattern
					.compile("<dd\\sitemprop=\"softwareVersion\">\\s*([0-9]{1,5}\\.[0-9]{1,5})\\s*</dd>");
			// For <dd itemprop="softwareVersion"> 2.10 </dd> the capture is "2.10", without the
			// spaces; only the first match is used.
			Matcher match = versionRegexp.matcher(content);

			if (match.find()) {
				return match.group(1);
			} else {
				return null;
			}
		}

		return null;
	}

	public static void setPackageName(String str) {
		packageName = str;
	}
}
