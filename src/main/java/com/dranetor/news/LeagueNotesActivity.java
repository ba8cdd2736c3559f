/*
 * Shows league notes in a grid, or a placeholder image when there are none. onCreate registers the
 * activity as the static instance, so the handler can re-run onResume on it. onResume marks the
 * activity as DataModel's current one. It rebuilds the grid adapter only when the inherited checks
 * report a new news generation, sport or team.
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
 * This activity shows the league notes news.<br>
 *
 */
public class LeagueNotesActivity extends AbstractActivity {

	List<NewsArticleItem> articles;
	Context context;
	private GridView leaguaNotesNewsGridView;
	private ImageView noNewsImageView;

	
	/**
	 * Assigned in onCreate and replaceable through setInstance; the handler refreshes whichever
	 * activity it holds.
	 */
	private static LeagueNotesActivity instance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.league_notes_news);
		leaguaNotesNewsGridView = (GridView) findViewById(R.id.leaguaNotesNewsGridView);
		noNewsImageView = (ImageView)findViewById(R.id.noNewsImageView);
	}

	public static void setInstance(LeagueNotesActivity instance) {
		LeagueNotesActivity.instance = instance;
	}

	public static LeagueNotesActivity getInstance() {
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

		// Both RESUME and PAUSE lead to the same refresh; a null instance makes the message a
		// no-op.
		public void handleMessage(Message msg) {
			if (msg.what == RESUME) {
				if (LeagueNotesActivity.instance != null) {
					LeagueNotesActivity.instance.onResume();
				}
			} else if (msg.what == PAUSE) {
				if (LeagueNotesActivity.instance != null) {
					LeagueNotesActivity.instance.onResume();
				}
			}

		}
	};

	public void onResume() {
		super.onResume();
		// Runs before the change check, so DataModel tracks this tab as current even when nothing
		// is redrawn.
		DataModel.getInstance().setCurrentActivity(this);
		
		DataModel dataModel = DataModel.getInstance();

		// Any one of the three inherited comparisons reporting a change is enough to reload; when
		// all match, the existing grid stays as is.
		if (!sameAsOldAdapterGeneration(dataModel.getNewsGenerationNumber())
				|| !sameAsOldSport()  || !sameAsOldTeam()) {
		
		articles = dataModel.getLeagueNotes();
		// getLeagueNotes must return a non-null list; an empty one swaps the grid for the
		// placeholder image.
		if (articles.size() == 0)
		{
			noNewsImageView.setVisibility(ImageView.VISIBLE);
			leaguaNotesNewsGridView.setVisibility(GridView.GONE);
		}else
		{
			noNewsImageView.setVisibility(ImageView.GONE);
			leaguaNotesNewsGridView.setVisibility(GridView.VISIBLE);
			// A new adapter is built on each reload. Its fourth argument is the row layout that
			// NewsContentAdapter inflates, and the grid id goes in the otherwise unused resource
			// slot.
			leaguaNotesNewsGridView.setAdapter(new NewsContentAdapter(this,R.id.leaguaNotesNewsGridView,R.layout.content_list_item,articles));
			((NewsContentAdapter)leaguaNotesNewsGridView.getAdapter()).notifyDataSetChanged();
		}
		}
	}
}
