/*
 * Binds a list of GametrackerPlay items to rows showing each play's text, reusing recycled rows
 * through a holder stored in the view tag.
 */
package com.dranetor.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.layout.model.GametrackerPlay;

import java.util.List;

public class GameTrackerPlaysAdapter extends ArrayAdapter<GametrackerPlay> {

	/** The context. */
	private final Context context;
	/**
	 * getView inflates this id as the row layout, so callers must pass a layout id here, and that
	 * layout must contain R.id.playTextView.
	 */
	private final int textViewResourceId;

	public GameTrackerPlaysAdapter(final Context context, 
			final int resource, 
			final int textViewResourceId,
			final List<GametrackerPlay> objects) {

		super(context, resource, textViewResourceId, objects);
		this.context = context;
		this.textViewResourceId = textViewResourceId;
	}

	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position,
			final View convertView,
			final ViewGroup parent) {

		View view = convertView;
		GametrackerPlayHolder viewHolder;
		// A new row is inflated and its TextView looked up once; a recycled row gets the holder
		// back from its tag and skips findViewById.
		if (view == null) {
			view = View.inflate(context, textViewResourceId, null);
			viewHolder = new GametrackerPlayHolder();
			viewHolder.playTextView = (TextView) view.findViewById(R.id.playTextView);
			viewHolder.contentView = view;
			view.setTag(viewHolder);
		} else {
			viewHolder = (GametrackerPlayHolder) view.getTag();

		}


		final TextView playTextView = viewHolder.playTextView;

		final GametrackerPlay gametrackerPlay = getItem(position);
		// getItem(position) must be non-null here; the row shows the play string alone.
		playTextView.setText(gametrackerPlay.getPlay());

		viewHolder.contentView.invalidate();
		return view;
	}

	/**
	 * The Class GametrackerPlayHolder.
	 */
	class GametrackerPlayHolder {

		/** The play text view. */
		TextView playTextView;
		/** The content view. */
		View contentView;
	}

}
