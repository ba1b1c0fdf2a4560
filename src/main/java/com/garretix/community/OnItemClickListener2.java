/*
 * Callback for a row click, given only the clicked row's position in the list.
 */
package com.garretix.community;

public interface OnItemClickListener2 {
	
	void onItemClick(int position);
	
}
