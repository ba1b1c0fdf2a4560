/*
 * Reads device and environment facts: telephony ids, external storage state and size, network
 * state, the wlan0 MAC through a shell cat, and a channel string taken from an entry name in the
 * app's own APK. getUniqueDeviceId combines the id sources and stores its result in the
 * "device_id" preferences, so a later call returns the stored value without further lookups.
 * Telephony and connectivity data come from system services obtained through the passed context.
 */
package com.garretix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 设备信息工具类
 * 
 */
public class DeviceInfo {
	private static DeviceInfo mDeviceId = null;
	
	/***
	 * IMEI 
	 */
	public static String getDeviceId2(Context context) {
		// Turns null into "", which getUniqueDeviceId tests for when choosing a fallback.
		String deviceId = ((TelephonyManager) context.getSystemService(
				Context.TELEPHONY_SERVICE)).getDeviceId();
		if (deviceId == null) {
			deviceId = "";
		}
		return deviceId;
	}

	// 获取渠道号
	public static String getChannel(final Context context, String defaultChannel) {
		String channel = readChannelFromApk(context, defaultChannel);
		return channel == null ? ("C_000") : channel;
	}


	/**
	 * 获取SD,是否安装
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取SD卡的可用空间
	 */
	public static double getSdAvailableGb() {
		StatFs fileStats = new StatFs(Environment
				.getExternalStorageDirectory().getPath());
		// Multiplying in double keeps block size times block count from overflowing int. Three
		// divisions by 1024 then give GiB, for example 4096 bytes times 262144 blocks = 1.0.
		double availableSize = fileStats.getBlockSize()
				* (double) fileStats.getAvailableBlocks();
		availableSize = availableSize / 1024 / 1024 / 1024;
		return availableSize;
	}
	
	/**
	 * 获取 IMSI
	 */
	public static String getSubscriberId2(Context context) {
		String subscriberId = ((TelephonyManager) context.getSystemService(
				Context.TELEPHONY_SERVICE)).getSubscriberId();
		if (subscriberId == null) {
			subscriberId = "";
		}
		return subscriberId;
	}

	/**
	 * @description 读取过程，先获取apk里面的所有文件combox，再获取点META-INF :下面的的所有文件信息
	 *              ，遍历信息找到包含 META-INF /cpchannel_的文件
	 * @return channel
	 */
	private static String readChannelFromApk(Context mContext,String metaKey) {
		// Path of the installed APK, opened as a zip only to read entry names.
		String sourceDir = mContext.getApplicationInfo().sourceDir;
		ZipFile zipfile = null;
		String key = "";
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// Stops at the first entry whose name begins with "META-INF/cpchannel"; entry
				// contents are never read.
				if (entryName != null && entryName.startsWith("META-INF/cpchannel")) {
					key = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Returns everything after the first underscore, so "META-INF/cpchannel_abc_1" gives
		// "abc_1". With no match (key "") or no usable underscore, split yields a single element
		// and "" is returned.
		String[] split = key.split("_");
		return (split != null && split.length >= 2) ? key.substring(split[0]
				.length() + 1) : "";
	}

	/**
	 * 获取SD卡的最大空间
	 */
	public static double getSdTotalGb() {
		StatFs fileStats = new StatFs(Environment
				.getExternalStorageDirectory().getPath());
		// Same computation as getSdAvailableGb, but over all blocks rather than only the free
		// ones.
		double availableSize = fileStats.getBlockSize()
				* (double) fileStats.getBlockCount();
		availableSize = availableSize / 1024 / 1024 / 1024;
		return availableSize;
	}

	/**
	 * 是否有效网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {
			NetworkInfo networkinfo = cm.getActiveNetworkInfo();
			// Having no active network counts as unavailable.
			if (networkinfo == null) {
				return false;
			}
			return networkinfo.isAvailable();
		}
	}

	// 获取wlan0的mac
	public static String getWlanMac() {
		String result = null;
		String Mac = "";
		String str = "";
		try {
			// Runs cat on the interface's address file and keeps only the first line, trimmed.
			// Returns null if the read fails or the output is empty.
			Process pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			while (str != null) {
				str = input.readLine();
				if (str != null) {
					Mac = str.trim();// 去空格
					result = Mac;
					break;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取网络类型
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		String netWorkType = "";
		// Returns "" when there is no active network, otherwise the NetworkInfo type name, such as
		// WIFI or MOBILE.
		if (connectivityManager.getActiveNetworkInfo() != null) {
			netWorkType = connectivityManager.getActiveNetworkInfo()
					.getTypeName();
		}
		return netWorkType;
	}

	/**
	 * 从Phone和Mac中获取唯一值
	 */
	public static String getUniqueDeviceId(Context context) {
		String result = null;

		final String SHAREDPREFERENCES_NAME = "device_id";
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
		// A stored value skips every lookup below.
		result = sharedPrefs.getString(SHAREDPREFERENCES_NAME, null);
		if (result == null) {
			String deviceId = null;
			try {
				// 获取厂商出厂编号作为首选
				deviceId = getDeviceId2(context);
				result = deviceId;
				// With no telephony id, the wlan0 MAC is read. If it is anything but "" (null
				// included), ANDROID_ID replaces it; only an empty MAC string is kept as the
				// result.
				if ("".equals(result)) {
					result = getWlanMac();
					if (!"".equals(result)) { // wlan MAC 非空串时改取硬件的AndroidId
						result = Settings.Secure.getString(
								context.getContentResolver(),
								Settings.Secure.ANDROID_ID);
					}
				}
			} catch (Exception e) {
				// Any exception, such as a SecurityException from a missing telephony permission,
				// falls back to the telephony id, which is still null if that call threw.
				result = deviceId;
			}
		}
		// Runs on every call, including cached ones. A null result stores no value, so the next
		// call computes the id again.
		sharedPrefs.edit()
				.putString(SHAREDPREFERENCES_NAME, result)
				.commit();
		return result;
	}

	/**
	 * 获取本机号码
	 */
	public static String getPhoneNumber(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String phone_number = tm.getLine1Number();
		// Drops the first three characters and keeps the next eleven, so "+86" followed by 11
		// digits yields those digits; a string shorter than 14 characters makes substring throw.
		if (phone_number != null && phone_number.contains("+86")) {
			phone_number = phone_number.substring(3, 14);
		}
		return phone_number;
	}

}
