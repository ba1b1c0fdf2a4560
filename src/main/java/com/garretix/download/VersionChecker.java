/*
 * Runnable for a new thread that looks up the installed version of the package for the callback's
 * softId. It then posts uid, version and game_id through an InstallRequest.
 */
package com.garretix.download;

import android.os.Handler;
import android.os.Looper;

import com.garretix.request.InstallRequest;
import com.garretix.util.AppPackageHelper;
import com.garretix.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class VersionChecker implements Runnable {
	final ServiceCallback callback;
	
	VersionChecker(ServiceCallback callback){
		this.callback = callback;
	}

	@Override
	public void run() {
		// Gives this thread a looper so the Handler passed to the request can be created here.
		Looper.prepare();

		// 获取当前软件版本
		final String packageName = AppPackageHelper.getApkVersionName(callback.context, callback.softId);
		final Map<String, String> foundPackage = AppPackageHelper.getApkMessage(callback.context, packageName);
		final String version = foundPackage.get("versionName");
		
		final String uid = UserPrefs.getUid(callback.context);
		final InstallRequest installRequest = new InstallRequest();
		final List<NameValuePair> pairList = new ArrayList<NameValuePair>();
		pairList.add(new BasicNameValuePair("uid", uid));
		pairList.add(new BasicNameValuePair("version", version));
		pairList.add(new BasicNameValuePair("game_id", callback.softId));
		installRequest.onPrepared(new Handler(), pairList, 0, "post");

		// Processes that handler's messages; the thread stays here until its looper is quit.
		Looper.loop();
	}

}
