/*
 * Callback for reporting download and update counts, and an empty state.
 */
package com.garretix.hall.downloadView;

public interface TabCountCallback {
	
	public void onEmpty();

	public void onCountsChanged(int downloadCount, int updateCount);
	
}
