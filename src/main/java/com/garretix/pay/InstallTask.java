/*
 * Decides whether the apk at apkPath needs a newer copy. It reads the package info and asks
 * PayHelper for an update URL. With a URL, it downloads to the same path, with InstallTaskCallback
 * reporting to helper.handler. Without one, it posts message 4 carrying the path at once, which
 * leads straight to the install dialog.
 */
package com.garretix.pay;

import android.content.pm.PackageInfo;
import android.os.Message;

class InstallTask implements Runnable {
    final PayHelper helper;
    private final String apkPath; // apk的绝对路径

    InstallTask(PayHelper helper, String name) {
        this.helper = helper;
        this.apkPath = name;
    }

    public void run() {
        PackageInfo info = PayHelper.getApkInfo(helper.context, apkPath);
        String url = helper.getUpdateUrl(info);
        if (url != null) { // 去下载
            DismissClickListener dl = new DismissClickListener();
            dl.setUrl(url);
            dl.setPath(apkPath);
            dl.setCallback(new InstallTaskCallback(this, apkPath));
            dl.start();
        } else { // 无需下载
            Message msg = helper.handler.obtainMessage(4, apkPath);
            helper.handler.sendMessage(msg);
        }
    }
}
