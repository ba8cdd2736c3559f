/*
 * Holds one news section: a row id, a section name and its list of article items, with column-name
 * constants for the id and the name.
 */
package com.dranetor.layout.model;

import java.util.List;

/**
 * Model class for section header of ACC News
 */
public class NewsSectionItem {

	public static final String COLUMN_NAME_ID = "_id";
	public static final String COLUMN_NAME_SECTION_NAME = "sectionname";

	public static final String UNKNOWN_SECTION_NAME = "UNKNOWN_SECTION_NAME";

	private long id = 0;
	/**
	 * Starts as the UNKNOWN_SECTION_NAME sentinel rather than null and keeps it until
	 * setSectionName replaces it.
	 */
	private String sectionName = UNKNOWN_SECTION_NAME;
	private List<NewsArticleItem> articles;

	/**
	 * Default constructor.
	 */
	public NewsSectionItem() {
		// do nothing
	}

	// ///////////////////////////////////////////////////////
	// Getters and setters
	// ///////////////////////////////////////////////////////

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public String getSectionName() {
		return this.sectionName;
	}

	public void setArticles(List<NewsArticleItem> articles) {
		this.articles = articles;
	}

	/**
	 * Returns the stored list itself, which is null until setArticles is called.
	 */
	public List<NewsArticleItem> getArticles() {
		return articles;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

}
