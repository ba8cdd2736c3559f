/*
 * Shows one week of games grouped by day in a grid, or a no-games panel when the week is empty.
 * onCreate records a static instance, which DayGamesContentAdapter reads for the screen width and
 * the handler uses to refresh. onResume rebuilds the day list from DataModel for
 * currentOpenWeekNumber, except when both the schedule generation check and the sport check report
 * no change. The handler gets either a games-update message, which refreshes only when it touches
 * the open week, or a week number, which switches weeks and refreshes.
 */
package com.dranetor.games;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.layout.AbstractActivity;
import com.dranetor.layout.model.DataModel;
import com.dranetor.layout.model.Game;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Class WeekGamesActivity.
 */
public class WeekGamesActivity extends AbstractActivity {
	Context context;
	
	private GridView gamesWeekGridView;
	private RelativeLayout noGamesLayout;
	private TextView noGamesTextView;
	private static WeekGamesActivity instance;
	/**
	 * The what value marking a games update; any other what is taken as a week number.
	 */
	public static final int UPDATE_GAMES = -1;
	/** Handler that refreshes the view when games or the open week change */
	private final Handler stateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (instance != null) {
				if (msg.what == UPDATE_GAMES) {   
					List<Game> games = (List<Game>)msg.obj;
					// An empty or missing list refreshes at once; otherwise the first game whose
					// parent week id plus one equals the open week triggers a single refresh, so
					// week id 2 matches open week 3.
					if (games == null || games.size() == 0) {
						instance.onResume();
					}
					else {	
						Game g = null;
						Iterator<Game> gamesIterator = games.iterator();
						while(gamesIterator.hasNext()) {
							g = gamesIterator.next();
							if (g.getParentWeekId()+1 == currentOpenWeekNumber) {
								instance.onResume();
								break;
							}								
						}							
					}
					
				}
				else {
					// Switches the open week and sets the stored adapter generation to -1 before
					// rebuilding.
					currentOpenWeekNumber =  msg.what;
					instance.setAdapterGeneration(-1);
					instance.onResume();
				}
			}
		}
	};
	/**
	 * Week shown; 0 until a week message arrives.
	 */
	private int currentOpenWeekNumber = 0;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		WeekGamesActivity.setInstance(this);
		setContentView(R.layout.games_week_layout);
		gamesWeekGridView = (GridView) findViewById(R.id.gamesWeekGridView);
		noGamesLayout = (RelativeLayout) findViewById(R.id.noGamesLayout);
		noGamesTextView = (TextView) findViewById(R.id.noGamesTextView);
	}

	/**
	 * Sets the instance.
	 *
	 * @param instance the new instance
	 */
	public static void setInstance(final WeekGamesActivity instance) {
		WeekGamesActivity.instance = instance;
	}

	/**
	 * Gets the single instance of WeekGamesActivity.
	 *
	 * @return single instance of WeekGamesActivity
	 */
	public static WeekGamesActivity getInstance() {
		return WeekGamesActivity.instance;
	}

	/**
	 * Gets the state handler.
	 *
	 * @return the state handler
	 */
	public Handler getStateHandler() {
		return stateHandler;
	}

	/* (non-Javadoc)
	 * @see com.dranetor.layout.AbstractActivity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		DataModel.getInstance().setCurrentActivity(this);

		final int scheduleGenerationNumber = DataModel.getInstance().
				getScheduleGenerationNumber();

		// Skips rebuilding when both the schedule generation and the sport are unchanged.
		if (sameAsOldAdapterGeneration(scheduleGenerationNumber) &&
				sameAsOldSport()) {
			return;						
		}

		final List<Game> weekGamesList = DataModel.getInstance().
				getScheduleWeekGamesByWeekField(currentOpenWeekNumber);
		
		ArrayList<DayGamesItem> dayGamesList = new ArrayList<DayGamesItem>();
		ArrayList<Game> subGamesList = new ArrayList<Game>();

		if (weekGamesList.size() != 0) {			

			noGamesLayout.setVisibility(View.GONE);
			gamesWeekGridView.setVisibility(View.VISIBLE);

			// Each game's date is compared with the current group's date, so only adjacent games
			// with equal dates merge: dates A, A, B give two day items, A with two games and B
			// with one.
			subGamesList.add(weekGamesList.get(0));

			String comparisonDate = weekGamesList.get(0).getDate();			

			for (int i = 1; i < weekGamesList.size(); i++) {
				if (comparisonDate.equals(weekGamesList.get(i).getDate())) {
					subGamesList.add(weekGamesList.get(i));
				}
				else {
					dayGamesList.add(new DayGamesItem(weekGamesList.get(i-1).getDate(),
							subGamesList));
					comparisonDate = weekGamesList.get(i).getDate();
					subGamesList = new ArrayList<Game>();
					subGamesList.add(weekGamesList.get(i));
				}
			}

			// Closes the last group, which the loop never adds itself.
			dayGamesList.add(new DayGamesItem(weekGamesList.get(weekGamesList.size()-1).getDate(),
					subGamesList));
			

			// The old adapter is invalidated before a new one replaces it.
			if (gamesWeekGridView.getAdapter() != null) {
				((DayGamesContentAdapter) gamesWeekGridView.getAdapter()).notifyDataSetInvalidated();
			}
			
			gamesWeekGridView.setAdapter(new DayGamesContentAdapter(this,
					R.id.gamesWeekGridView,
					R.layout.games_day_item,
					dayGamesList));

			((DayGamesContentAdapter) gamesWeekGridView.getAdapter()).notifyDataSetChanged();

			final int scrollY = gamesWeekGridView.getScrollY();
			gamesWeekGridView.scrollTo(gamesWeekGridView.getScrollX(), scrollY);

			gamesWeekGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, android.view.View v, int position, long id) {
				}

			});

		}
		else {
			// An empty week hides the grid and shows the no-games message instead.
			noGamesLayout.setVisibility(View.VISIBLE);
			noGamesTextView.setText("No Games Available");
			gamesWeekGridView.setVisibility(View.GONE);			
		}		
	}

	public int getDisplayWidth() {
		WindowManager manager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display d = manager.getDefaultDisplay();
		// Width in pixels of the default display, used by DayGamesContentAdapter as each day's
		// inner grid width.
		return d.getWidth();
	}
}
