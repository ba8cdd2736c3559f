/*
 * Renders one row per game day: a header with the day's date turned from year-month-day into
 * weekday and month/day, and under it a nested grid of that day's games drawn by
 * GameContentAdapter. Each row sizes its inner grid to the screen width given by WeekGamesActivity
 * and to a height that fits every game at two per row. A tap on a game opens a preview, live
 * tracker, video menu or recap, chosen by the game's state. WeekGamesActivity's static instance
 * must be set by its onCreate before any row is drawn.
 */
package com.dranetor.games;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.dialogs.BasketBallGameTrackerDialog;
import com.dranetor.dialogs.GameTrackerWithFieldDialog;
import com.dranetor.dialogs.StoryDetailsDialog;
import com.dranetor.layout.HomeActivity;
import com.dranetor.layout.model.Game;
import com.dranetor.layout.model.util.GameDateFormatter;
import com.dranetor.menu.SlidingMenuData;
import com.dranetor.menu.SlidingMenuItem;

import java.util.List;

/**
 * The Class DayGamesContentAdapter.
 */
public class DayGamesContentAdapter extends ArrayAdapter<DayGamesItem> {

	private final Context context;
	/**
	 * Layout inflated for each row; the second constructor argument goes only to the superclass.
	 */
	private final int textViewResourceId;


	/**
	 * Instantiates a new day games content adapter.
	 *
	 * @param context the context
	 * @param resource the resource
	 * @param textViewResourceId the text view resource id
	 * @param objects the objects
	 */
	public DayGamesContentAdapter(Context context, int resource, int textViewResourceId, List<DayGamesItem> objects) {
		super(context, resource, textViewResourceId, objects);
		this.context = context;
		this.textViewResourceId = textViewResourceId;		
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row already carries its holder in the tag, so the findViewById lookups run
		// only when a new row is inflated.
		if (convertView == null) {
			convertView = View.inflate(context, textViewResourceId, null);
			DayGamesContentHolder holder = new DayGamesContentHolder();
			holder.dateTextView = (TextView) convertView.findViewById(R.id.dateTextView);
			holder.gamesGridView = (GridView) convertView.findViewById(R.id.gamesWeekGridView);			
			convertView.setTag(holder);			
		}

		DayGamesContentHolder holder = (DayGamesContentHolder) convertView.getTag();

		holder.dateTextView.setText(GameDateFormatter.getInstance().DateChangeFormat(
				getItem(position).getDate(),
				"yyyy-MM-dd",
				"EEEE - MM/dd"));	

		GridView gamesGridView = holder.gamesGridView;

		// Row height in dp, two games per row
		float scaleCondition = 90.0f;

		// Honeycomb and later reserve 180 dp per row of games, older versions 90 dp.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {			
			scaleCondition = 180.0f;
		}

		final float scaleDensity = context.getResources().getDisplayMetrics().density;
		final float displayWidth = WeekGamesActivity.getInstance().getDisplayWidth();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gamesGridView.getWidth(), gamesGridView.getHeight());

		params.width = (int) displayWidth;

		// An odd game count is padded with a null entry so the two-column grid ends on a full row;
		// GameContentAdapter draws that cell blank and the tap handler ignores it. The list is
		// changed in place, so later binds of the same day find an even count and add nothing.
		if (getItem(position).getGamesList().size()%2 != 0) {
			getItem(position).getGamesList().add(null);
		}

		final int nbrRows = (int) Math.ceil( getItem(position).getGamesList().size()/ 2.0);
		// Pixels are rows times dp per row times density, rounded by adding 0.5 before truncation:
		// five games padded to six give 3 rows, and 3 × 180 × 2.0 + 0.5 = 1080.5 becomes 1080.
		params.height = (int) ((nbrRows ) * scaleCondition * scaleDensity + 0.5f); 

		gamesGridView.setLayoutParams(params);

		gamesGridView.setAdapter(new GameContentAdapter(context, 
				R.id.gamesWeekGridView, 
				R.layout.game_item, 
				getItem(position).getGamesList()));

		gamesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

				try {
					Game pGame = (Game) arg0.getAdapter().getItem(position);

					if (pGame != null) {								
						// State 1 opens the preview only when the text is non-null, non-empty and
						// not the word null in any case.
						if (pGame.getState()==1) {							
							if (!"null".equalsIgnoreCase(pGame.getPreview())&&
									pGame.getPreview() != null &&
									pGame.getPreview().length()>0) {						
								StoryDetailsDialog
								.getInstance()
								.show(context, pGame.getPreview());							
							}
						}
						else if (pGame.getState()==2) {	

							boolean recupIsInterActive = false;
							boolean tvIsInteractive = false;

							if (!"null".equalsIgnoreCase(
									pGame.getGametracker())&&
									!"".equalsIgnoreCase(
											pGame.getGametracker())) {
								recupIsInterActive = true;
							}

							if (!"null".equalsIgnoreCase(pGame.
									getBroadcast())&&
									!"".equalsIgnoreCase(
											pGame.getBroadcast())) {							
								tvIsInteractive = true;							
							}


							// A game tracker takes priority over a broadcast, the same order
							// GameContentAdapter uses to pick the live button icon.
							if (recupIsInterActive) {
								if (pGame.getGametracker() != "") {
									// Football gets the field dialog, men's or women's basketball
									// the basketball dialog, and any other favourite sport opens
									// nothing.
									if (ApplicationConfiguration.FOOTBALL.equalsIgnoreCase(ApplicationConfiguration.getInstance().getFavoriteSportName())) {
										GameTrackerWithFieldDialog.getInstance().show(context, pGame.getGametracker());
									}
									else if (ApplicationConfiguration.MEN_S_BASKETBALL.equalsIgnoreCase(ApplicationConfiguration.getInstance().getFavoriteSportName()) ||
											ApplicationConfiguration.WOMEN_S_BASKETBALL.equalsIgnoreCase(ApplicationConfiguration.getInstance().getFavoriteSportName())) {
										BasketBallGameTrackerDialog.getInstance().show(context, pGame.getGametracker());
									}
								}
							} 
							else if (tvIsInteractive) {							
								// With only a broadcast, the tap acts as a click on the videos
								// entry of the home sliding menu; nothing happens if that entry is
								// not found.
								final SlidingMenuItem videosMenuItem = SlidingMenuData.
								getInstance().
								getMenuItemByName(
										HomeActivity.menu.getItems(),
										SlidingMenuData.VIDEOS);

								if (videosMenuItem != null) {
									videosMenuItem.slidingMenuItemOnClickListener.onItemClickListener();
								}
							}
						}
						else if (pGame.getState() == 3) {							
							if (!"null".equalsIgnoreCase(pGame.getRecap())&&
									pGame.getRecap() != null &&
									pGame.getRecap().length()>0) {
								StoryDetailsDialog
								.getInstance()
								.show(context, pGame.getRecap());
							}
						}
					}
				}
				catch (Exception e) {
					// Any exception from handling the tap is printed and does not leave the click
					// handler.
					e.printStackTrace();
				}				
			}

		});


		return convertView;
	}

	/**
	 * The Class DayGamesContentHolder.
	 */
	class DayGamesContentHolder {
		TextView dateTextView;
		GridView gamesGridView;		
	}

}
