/*
 * Click handler that dismisses the guide: it has ActivityStack finish activities, loads the menu
 * and notifications when the network is up, hides the guide container and stores versionParts[1].
 */
package com.garretix.activitis;

import android.view.View;

import com.garretix.util.ActivityStack;
import com.garretix.util.DeviceInfo;
import com.garretix.util.UserPrefs;

class MenuClickListener implements View.OnClickListener {
	final MainActivity activity;
	MenuClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ActivityStack.finishActivities(activity);
		if(DeviceInfo.isNetworkAvailable(activity)){
			MainActivity.initMenu(activity);
			activity.requestNotification();
		}
		activity.guideContainer.setVisibility(View.GONE);
		// MainActivityHandler's 296 branch compares against this stored value before loading the
		// menu.
		UserPrefs.setFirst(activity, activity.versionParts[1]);
	}
}
