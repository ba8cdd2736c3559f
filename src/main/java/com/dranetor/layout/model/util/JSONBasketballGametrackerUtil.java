/*
 * Parses a basketball gametracker JSON document from a stream into a BasketballGametracker. Game
 * id, sport, half, time and team names are required. Fouls, bonuses, scores and each play's team
 * go through a helper that turns non-numeric values into -1 but still requires the key. Each entry
 * of the "plays" array becomes a GametrackerPlay appended to the tracker's play list. A
 * JSONException or IOException stops parsing and is logged, and the partly filled object is
 * returned; the stream is closed in the finally block.
 */
package com.dranetor.layout.model.util;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.layout.model.BasketballGametracker;
import com.dranetor.layout.model.GametrackerPlay;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONBasketballGametrackerUtil {

	private static final String PLAYS_PLAY = "play";
	private static final String PLAYS_TEAM = "team";
	private static final String PLAYS = "plays";
	private static final String AWAY_SCORE = "awayScore";
	private static final String AWAY_TEAM = "awayTeam";
	private static final String HOME_SCORE = "homeScore";
	private static final String HOME_TEAM = "homeTeam";
	private static final String AWAY_BONUS = "awayBonus";
	private static final String HOME_BONUS = "homeBonus";
	private static final String AWAY_FOULS = "awayFouls";
	private static final String HOME_FOULS = "homeFouls";
	private static final String TIME = "time";
	private static final String HALF = "half";
	private static final String GAME_ID = "gameId";
	private static final String SPORT = "sport";
	private static final String GAME_STATUS = "gameStatus";
	
	private static final String TAG = "acc.JSONGametrackerUtil";
	
	/**
	 * Read the gametracker array from JSON source
	 * @param is stream with data
	 * @return BasketballGametracker object
	 * @throws SQLException
	 */
	public static BasketballGametracker readGametrackerFromInputStream(InputStream is) throws SQLException {

		BasketballGametracker gametracker = new BasketballGametracker();

		try {

			JSONObject jObject = new JSONObject(JSONUtil.readInputStream(is));

			gametracker.setGameId(jObject.getInt(GAME_ID));
			gametracker.setSport(jObject.getString(SPORT));
			
			gametracker.setHalf(jObject.getString(HALF));
			gametracker.setTime(jObject.getString(TIME));

			gametracker.setAwayFouls(convertJsonIntegerValToNumber(jObject, AWAY_FOULS));
			
			gametracker.setHomeFouls(convertJsonIntegerValToNumber(jObject, HOME_FOULS));
			
			gametracker.setHomeBonus(convertJsonIntegerValToNumber(jObject, HOME_BONUS));
			
			gametracker.setAwayBonus(convertJsonIntegerValToNumber(jObject, AWAY_BONUS));

			gametracker.setAwayTeam(jObject.getString(AWAY_TEAM));
			gametracker.setHomeTeam(jObject.getString(HOME_TEAM));

			gametracker.setAwayScore(convertJsonIntegerValToNumber(jObject, AWAY_SCORE));
			gametracker.setHomeScore(convertJsonIntegerValToNumber(jObject, HOME_SCORE));

			// gameStatus is optional: if reading it throws for any reason, the status is left
			// unset and parsing continues.
			try{
				gametracker.setGameStatus(jObject.getString(GAME_STATUS));
			}catch(Exception e){
				//do nothing
			}
			
			JSONArray jPlays = jObject.getJSONArray(PLAYS);
			
			// A failure on one play, such as a missing "play" key, ends the loop, so earlier plays
			// are kept and later ones are dropped.
			for(int i = 0; i < jPlays.length(); i++){
				GametrackerPlay play = new GametrackerPlay();
				JSONObject jPlay = jPlays.getJSONObject(i);
				play.setPlay(jPlay.getString(PLAYS_PLAY));			
				play.setTeam(convertJsonIntegerValToNumber(jPlay, PLAYS_TEAM));
				gametracker.getPlays().add(play);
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

		return gametracker;
	}

	/**
	 * Returns the key's value as an int, or -1 when the key is present but its value is not
	 * convertible: "7" gives 7, while "" or null gives -1. A missing key throws JSONException to
	 * the caller.
	 */
	private static int convertJsonIntegerValToNumber(JSONObject jObject, String jsonName) throws JSONException {

		// throws if the key is missing
		jObject.get(jsonName);
		int retVal = -1;

		try {
			retVal = jObject.getInt(jsonName);
		} catch (Exception e) {
			// do nothing
		}

		return retVal;
	}

}
