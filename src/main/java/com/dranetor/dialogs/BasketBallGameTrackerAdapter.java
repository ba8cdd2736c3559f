/*
 * Supplies the rows of a play-by-play list, showing each GametrackerPlay's HTML play text and, for
 * home or away plays, that team's icon. A play's team code is used directly as the row's view
 * type, so home, away and generic plays each inflate their own layout and are recycled only among
 * rows of the same type. Icons are fixed at construction, while the play list can be swapped with
 * setItems.
 */
package com.dranetor.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.layout.model.GametrackerPlay;

import java.util.List;

public class BasketBallGameTrackerAdapter extends BaseAdapter {

	/**
	 * Order matters: team codes 0, 1 and 2 from getTeam() match GENERIC, AWAY_PLAY and HOME_PLAY
	 * by ordinal, and the number of constants is the view type count.
	 */
	private enum VIEW_TYPES {
		GENERIC,
		AWAY_PLAY,
		HOME_PLAY
	}
	
	private List<GametrackerPlay> items;
	private Context context;
	
	private Drawable awayIcon;
	private Drawable homeIcon;
	
	public BasketBallGameTrackerAdapter(Context context, List<GametrackerPlay> objects, Drawable homeicon, Drawable awayicon) {
		super();
		this.items = objects;
		this.context = context;
		this.awayIcon = awayicon;
		this.homeIcon = homeicon;
		
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public GametrackerPlay getItem(int position) {
		// Returns null instead of throwing when the list is null or the position is at or past its
		// size.
		return items != null && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		
		if (convertView == null) {
			if (getItemViewType(position) == VIEW_TYPES.HOME_PLAY.ordinal()){
				convertView = View.inflate(context, R.layout.b_ball_gametracker_item_home, null);
			} else if (getItemViewType(position) == VIEW_TYPES.AWAY_PLAY.ordinal()) {
				convertView = View.inflate(context, R.layout.b_ball_gametracker_item_away, null);
			} else if (getItemViewType(position) == VIEW_TYPES.GENERIC.ordinal()){
				convertView = View.inflate(context, R.layout.b_ball_gametracker_item_generic, null);
			} else {
				// A team code outside the three known ordinals gets an empty plain View with no
				// layout and no holder tag.
				return new View(context);
			}
			holder = new Holder();
			
			holder.teamIcon = (ImageView) convertView.findViewById(R.id.team_logo);
			holder.playText = (TextView) convertView.findViewById(R.id.text);
						
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		
		if (items != null && position < items.size()){
			GametrackerPlay item = items.get(position); 
			// Generic plays (code 0) set no icon, so their row keeps whatever the generic layout
			// shows.
			if (item.getTeam() == VIEW_TYPES.HOME_PLAY.ordinal()) {
				holder.teamIcon.setImageDrawable(homeIcon);
			}else if (item.getTeam() == VIEW_TYPES.AWAY_PLAY.ordinal()) {
				holder.teamIcon.setImageDrawable(awayIcon);
			}
			
			// Play text is HTML formatted
			holder.playText.setText(Html.fromHtml(item.getPlay()));
		}
		
		
		return convertView;
	}
	
	@Override
	public int getItemViewType(int position) {
		return items.get(position).getTeam();
	}
	
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPES.values().length;
	}
	
	private class Holder {
		public TextView playText;
		public ImageView teamIcon;
	}
	
	/**
	 * Sets plays.
	 * 
	 * @param items
	 *            The list of plays that will be shown into the list.
	 */
	public void setItems(List<GametrackerPlay> items) {
		// Only the reference changes, and the list redraws once notifyDataSetChanged is called.
		this.items = items;
	}

}
