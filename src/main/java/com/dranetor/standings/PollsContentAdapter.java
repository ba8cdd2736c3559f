/*
 * Binds PollTeam items to grid cells, turning position 0 into a bold header row and every later
 * position into team, rank and record in the regular colour. The item at position 0 is never
 * shown, so callers insert a copy of the first team there. Cells are recycled: the three text
 * views and the row layout are looked up once per inflated view and kept in a PollTeamHolder tag.
 * Row backgrounds alternate between two colours by position.
 */
package com.dranetor.standings;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.layout.model.PollTeam;

import java.util.List;

public class PollsContentAdapter extends ArrayAdapter<PollTeam> {

	private final Context context;
	/**
	 * Holds the row layout the callers pass (R.layout.standings_acc_list_item), which getView
	 * inflates for each new cell.
	 */
	private final int textViewResourceId;
	
	public PollsContentAdapter(Context context, int resource, int textViewResourceId, List<PollTeam> objects) {
		super(context, resource, textViewResourceId, objects);
		this.context = context;
		this.textViewResourceId = textViewResourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built only for a freshly inflated view; a recycled view already carries one
		// in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, textViewResourceId, null);
			PollTeamHolder holder = new PollTeamHolder();
			
			holder.teamTextView = (TextView) convertView.findViewById(R.id.teamTextView);
			holder.rankTextView = (TextView) convertView.findViewById(R.id.rankTextView);
			holder.recordTextView = (TextView) convertView.findViewById(R.id.recordTextView);
			holder.standingsItem = (LinearLayout) convertView.findViewById(R.id.standingsItem);
			
			convertView.setTag(holder);
		}
		
		PollTeamHolder holder = (PollTeamHolder) convertView.getTag();
		
		TextView teamTextView = holder.teamTextView;
		TextView rankTextView = holder.rankTextView;
		TextView recordTextView = holder.recordTextView;
		LinearLayout standingsItem = holder.standingsItem;
		
		// Both branches set the typeface and colour because a recycled view may last have shown
		// the header, or a team row.
		if (position != 0){

			teamTextView.setText(getItem(position).getTeam());
			// The int rank is turned into a String first, since setText(int) would treat the
			// number as a string resource id.
			rankTextView.setText(Integer.toString(getItem(position).getRank()));
			recordTextView.setText(getItem(position).getRecord());
		
			teamTextView.setTypeface(Typeface.DEFAULT);
			teamTextView.setTextColor(context.getResources().getColor(R.color.standingsTextColor));
			
			rankTextView.setTypeface(Typeface.DEFAULT);
			rankTextView.setTextColor(context.getResources().getColor(R.color.standingsTextColor));
		
			recordTextView.setTypeface(Typeface.DEFAULT);
			recordTextView.setTextColor(context.getResources().getColor(R.color.standingsTextColor));

		} else {

			//draw title here
			teamTextView.setText("TEAM");
			teamTextView.setTypeface(Typeface.DEFAULT_BOLD);
			teamTextView.setTextColor(context.getResources().getColor(R.color.standingsTitleTextColor));
			
			rankTextView.setText("RANK");
			rankTextView.setTypeface(Typeface.DEFAULT_BOLD);
			rankTextView.setTextColor(context.getResources().getColor(R.color.standingsTitleTextColor));

			recordTextView.setText("RECORD");
			recordTextView.setTypeface(Typeface.DEFAULT_BOLD);
			recordTextView.setTextColor(context.getResources().getColor(R.color.standingsTitleTextColor));

		}
	
		// Even positions, header included, use standingsItemBackground and odd ones use
		// subMenuTextColorOff, so positions 0 and 2 match while 1 differs.
		if (position % 2 == 0){
			standingsItem.setBackgroundColor(context.getResources().getColor(R.color.standingsItemBackground));
		} else {
			standingsItem.setBackgroundColor(context.getResources().getColor(R.color.subMenuTextColorOff));
		}
		
		convertView.invalidate();
		
		return convertView;
	}
	
	/**
	 * Caches the views of one inflated cell so recycled cells skip the findViewById lookups.
	 */
	class PollTeamHolder {
		TextView teamTextView;
		TextView rankTextView;
		TextView recordTextView;
		LinearLayout standingsItem;
	}
}
