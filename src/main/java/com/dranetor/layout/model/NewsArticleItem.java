/*
 * Holds one article's fields together with the names of the table columns they map to, and ties
 * the article to a section through parentSectionId. Text fields start as empty strings instead of
 * null, so readers can call string methods on an article whose fields were never set.
 */
package com.dranetor.layout.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for one article of a news section. The thumbnail holds UNKNOWN_THUMBNAIL until the feed gives one.
 */
public class NewsArticleItem {

	/**
	 * _id is the column name that Android's CursorAdapter requires for row ids.
	 */
	public static final String COLUMN_NAME_ID = "_id";
	public static final String COLUMN_NAME_DATE = "date";
	/**
	 * ORDER is a reserved word in SQL, so a bare column named order would need quoting;
	 * displayorder avoids that.
	 */
	public static final String COLUMN_NAME_ORDER = "displayorder";
	public static final String COLUMN_NAME_TEAMS = "teams";
	public static final String COLUMN_NAME_PREVIEW = "preview";
	public static final String COLUMN_NAME_URL = "url";
	public static final String COLUMN_NAME_STATS_ID = "statsid";
	public static final String COLUMN_NAME_TITLE = "title";
	public static final String COLUMN_NAME_THUMBNAIL = "thumbnail";
	public static final String COLUMN_NAME_PARENT_SECTION_ID = "parentsectionid";

	private long id = 0;
	private String title = "";
	private int order = 0;
	private String preview = "";
	private long statsId = 0;
	private String thumbnail = "UNKNOWN_THUMBNAIL";
	private String url = "";
	private String date = "";
	/**
	 * Starts as an empty list. setTeams replaces the reference, so the list passed in is the one
	 * kept, not a copy, and later changes to it show here.
	 */
	private List<String> teams = new ArrayList<String>();
	/**
	 * Stays 0 until setParentSectionId is called.
	 */
	private long parentSectionId = 0;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public long getStatsId() {
		return statsId;
	}

	public void setStatsId(long statsId) {
		this.statsId = statsId;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<String> getTeams() {
		return teams;
	}

	public void setTeams(List<String> teams) {
		this.teams = teams;
	}

	public long getParentSectionId() {
		return parentSectionId;
	}

	public void setParentSectionId(long parentSectionId) {
		this.parentSectionId = parentSectionId;
	}
}
