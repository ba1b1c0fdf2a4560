/*
 * Keeps the app's download records in table cp_soft_list_tb through one shared instance backed by
 * AppDatabaseHelper. Each row is keyed by gameId and holds the download URL, picture, size,
 * version, name, score, a progress value and a download status string. PathUtils writes status "1"
 * when it queues a game, and needsRedownload treats "2" as finished. saveGame picks update or
 * insert through hasGame, and the update and insert statements run inside transactions. Most
 * methods are synchronized on the single instance, and close clears it so the next getInstance
 * builds a new one.
 */
package com.garretix.download;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.garretix.db.AppDatabaseHelper;
import com.garretix.pojo.GamesInfo;

import java.util.ArrayList;
import java.util.List;

public class StatsReporter {

	private static StatsReporter instance = null;
	private AppDatabaseHelper database;
	private Context context;

	/**
	 * The context from the first call is kept, and later contexts are ignored until close resets
	 * the instance.
	 */
	public static synchronized StatsReporter getInstance(Context context) {
		if (instance == null) {
			instance = new StatsReporter(context);
		}
		return instance;
	}

	/**
	 * Changes only downpath and downloadStatus; the other columns keep their stored values.
	 */
	private synchronized void updateDownloadInfo(String id, String down_url, String downloadStatus) {
		database.beginTransaction();
		try {
			database.execSQL(
					"update cp_soft_list_tb set downpath=? , downloadStatus = ? where gameId=?",
					new Object[] { 
	        down_url,
	        downloadStatus,
	        id });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return;

	}

	private StatsReporter(Context paramContext) {
		context = paramContext;
		database = AppDatabaseHelper.getInstance(paramContext);
	}

	/**
	 * Reached from saveGame only when no row has this gameId. needsRedownload then finds no rows
	 * and returns false, so the insert goes ahead.
	 */
	private synchronized void insertDownload(String gameId, String downpath, String gamePicPath, String gameSize,
			String version, String gameName, String game_score,String downloadStatus) {
		if (database != null) {
			if (!needsRedownload(gameId, version)) {
				database.beginTransaction();
				try {
					database.execSQL(
							"insert into cp_soft_list_tb(gameId,downpath,gamePicPath,gameSize, version,gameName,gameScore,downloadStatus)"
									+ " values(?,?,?,?,?,?,?,?)", new Object[] {
									gameId,
            downpath,
            gamePicPath,
            gameSize,
            version,
            gameName, game_score,downloadStatus });
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
		}
		return;
	}

	/**
	 * Rows come back newest first by _id. The result is null without a database and empty when the
	 * table has no rows.
	 */
	public synchronized List<GamesInfo> getAllGames() {
		List<GamesInfo> allGames = null;
		List<GamesInfo> localList = new ArrayList<GamesInfo>();
		if (database != null) {
			Cursor cursor = database.rawQuery("select * from cp_soft_list_tb order by _id desc",
					null);
			while (cursor.moveToNext()) {
				GamesInfo objectGame = new GamesInfo();
				objectGame.setId(cursor.getString(cursor.getColumnIndex("gameId")));
				objectGame.setDown_url(cursor.getString(cursor.getColumnIndex("downpath")));
				objectGame.setGame_logo(cursor.getString(cursor.getColumnIndex("gamePicPath")));
				objectGame.setSize(cursor.getString(cursor.getColumnIndex("gameSize")));
				objectGame.setProcess(cursor.getInt(cursor.getColumnIndex("process")));
				objectGame.setVersion(cursor.getString(cursor.getColumnIndex("version")));
				objectGame.setName(cursor.getString(cursor.getColumnIndex("gameName")));
				objectGame.setGame_score(cursor.getString(cursor.getColumnIndex("gameScore")));
				objectGame.setDownloadStatus(cursor.getString(cursor.getColumnIndex("downloadStatus")));
				localList.add(objectGame);
			}
			cursor.close();
			allGames = localList;
		}
		return allGames;
	}

	/**
	 * Sets the progress of every row with this gameId inside one transaction.
	 */
	public synchronized void updateProcess(int process, String gameId) {
		database.beginTransaction();
		try {
			this.database.execSQL("update cp_soft_list_tb set process=? where gameId=?",
					new Object[] { process, gameId });
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
		return;

	}

	/**
	 * Upsert by gameId: an existing row gets only the new URL and status. Logo, size, version,
	 * name and score are written only on insert.
	 */
	public synchronized void saveGame(String gameId, String down_url, String logoUrl, String fileSize,
			String version, String gameName, String game_score,String downloadStatus) {
		if (hasGame(gameId)) {
			updateDownloadInfo(gameId, down_url, downloadStatus);
		} else {
			insertDownload(gameId, down_url, logoUrl, fileSize, version, gameName, game_score, downloadStatus);
		}
		return;
	}

	public synchronized boolean hasGame(String gameId) {
		boolean result = false;
		if (database != null) {
			Cursor cursor = database.rawQuery("select * from cp_soft_list_tb where gameId=?",
					new String[] { gameId });
			if (cursor.getCount() != 0) {
				result = true;
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * 查看游戏是否已经下载过或者漏装,返回true下载，false不下载
	 * 
	 * @param gameId
	 * @param version
	 */
	public synchronized boolean needsRedownload(String gameId, String version) {
		// The last matching row decides. The result is true only when that row's status is "2" and
		// no file named after its URL is in the download folder.
		boolean result = false;
		if (database != null) {
			Cursor cursor = database.rawQuery(
					"select * from cp_soft_list_tb where gameId=?", new String[] { gameId });
			if (cursor.getCount() != 0) {
				result = false;
				while (cursor.moveToNext()) {
					String dbVersion = cursor.getString(cursor.getColumnIndex("version"));
					String downloadStatus = cursor.getString(cursor.getColumnIndex("downloadStatus"));
					
					String downpath = cursor.getString(cursor.getColumnIndex("downpath"));
					
					if (version.equals(dbVersion)) {
						// 相同版本
					}
					
					
					//漏装，却删除安装文件：下载已完成，文件已删除
					result = !TextUtils.isEmpty(downloadStatus)&&downloadStatus.equals("2")&&(!PathUtils.hasDownloadedFile(downpath));
					
				}
			}
			cursor.close();
		}
		return result;
	}
	
		
	/**
	 * 统计下载进度未到100的记录数
	 */
	public int  countUnfinished(){
		// Counts rows whose progress is below 100; without a database it returns 0.
		int count = 0;
		List<GamesInfo> localList = new ArrayList<GamesInfo>();
		if (database!= null) {
			Cursor cursor = this.database.rawQuery("select * from cp_soft_list_tb", null);
			while (cursor.moveToNext()) {
				GamesInfo objectGame = new GamesInfo();
				int process = cursor.getInt(cursor.getColumnIndex("process"));
				if(process < 100){
		            localList.add(objectGame);
				}
			}
			cursor.close();
			count = localList.size();
			return count;
		}
		return count;
	}

	/**
	 * When no row matches, an empty GamesInfo comes back rather than null; null is returned only
	 * without a database. With several matches, the last row's values stay.
	 */
	public synchronized GamesInfo getGame(String gameId) {
		GamesInfo gamesInfo = null;
		if (database != null) {
			Cursor cursor = database.rawQuery("select * from cp_soft_list_tb where gameId = ?",
					new String[] { gameId });
			gamesInfo = new GamesInfo();
			while (cursor.moveToNext()) {
				gamesInfo.setId(cursor.getString(cursor.getColumnIndex("gameId")));
				gamesInfo.setDown_url(cursor.getString(cursor.getColumnIndex("downpath")));
				gamesInfo.setGame_logo(cursor.getString(cursor.getColumnIndex("gamePicPath")));
				gamesInfo.setSize(cursor.getString(cursor.getColumnIndex("gameSize")));
				gamesInfo.setProcess(cursor.getInt(cursor.getColumnIndex("process")));
				gamesInfo.setVersion(cursor.getString(cursor.getColumnIndex("version")));
				gamesInfo.setName(cursor.getString(cursor.getColumnIndex("gameName")));
				gamesInfo.setGame_score(cursor.getString(cursor.getColumnIndex("gameScore")));
				gamesInfo.setDownloadStatus(cursor.getString(cursor.getColumnIndex("downloadStatus")));
			}
			cursor.close();
		}
		return gamesInfo;
	}

	/**
	 * After this call, getInstance builds a fresh instance on its next use.
	 */
	public synchronized void close() {
		database.close();
		context = null;
		instance = null;
	}

	/**
	 * 根据gameId删除游戏
	 * 
	 * @param gameId
	 */
	public synchronized void deleteGame(String gameId) {
		// Removes every row with this gameId, outside a transaction.
		if (database != null) {
			database.execSQL("delete from cp_soft_list_tb where gameId=?", new String[] { gameId });
		}
	}

	public synchronized int getProcess(String gameId) {
		// Returns 0 when no row matches; with several rows, the last one's progress is returned.
		int process = 0;
		Cursor cursor = this.database.rawQuery(
				"select process from cp_soft_list_tb where gameId=?", new String[] { gameId });
		while (cursor.moveToNext()) {
			process = cursor.getInt(cursor.getColumnIndex("process"));
		}
		cursor.close();
		return process;
	}
	
	/**
	 * Has no WHERE clause, so every row gets the same status.
	 */
	public void resetAllStatus(String downloadStatus) {
		database.beginTransaction();
		try {
			database.execSQL(
					"update cp_soft_list_tb set downloadStatus = ? ",
					new Object[] { downloadStatus });
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return;

	}
	
}
