/*
 * Lazily created singleton that keeps the first context it is given and wraps the download
 * database helper; open forces the writable database to be created and close releases it.
 */
package com.garretix.download;

import android.content.Context;

import com.garretix.db.DownloadDatabaseHelper;

public class DatabaseManager {
	private static DatabaseManager instance = null;
	private DownloadDatabaseHelper dbHelper;
	private Context context;

	private DatabaseManager(final Context context) {
		this.context = context;
		dbHelper = DownloadDatabaseHelper.getInstance(context);
	}

	/**
	 * Return the only instance of DatabaseManager.
	 * 
	 * @param context
	 *            The context used to open the database helper.
	 */
	public static synchronized DatabaseManager getInstance(final Context context) {
		// Later calls reuse the first instance, and the context they pass is ignored.
		if (instance == null) {
			instance = new DatabaseManager(context);
		}
		return instance;
	}

	public void open() {
		dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
}
