/*
 * Binds one cell of a day's game grid: the info line, team names, team images looked up by name
 * through ApplicationConfiguration and the two scores, then a state-specific action button and
 * winner arrows. getView fills the shared fields and then hands off by state: 1 to the pregame
 * setup, 2 to the live setup and 3 to the finished setup. The live and finished setups both end in
 * setWinners. Cells are recycled, so each bind first hides both winner arrows, and setWinners only
 * ever shows one. A null item, the padding DayGamesContentAdapter adds for odd game counts, hides
 * the word label and the action button.
 */
package com.dranetor.games;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.configuration.ApplicationConfiguration;
import com.dranetor.layout.model.Game;

import java.util.List;

/**
 * The Class GameContentAdapter.
 */
public class GameContentAdapter extends ArrayAdapter<Game> {

	private final Context context;
	/**
	 * Layout inflated for each cell; the second constructor argument goes only to the superclass.
	 */
	private final int textViewResourceId;

	/**
	 * Instantiates a new game content adapter.
	 *
	 * @param context the context
	 * @param resource the resource
	 * @param textViewResourceId the text view resource id
	 * @param objects the objects
	 */
	public GameContentAdapter(Context context, int resource, int textViewResourceId, List<Game> objects) {
		super(context, resource, textViewResourceId, objects);
		this.context = context;		
		this.textViewResourceId = textViewResourceId;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Views are looked up once per inflated cell and kept in the holder stored as its tag, so
		// recycled cells reuse them.
		if (convertView == null) {
			convertView = View.inflate(context, textViewResourceId, null);

			GameContentHolder holder = new GameContentHolder();
			holder.finalTextView = (TextView) convertView.findViewById(R.id.finalTextView);
			holder.homeCommandImage = (ImageView) convertView.findViewById(R.id.homeCommandImage);
			holder.homeCommandNameTextView = (TextView) convertView.findViewById(R.id.homeCommandNameTextView);
			holder.homeCommandScoreTextView = (TextView) convertView.findViewById(R.id.homeCommandScoreTextView);
			holder.awayCommandImage = (ImageView) convertView.findViewById(R.id.awayCommandImage);
			holder.awayCommandNameTextView = (TextView) convertView.findViewById(R.id.awayCommandNameTextView);
			holder.awayCommandScoreTextView = (TextView) convertView.findViewById(R.id.awayCommandScoreTextView);

			holder.arrowWinnerImageView1 = (ImageView) convertView.findViewById(R.id.arrowWinner1);
			holder.arrowWinnerImageView2 = (ImageView) convertView.findViewById(R.id.arrowWinner2);
			holder.wordTextView = (TextView) convertView.findViewById(R.id.wordTextView);
			holder.recupButton = (ImageView) convertView.findViewById(R.id.recupButton);

			convertView.setTag(holder);			
		}
		
		GameContentHolder holder = (GameContentHolder) convertView.getTag();
		
		// A recycled cell may still show an arrow from an earlier game, so both start hidden; ties
		// and pregame games end with neither shown.
		holder.arrowWinnerImageView1.setVisibility(View.INVISIBLE);
		holder.arrowWinnerImageView2.setVisibility(View.INVISIBLE);
		
		if (getItem(position) != null) {
			//Set Line Info
			holder.finalTextView.setText(getItem(position).getInfo());
			
			
			//Set Home Command Team image
			ImageView image1 = holder.homeCommandImage;		
			Drawable drawable48x48 = ApplicationConfiguration.getInstance().
					getFavouriteTeamDrawableByTeamName(context,getItem(position).getHome());
			// The team image is replaced only when the lookup returns a drawable for the team
			// name.
			if (drawable48x48!=null) {
				image1.setBackgroundDrawable(drawable48x48);
			}
						
			//Set Home Command Team Name
			holder.homeCommandNameTextView.setText(getItem(position).getHome());

			//Set Away Command Team image
			ImageView image2 = holder.awayCommandImage;		
			drawable48x48 = ApplicationConfiguration.getInstance().
					getFavouriteTeamDrawableByTeamName(context,getItem(position).getAway());
			if (drawable48x48!=null) {
				image2.setBackgroundDrawable(drawable48x48);
			}
			
			//Set Away Command Team Name
			holder.awayCommandNameTextView.setText(getItem(position).getAway());
			
			TextView hcsView = holder.homeCommandScoreTextView;
			final int homeCommandScore = getItem(position).getHomeScore();
			
			// A negative score hides its label; zero and above are shown as plain numbers.
			if (homeCommandScore>=0) {
				hcsView.setText(Integer.toString(homeCommandScore));
				hcsView.setVisibility(View.VISIBLE);
			}
			else {
				hcsView.setVisibility(View.INVISIBLE);				
			}
			
			TextView acsView = holder.awayCommandScoreTextView;
			final int awayScore = getItem(position).getAwayScore();
			
			if (awayScore>=0) {
				acsView.setText(Integer.toString(awayScore));
				acsView.setVisibility(View.VISIBLE);
			}
			else {
				acsView.setVisibility(View.INVISIBLE);				
			}
			
			
			final int state = getItem(position).getState();

			if (state == 1)
			{
				setPregameStateView(holder, position);
				
				// Pregame cells hide both scores whatever values the game carries.
				hcsView.setVisibility(View.INVISIBLE);
				acsView.setVisibility(View.INVISIBLE);
			}
			else if (state == 2) {
				setLiveStateView(holder, position);
			}
			else if (state == 3) {
				setFinishStateView(holder, position);
			}
		}
		else {
			holder.wordTextView.setVisibility(View.INVISIBLE);
			holder.recupButton.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * Sets the pregame state view.
	 *
	 * @param holder the holder
	 * @param position the position
	 */
	private void setPregameStateView(GameContentHolder holder, int position) {
		// The preview icon is set first; the button shows unless the preview text is empty or the
		// word null in any case.
		ImageView recupButton = holder.recupButton;
		Drawable btnDrawable = this.context.getResources().getDrawable(R.drawable.preview);
		recupButton.setBackgroundDrawable(btnDrawable);
		String recupStr = getItem(position).getPreview();
		if (recupStr.equalsIgnoreCase("null") || recupStr.equalsIgnoreCase("")) {
			recupButton.setVisibility(View.INVISIBLE);
		}
		else {
			recupButton.setVisibility(View.VISIBLE);
		}		
	}
	
	/**
	 * Sets the live state view.
	 *
	 * @param holder the holder
	 * @param position the position
	 */
	private void setLiveStateView(GameContentHolder holder, int position) {
		// A game tracker that is neither empty nor the word null selects the play-by-play icon;
		// failing that, such a broadcast selects the live TV icon; with neither, the button is
		// hidden. DayGamesContentAdapter's tap handler follows the same order, so the icon matches
		// what a tap opens.
		boolean recupIsInterActive = false;
		boolean tvIsInteractive = false;
		
		if (getItem(position) != null && (!"null".equalsIgnoreCase(getItem(position).getGametracker())
				&&
				!"".equalsIgnoreCase(getItem(position).getGametracker()))){
			recupIsInterActive = true;
		}
		
		if (getItem(position) != null && (!"null".equalsIgnoreCase(getItem(position).getBroadcast())
				&&
				!"".equalsIgnoreCase(getItem(position).getBroadcast()))){
			tvIsInteractive = true;
		}
		
		ImageView recupButton = holder.recupButton; 
		recupButton.setVisibility(View.VISIBLE);
		if (recupIsInterActive) {
			recupButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.play_by_play));    		
		}
		else if (tvIsInteractive) {
			recupButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.live_tv));    		
		}
		else {
			recupButton.setVisibility(View.INVISIBLE);
		}
		
		// Live games mark whichever side currently leads.
		setWinners(holder, position);
	}
	
	/**
	 * Sets the finish state view.
	 *
	 * @param holder the holder
	 * @param position the position
	 */
	private void setFinishStateView(GameContentHolder holder, int position) {
		// Same test as the pregame setup, but with the recap icon and the recap text.
		ImageView recupButton = holder.recupButton;
		Drawable btnDrawable = this.context.getResources().getDrawable(R.drawable.recap);
		recupButton.setBackgroundDrawable(btnDrawable);
		String recupStr = getItem(position).getRecap();
		if (recupStr.equalsIgnoreCase("null") || recupStr.equalsIgnoreCase("")) {
			recupButton.setVisibility(View.INVISIBLE);
		}
		else {
			recupButton.setVisibility(View.VISIBLE);
		}
		
		setWinners(holder, position);
	}
	
	/**
	 * Sets the winners.
	 *
	 * @param holder the holder
	 * @param position the position
	 */
	private void setWinners(GameContentHolder holder, int position) {
		// Home ahead shows the first arrow and away ahead the second: at 3 to 1 only the home
		// arrow appears. Equal scores show neither, leaving both as getView reset them.
		ImageView arrowWinner1 = holder.arrowWinnerImageView1;
		ImageView arrowWinner2 = holder.arrowWinnerImageView2;
		
		if (getItem(position).getHomeScore() > getItem(position).getAwayScore()) {
			arrowWinner1.setVisibility(View.VISIBLE);		
		}
		else if (getItem(position).getHomeScore() < getItem(position).getAwayScore()) {
			arrowWinner2.setVisibility(View.VISIBLE);		
		}
	}

	/**
	 * The Class GameContentHolder.
	 */
	class GameContentHolder {
		TextView finalTextView;
		ImageView homeCommandImage;
		TextView homeCommandNameTextView;
		TextView homeCommandScoreTextView;
		ImageView awayCommandImage;
		TextView awayCommandNameTextView;
		TextView awayCommandScoreTextView;

		ImageView arrowWinnerImageView1;
		ImageView arrowWinnerImageView2;
		TextView wordTextView;

		/**
		 * Action button whose icon and visibility depend on the game's state.
		 */
		ImageView recupButton;
	}
}
