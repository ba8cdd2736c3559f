/*
 * Adapts a list of SlidingMenuItem entries for an adapter view. Each row is inflated from the
 * layout id passed as textViewResourceId. The icon view found by iconViewSourceId gets the item's
 * getDrawableOff resource, and a subMenuTextView, when the layout has one, gets the item's label.
 */
package com.dranetor.menu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.menu.SlidingMenuItem;

import java.util.ArrayList;

public class SlidingMenuAdapter extends ArrayAdapter<SlidingMenuItem> {

	private final Context context;
	private ArrayList<SlidingMenuItem> items = new ArrayList<SlidingMenuItem>();
	private final int textViewResourceId;
	private final int iconViewSourceId;

	public SlidingMenuAdapter(Context context, int resource,
			int textViewResourceId, int iconViewSourceId,
			ArrayList<SlidingMenuItem> objects) {
		super(context, resource, textViewResourceId, objects);
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		this.iconViewSourceId = iconViewSourceId;
		// Replaces the empty default list, so getCount and getItem read the list object the caller
		// passed in.
		this.items = objects;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public SlidingMenuItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids change whenever items are inserted or removed
		// ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is never reused; textViewResourceId
		// is used here as a layout id, not a view id.
		View inflatedView = View.inflate(context, textViewResourceId, null);
		ImageView iconMenu = (ImageView) inflatedView
				.findViewById(iconViewSourceId);
		// A position past the end of the list leaves the freshly inflated row with its layout
		// defaults.
		if (items != null && items.size() > position) {
			iconMenu.setImageResource(items.get(position).getDrawableOff());
			TextView subMenuTextView = (TextView) inflatedView
					.findViewById(R.id.subMenuTextView);
			// The row layout may lack subMenuTextView; then only the icon is set.
			if (subMenuTextView != null) {
				subMenuTextView.setText(items.get(position).getLabel());
			}
		}
		return inflatedView;
	}
}
