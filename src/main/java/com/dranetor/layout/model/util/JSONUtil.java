package com.dranetor.layout.model.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shared helper of the JSON parsers.
 */
public class JSONUtil {

	/**
	 * Reads the whole stream as UTF-8 text. The stream is left open for the caller to close.
	 */
	public static String readInputStream(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = is.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		return out.toString("UTF-8");
	}
}
