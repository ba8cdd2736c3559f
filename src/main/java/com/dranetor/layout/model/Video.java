/*
 * Holds one video's title, icon, date, display order, android, ipad and iphone links and
 * brightcoveId. It also keeps the names of the table columns these values are stored under, and
 * parentVideoGroupId ties it to its group.
 */
package com.dranetor.layout.model;

/**
 * Model class for one video of a video group.
 */
public class Video {

	/**
	 * _id is the column name that Android's CursorAdapter requires for row ids.
	 */
	public static final String COLUMN_NAME_ID = "_id";
	public static final String COLUMN_NAME_ANDROID = "android";
	/**
	 * Unlike BroadcastShowcase.COLUMN_NAME_BRIGHTCOVE_ID, this name has no underscore.
	 */
	public static final String COLUMN_NAME_BRIGHTCOVE_ID = "brightcoveid";
	public static final String COLUMN_NAME_DATE = "date";
	public static final String COLUMN_NAME_ICON = "icon";
	public static final String COLUMN_NAME_IPAD = "ipad";
	public static final String COLUMN_NAME_IPHONE = "iphone";
	/**
	 * ORDER is a reserved word in SQL, so displayorder is used as the column name.
	 */
	public static final String COLUMN_NAME_ORDER = "displayorder";
	public static final String COLUMN_NAME_PARENT_VIDEO_GROUP_ID = "parentvideogroupid";
	public static final String COLUMN_NAME_TITLE = "title";

	/**
	 * id and parentVideoGroupId start at 0 until their setters are called.
	 */
	private long id = 0;
	private String title;
	private String android;
	private String ipad;
	private String iphone;
	private String icon;
	private int order = 0;
	private String date;
	private String brightcoveId;
	private long parentVideoGroupId = 0;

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

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getBrightcoveId() {
		return brightcoveId;
	}

	public void setBrightcoveId(String brightcoveId) {
		this.brightcoveId = brightcoveId;
	}

	public long getParentVideoGroupId() {
		return parentVideoGroupId;
	}

	public void setParentVideoGroupId(long parentVideoGroupId) {
		this.parentVideoGroupId = parentVideoGroupId;
	}
}
