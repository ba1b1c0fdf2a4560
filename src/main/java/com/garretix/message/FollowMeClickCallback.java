/*
 * Receives follow-button clicks together with the whole row view and its list position.
 */
package com.garretix.message;

import android.view.View;

public interface FollowMeClickCallback {
	public void onFollowClick(View v,int position);
}
