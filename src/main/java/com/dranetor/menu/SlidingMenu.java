/*
 * Drives a menu held in a wrapped Gallery, which gets the adapter and listeners, rather than this
 * view itself. setAdapter binds a SlidingMenuAdapter to the current items list and installs two
 * listeners. The selection listener switches the previously highlighted view to its off icon and
 * colour and the new view to its on icon and colour. It then records the selected index and runs
 * that item's action. A tap on the already selected item runs its action through the click
 * listener. The listeners read the items field on each call, but the adapter keeps the list passed
 * to setAdapter, so setItems belongs before setAdapter.
 */
package com.dranetor.menu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetor.R;
import com.dranetor.menu.adapters.SlidingMenuAdapter;

import java.util.ArrayList;

public class SlidingMenu extends Gallery {

	private final Context context;
	private int selectedIndex = 0;
	private SlidingMenuItem selectedItem;
	private Gallery gallery;
	private ArrayList<SlidingMenuItem> items;
	public boolean isMainMenu;
	/**
	 * The view last highlighted, whose icon is switched off on the next selection; it is null
	 * before the first selection and after setItems.
	 */
	private View oldView;

	public SlidingMenu(Context context, Gallery gallery, boolean isMainMenu) {
		super(context);
		this.context = context;
		this.gallery = gallery;
		items = new ArrayList<SlidingMenuItem>();
		// Selection callbacks wait until a fling stops, so only the item the menu lands on runs
		// its action.
		this.gallery.setCallbackDuringFling(false);
		// A tap on an item that is not selected only scrolls to it; the selection then runs its
		// action, so the action runs once.
		this.gallery.setCallbackOnUnselectedItemClick(false);
		this.isMainMenu = isMainMenu;
	}

	public void setGallery(Gallery gallery) {
		this.gallery = gallery;
	}

	public Gallery getGallery() {
		return gallery;
	}

	public void setAdapter(final int layoutId, final int labelViewSourceId, final int iconViewSourceId) {
		gallery.setAdapter(new SlidingMenuAdapter(context, layoutId, labelViewSourceId, iconViewSourceId, items));

		// setting on item selected listener
		OnItemSelectedListener onItemSelectedListener = new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (oldView != null) {
					final ImageView oldIconMenu = (ImageView) oldView.findViewById(iconViewSourceId);
					// selectedIndex still holds the previous selection here, because
					// setSelectedIndex is called only further down.
					oldIconMenu.setImageResource(items.get(selectedIndex).getDrawableOff());
					final TextView subMenuTextView = (TextView) oldView.findViewById(R.id.subMenuTextView);
					if (subMenuTextView != null) {
						subMenuTextView.setTextColor(getResources().getColor(R.color.subMenuTextColorOff));
					}
				}

				if (view != null) {
					final ImageView iconMenu = (ImageView) view.findViewById(iconViewSourceId);
					iconMenu.setImageResource(items.get(position).getDrawableOn());
					final TextView subMenuTextView = (TextView) view.findViewById(R.id.subMenuTextView);
					if (subMenuTextView != null) {
						subMenuTextView.setTextColor(getResources().getColor(R.color.subMenuTextColorOn));
					}
					setSelectedIndex((int) id);

					// Selecting an item runs its action, so scrolling the menu to an item is
					// enough to trigger it.
					items.get(selectedIndex).slidingMenuItemOnClickListener.onItemClickListener();

					oldView = view;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		};
		gallery.setOnItemSelectedListener(onItemSelectedListener);

		// setting on item click listener
		OnItemClickListener onItemClickListener = new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Because unselected-item clicks are turned off, this fires only for the selected
				// item, so tapping the current entry runs its action again.
				items.get(position).slidingMenuItemOnClickListener.onItemClickListener();
			}
		};

		gallery.setOnItemClickListener(onItemClickListener);
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public SlidingMenuItem getSelectedItem() {
		return items.get(selectedIndex);
	}

	public void setItems(ArrayList<SlidingMenuItem> items) {
		// The old index and highlighted view belong to the previous list, so both are reset.
		selectedIndex = 0;
		oldView = null;
		this.items = items;
	}

	public ArrayList<SlidingMenuItem> getItems() {
		return items;
	}

	public void add(SlidingMenuItem slidingMenuItem) {
		items.add(slidingMenuItem);
	}

}
