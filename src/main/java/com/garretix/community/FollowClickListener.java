/*
 * Callback for a follow button, given the row view and its list position.
 */
package com.garretix.community;

import android.view.View;

public interface FollowClickListener
{
	/*关注按钮的监听器*/
	public void onFollowClick(View convertView, int position);
}
