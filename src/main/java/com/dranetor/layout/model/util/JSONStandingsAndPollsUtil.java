/*
 * Parses a JSON document holding standings and polls for three sports into a
 * StandingsAndPollsHolder. Each sport's object is looked up under its Sports name, and that name
 * is stamped on every Standings and Poll built from it. Each sport is parsed in its own try, so
 * one bad sport does not stop the others. A root that cannot be read or parsed leaves both lists
 * empty. The stream is closed before returning.
 */
package com.dranetor.layout.model.util;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.layout.model.Poll;
import com.dranetor.layout.model.PollTeam;
import com.dranetor.layout.model.Sports;
import com.dranetor.layout.model.Standings;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONStandingsAndPollsUtil {
	private static final String TAG = "JSONManifestUtil";
	
	private static final String STANDINGS = "standings";
	private static final String POLLS = "polls";
	
	private static final String LAST_MODIFIED = "last_modified";
	private static final String EXPIRES = "expires";
	
	// standings
	private static final String ACC = "acc";
	private static final String CONF = "conf";
	private static final String DIVISION = "division";
	private static final String ORDER = "order";
	private static final String OVERALL = "overall";
	private static final String PLACE = "place";
	private static final String TEAM = "team";
	
	//polls
	private static final String POLL_ID = "id";
	private static final String TITLE = "title";
	private static final String TEAMS = "teams";
	
	//team
	private static final String TEAM_NAME = "team";
	private static final String RANK = "rank";
	private static final String RECORD = "record";
	private static final String TEAM_ORDER = "order";
	
	/**
	 * Both lists are created before any parsing, so the holder's lists are non-null even when
	 * nothing parses.
	 */
	public static StandingsAndPollsHolder readStandingsAndPollsFromInputStream(InputStream stream)
			throws SQLException {
		StandingsAndPollsHolder holder = new StandingsAndPollsHolder();
		holder.polls = new ArrayList<Poll>();
		holder.standings = new ArrayList<Standings>();
		try {
			JSONObject jObject = new JSONObject(JSONUtil.readInputStream(stream));
			
			// there are 3 sports to parse, football, basketball, and woman's basketball

			// basketball men's
			try {
				JSONObject cbk = jObject.getJSONObject(Sports.BASKETBALL_M.getName());
				holder.standings.addAll(getAllStandings(cbk.getJSONArray(STANDINGS), Sports.BASKETBALL_M.getName()));
				holder.polls.addAll(getAllPolls(cbk.getJSONArray(POLLS), Sports.BASKETBALL_M.getName()));
			} catch (JSONException e) {
				Log.e(TAG, e.getMessage());
			}

			// football
			try {
				JSONObject fbk = jObject.getJSONObject(Sports.FOOTBALL.getName());
				holder.standings.addAll(getAllStandings(fbk.getJSONArray(STANDINGS), Sports.FOOTBALL.getName()));
				holder.polls.addAll(getAllPolls(fbk.getJSONArray(POLLS), Sports.FOOTBALL.getName()));
			} catch (JSONException e) {
				Log.e(TAG, e.getMessage());
			}

			// woman's basketball
			try {
				JSONObject wcbk = jObject.getJSONObject(Sports.BASKETBALL_W.getName());
				holder.standings.addAll(getAllStandings(wcbk.getJSONArray(STANDINGS), Sports.BASKETBALL_W.getName()));
				holder.polls.addAll(getAllPolls(wcbk.getJSONArray(POLLS), Sports.BASKETBALL_W.getName()));
			} catch (JSONException e) {
				Log.e(TAG, e.getMessage());
			}
			
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} finally {
			// Closes the stream on every path; a failure to close is only logged.
			try {
				stream.close();
			} catch (IOException e) {
				Log.w(TAG, "Unable to close stream", e);
			}
		}

		
		return holder;
	}
	
	/**
	 * Any malformed entry throws out of the loop, which discards the standings already built for
	 * this array.
	 */
	private static List<Standings> getAllStandings(JSONArray jarray, String sport) throws JSONException {
		List<Standings> standings = new ArrayList<Standings>();
		for (int i = 0; i < jarray.length(); i++) {
			standings.add(getStandings(jarray.getJSONObject(i), sport));
		}
		
		return standings;
	}
	
	/**
	 * Every field is required; a missing key or one of the wrong type throws JSONException to the
	 * per-sport catch.
	 */
	private static Standings getStandings(JSONObject jobject, String sport) throws JSONException {
		Standings standings = new Standings();
		standings.setSport(sport);
		standings.setConf(jobject.getString(CONF));
		standings.setDivision(jobject.getString(DIVISION));
		standings.setOrder(jobject.getInt(ORDER));
		standings.setOverall(jobject.getString(OVERALL));
		standings.setPlace(jobject.getInt(PLACE));
		standings.setTeam(jobject.getString(TEAM));
		
		return standings;
	}
	
	/**
	 * Same all-or-nothing rule as getAllStandings, applied to the polls array.
	 */
	private static List<Poll> getAllPolls(JSONArray jarray, String sport) throws JSONException {
		List <Poll> polls = new ArrayList<Poll>();
		for (int i = 0; i < jarray.length(); i++) {
			polls.add(getPoll(jarray.getJSONObject(i), sport));
		}
		
		return polls;
	}
	
	/**
	 * Builds the poll's own team list in the order of the JSON teams array. The order field is
	 * stored on each team but is not used to sort them.
	 */
	private static Poll getPoll(JSONObject jobject, String sport) throws JSONException{
		Poll poll = new Poll();
		poll.setSport(sport);
		poll.setPollId(jobject.getString(POLL_ID));
		poll.setTitle(jobject.getString(TITLE));
		poll.setTeams(new ArrayList<PollTeam>());
		JSONArray jarray = jobject.getJSONArray(TEAMS);
		for (int i = 0; i < jarray.length(); i++) {
			JSONObject teamItem = jarray.getJSONObject(i);
			PollTeam team = new PollTeam();
			team.setAcc(teamItem.getBoolean(ACC));
			team.setOrder(teamItem.getInt(TEAM_ORDER));
			team.setRank(teamItem.getInt(RANK));
			team.setRecord(teamItem.getString(RECORD));
			team.setTeam(teamItem.getString(TEAM_NAME));
			poll.getTeams().add(team);
		}
		
		return poll;
	}
}
