/*
 * Handles a tap on a left-menu grid cell. It starts the cell's scale animation, whose end callback
 * opens the screen, and records the position as the grid's current one.
 */
package com.garretix.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

public class MenuItemClickListener implements OnItemClickListener {
	
	final WidgetLeftMenuController menu;
	
	public MenuItemClickListener(
			WidgetLeftMenuController menuController) {
		this.menu = menuController;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, final View view, final int itemPosition, long resid) {	
		menu.startItemAnimation(view, itemPosition);
		menu.menuGrid.setCurrentPosition(itemPosition);
						
	}

}
