/*
 * Parses a live-content JSON document into a LiveContentHolder holding per-sport broadcast
 * showcases and game lists. Games can arrive as one flat games array or as a games object with one
 * array per sport. Each sport's broadcast state object goes to getLiveShowcase and each game array
 * to getLiveGame. Per-sport sections sit in their own try, so a bad sport only logs a warning,
 * while a missing top-level broadcasts or games key ends the whole parse. The stream is closed in
 * a finally block and the holder is returned even when parsing stops early.
 */
package com.dranetor.layout.model.util;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.layout.model.BroadcastShowcase;
import com.dranetor.layout.model.Game;
import com.dranetor.layout.model.Sports;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helps parse JSON content into {@link BroadcastShowcase} and {@link Game} POJOs
 * 
 */
public class JSONLiveUtil {

	private static final String TAG = "JSONLiveUtil";

	private static final String ANDROID = "android";
	private static final String GAMES = "games";
	private static final String IPAD = "ipad";
	private static final String IPHONE = "iphone";
	private static final String BROADCASTS = "broadcasts";
	private static final String GAME_AWAY = "away";
	private static final String GAME_AWAY_RANK = "awayRank";
	private static final String GAME_AWAY_SCORE = "awayScore";
	private static final String GAME_DATE = "date";
	private static final String GAME_HOME = "home";
	private static final String GAME_HOME_SCORE = "homeScore";
	private static final String GAME_ID = "id";
	private static final String GAME_HOME_RANK = "homeRank";
	private static final String GAME_INFO = "info";
	private static final String GAME_RECAP = "recap";
	private static final String GAME_STATE = "state";
	private static final String GAME_TIME = "time";
	private static final String GAME_WINNER = "winner";
	private static final String GAME_PREVIEW = "preview";
	private static final String GAME_BROADCAST = "broadcast";
	private static final String GAMETRACKER_URL = "gametracker";
	private static final String SHOWCASE_URL = "url";
	/**
	 * STATE names the per-sport broadcast object holding the showcase fields; GAME_STATE uses the
	 * same key for a game's integer state, and STATE_VALUE is the showcase's own state string.
	 */
	private static final String STATE = "state";
	private static final String STATE_VALUE = "value";

