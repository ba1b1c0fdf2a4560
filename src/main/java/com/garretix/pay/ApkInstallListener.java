/*
 * Dialog button listener that makes the apk file at apkPath readable with mode 644. It then asks
 * the system, in a new task, to open that file as an Android package archive.
 */
package com.garretix.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ApkInstallListener implements DialogInterface.OnClickListener {
    final PayHelper helper;
    private final String apkPath;
    private final Context context;

    ApkInstallListener(PayHelper helper,String apkPath, Context context) {
        this.helper = helper;
        this.apkPath = apkPath;
        this.context = context;
    }
    
    public void onClick(DialogInterface dialog, int which) {
    	// Mode 644 lets the package installer, which runs under another user, read a file in this
    	// app's storage.
    	PayUtils.chmod("644", apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A new task is required because the stored context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkPath),
            "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
