/*
 * Called by ChannelClickListener when the grid's last cell, the manage entry, is clicked.
 */
package com.garretix.community;

public interface OnManageClickListener {
	public void onManageClick();
}
