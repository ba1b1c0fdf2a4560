/*
 * Callback that receives a clicked row view together with its list position.
 */
package com.garretix.community;

import android.view.View;

public interface ItemActionListener {
	void onItemAction(View v,int position);
}
