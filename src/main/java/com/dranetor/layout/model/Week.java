/*
 * Holds one week of a sport's schedule: a row id, the week number, title and start date text. Its
 * games are a list that starts empty, is replaced by setGames and is returned by getGames without
 * a copy.
 */
package com.dranetor.layout.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for one schedule week of a sport, with its games.
 */
public class Week {

	private long id = 0;
	private String sport;
	private String startDate;
	private String title;
	/**
	 * week is an int that starts at 0 until setWeek is called.
	 */
	private int week = 0;
	private List<Game> games = new ArrayList<Game>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSport() {
		return sport;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public List<Game> getGames() {
		return games;
	}

	public void setGames(List<Game> games) {
		this.games = games;
	}
}
