/*
 * Action an entry runs when its menu item is selected or clicked.
 */
package com.dranetor.menu;

import java.util.EventListener;

public interface SlidingMenuItemOnClickListener extends EventListener {

	public void onItemClickListener();

}
