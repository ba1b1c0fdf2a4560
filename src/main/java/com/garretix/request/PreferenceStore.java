/*
 * Reads and writes small user settings in SharedPreferences through one eagerly built singleton
 * that holds no state of its own. Each method opens its file by name with mode 0 (private) and
 * writes with commit, which saves synchronously and whose result is ignored. Most values share the
 * "marquee" file, the message counts go to a file named by the caller's spTag, and the first-login
 * flag goes to a file per user id. Getters return fixed defaults when a key was never written.
 */
package com.garretix.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.garretix.util.UserPrefs;

public class PreferenceStore {
	private static PreferenceStore instance = new PreferenceStore();

	private PreferenceStore() {
	}

	public static PreferenceStore getInstance() {
		return instance;
	}

	/**
	 * Readers must pass the same spTag as the writer, since the tag names the file.
	 */
	public void setNewMessageCount(Context context, String spTag, int count) {
		SharedPreferences sp = context.getSharedPreferences(spTag, 0);
		Editor e = sp.edit();
		e.putInt("community_new_message_count", count);
		e.commit();
	}

	public int getNewMessageCount(Context context, String spTag) {
		SharedPreferences sp = context.getSharedPreferences(spTag, 0);

		// Defaults to 0 when no count has been stored under this tag.
		return sp.getInt("community_new_message_count", 0);
	}
	
	/**
	 * Stored in the spTag file like the new-message count, but under its own key.
	 */
	public void setSystemMessageCount(Context context, String spTag, int count) {
		SharedPreferences sp = context.getSharedPreferences(spTag, 0);
		Editor e = sp.edit();
		e.putInt("system_message_count", count);
		e.commit();
	}
	
	public void setPublishMarquee(Context context, String marqueeInfo) {
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		Editor e = sp.edit();
		e.putString("publish_marquee", marqueeInfo);
		e.commit();
	}
	public String getPublishMarquee(Context context) {
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		return sp.getString("publish_marquee", "");
	}
	
	public void setGetuiClientId(Context context, String clientId){
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		Editor e = sp.edit();
		e.putString("getui_clientid", clientId);
		e.commit();
	}
	
	public String getGetuiClientId(Context context){
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		// The default is the string "0", not an empty string, when no id has been saved.
		return sp.getString("getui_clientid", "0");
	}
	
 	public void setUserType(Context context, String userType){
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		Editor e = sp.edit();
		e.putString("youyou_user_type", userType);
		e.commit();
	}
	
	public String getUserType(Context context){
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		return sp.getString("youyou_user_type", "");
	}
	
	public void setUserTypeColor(Context context, String userTypeColor){
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		Editor e = sp.edit();
		e.putString("youyou_user_type_color", userTypeColor);
		e.commit();
	}
	
	public String getUserTypeColor(Context context){
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		return sp.getString("youyou_user_type_color", "");
	}
	

	public boolean isFirstLogin(Context context){
		// The file name joins the uid and a suffix, so uid "42" reads "42youyou_first_login" and
		// each user has a separate flag.
		SharedPreferences sp = context.getSharedPreferences(UserPrefs.getUid(context) + "youyou_first_login", 0);
		// Defaults to true, so a user with no saved flag counts as a first login.
		return sp.getBoolean("youyou_first_login", true);
	}
	
	public void setFirstLogin(Context context, boolean firstLogin){
		SharedPreferences sp = context.getSharedPreferences(UserPrefs.getUid(context) + "youyou_first_login", 0);
		Editor e = sp.edit();
		e.putBoolean("youyou_first_login", firstLogin);
		e.commit();
	}
	
	public String getFirstLoginLongitude(Context context){
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		// Coordinates are kept as strings and default to "0".
		return sp.getString("youyou_first_login_longitude", "0");
	}
	
	public void setFirstLoginLongitude(Context context, String longitude){
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		Editor e = sp.edit();
		e.putString("youyou_first_login_longitude", longitude);
		e.commit();
	}
	
	public String getFirstLoginLatitude(Context context){
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		return sp.getString("youyou_first_login_latitude", "0");
	}
	
	public void setFirstLoginLatitude(Context context, String latitude){
		SharedPreferences sp = context.getSharedPreferences("marquee", 0);
		Editor e = sp.edit();
		e.putString("youyou_first_login_latitude", latitude);
		e.commit();
	}
}
