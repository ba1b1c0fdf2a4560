/*
 * Stores and reads the server's image URL templates in cp_game_config_tb through
 * AppDatabaseHelper. saveIconInfo writes ContentValues built elsewhere with insertOrUpdate, and
 * getGameIconInfo copies the first row's columns into a new GameIconInfo. A single lazily created
 * instance serves the whole process.
 */
package com.garretix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garretix.pojo.GameIconInfo;

/**
 * Image URL templates of System/config, kept in cp_game_config_tb (one row).
 */
public class ConfigManager {

	private static ConfigManager instance;
	private AppDatabaseHelper database;

	private ConfigManager(Context context) {
		database = AppDatabaseHelper.getInstance(context);
	}

	/**
	 * Synchronized so two threads can't create two instances; the context passed on later calls is
	 * ignored.
	 */
	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null)
			instance = new ConfigManager(context);
		return instance;
	}

	public void saveIconInfo(ContentValues cv) {
		database.insertOrUpdate("cp_game_config_tb", null, cv);
	}

	/**
	 * Never null: with no stored row every template stays null.
	 */
	public synchronized GameIconInfo getGameIconInfo() {
		GameIconInfo info = new GameIconInfo();
		// Every row is queried, but only the first one is copied.
		Cursor cursor = database.rawQuery("select * from cp_game_config_tb", null);
		if (cursor.moveToFirst()) {
			info.setAd_carousel(cursor.getString(cursor.getColumnIndex("ad_carousel")));
			info.setAd_list(cursor.getString(cursor.getColumnIndex("ad_list")));
			info.setCategory_icon(cursor.getString(cursor.getColumnIndex("category_icon")));
			info.setGame_icon(cursor.getString(cursor.getColumnIndex("game_icon")));
			info.setGame_snapshot(cursor.getString(cursor.getColumnIndex("game_snapshot")));
			info.setAndroid_mall_home_category_icon(cursor.getString(cursor.getColumnIndex("android_mall_home_category_icon")));
			info.setAndroid_mall_home_goods_icon(cursor.getString(cursor.getColumnIndex("android_mall_home_goods_icon")));
			info.setMall_lists_icon(cursor.getString(cursor.getColumnIndex("mall_lists_icon")));
			info.setMall_detail(cursor.getString(cursor.getColumnIndex("mall_detail")));
			info.setTask_icon(cursor.getString(cursor.getColumnIndex("task_icon")));
			info.setTask_snapshot(cursor.getString(cursor.getColumnIndex("task_snapshot")));
			info.setGoods_detail_android(cursor.getString(cursor.getColumnIndex("goods_detail_android")));
			info.setMy_goods_list_icon(cursor.getString(cursor.getColumnIndex("my_goods_list_icon")));
			info.setForum_post_image(cursor.getString(cursor.getColumnIndex("forum_post_image")));
			info.setForum_post_snapshot(cursor.getString(cursor.getColumnIndex("forum_post_snapshot")));
		}
		// Closed on the empty path too, where the returned info keeps only nulls.
		cursor.close();
		return info;
	}

	/**
	 * Same result as getGameIconInfo, under a second name, so both stay in step.
	 */
	public GameIconInfo getIconInfo() {
		return getGameIconInfo();
	}
}
