/*
 * Keeps the last notice in cp_notice_tb through AppDatabaseHelper. saveNotice writes with
 * insertOrUpdate, and getLatestNotice copies the first row's id, title, description, type and rule
 * into a new SystemNotificationInfo. One lazily created instance is shared, and contexts passed on
 * later getInstance calls are ignored.
 */
package com.garretix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garretix.pojo.SystemNotificationInfo;

/**
 * The last notice shown, kept in cp_notice_tb (one row).
 */
public class NoticeStore {

	private static NoticeStore instance;
	private AppDatabaseHelper database;

	private NoticeStore(Context context) {
		database = AppDatabaseHelper.getInstance(context);
	}

	public static synchronized NoticeStore getInstance(Context context) {
		if (instance == null)
			instance = new NoticeStore(context);
		return instance;
	}

	public void saveNotice(ContentValues cv) {
		database.insertOrUpdate("cp_notice_tb", null, cv);
	}

	/**
	 * Never null: with no stored row every field stays null.
	 */
	public synchronized SystemNotificationInfo getLatestNotice() {
		SystemNotificationInfo info = new SystemNotificationInfo();
		// Only the first row is read; the cursor is closed afterwards even when the table is
		// empty.
		Cursor cursor = database.rawQuery("select * from cp_notice_tb", null);
		if (cursor.moveToFirst()) {
			info.setNoticeId(cursor.getString(cursor.getColumnIndex("id")));
			info.setNoticeTitle(cursor.getString(cursor.getColumnIndex("title")));
			info.setNoticeDescription(cursor.getString(cursor.getColumnIndex("description")));
			info.setNoticeType(cursor.getString(cursor.getColumnIndex("type")));
			info.setNoticeRule(cursor.getString(cursor.getColumnIndex("rule")));
		}
		cursor.close();
		return info;
	}
}
