/*
 * Builds a BroadcastHolder from a JSON document with one object per sport, read in the order
 * Sports.BASKETBALL_M, BASKETBALL_W, FOOTBALL. Each sport object adds its schedule entries, tagged
 * with the sport, to one combined list. It also adds one showcase, whose teams, icons and date
 * come from the showcase object and whose platform, state and url values come from the sibling
 * state object. Each sport is parsed in its own try block, so a missing or malformed sport is
 * logged and skipped without affecting the others.
 */
package com.dranetor.layout.model.util;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.layout.model.BroadcastSchedule;
import com.dranetor.layout.model.BroadcastShowcase;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.util.timertasks.BroadcastHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONBroadcastsUtil {

	private static final String TAG = "acc.JSONManifestUtil";
	private static final String SHOWCASE_STATE = "value";
	private static final String SHOWCASE_URL = "url";
	private static final String SHOWCASE_IPHONE = "iphone";
	private static final String SHOWCASE_IPAD = "ipad";
	private static final String SHOWCASE_ANDROID = "android";
	private static final String STATE = "state";
	private static final String SHOWCASE_HOME_ICON = "home_icon";
	private static final String SHOWCASE_AWAY_ICON = "away_icon";
	private static final String SHOWCASE_DATE = "date";
	private static final String SHOWCASE_AWAY = "away_team";
	private static final String SHOWCASE_HOME = "home_team";
	private static final String SCHEDULE_TIME = "time";
	private static final String SCHEDULE_ORDER = "order";
	private static final String SCHEDULE_DATE = "date";
	private static final String SCHEDULE_GAME = "game";
	private static final String BRIGHTCOVE_ID = "brightcove_id";
	private static final String SCHEDULES = "schedule";
	private static final String SHOWCASES = "showcase";

	/**
	 * Read the broadcast array from JSON source
	 * @param is stream with data
	 * @return BroadcastHolder object
	 * @throws SQLException
	 */
	public static BroadcastHolder readBroadcastsFromInputStream(InputStream is) throws SQLException {

		// Both lists start empty, so callers get non-null lists even if the document fails to
		// parse entirely.
		BroadcastHolder holder = new BroadcastHolder();
		holder.schedules = new ArrayList<BroadcastSchedule>();
		holder.showcases = new ArrayList<BroadcastShowcase>();
		try {

			JSONObject jObject = new JSONObject(JSONUtil.readInputStream(is));

			try {

				JSONObject cbk = jObject.getJSONObject(Sports.BASKETBALL_M.getName());
				// Schedules are added before the showcase is read, so if the showcase or state
				// object is bad, this sport keeps its schedules but adds no showcase.
				holder.schedules.addAll(getAllSchedules(cbk.getJSONArray(SCHEDULES), Sports.BASKETBALL_M.getName()));
					
				BroadcastShowcase showcase = getShowcase(cbk.getJSONObject(SHOWCASES), Sports.BASKETBALL_M.getName());
				// Only a fully filled showcase reaches the list; a failure here discards the
				// showcase just built.
				fillBroadcastWithState(cbk.getJSONObject(STATE), showcase);
				
				holder.showcases.add(showcase);
				
			} catch (JSONException e) {
				Log.w(TAG, e.getMessage());
			}
			
			try {

				JSONObject wcbk = jObject.getJSONObject(Sports.BASKETBALL_W.getName());
				
				holder.schedules.addAll(getAllSchedules(wcbk.getJSONArray(SCHEDULES), Sports.BASKETBALL_W.getName()));
				
				BroadcastShowcase showcase = getShowcase(wcbk.getJSONObject(SHOWCASES), Sports.BASKETBALL_W.getName());
				fillBroadcastWithState(wcbk.getJSONObject(STATE), showcase);
				
				holder.showcases.add(showcase);
					
			} catch (JSONException e) {
				Log.w(TAG, e.getMessage());
			}
			
			try {

				JSONObject cfb = jObject.getJSONObject(Sports.FOOTBALL.getName());
				holder.schedules.addAll(getAllSchedules(cfb.getJSONArray(SCHEDULES), Sports.FOOTBALL.getName()));
				
				BroadcastShowcase showcase = getShowcase(cfb.getJSONObject(SHOWCASES), Sports.FOOTBALL.getName());
				fillBroadcastWithState(cfb.getJSONObject(STATE), showcase);
				
				holder.showcases.add(showcase);
				
			} catch (JSONException e) {
				Log.w(TAG, e.getMessage());
			}
			
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();

		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();

		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.w(TAG, "Unable to close stream", e);
			}
		}

		return holder;

	}
		
	/**
	 * Builds the whole list before returning, so one bad entry throws and the caller adds none of
	 * that sport's schedules. An empty array yields an empty list.
	 */
	private static List<BroadcastSchedule> getAllSchedules(JSONArray array, String sport) throws JSONException{
		
		List<BroadcastSchedule> schedules = new ArrayList<BroadcastSchedule>();
		
		for(int i = 0; i < array.length(); i++){
			JSONObject obj = array.getJSONObject(i);
			
			BroadcastSchedule schedule = new BroadcastSchedule();
			schedule.setDate(obj.getString(SCHEDULE_DATE));
			schedule.setGame(obj.getString(SCHEDULE_GAME));
			// getInt also accepts a numeric string, so "order": "3" becomes 3; a non-numeric value
			// throws.
			schedule.setOrder(obj.getInt(SCHEDULE_ORDER));
			schedule.setTime(obj.getString(SCHEDULE_TIME));
			schedule.setSport(sport);
			
			schedules.add(schedule);
		}
	
		return schedules;
	}
	
	private static BroadcastShowcase getShowcase(JSONObject obj, String sport) throws JSONException{
		
		BroadcastShowcase showcase = new BroadcastShowcase();
		showcase.setDate(obj.getString(SHOWCASE_DATE));
		showcase.setAway(obj.getString(SHOWCASE_AWAY));
		showcase.setHome(obj.getString(SHOWCASE_HOME));
		showcase.setAwayIcon(obj.getString(SHOWCASE_AWAY_ICON));
		showcase.setHomeIcon(obj.getString(SHOWCASE_HOME_ICON));
		showcase.setSport(sport);
		
		return showcase;
	}
	
	/**
	 * Fills the platform, state and url values from the sport's separate state object; the state
	 * itself comes from the "value" key.
	 */
	private static void fillBroadcastWithState(JSONObject obj, BroadcastShowcase showcase) throws JSONException{
		showcase.setAndroid(obj.getString(SHOWCASE_ANDROID));
		showcase.setIpad(obj.getString(SHOWCASE_IPAD));
		showcase.setIphone(obj.getString(SHOWCASE_IPHONE));
		showcase.setState(obj.getString(SHOWCASE_STATE));
		showcase.setUrl(obj.getString(SHOWCASE_URL));
	}
	
}