	/**
	 * Parse JSON content from an InputStream and build a {@link LiveContentHolder}
	 * 
	 * @param is
	 *            populated with JSON content
	 * @return holder with data from the InputStream
	 */
	public static LiveContentHolder readLiveBroadcastShowcasesFromInputStream(final InputStream is) throws SQLException {
		final LiveContentHolder liveContentHolder = new LiveContentHolder();
		liveContentHolder.broadcastShowcases = new ArrayList<BroadcastShowcase>();

		try {
			JSONArray jGames;

			final String liveJson = JSONUtil.readInputStream(is);
			final JSONObject jLive = new JSONObject(liveJson);

			// Broadcast
			if (!jLive.get(BROADCASTS).equals(JSONObject.NULL)) {
				final JSONObject jBroadcasts = jLive.getJSONObject(BROADCASTS);
				try {
					// A missing sport object, state object or showcase field throws inside this
					// try, so only that sport's showcase is dropped. Showcases are added in the
					// order BASKETBALL_M, BASKETBALL_W, FOOTBALL.
					final JSONObject cbk = jBroadcasts.getJSONObject(Sports.BASKETBALL_M.getName());
					liveContentHolder.broadcastShowcases.add(getLiveShowcase(cbk.getJSONObject(STATE), Sports.BASKETBALL_M.getName()));
				} catch (final JSONException e) {
					Log.w(TAG, "Unable to find cbk section");
				}
				try {
					final JSONObject wcbk = jBroadcasts.getJSONObject(Sports.BASKETBALL_W.getName());
					liveContentHolder.broadcastShowcases.add(getLiveShowcase(wcbk.getJSONObject(STATE), Sports.BASKETBALL_W.getName()));
				} catch (final JSONException e) {
					Log.w(TAG, "Unable to find wcbk section");
				}
				try {
					final JSONObject cfb = jBroadcasts.getJSONObject(Sports.FOOTBALL.getName());
					liveContentHolder.broadcastShowcases.add(getLiveShowcase(cfb.getJSONObject(STATE), Sports.FOOTBALL.getName()));
				} catch (final JSONException e) {
					Log.w(TAG, "Unable to find cfb section");
				}
			}

			// Games
			try {
				// First shape: games as a flat array. If games is an object or JSON null,
				// getJSONArray throws and only a warning is logged.
				jGames = jLive.getJSONArray(GAMES);
				liveContentHolder.games = getLiveGame(jGames);
			} catch (final JSONException e) {
				Log.w(TAG, "Unable to find games");
			}
			// Second shape: games as an object keyed by sport name. get throws here when the games
			// key is absent, ending the parse.
			if (!jLive.get(GAMES).equals(JSONObject.NULL)) {
				// When games was a flat array, this getJSONObject throws outside any inner try and
				// control jumps to the outer catch; the flat list stored above is kept but the
				// per-sport lists stay unset.
				final JSONObject jGames2 = jLive.getJSONObject(GAMES);
				try {
					jGames = jGames2.getJSONArray(Sports.BASKETBALL_M.getName());
					liveContentHolder.cbkGames = getLiveGame(jGames);
				} catch (final JSONException e) {
					Log.w(TAG, "Unable to find cbk section");
				}
				try {
					jGames = jGames2.getJSONArray(Sports.BASKETBALL_W.getName());
					liveContentHolder.wcbkGames = getLiveGame(jGames);
				} catch (final JSONException e) {
					Log.w(TAG, "Unable to find wcbk section");
				}
				try {
					jGames = jGames2.getJSONArray(Sports.FOOTBALL.getName());
					liveContentHolder.cfbGames = getLiveGame(jGames);
				} catch (final JSONException e) {
					Log.w(TAG, "Unable to find cfb section");
				}
			}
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
		return liveContentHolder;
	}

	/**
	 * Retrieve {@link BroadcastShowcase} from a JSONObject
	 * 
	 * @param jobject
	 *            to be parsed
	 * @return broadcastShowcase object if parsing was successful
	 */
	private static BroadcastShowcase getLiveShowcase(final JSONObject jobject, final String sport) throws JSONException {
		// Every field is required, so a missing key throws JSONException to the caller, which
		// skips this sport. The sport comes from the caller's lookup key, not from the JSON.
		final BroadcastShowcase liveShowcase = new BroadcastShowcase();
		liveShowcase.setAndroid(jobject.getString(ANDROID));
		liveShowcase.setIpad(jobject.getString(IPAD));
		liveShowcase.setIphone(jobject.getString(IPHONE));
		liveShowcase.setState(jobject.getString(STATE_VALUE));
		liveShowcase.setUrl(jobject.getString(SHOWCASE_URL));
		liveShowcase.setSport(sport);
		return liveShowcase;
	}

	/**
	 * Retrieve List of {@link Game} from a JSONArray
	 * 
	 * @param array
	 *            containing elements of Games to be parsed
	 * @return list of live games
	 */
	private static List<Game> getLiveGame(final JSONArray array) throws JSONException {
		// A single bad element throws out of this method, so the caller stores no list for that
		// section rather than a partial one.
		final List<Game> gameArray = new ArrayList<Game>();

		for (int i = 0; i < array.length(); i++) {
			final JSONObject jsonGame = array.getJSONObject(i);
			final Game game = new Game();
			game.setAway(jsonGame.getString(GAME_AWAY));
			// get throws if the key is absent, so every rank and score key must be present; a JSON
			// null maps to the UNKNOWN constant instead of reaching getInt, which rejects null.
			// For example awayRank null gives Game.UNKNOWN_RANK and awayRank 5 gives 5.
			if (jsonGame.get(GAME_AWAY_RANK).equals(JSONObject.NULL)) {
				game.setAwayRank(Game.UNKNOWN_RANK);
			} else {
				game.setAwayRank(jsonGame.getInt(GAME_AWAY_RANK));
			}

			if (jsonGame.get(GAME_AWAY_SCORE).equals(JSONObject.NULL)) {
				game.setAwayScore(Game.UNKNOWN_SCORE);
			} else {
				game.setAwayScore(jsonGame.getInt(GAME_AWAY_SCORE));
			}
			game.setDate(jsonGame.getString(GAME_DATE));
			game.setGameId(jsonGame.getLong(GAME_ID));
			game.setHome(jsonGame.getString(GAME_HOME));
			if (jsonGame.get(GAME_HOME_SCORE).equals(JSONObject.NULL)) {
				game.setHomeScore(Game.UNKNOWN_SCORE);
			} else {
				game.setHomeScore(jsonGame.getInt(GAME_HOME_SCORE));
			}
			if (jsonGame.get(GAME_HOME_RANK).equals(JSONObject.NULL)) {
				game.setHomeRank(Game.UNKNOWN_RANK);
			} else {
				game.setHomeRank(jsonGame.getInt(GAME_HOME_RANK));
			}
			// The state must be an integer, with no null fallback as the ranks and scores have.
			game.setState(jsonGame.getInt(GAME_STATE));
			game.setTime(jsonGame.getString(GAME_TIME));
			// The optional string fields must still be present as keys, but a JSON null leaves the
			// matching Game field unset.
			if (!jsonGame.get(GAME_WINNER).equals(JSONObject.NULL)) {
				game.setWinner(jsonGame.getString(GAME_WINNER));
			}
			if (!jsonGame.get(GAMETRACKER_URL).equals(JSONObject.NULL)) {
				game.setGametracker(jsonGame.getString(GAMETRACKER_URL));
			}
			if (!jsonGame.get(GAME_RECAP).equals(JSONObject.NULL)) {
				game.setRecap(jsonGame.getString(GAME_RECAP));
			}
			if (!jsonGame.get(GAME_BROADCAST).equals(JSONObject.NULL)) {
				game.setBroadcast(jsonGame.getString(GAME_BROADCAST));
			}
			game.setInfo(jsonGame.getString(GAME_INFO));
			if (!jsonGame.get(GAME_PREVIEW).equals(JSONObject.NULL)) {
				game.setPreview(jsonGame.getString(GAME_PREVIEW));
			}
			gameArray.add(game);
		}
		return gameArray;
	}

}
