/*
 * Holds one standings row: team, conf and division names, the overall record as text, the place in
 * the table, a display order and the sport name. Accessors only set or return fields.
 */
package com.dranetor.layout.model;

/**
 * Model class for one team's row of the conference standings.
 */
public class Standings {

	private long id = 0;
	private String conf;
	private String division;
	/**
	 * order and place are kept apart, so the position shown in a list need not equal the place in
	 * the standings.
	 */
	private int order = 0;
	/**
	 * overall is text, so the record is kept exactly as given, with no parsing into numbers.
	 */
	private String overall;
	private int place = 0;
	private String sport;
	private String team;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getConf() {
		return conf;
	}

	public void setConf(String conf) {
		this.conf = conf;
	}

	public String getDivision() {
		return division;
	}

	public void setDivision(String division) {
		this.division = division;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getOverall() {
		return overall;
	}

	public void setOverall(String overall) {
		this.overall = overall;
	}

	public int getPlace() {
		return place;
	}

	public void setPlace(int place) {
		this.place = place;
	}

	public String getSport() {
		return sport;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}
}
