package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unionpay.uppay.PayActivity;

/**
 * Stand-in for the UnionPay payment plugin's UPPayAssistEx: the plugin counts as installed and
 * its payment screen is the stand-in PayActivity, which pays nothing. The result comes back to
 * the calling activity's onActivityResult under request code 10.
 */
public class UPPayAssistEx {

	/** Test hook: false makes startPay answer -1, the plugin is not installed. */
	public static boolean pluginInstalled = true;

	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		if (!pluginInstalled) {
			return -1;
		}
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, 10);
		return 0;
	}

	/** Installs nothing: the stand-in plugin is always at hand. */
	public static void installUPPayPlugin(Context context) {
		Log.i("UPPay", "installUPPayPlugin");
	}
}
