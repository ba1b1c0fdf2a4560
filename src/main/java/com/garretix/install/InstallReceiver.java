/*
 * Handles package-added broadcasts. It derives a package identifier and a version name from the
 * intent's data string and re-broadcasts them under the custom action "com.garretix.installedId".
 * When the stored uid is not "0", it also posts the uid, version and identifier through an
 * InstallRequest.
 */
package com.garretix.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.garretix.request.InstallRequest;
import com.garretix.util.AppPackageHelper;
import com.garretix.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InstallReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(Intent.ACTION_PACKAGE_ADDED.equals(action)){
			String apkPackageName = intent.getDataString().trim().toString();
			String packageName = AppPackageHelper.getApkPackageName(context,apkPackageName);
			String uid = UserPrefs.getUid(context);
			// The data string has the form "package:<name>", so index 1 is the bare name; for
			// "package:com.example.app" this gives "com.example.app".
			String packname = apkPackageName.split(":")[1];
			Map<String, String> m = AppPackageHelper.getApkMessage(context, packname);
			String version = m.get("versionName");
			if(!TextUtils.isEmpty(packageName)){
				Intent installedIntent = new Intent();
				installedIntent.putExtra("installedId", packageName);
				installedIntent.putExtra("installedVersion", version);
				installedIntent.setAction("com.garretix.installedId");
				context.sendBroadcast(installedIntent);
			}
			// The local broadcast above depends only on the package name, but the server report
			// also needs a uid other than "0".
			if(!TextUtils.isEmpty(packageName) && !"0".equals(uid)){
				InstallRequest request = new InstallRequest();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("uid", uid));
				params.add(new BasicNameValuePair("version", version));
				params.add(new BasicNameValuePair("game_id", packageName));
				// The Handler is created on the thread running onReceive; request code 0 with the
				// "post" method.
				request.onPrepared(new Handler(),params,0,"post");
			}
		}
	}

}
