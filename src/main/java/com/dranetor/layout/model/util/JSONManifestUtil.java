/*
 * Reads a manifest JSON object into a list of ManifestItem, one per fixed section key, in the
 * order the keys are read here. Each section object goes through getManifest, which copies its
 * content type, last-modified value, poll interval and URL, and the caller then stamps the section
 * key on as the item's name. All sections are read inside a single try, so a missing or malformed
 * section stops there: items already added are returned and later ones are dropped. The stream is
 * closed in a finally block.
 */
package com.dranetor.layout.model.util;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.layout.model.ManifestItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helps parse JSON content into {@link ManifestItem} POJO's
 * 
 */
public class JSONManifestUtil {

	private final static String TAG = "JSONManifestUtil";

	private static final String CONTENT_TYPE = "content_type";
	private static final String POLL_INTERVAL = "poll_interval";
	private static final String LAST_MODIFIED = "last_modified";
	private static final String URL = "url";

	/**
	 * Parse JSON content from an InputStream and build a {@link ManifestItem} List
	 * 
	 * @param is populated with JSON content
	 * @return populated {@link ManifestItem} List
	 */
	static public List<ManifestItem> readManifestFromInputStream(final InputStream is) throws SQLException {

		final List<ManifestItem> manifests = new ArrayList<ManifestItem>();
		JSONObject jobject;
		ManifestItem manifest;
		try {
			jobject = new JSONObject(JSONUtil.readInputStream(is));
			// Schedules
			manifest = getManifest(jobject.getJSONObject("cfb_championship_schedule"));
			// The name is set here rather than in getManifest because getManifest only sees the
			// inner object, not the key it came from.
			manifest.setName("cfb_championship_schedule");
			manifests.add(manifest);
			manifest = getManifest(jobject.getJSONObject("cbk_tournament_schedule"));
			manifest.setName("cbk_tournament_schedule");
			manifests.add(manifest);
			manifest = getManifest(jobject.getJSONObject("wcbk_tournament_schedule"));
			manifest.setName("wcbk_tournament_schedule");
			manifests.add(manifest);

			// ACC Bowls
			manifest = getManifest(jobject.getJSONObject("cfb_championship_accbowls"));
			manifest.setName("cfb_championship_accbowls");
			manifests.add(manifest);
			// Bowls
			manifest = getManifest(jobject.getJSONObject("cfb_championship_havoline"));
			manifest.setName("cfb_championship_havoline");
			manifests.add(manifest);
			// Broadcasts
			manifest = getManifest(jobject.getJSONObject("broadcasts"));
			manifest.setName("broadcasts");
			manifests.add(manifest);
			// News
			manifest = getManifest(jobject.getJSONObject("news"));
			manifest.setName("news");
			manifests.add(manifest);
			// Schedules
			manifest = getManifest(jobject.getJSONObject("schedules"));
			manifest.setName("schedules");
			manifests.add(manifest);
			// Standings
			manifest = getManifest(jobject.getJSONObject("standings"));
			manifest.setName("standings");
			manifests.add(manifest);
			// Videos
			manifest = getManifest(jobject.getJSONObject("videos"));
			manifest.setName("videos");
			manifests.add(manifest);
			// Live
			manifest = getManifest(jobject.getJSONObject("live"));
			manifest.setName("live");
			manifests.add(manifest);

			// Outback
			manifest = getManifest(jobject.getJSONObject("outback_steakhouse_ad"));
			manifest.setName("outback_steakhouse_ad");
			manifests.add(manifest);
		} catch (final JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} catch (final IOException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (final IOException e) {
				Log.w(TAG, "Unable to close stream", e);
			}
		}

		// After a parse error the list still comes back, holding only the sections read before the
		// failure.
		return manifests;
	}

	/**
	 * @param jobject object
	 * @return {@link ManifestItem}
	 */
	private static ManifestItem getManifest(final JSONObject jobject) throws JSONException {
		// All four fields are required; a missing key or a non-numeric last_modified or
		// poll_interval throws JSONException to the caller.
		final ManifestItem manifest = new ManifestItem();
		manifest.setContentType(jobject.getString(CONTENT_TYPE));
		manifest.setLastModified(jobject.getLong(LAST_MODIFIED));
		// The poll_interval value is passed to setExpires as-is, with no conversion.
		manifest.setExpires(jobject.getLong(POLL_INTERVAL));
		manifest.setUrl(jobject.getString(URL));

		return manifest;
	}
}
