/*
 * Shows school news in a grid, or a placeholder image when the list is empty. It reuses the league
 * notes layout and its grid and image ids. onCreate stores the activity statically for the state
 * handler, and onResume reloads data only after the inherited generation, sport or team checks
 * report a change.
 */
package com.dranetor.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.GridView;
import android.widget.ImageView;

import com.dranetor.R;
import com.dranetor.layout.AbstractActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.NewsArticleItem;

import java.util.List;

/**
 * This activity shows the school news.<br>
 *
 */
public class SchoolNewsActivity extends AbstractActivity {

	List<NewsArticleItem> articles;
	Context context;
	
	private GridView schoolNewsGridView;
	private ImageView noNewsImageView;
	
	/**
	 * Set in onCreate and replaceable with setInstance; the handler acts only on this reference.
	 */
	private static SchoolNewsActivity instance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.league_notes_news);
		// The view id belongs to the shared league notes layout, even though the field is named
		// for school news.
		schoolNewsGridView = (GridView) findViewById(R.id.leaguaNotesNewsGridView);
		noNewsImageView = (ImageView)findViewById(R.id.noNewsImageView);
		
	}

	public static void setInstance(SchoolNewsActivity instance) {
		SchoolNewsActivity.instance = instance;
	}

	public static SchoolNewsActivity getInstance() {
		return instance;
	}

	
	public Handler getStateHandler() {
		return stateHandler;
	}

	/**
	 * Messages with what RESUME or PAUSE both refresh the view through onResume. Other values
	 * are ignored.
	 */
	private final Handler stateHandler = new Handler() {

		// PAUSE is handled exactly like RESUME, and other message codes fall through unhandled.
		public void handleMessage(Message msg) {
			if (msg.what == RESUME) {
				if (SchoolNewsActivity.instance != null) {
					SchoolNewsActivity.instance.onResume();
				}
			} else if (msg.what == PAUSE) {
				if (SchoolNewsActivity.instance != null) {
					SchoolNewsActivity.instance.onResume();
				}
			}

		}
	};

	public void onResume() {
		super.onResume();
		// Registration with DataModel happens on every resume, whether or not the grid is rebuilt.
		DataModel.getInstance().setCurrentActivity(this);
		
		DataModel dataModel = DataModel.getInstance();

		// When generation, sport and team all match the last load, the current grid and its
		// adapter are kept untouched.
		if (!sameAsOldAdapterGeneration(dataModel.getNewsGenerationNumber())
				|| !sameAsOldSport() || !sameAsOldTeam()) {
		articles = dataModel.getSchoolNews();
		// getSchoolNews must not return null; zero articles show the placeholder and hide the grid
		// with GONE.
		if (articles.size() == 0)
		{
			noNewsImageView.setVisibility(ImageView.VISIBLE);
			schoolNewsGridView.setVisibility(GridView.GONE);
		}else
		{
			noNewsImageView.setVisibility(ImageView.GONE);
			schoolNewsGridView.setVisibility(GridView.VISIBLE);
			// The row layout goes in the fourth argument, which NewsContentAdapter inflates for
			// each row; a fresh adapter replaces the old one.
			schoolNewsGridView.setAdapter(new NewsContentAdapter(this,R.id.leaguaNotesNewsGridView,R.layout.content_list_item,articles));
			((NewsContentAdapter)schoolNewsGridView.getAdapter()).notifyDataSetChanged();
		}
		}
	}
}
