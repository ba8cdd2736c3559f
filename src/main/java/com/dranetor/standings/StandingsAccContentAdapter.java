/*
 * Binds Standings items to grid cells, drawing position 0 as a bold TEAM/RANK/RECORD header and
 * each later position as team, conference value and overall value. The item at position 0 is never
 * displayed, which is why AccActivity inserts a copy of the first entry there. Each inflated cell
 * stores its views in a StandingsHolder tag so recycled cells skip the lookups. Row backgrounds
 * alternate between two colours by position.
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
import com.dranetor.layout.model.Standings;

import java.util.List;

public class StandingsAccContentAdapter extends ArrayAdapter<Standings> {

	private final Context context;
	/**
	 * Holds the row layout passed by AccActivity (R.layout.standings_acc_list_item), inflated for
	 * each new cell.
	 */
	private final int textViewResourceId;
	
	public StandingsAccContentAdapter(Context context, int resource, int textViewResourceId, List<Standings> objects) {
		super(context, resource, textViewResourceId, objects);
		this.context = context;
		this.textViewResourceId = textViewResourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only freshly inflated views get a new holder; recycled views already carry one in their
		// tag.
		if (convertView == null) {
			convertView = View.inflate(context, textViewResourceId, null);
			StandingsHolder holder = new StandingsHolder();
			
			holder.teamTextView = (TextView) convertView.findViewById(R.id.teamTextView);
			holder.rankTextView = (TextView) convertView.findViewById(R.id.rankTextView);
			holder.recordTextView = (TextView) convertView.findViewById(R.id.recordTextView);
			holder.standingsItem = (LinearLayout) convertView.findViewById(R.id.standingsItem);
			
			convertView.setTag(holder);
		}
		
		StandingsHolder holder = (StandingsHolder) convertView.getTag();
		
		TextView teamTextView = holder.teamTextView;
		TextView rankTextView = holder.rankTextView;
		TextView recordTextView = holder.recordTextView;
		LinearLayout standingsItem = holder.standingsItem;
		
		// Both branches reset the typeface and colour, since a recycled view may last have been
		// the header or a team row.
		if (position != 0){

			teamTextView.setText(getItem(position).getTeam());
			// The column headed "RANK" shows getConf() and the one headed "RECORD" shows
			// getOverall().
			rankTextView.setText(getItem(position).getConf());
			recordTextView.setText(getItem(position).getOverall());
		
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
	
		// Even positions, header included, get standingsItemBackground and odd ones
		// subMenuTextColorOff, e.g. rows 0 and 2 share a colour and row 1 differs.
		if (position % 2 == 0){
			standingsItem.setBackgroundColor(context.getResources().getColor(R.color.standingsItemBackground));
		} else {
			standingsItem.setBackgroundColor(context.getResources().getColor(R.color.subMenuTextColorOff));
		}
		
		return convertView;
	}
	
	/**
	 * Caches one cell's views, filled once when the cell is inflated and read back through
	 * getTag().
	 */
	class StandingsHolder {
		TextView teamTextView;
		TextView rankTextView;
		TextView recordTextView;
		LinearLayout standingsItem;
	}
}
