/*
 * Timer job that, on first load with the network up, a first-run marker equal to the version
 * info's second field and no list adapter yet, shows a 正在获取 (fetching) progress dialog from the
 * timer's thread.
 */
package com.garretix.recommend;

import android.os.Looper;

import com.garretix.download.PathUtils;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import java.util.TimerTask;

class RecommendLoadingTask extends TimerTask {
	final HallController owner;
	RecommendLoadingTask(HallController owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		String nowDate = PathUtils.getVersionInfo(owner.context);
		// The version info must contain a § separator, or date[1] throws.
		String[] date = nowDate.split("§");
		if (owner.firstLoad && DeviceInfo.isNetworkAvailable(owner.context) && date[1].equals(UserPrefs.getFirst(owner.context)) && owner.listAdapter == null) {
			// The timer thread has no Looper, so one is prepared before the dialog is built, and
			// loop() then blocks this thread serving it.
			Looper.prepare();
			owner.loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(owner.context, null, "正在获取", false, true);
			Looper.loop();
		}
    
	}
}
