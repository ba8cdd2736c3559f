/*
 * Holds one game row: column-name constants for its table and one mutable field per column, each
 * with a plain getter and setter. Team names, date, time, winner and the gametracker, recap,
 * broadcast, info and preview fields are strings; scores, ranks and state are ints; ids are longs.
 * No setter validates or converts its input, so a null string or any int is stored as given. A new
 * Game starts with empty strings (gametracker excepted), zero ids and scores, and both ranks set
 * to UNKNOWN_RANK.
 */
package com.dranetor.layout.model;

public class Game {

	public static final String COLUMN_NAME_ID = "_id";
	public static final String COLUMN_NAME_PARENT_WEEK_ID = "parentweekid";
	public static final String COLUMN_NAME_GAME_ID = "gameid";
	public static final String COLUMN_NAME_AWAY = "away";
	public static final String COLUMN_NAME_HOME = "home";
	public static final String COLUMN_NAME_AWAY_SCORE = "awayscore";
	public static final String COLUMN_NAME_HOME_SCORE = "homescore";
	public static final String COLUMN_NAME_TIME = "time";
	public static final String COLUMN_NAME_STATE = "state";
	public static final String COLUMN_NAME_DATE = "date";
	public static final String COLUMN_NAME_HOME_RANK = "homerank";
	public static final String COLUMN_NAME_AWAY_RANK = "awayrank";
	public static final String COLUMN_NAME_WINNER = "winnner";
	public static final String COLUMN_NAME_GAMETRACKER = "gametracker";
	public static final String COLUMN_NAME_RECAP = "recap";
	public static final String COLUMN_NAME_BROADCAST = "broadcast";
	public static final String COLUMN_NAME_PREVIEW = "preview";
	public static final String COLUMN_NAME_INFO = "info";

	// unknown rank will be constant -1
	public static final int UNKNOWN_RANK = -1;
	/**
	 * Score fields start at 0 rather than this value, so an unset game reads as 0-0. A score is
	 * marked unknown only when a caller explicitly stores UNKNOWN_SCORE.
	 */
	public static final int UNKNOWN_SCORE = -1;

	private long id = 0;
	private String winner = "";
	/**
	 * Both ranks default to UNKNOWN_RANK (-1) and keep that value until a setter stores a real
	 * rank.
	 */
	private int homeRank = UNKNOWN_RANK;
	private String time = "";
	private long gameId = 0;
	private String date = "";
	private int awayScore = 0;
	private String away = "";
	private int awayRank = UNKNOWN_RANK;
	private String home = "";
	private int homeScore = 0;
	/**
	 * Unlike the other string fields this one has no initializer, so getGametracker returns null
	 * until setGametracker is called.
	 */
	private String gametracker;
	private String recap = "";
	private String broadcast = "";
	private String info = "";
	private String preview = "";

	/**
	 * Stored as a raw int with no codes defined in this class, so callers own the meaning of each
	 * value.
	 */
	private int state = 0;
	/**
	 * Id of the parent week (column parentweekid); it stays 0 until set.
	 */
	private long parentWeekId = 0;

	public Game() {

	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getWinner() {
		return winner;
	}

	public void setWinner(String winner) {
		this.winner = winner;
	}

	public int getHomeRank() {
		return homeRank;
	}

	public void setHomeRank(int homeRank) {
		this.homeRank = homeRank;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public long getGameId() {
		return gameId;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getAwayScore() {
		return awayScore;
	}

	public void setAwayScore(int awayScore) {
		this.awayScore = awayScore;
	}

	public String getAway() {
		return away;
	}

	public void setAway(String away) {
		this.away = away;
	}

	public int getAwayRank() {
		return awayRank;
	}

	public void setAwayRank(int awayRank) {
		this.awayRank = awayRank;
	}

	public String getHome() {
		return home;
	}

	public void setHome(String home) {
		this.home = home;
	}

	public int getHomeScore() {
		return homeScore;
	}

	public void setHomeScore(int homeScore) {
		this.homeScore = homeScore;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setParentWeekId(long parentWeekId) {
		this.parentWeekId = parentWeekId;
	}

	public long getParentWeekId() {
		return parentWeekId;
	}

	public void setGametracker(String gametrackerAddress) {
		this.gametracker = gametrackerAddress;
	}

	public String getGametracker() {
		return this.gametracker;
	}

	public void setRecap(String recapAddress) {
		this.recap = recapAddress;
	}

	public String getRecap() {
		return this.recap;
	}

	public void setBroadcast(String broadcastAddress) {
		this.broadcast = broadcastAddress;
	}

	public String getBroadcast() {
		return this.broadcast;
	}

	public void setInfo(String infoAddress) {
		this.info = infoAddress;
	}

	public String getInfo() {
		return this.info;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public String getPreview() {
		return this.preview;
	}

}
