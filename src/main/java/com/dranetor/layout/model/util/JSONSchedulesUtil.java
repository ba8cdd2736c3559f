/*
 * Parses a JSON schedules document from a stream into one flat list of Week objects, each holding
 * its Game objects. The list follows the order of the schedules, then of the weeks within each
 * schedule. Every week is stamped with the sport of its enclosing schedule. Parse and read
 * failures are logged rather than thrown, so callers get the weeks that finished before the
 * failure. The stream is closed before returning.
 */
package com.dranetor.layout.model.util;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.layout.model.Game;
import com.dranetor.layout.model.Week;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONSchedulesUtil {
	private static final String TAG = "acc." + JSONSchedulesUtil.class.getSimpleName();

	/**
	 * Root key of the array of schedule objects; each one has a sport string and its own weeks
	 * array.
	 */
	private static final String SCHEDULES = "schedules";

	private static final String SCHEDULE_SPORT = "sport";
	private static final String SCHEDULE_WEEKS = "weeks";

	private static final String WEEK = "week";
	private static final String WEEK_GAMES = "games";
	private static final String WEEK_START_DATE = "startDate";
	private static final String WEEK_TITLE = "title";

	private static final String GAME_AWAY = "away";
	private static final String GAME_AWAY_RANK = "awayRank";
	private static final String GAME_AWAY_SCORE = "awayScore";
	private static final String GAME_DATE = "date";
	private static final String GAME_ID = "id";
	private static final String GAME_HOME = "home";
	private static final String GAME_HOME_SCORE = "homeScore";
	private static final String GAME_HOME_RANK = "homeRank";
	private static final String GAME_STATE = "state";
	private static final String GAME_TIME = "time";
	private static final String GAME_WINNER = "winner";

	public static final String GAME_GAMETRACKER = "gametracker";
	public static final String GAME_RECAP = "recap";
	public static final String GAME_BROADCAST = "broadcast";
	public static final String GAME_INFO = "info";
	public static final String GAME_PREVIEW = "preview";

	/**
	 * Reads the whole stream into a string first, then walks schedules, weeks and games in three
	 * nested loops. The result is never null, but it may be empty or partial.
	 */
	public static List<Week> readSchedulesFromInputStream(InputStream stream)
			throws SQLException {
		List<Week> weeks = new ArrayList<Week>();
		try {
			JSONObject jObject = new JSONObject(JSONUtil.readInputStream(stream));
			JSONArray jsonSchedules = jObject.getJSONArray(SCHEDULES);
			for (int i = 0; i < jsonSchedules.length(); i++) {
				JSONObject jsonSchedule = jsonSchedules.getJSONObject(i);
				JSONArray jsonWeeks = jsonSchedule.getJSONArray(SCHEDULE_WEEKS);
				for (int j = 0; j < jsonWeeks.length(); j++) {
					JSONObject jsonWeek = jsonWeeks.getJSONObject(j);
					Week week = new Week();
					// The sport is read from the parent schedule, not the week, so all weeks of
					// one schedule share it.
					week.setSport(jsonSchedule.getString(SCHEDULE_SPORT));
					week.setStartDate(jsonWeek.getString(WEEK_START_DATE));
					week.setTitle(jsonWeek.getString(WEEK_TITLE));
					week.setWeek(jsonWeek.getInt(WEEK));

					week.setStartDate(jsonWeek.getString(WEEK_START_DATE));

					// get all the games
					JSONArray jsonGames = jsonWeek.getJSONArray(WEEK_GAMES);
					for (int k = 0; k < jsonGames.length(); k++) {
						JSONObject jsonGame = jsonGames.getJSONObject(k);
						Game game = new Game();
						game.setAway(jsonGame.getString(GAME_AWAY));
						// get() throws when the key is absent, so each rank and score key must
						// exist. An explicit JSON null becomes the UNKNOWN constant: "awayRank":
						// null gives Game.UNKNOWN_RANK, while "awayRank": 12 gives 12.
						if (jsonGame.get(GAME_AWAY_RANK).equals(
								JSONObject.NULL)) {
							game.setAwayRank(Game.UNKNOWN_RANK);
						} else {
							game.setAwayRank(jsonGame.getInt(GAME_AWAY_RANK));
						}
						if (jsonGame.get(GAME_AWAY_SCORE).equals(
								JSONObject.NULL)) {
							game.setAwayScore(Game.UNKNOWN_SCORE);
						} else {
							game.setAwayScore(jsonGame.getInt(GAME_AWAY_SCORE));
						}
						game.setDate(jsonGame.getString(GAME_DATE));
						game.setGameId(jsonGame.getLong(GAME_ID));
						game.setHome(jsonGame.getString(GAME_HOME));
						if (jsonGame.get(GAME_HOME_SCORE).equals(
								JSONObject.NULL)) {
							game.setHomeScore(Game.UNKNOWN_SCORE);
						} else {
							game.setHomeScore(jsonGame.getInt(GAME_HOME_SCORE));
						}
						if (jsonGame.get(GAME_HOME_RANK).equals(
								JSONObject.NULL)) {
							game.setHomeRank(Game.UNKNOWN_RANK);
						} else {
							game.setHomeRank(jsonGame.getInt(GAME_HOME_RANK));
						}
						game.setState(jsonGame.getInt(GAME_STATE));
						game.setTime(jsonGame.getString(GAME_TIME));
						game.setWinner(jsonGame.getString(GAME_WINNER));
						String gametracker = jsonGame.optString(GAME_GAMETRACKER);
						if (gametracker != null) {
							game.setGametracker(gametracker);
						}
						game.setRecap(jsonGame.getString(GAME_RECAP));
						String broadcast = jsonGame.optString(GAME_BROADCAST);
						if (broadcast != null) {
							game.setBroadcast(broadcast);
						}
						game.setInfo(jsonGame.getString(GAME_INFO));
						game.setPreview(jsonGame.getString(GAME_PREVIEW));

						// Each game goes into the week's own list, in the order of the JSON games
						// array.
						week.getGames().add(game);
					}

					// A week is added only after all of its games have parsed, so a bad game drops
					// its whole week but keeps the weeks already added.
					weeks.add(week);
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} finally {
			// Runs on success and on failure alike; a failure to close only logs a warning and
			// does not change the result.
			try {
				stream.close();
			} catch (IOException e) {
				Log.w(TAG, "Unable to close stream", e);
			}
		}

		return weeks;
	}
}
