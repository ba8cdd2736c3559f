/*
 * Parses a JSON document into a flat list of VideoGroup objects, reading the cfb, wcbk and cbk
 * arrays in that fixed order. Each group records its root key as its type and holds its videos in
 * JSON order. A single try covers all three types, so a failure stops the remaining types but
 * keeps the groups already added. The stream is closed before returning.
 */
package com.dranetor.layout.model.util;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.layout.model.Video;
import com.dranetor.layout.model.VideoGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONVideosUtil {
	private static final String TAG = "acc." + JSONVideosUtil.class.getSimpleName();

	private static final String VIDEOS = "videos";
	private static final String CFB = "cfb";
	private static final String WCBK = "wcbk";
	private static final String CBK = "cbk";
	
	private static final String ID = "id";
	private static final String TITLE = "title";

	private static final String IPAD = "ipad";
	private static final String ANDROID = "android";
	private static final String ICON = "icon";
	private static final String IPHONE = "iphone";
	private static final String ORDER = "order";
	private static final String DATE = "date";
	private static final String BRIGHTCOVE_ID = "brightcove_id";

	public static List<VideoGroup> readVideosFromInputStream(InputStream stream)
			throws SQLException {
		List<VideoGroup> videoGroups = new ArrayList<VideoGroup>();
		try {
			String values = JSONUtil.readInputStream(stream);
			JSONObject jObject = new JSONObject(values);

			// get cfb
			videoGroups.addAll(getVideoGroupsByGroupType(jObject, CFB));
			// get wcbk
			videoGroups.addAll(getVideoGroupsByGroupType(jObject, WCBK));
			// get cbk
			videoGroups.addAll(getVideoGroupsByGroupType(jObject, CBK));
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
				Log.w(TAG, "Unable to close stream", e);
			}
		}

		return videoGroups;
	}

	/**
	 * The type string serves both as the root key that is read and as the group type stamped on
	 * each group.
	 */
	private static List<VideoGroup> getVideoGroupsByGroupType(
			JSONObject jObject, String type) throws JSONException {
		List<VideoGroup> videoGroups = new ArrayList<VideoGroup>();
		JSONArray json = jObject.getJSONArray(type);

		for (int i = 0; i < json.length(); i++) {
			JSONObject jsonVideoGroup = json.getJSONObject(i);
			VideoGroup videoGroup = new VideoGroup();
			videoGroup.setGroupType(type);
			videoGroup.setGroupId(jsonVideoGroup.getString(ID));
			videoGroup.setTitle(jsonVideoGroup.getString(TITLE));
			videoGroup.setVideos(new ArrayList<Video>());
			JSONArray jsonVideos = jsonVideoGroup.getJSONArray(VIDEOS);
			for (int k = 0; k < jsonVideos.length(); k++) {
				Video video = new Video();
				JSONObject jsonVideo = jsonVideos.getJSONObject(k);
				video.setIpad(jsonVideo.getString(IPAD));
				video.setTitle(jsonVideo.getString(TITLE));
				video.setAndroid(jsonVideo.getString(ANDROID));
				// isNull is true for a missing key as well as for JSON null, so the icon is
				// optional. All other video fields are required and throw when absent.
				if (jsonVideo.isNull(ICON)) {
					video.setIcon(null);
				} else {
					video.setIcon(jsonVideo.getString(ICON));
				}
				video.setIphone(jsonVideo.getString(IPHONE));
				video.setOrder(jsonVideo.getInt(ORDER));
				video.setDate(jsonVideo.getString(DATE));
				video.setBrightcoveId(jsonVideo.getString(BRIGHTCOVE_ID));
				videoGroup.getVideos().add(video);
			}

			videoGroups.add(videoGroup);
		}

		return videoGroups;
	}
}
