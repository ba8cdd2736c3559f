/*
 * Holds one schedule row: an id, date and time as text, the game text, the sport name and a
 * display order. Each field is set and read as is, and id and order start at 0.
 */
package com.dranetor.layout.model;

/**
 * Model class for one entry of a sport's broadcast schedule.
 */
public class BroadcastSchedule {

	private long id = 0;
	private String date;
	private String game;
	private int order = 0;
	private String sport;
	private String time;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getGame() {
		return game;
	}

	public void setGame(String game) {
		this.game = game;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getSport() {
		return sport;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
