/*
 * Parses a news feed JSON object into a list of NewsSectionItem, each holding its NewsArticleItem
 * list. The newsFeed array is walked section by section and, within each section, its articles
 * array. Title, order, preview, statsId, url and date are required per article, while thumbnail
 * and teams are optional. A missing required field throws to the outer catch, which ends the whole
 * parse. The stream is closed in a finally block and the sections completed so far are returned.
 */
package com.dranetor.layout.model.util;

import android.database.SQLException;
import android.util.Log;

import com.dranetor.layout.model.NewsArticleItem;
import com.dranetor.layout.model.NewsSectionItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helps parse JSON content into {@link NewsArticleItem} and {@link NewsSectionItem} POJO's
 * 
 */
public class JSONNewsUtil {

	private final static String TAG = "acc.JSONNewsUtil";

	private static final String ARTICLE_ITEM_DATE = "date";
	private static final String ARTICLE_ITEM_THUMBNAIL = "thumbnail";
	private static final String ARTICLE_ITEM_URL = "url";
	private static final String ARTICLE_ITEM_TITLE = "title";
	private static final String SECTION = "section";
	private static final String SECTION_ARTICLES = "articles";
	private static final String NEWS = "newsFeed";
	private static final String ARTICLE_ITEM_ORDER = "order";
	private static final String ARTICLE_ITEM_PREVIEW = "preview";
	private static final String ARTICLE_ITEM_STATS_ID="statsId";
	private static final String ARTICLE_ITEM_TEAMS ="teams";

	/**
	 * Parse JSON content from an InputStream and build a {@link NewsSectionItem} List
	 * 
	 * @param is populated with JSON content
	 * @return populated {@link NewsSectionItem} List
	 */
	public static List<NewsSectionItem> readNewsFromInputStream(final InputStream is) throws SQLException {

		final List<NewsSectionItem> news = new ArrayList<NewsSectionItem>();
		JSONArray jNewsSections;
		JSONArray jNewsArticles;

		try {
			final String newsJson = JSONUtil.readInputStream(is);
			final JSONObject jObject = new JSONObject(newsJson);
			jNewsSections = jObject.getJSONArray(NEWS);
			for (int i = 0; i < jNewsSections.length(); i++) {
				final JSONObject jSection = jNewsSections.getJSONObject(i);
				final NewsSectionItem section = new NewsSectionItem();
				section.setSectionName(jSection.getString(SECTION));
				section.setArticles(new ArrayList<NewsArticleItem>());
				jNewsArticles = jSection.getJSONArray(SECTION_ARTICLES);
				for (int j = 0; j < jNewsArticles.length(); j++) {
					final JSONObject jArticle = jNewsArticles.getJSONObject(j);
					final NewsArticleItem article = new NewsArticleItem();
					article.setTitle(jArticle.getString(ARTICLE_ITEM_TITLE));
					// order must be an integer and statsId a long; getInt and getLong throw
					// JSONException when the key is missing or not numeric, which abandons every
					// remaining article and section.
					article.setOrder(jArticle.getInt(ARTICLE_ITEM_ORDER));
					article.setPreview(jArticle.getString(ARTICLE_ITEM_PREVIEW));
					article.setStatsId(jArticle.getLong(ARTICLE_ITEM_STATS_ID));
					try {
						article.setThumbnail(jArticle.getString(ARTICLE_ITEM_THUMBNAIL));
					} catch (final JSONException e) {
						// No thumbnail
					}
					article.setUrl(jArticle.getString(ARTICLE_ITEM_URL));
					article.setDate(jArticle.getString(ARTICLE_ITEM_DATE));
					article.setTeams(new ArrayList<String>());
					
					// The teams array is optional; any failure here, even part way through the
					// elements, keeps the teams already added and the article is still added to
					// its section.
					try{
						final JSONArray jTeams = jArticle.getJSONArray(ARTICLE_ITEM_TEAMS);
						// team array can be any number of elements
						for(int t=0; t<jTeams.length(); t++) {
							article.getTeams().add(jTeams.getString(t));
						}
					} catch (final JSONException e) {
						// No teams
					}
					section.getArticles().add(article);
				}
				// A section is added only after all its articles parse, so a section interrupted
				// by an error is dropped entirely, while earlier sections stay in the returned
				// list.
				news.add(section);
			}
		} catch (final JSONException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} catch (final IOException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (final IOException e) {
				Log.w(TAG, "Unable to close stream", e);
			}
		}

		return news;
	}

}
