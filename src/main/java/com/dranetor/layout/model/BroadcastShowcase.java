/*
 * Holds the showcased game's date, away and home names and icons, sport, a state text, links for
 * android, ipad and iphone next to a general url, and brightcoveId. Every accessor only sets or
 * returns its field.
 */
package com.dranetor.layout.model;

/**
 * Model class for the showcased live broadcast of a sport and its state.
 */
public class BroadcastShowcase {

	/**
	 * This column name has an underscore, while Video.COLUMN_NAME_BRIGHTCOVE_ID is brightcoveid,
	 * so the two tables cannot share one constant.
	 */
	public static final String COLUMN_NAME_BRIGHTCOVE_ID = "brightcove_id";

	private long id = 0;
	private String date;
	private String away;
	private String home;
	private String awayIcon;
	private String homeIcon;
	private String sport;
	private String android;
	/**
	 * Kept as a String, so an id with leading zeros or letters survives unchanged.
	 */
	private String brightcoveId;
	private String ipad;
	private String iphone;
	/**
	 * state is free text, and this class does not restrict its values.
	 */
	private String state;
	private String url;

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

	public String getAway() {
		return away;
	}

	public void setAway(String away) {
		this.away = away;
	}

	public String getHome() {
		return home;
	}

	public void setHome(String home) {
		this.home = home;
	}

	public String getAwayIcon() {
		return awayIcon;
	}

	public void setAwayIcon(String awayIcon) {
		this.awayIcon = awayIcon;
	}

	public String getHomeIcon() {
		return homeIcon;
	}

	public void setHomeIcon(String homeIcon) {
		this.homeIcon = homeIcon;
	}

	public String getSport() {
		return sport;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
	}

	public String getBrightcoveId() {
		return brightcoveId;
	}

	public void setBrightcoveId(String brightcoveId) {
		this.brightcoveId = brightcoveId;
	}

	public String getIpad() {
		return ipad;
	}

	public void setIpad(String ipad) {
		this.ipad = ipad;
	}

	public String getIphone() {
		return iphone;
	}

	public void setIphone(String iphone) {
		this.iphone = iphone;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
