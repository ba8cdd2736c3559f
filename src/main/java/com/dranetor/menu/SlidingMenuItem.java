/*
 * Holds one menu entry: a label, the drawable resource ids for its off and on states, an optional
 * list of sub-menu entries, and the action run when the entry is selected or clicked.
 */
package com.dranetor.menu;

import java.util.ArrayList;

public class SlidingMenuItem {

	private String label;
	private int drawableOn;
	private int drawableOff;
	/**
	 * Defaults to an empty list, so entries built with the shorter constructor have no sub-items
	 * rather than null; setSubMenuItems can still store null.
	 */
	private ArrayList<SlidingMenuItem> subMenuItems = new ArrayList<SlidingMenuItem>();
	/**
	 * SlidingMenu calls this field directly when an item is selected or clicked, so a null
	 * listener throws there.
	 */
	public SlidingMenuItemOnClickListener slidingMenuItemOnClickListener;

	/**
	 * The off drawable comes before the on drawable in the parameter order.
	 */
	public SlidingMenuItem(String label, int drawableOff, int drawableOn,
			SlidingMenuItemOnClickListener slidingMenuItemOnClickListener) {
		setLabel(label);
		setDrawableOff(drawableOff);
		setDrawableOn(drawableOn);

		this.slidingMenuItemOnClickListener = slidingMenuItemOnClickListener;
	}

	public SlidingMenuItem(String label, int drawableOff, int drawableOn,
			SlidingMenuItemOnClickListener slidingMenuItemOnClickListener, ArrayList<SlidingMenuItem> subMenuItems) {
		setLabel(label);
		setDrawableOff(drawableOff);
		setDrawableOn(drawableOn);

		setSubMenuItems(subMenuItems);

		this.slidingMenuItemOnClickListener = slidingMenuItemOnClickListener;
	}

	public void setSubMenuItems(ArrayList<SlidingMenuItem> subMenuItems) {
		this.subMenuItems = subMenuItems;
	}

	public ArrayList<SlidingMenuItem> getSubMenuItems() {
		return subMenuItems;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setDrawableOff(int drawableId) {
		this.drawableOff = drawableId;
	}

	public int getDrawableOff() {
		return drawableOff;
	}

	public void setDrawableOn(int drawableId) {
		drawableOn = drawableId;
	}

	public int getDrawableOn() {
		return drawableOn;
	}
}
