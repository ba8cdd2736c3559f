/*
 * Stores one football game's state: quarter and clock as text, and down, toGo, yardline,
 * possession, los and firstDown as ints. It also keeps team names, scores, a status text and the
 * play list. No value is checked or converted; each setter stores its argument and each getter
 * returns its field.
 */
package com.dranetor.layout.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for a football game tracker document. Numbers the feed lacks stay -1.
 */
public class FootballGametracker {

	private int gameId = -1;
	private String sport;
	private String quarter;
	private String time;
	/**
	 * down, toGo, yardline, possession, los and firstDown all start at -1, so 0 stays available as
	 * a real value, for example a yard line of 0.
	 */
	private int down = -1;
	private int toGo = -1;
	private int yardline = -1;
	private int possession = -1;
	private int los = -1;
	private int firstDown = -1;
	private String awayTeam;
	private String homeTeam;
	private int awayScore = -1;
	private int homeScore = -1;
	private String gameStatus;
	/**
	 * The list is created with the object and has no setter, so it is never replaced. getPlays
	 * hands out this same list, so plays are added through it and every holder of it sees them.
	 */
	private List<GametrackerPlay> plays = new ArrayList<GametrackerPlay>();

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getSport() {
		return sport;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public String getQuarter() {
		return quarter;
	}

	public void setQuarter(String quarter) {
		this.quarter = quarter;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getDown() {
		return down;
	}

	public void setDown(int down) {
		this.down = down;
	}

	public int getToGo() {
		return toGo;
	}

	public void setToGo(int toGo) {
		this.toGo = toGo;
	}

	public int getYardline() {
		return yardline;
	}

	public void setYardline(int yardline) {
		this.yardline = yardline;
	}

	public int getPossession() {
		return possession;
	}

	public void setPossession(int possession) {
		this.possession = possession;
	}

	public int getLos() {
		return los;
	}

	public void setLos(int los) {
		this.los = los;
	}

	public int getFirstDown() {
		return firstDown;
	}

	public void setFirstDown(int firstDown) {
		this.firstDown = firstDown;
	}

	public String getAwayTeam() {
		return awayTeam;
	}

	public void setAwayTeam(String awayTeam) {
		this.awayTeam = awayTeam;
	}

	public String getHomeTeam() {
		return homeTeam;
	}

	public void setHomeTeam(String homeTeam) {
		this.homeTeam = homeTeam;
	}

	public int getAwayScore() {
		return awayScore;
	}

	public void setAwayScore(int awayScore) {
		this.awayScore = awayScore;
	}

	public int getHomeScore() {
		return homeScore;
	}

	public void setHomeScore(int homeScore) {
		this.homeScore = homeScore;
	}

	/**
	 * gameStatus is stored as given, with no check of its text.
	 */
	public void setGameStatus(String gameStatus) {
		this.gameStatus = gameStatus;
	}

	public List<GametrackerPlay> getPlays() {
		return plays;
	}
}
