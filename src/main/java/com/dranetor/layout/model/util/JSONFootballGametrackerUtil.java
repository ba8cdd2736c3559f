package com.dranetor.layout.model.util;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.layout.model.FootballGametracker;
import com.dranetor.layout.model.GametrackerPlay;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helps parse JSON content into FootballGametracker POJOs
 *
 */
public class JSONFootballGametrackerUtil {
	private final static String TAG = "acc.JSONGametrackerUtil";

	private static final String GAME_ID = "gameId";
	private static final String SPORT = "sport";
	private static final String QUARTER = "quarter";
	private static final String TIME = "time";
	private static final String DOWN = "down";
	private static final String TO_GO = "toGo";
	private static final String YARDLINE = "yardline";
	private static final String POSSESSION = "possession";
	private static final String LOS = "los";
	private static final String FIRST_DOWN = "firstDown";
	private static final String AWAY_TEAM = "awayTeam";
	private static final String HOME_TEAM = "homeTeam";
	private static final String AWAY_SCORE = "awayScore";
	private static final String HOME_SCORE = "homeScore";
	private static final String PLAYS = "plays";
	private static final String GAME_STATUS = "gameStatus";

	/**
	 * Parse JSON content from an InputStream and build a {@link FootballGametracker}
	 * 
	 * @param is populated with JSON content
	 * @return a populated FootballGametracker object
	 */
	static public FootballGametracker readGametrackerFromInputStream(final InputStream is) throws SQLException {

		// Created before parsing so a result is always returned. On a JSON or read error the
		// object keeps whatever fields were set before the failure, and the caller never gets
		// null.
		final FootballGametracker fgt = new FootballGametracker();

		try {
			final JSONObject jObject = new JSONObject(JSONUtil.readInputStream(is));
			// gameId, sport, quarter, time and both team names are required. A missing or mistyped
			// one jumps to the outer catch and skips every field after it, including the plays.
			fgt.setGameId(jObject.getInt(GAME_ID));
			fgt.setSport(jObject.getString(SPORT));
			fgt.setQuarter(jObject.getString(QUARTER));
			fgt.setTime(jObject.getString(TIME));
			// Numeric game fields go through the helper, so a missing or unreadable value becomes
			// -1 instead of stopping the parse.
			fgt.setDown(convertJsonIntegerValToNumber(jObject, DOWN));
			fgt.setToGo(convertJsonIntegerValToNumber(jObject, TO_GO));
			fgt.setYardline(convertJsonIntegerValToNumber(jObject, YARDLINE));
			fgt.setPossession(convertJsonIntegerValToNumber(jObject, POSSESSION));
			fgt.setLos(convertJsonIntegerValToNumber(jObject, LOS));
			fgt.setFirstDown(convertJsonIntegerValToNumber(jObject, FIRST_DOWN));
			fgt.setAwayTeam(jObject.getString(AWAY_TEAM));
			fgt.setHomeTeam(jObject.getString(HOME_TEAM));
			fgt.setAwayScore(convertJsonIntegerValToNumber(jObject, AWAY_SCORE));
			fgt.setHomeScore(convertJsonIntegerValToNumber(jObject, HOME_SCORE));
			try {
				fgt.setGameStatus(jObject.getString(GAME_STATUS));
			} catch (final Exception e) {
				// Game status is optional, so a missing value is ignored
			}

			// A missing plays array ends parsing here. The fields set above are kept and no plays
			// are added.
			final JSONArray jPlays = jObject.getJSONArray(PLAYS);

			for (int i = 0; i < jPlays.length(); i++) {
				final GametrackerPlay gtPlay = new GametrackerPlay();
				final JSONObject jPlay = jPlays.getJSONObject(i);
				gtPlay.setPlay(jPlay.getString("play"));
				gtPlay.setTeam(convertJsonIntegerValToNumber(jPlay, "team"));
				fgt.getPlays().add(gtPlay);
			}
		} catch (final JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} catch (final IOException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				// The stream is closed here on every path, so callers must not read from it after
				// this method returns.
				is.close();
			} catch (final IOException e) {
				Log.w(TAG, "Unable to close stream", e);
			}
		}
		return fgt;
	}

	/**
	 * Gets an integer value from the JSON object - and lives with the -1 if the key/value is not located in the JSON.
	 * 
	 * @param jObject
	 *            Object to pull from
	 * @param jsonName
	 *            Key value to retrieve
	 * @return the integer value, or -1 if it could not be read
	 */
	private static int convertJsonIntegerValToNumber(final JSONObject jObject, final String jsonName) throws JSONException {
		// -1 is the fallback for any failure, not only a missing key, so a real -1 in the JSON
		// cannot be told apart from an absent value. JSONException is declared but never thrown
		// from here.
		int retVal = -1;

		try {
			retVal = jObject.getInt(jsonName);
		} catch (final Exception e) {
		}

		return retVal;
	}
}
