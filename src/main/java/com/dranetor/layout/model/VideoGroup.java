/*
 * Holds one video group row: a database id, a string group id, a title, a group type string and
 * its list of videos, plus column-name constants. Two nested enums list named group kinds, and
 * each constant overrides toString to return its own constant name.
 */
package com.dranetor.layout.model;

import java.util.List;

public class VideoGroup {



	public static String COLUMN_NAME_ID = "_id";
	public static String COLUMN_NAME_GROUP_ID = "groupid";
	public static String COLUMN_NAME_TITLE = "title";
	public static String COLUMN_NAME_GROUP_TYPE = "grouptype";
	
	/**
	 * The primitive id defaults to 0; the other fields, including videos, stay null until set.
	 */
	private long id;
	private String groupId;
	private String title;
	private String groupType;
	private List<Video> videos;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Returns the stored list reference rather than a copy, so changes made through it affect this
	 * group.
	 */
	public List<Video> getVideos() {
		return videos;
	}
	public void setVideos(List<Video> videos) {
		this.videos = videos;
	}

	/**
	 * Each override returns the constant's own name, so toString() gives the same text as name();
	 * for example, CBK_HISTORY gives "CBK_HISTORY".
	 */
	public enum CBK_VIDEO_GROUPS {
		CBK_NEWS {
			public String toString(){
				return "CBK_NEWS";
			}
		},
		CBK_FEATURES {
			public String toString(){
				return "CBK_FEATURES";
			}
		},
		CBK_HIGHLIGHTS {
			public String toString(){
				return "CBK_HIGHLIGHTS";
			}
		},
		CBK_HISTORY {
			public String toString(){
				return "CBK_HISTORY";
			}
		},
		CBK_TOURNAMENT {
			public String toString(){
				return "CBK_TOURNAMENT";
			}
		}
	}
	
	public enum WCBK_VIDEO_GROUPS {
		WCBK_NEWS {
			public String toString(){
				return "WCBK_NEWS";
			}
		},
		WCBK_FEATURES {
			public String toString(){
				return "WCBK_FEATURES";
			}
		},
		WCBK_HIGHLIGHTS {
			public String toString(){
				return "WCBK_HIGHLIGHTS";
			}
		},
		WCBK_HISTORY {
			public String toString(){
				return "WCBK_HISTORY";
			}
		},
		WCBK_TOURNAMENT {
			public String toString(){
				return "WCBK_TOURNAMENT";
			}
		}
	}
	
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	public String getGroupType() {
		return groupType;
	}
}
