/*
 * Detects whether the package com.alipay.android.app is installed, and otherwise prepares a local
 * copy of the bundled apk for installation. isAvailable() scans the installed packages, copies the
 * asset into the cache directory, shows a progress dialog kept in progressDialog, and starts an
 * InstallTask thread with this helper and the copied path. closeProgress() later clears that
 * dialog, while showInstallDialog and getApkInfo take a context and that path to offer or inspect
 * the copy.
 */
package com.garretix.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 检查支付宝安全支付插件是否安装，未安装时提示安装
 */
public class PayHelper {
    Context context;
    Handler handler;
    private ProgressDialog progressDialog;

    public PayHelper(Activity activity) {
        this.context = activity;
        this.handler = new InstallHandler(this);
    }

    /**
     * Asks the PackageManager for the plugin package; when it is absent the bundled apk (if the
     * assets carry one) is copied out and the install is offered.
     */
    public boolean isAvailable() {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> packages = manager.getInstalledPackages(0);
        for (PackageInfo info : packages) {
            // Names are compared ignoring case. A match returns true at once, so nothing is copied
            // or shown.
            if ("com.alipay.android.app".equalsIgnoreCase(info.packageName)) {
                return true;
            }
        }
        String apkPath = context.getCacheDir().getAbsolutePath() + "/alipay_plugin.apk";
        try {
            InputStream in = context.getAssets().open("alipay_plugin.apk");
            // FileOutputStream truncates any earlier copy at apkPath, so each call rewrites the
            // file.
            FileOutputStream out = new FileOutputStream(apkPath);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = PayDialogs.show(context, null, "正在准备支付宝安全支付服务", false, true);
        new Thread(new InstallTask(this, apkPath)).start();
        return false;
    }

    void closeProgress() {
        try {
            // Does nothing once the field is null. If dismiss() throws, the error is printed and
            // the field keeps its dialog.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showInstallDialog(Context context, String apkPath) {
        new android.app.AlertDialog.Builder(context)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setTitle("提示")
            .setMessage("付款需要先安装支付宝安全支付服务，是否安装？")
            .setPositiveButton("确定", new ApkInstallListener(this, apkPath, context))
            .setNegativeButton("取消", null)
            .show();
    }

    static PackageInfo getApkInfo(Context context, String apkPath) {
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * No update host is configured, so the bundled apk is installed as it is.
     */
    String getUpdateUrl(PackageInfo info) {
        return null;
    }
}
