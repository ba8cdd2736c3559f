/*
 * Stores one basketball game's state: half and clock as text, fouls, bonus and scores for each
 * side, team names, a status text and the play list. The class neither checks nor converts any
 * value; each setter stores its argument and each getter returns its field.
 */
package com.dranetor.layout.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for a basketball game tracker document. Numbers the feed lacks stay -1.
 */
public class BasketballGametracker {

	/**
	 * -1 stays until setGameId stores a real id, so 0 remains a valid id.
	 */
	private int gameId = -1;
	private String sport;
	private String half;
	private String time;
	private int awayFouls = -1;
	private int homeFouls = -1;
	private int awayBonus = -1;
	private int homeBonus = -1;
	private String awayTeam;
	private String homeTeam;
	private int awayScore = -1;
	private int homeScore = -1;
	private String gameStatus;
	/**
	 * The list is created with the object and has no setter, so it is never replaced. getPlays
	 * returns this same list, so plays are added through it and every holder of the list sees
	 * them.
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

	public String getHalf() {
		return half;
	}

	public void setHalf(String half) {
		this.half = half;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getAwayFouls() {
		return awayFouls;
	}

	public void setAwayFouls(int awayFouls) {
		this.awayFouls = awayFouls;
	}

	public int getHomeFouls() {
		return homeFouls;
	}

	public void setHomeFouls(int homeFouls) {
		this.homeFouls = homeFouls;
	}

	/**
	 * Bonus values are stored as plain ints with no range check.
	 */
	public void setAwayBonus(int awayBonus) {
		this.awayBonus = awayBonus;
	}

	public void setHomeBonus(int homeBonus) {
		this.homeBonus = homeBonus;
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

	public void setGameStatus(String gameStatus) {
		this.gameStatus = gameStatus;
	}

	public List<GametrackerPlay> getPlays() {
		return plays;
	}
}
