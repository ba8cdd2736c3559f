/*
 * Fills a three-column date, time and game list in which row 0 is a bold header and later rows
 * show schedule entries on alternating grey and white backgrounds. Rows are recycled through a
 * holder kept as the view's tag, so every call must reset text, typeface and colour. The item at
 * position 0 is never displayed, so callers put a placeholder there.
 */
package com.dranetor.videos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.layout.model.BroadcastSchedule;

import java.util.List;

public class BroadcastsAdapter extends ArrayAdapter<BroadcastSchedule>{

    private final Context context;
    /**
     * This is used as the layout inflated for each new row, not as a text view id.
     */
    private final int textViewResourceId;

    public BroadcastsAdapter(Context context, int resource,
			int textViewResourceId, List<BroadcastSchedule> objects) {
		super(context, resource, textViewResourceId, objects);
		this.context = context;
	    this.textViewResourceId = textViewResourceId;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View contentView = convertView;

        BroadcastScheduleHolder holder = null;
        // A row is inflated only when no recycled view is offered. Its three text views are looked
        // up once and cached in the holder tag.
        if (contentView == null) {
            contentView = View.inflate(context, textViewResourceId, null);
            holder = new BroadcastScheduleHolder();
            
            holder.dateTextView = (TextView) contentView.findViewById(R.id.dateTextView);
            holder.timeTextView = (TextView) contentView.findViewById(R.id.timeTextView);
            holder.gameTextView = (TextView) contentView.findViewById(R.id.gameTextView);
            holder.contentView = contentView;

            contentView.setTag(holder);
        } else {
            holder = (BroadcastScheduleHolder) contentView.getTag();
        }
        
        TextView dateTextView = holder.dateTextView;
        TextView timeTextView = holder.timeTextView;
        TextView gameTextView = holder.gameTextView;
        
	   // the first row is the header
	   if(position != 0) {        
	        dateTextView.setText(getItem(position).getDate());
	        timeTextView.setText(getItem(position).getTime());
	        gameTextView.setText(getItem(position).getGame());
	        // Typeface and colour are set again because a recycled view may last have been the
	        // header row.
	        dateTextView.setTypeface(Typeface.DEFAULT);
	        timeTextView.setTypeface(Typeface.DEFAULT);
	        gameTextView.setTypeface(Typeface.DEFAULT);
	        dateTextView.setTextColor(Color.BLACK);
	        timeTextView.setTextColor(Color.BLACK);
	        gameTextView.setTextColor(Color.BLACK);
        }else {
        	dateTextView.setText("DATE");
	        dateTextView.setTypeface(Typeface.DEFAULT_BOLD);
	        dateTextView.setTextColor(Color.parseColor("#002c63"));
	        timeTextView.setText("TIME");
	        timeTextView.setTypeface(Typeface.DEFAULT_BOLD);
	        timeTextView.setTextColor(Color.parseColor("#002c63"));
	        gameTextView.setText("GAME");
	        gameTextView.setTypeface(Typeface.DEFAULT_BOLD);
	        gameTextView.setTextColor(Color.parseColor("#002c63"));
        }
	   
	   // Even positions get grey and odd ones white, counting the header. Header 0 is grey, the
	   // first entry at 1 is white, and the next at 2 is grey.
	   if(position % 2 == 0)
		   holder.contentView.setBackgroundColor(Color.parseColor("#f2f2f2"));  
	   else
		   holder.contentView.setBackgroundColor(Color.parseColor("#ffffff"));
       
	   holder.contentView.invalidate();
	     
        return contentView;
    }
    
    /**
     * Caches the three text views and the row view, so recycled rows skip findViewById.
     */
    class BroadcastScheduleHolder {
    	TextView dateTextView;
    	TextView timeTextView;
    	TextView gameTextView;
    	View contentView;
    }
}
