/*
 * Helpers for installed and downloaded APKs. They scan the package manager for user-installed apps
 * and read package data from an APK in the download directory. They keep name, package and version
 * records in the "apkMessage" preferences file, and post or cancel an install notification.
 * saveApkInfo feeds saveApkVersion, whose keys getApkMessage reads back, while saveApkPackage
 * writes a name-to-package entry and a package-to-name entry. The notification manager lives in a
 * static field set only by showInstallNotification, so cancelNotification does nothing until a
 * notification has been shown.
 */
package com.garretix.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garretix.download.PathUtils;
import com.garretix.R;
import com.garretix.hall.downloadView.MyGameActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppPackageHelper {

    private static NotificationManager notificationManager;
    /**
     * Every install notification uses this one id, so posting again replaces the one already
     * shown.
     */
    public static int notificationId = 2;
    public static boolean enabled = true;

    /**
     * Returns 0 when the map is null or lacks packageName, 1 when the stored version equals
     * versionName, and 2 when it differs. For example, map {"a":"1.0"} with package "a" and
     * version "1.1" gives 2. context is not used, and versionName must be non-null whenever the
     * key is present, or equals throws.
     */
    public static int compareVersion(Map<String, String> map, Context context, String packageName, String versionName) {
        int installState = 0;
        if (map != null && map.containsKey(packageName)) {
            if (versionName.equals(map.get(packageName))) {
                installState = 1;
            } else {
                installState = 2;
            }
        }
        return installState;
    }

    /**
     * With request code 6007 and FLAG_CANCEL_CURRENT, an existing PendingIntent for the same code
     * and matching intent is cancelled and replaced by this one.
     */
    private static PendingIntent buildPendingIntent(Context context, Class c) {
        return PendingIntent.getActivity(context, 6007, new Intent(context, c),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 检索本地已安装应用
     */
    public static String getInstalledAppsJson(Context context) {
        // Flags 0 request basic package info only; each entry's applicationInfo still supplies the
        // flags and the label used below.
        List<PackageInfo> mApps = context.getPackageManager().getInstalledPackages(0);
        StringBuffer sbJsonStr = new StringBuffer();
        sbJsonStr.append("[");
        for (int i = 0; i < mApps.size(); i++) {
            PackageInfo pInfo = mApps.get(i);
            // Packages carrying the system flag are skipped, so only user-installed apps are
            // listed.
            if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                sbJsonStr.append("{");
                // Each app becomes {"install_name":"<label>","install_version":"<versionName>"}
                // followed by a comma.
                sbJsonStr.append("\"install_name\":" + "\""
                        + pInfo.applicationInfo.loadLabel(context.getPackageManager()).toString() + "\",");
                sbJsonStr.append("\"install_version\":" + "\"" + pInfo.versionName + "\"},");
            }
        }
        // Removes the trailing comma left after the last object before closing the array, so
        // "[{...},{...}," becomes "[{...},{...}]".
        if (sbJsonStr.length() > 0) {
            sbJsonStr = sbJsonStr.delete(sbJsonStr.length() - 1, sbJsonStr.length());
            sbJsonStr.append("]");
            return sbJsonStr.toString();
        }
        return null;
    }

    public static String saveApkInfo(Context context, String apkName) {
        // apkName is a bare file name expected directly inside the download directory.
        String ApkAbsoluteFile = PathUtils.getDownloadDir().toString() + "/" + apkName;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Parses the archive without installing it; a missing or unparsable file gives null,
            // so nothing is saved and "" is returned.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(ApkAbsoluteFile,
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                int versionCode = packageInfo.versionCode;
                String packageName = packageInfo.packageName;
                // Stores the version under the package name so that getApkMessage can read it back
                // later.
                saveApkVersion(context, packageName, versionCode, versionName);
                return packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Does nothing if showInstallNotification has never run, since the manager is only obtained
     * there.
     */
    public static void cancelNotification(int notification_id) {
        if (notificationManager != null) {
            notificationManager.cancel(notification_id);
        }
    }

    private static void saveApkVersion(Context context, String packageName, int versionCode, String versionName) {
        // Mode 0 is MODE_PRIVATE. Every preference helper here shares the "apkMessage" file, with
        // keys prefixed by "versionName:", "versionCode:" or "package:", plus keys that are bare
        // package names.
        SharedPreferences sharedPreferences = context.getSharedPreferences("apkMessage", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("versionName:" + packageName, versionName);
        // The version code is stored as a string, which is how getApkMessage reads it back.
        editor.putString("versionCode:" + packageName, versionCode + "");
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public static void saveApkPackage(Context context, String name, String packageName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("apkMessage", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes two entries: "package:"+name maps to the package, and the bare package name maps
        // back to name. That bare key is the one getApkVersionName looks up.
        editor.putString("package:" + name, packageName);
        editor.putString(packageName, name);
        editor.commit();
    }

    public static void deleteApk(String apkName) {
        try {
            Runtime runtime = Runtime.getRuntime();
            // Absolute path of the APK file to remove.
            String command = PathUtils.getDownloadDir() + "/" + apkName;
            // 路径作为单独参数传入，避免文件名中的空格被拆分
            runtime.exec(new String[] { "rm", command });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void showInstallNotification(String name, Context context) {
        // The manager is kept so that cancelNotification can reach it later.
        notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // Legacy Notification constructor: the app icon, with name as the ticker text, stamped
        // with the current time.
        Notification notification = new Notification(R.drawable.launcher_icon, name, System.currentTimeMillis());

        // Auto-cancel removes the notification once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notification.defaults = Notification.DEFAULT_SOUND;

        // Tapping opens MyGameActivity through the intent built by buildPendingIntent.
        notification.setLatestEventInfo(context, name, "点击查看",
                buildPendingIntent(context, MyGameActivity.class));
        // Reusing notificationId replaces any install notification already showing.
        notificationManager.notify(notificationId, notification);
    }

    public static HashMap<String, String> getApkMessage(Context context, String packageName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("apkMessage", 0);
        HashMap<String, String> map = new HashMap<String, String>();
        // Either value is null when saveApkInfo has never stored data for this package.
        map.put("versionName", sharedPreferences.getString("versionName:" + packageName, null));
        map.put("versionCode", sharedPreferences.getString("versionCode:" + packageName, null));
        return map;
    }

    public static String getApkPackageName(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("apkMessage", 0);
        return sharedPreferences.getString(name, null);
    }

    public static String getApkVersionName(Context context, String packageName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("apkMessage", 0);
        return sharedPreferences.getString(packageName, null);
    }

    /**
     * Scans every installed package and keeps the last one whose label equals app_name, so
     * duplicate labels resolve to the later list entry. Returns null when none match, and app_name
     * must be non-null.
     */
    public static String findPackageByLabel(Context context, String app_name) {
        List<PackageInfo> mApps = context.getPackageManager().getInstalledPackages(0);
        String package_name = null;
        for (int i = 0; i < mApps.size(); i++) {
            PackageInfo pInfo = mApps.get(i);
            package_name = app_name.equals(pInfo.applicationInfo.loadLabel(context.getPackageManager()).toString()) ? pInfo.packageName
                    : package_name;
        }
        return package_name;
    }

    /**
     * Same scan as findPackageByLabel, but returns the versionName of the last matching package.
     */
    public static String findVersionByLabel(Context context, String app_name) {
        List<PackageInfo> mApps = context.getPackageManager().getInstalledPackages(0);
        String version_name = null;
        for (int i = 0; i < mApps.size(); i++) {
            PackageInfo pInfo = mApps.get(i);
            version_name = app_name.equals(pInfo.applicationInfo.loadLabel(context.getPackageManager()).toString()) ? pInfo.versionName
                    : version_name;
        }
        return version_name;
    }
}
