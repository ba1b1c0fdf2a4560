/*
 * Static helpers that drive the game download flow. They find the download folder and file names
 * from download URLs, check the network, ask for confirmation when not on Wi-Fi, and hand tasks to
 * the remote DownloadServiceInterface. Tasks are recorded through StatsReporter, and the pending
 * count is broadcast on action com.garretix.downNumber. A typical path runs from
 * downloadWithNetworkCheck or checkNetworkAndDownload, through showWifiWarning when off Wi-Fi, to
 * downloadByUrl or queueDownload. The static downloadDao is reassigned from
 * StatsReporter.getInstance before the methods that read it, deleteLocalFile carries the checkbox
 * choice into the delete handler, and lastFileName holds the latest extractFileName result.
 */
package com.garretix.download;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.garretix.pojo.GamesInfo;
import com.garretix.remote.DownloadServiceInterface;
import com.garretix.request.DownloadUrlRequest;
import com.garretix.util.AppPackageHelper;
import com.garretix.util.DeviceInfo;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomDialogBuilder;

import java.io.File;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PathUtils {
	/**
	 * Action used, with this app's package set on the intent, to bind, start and stop the download
	 * service.
	 */
	public static String serviceAction = "android.service.DOWNLOAD_SERVICE";
	public static StatsReporter downloadDao;
	public static String lastFileName = "";
	public static boolean busy;
	/**
	 * Static, so the checkbox choice carries over into later delete dialogs until it is changed.
	 */
	static boolean deleteLocalFile = true;

	/**
	 * 获取下载目录位置
	 */
	public static File getDownloadDir() {
		// GarreTix folder at the root of external storage; fileExists and installApk build their
		// paths from it.
		return new File(Environment.getExternalStorageDirectory() + "/GarreTix/");
	}

	public static String getVersionInfo(Context context) {
		PackageManager pm = context.getPackageManager();
		String pkgNameString = getAppPackageName(context);
		StringBuilder sb = new StringBuilder();
		try {
			PackageInfo pi = pm.getPackageInfo(pkgNameString, 0);
			int versionCode = pi.versionCode;
			String versionName = pi.versionName;
			// The result is versionCode, the § sign, then versionName, for example 12§1.2. An
			// unknown package yields an empty string.
			sb.append(versionCode).append("§").append(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Adds the task to the service with the given delay, then stores or refreshes the game's row
	 * with status "1". If the service call throws RemoteException, the row is not written.
	 */
	public static void startDownload(Context context, GamesInfo gamesInfo, long delay, DownloadServiceInterface downloadService) {
		try {
			downloadService.addTask(gamesInfo.getId(), gamesInfo.getDown_url(), delay);
			downloadDao = StatsReporter.getInstance(context);
			downloadDao.saveGame(gamesInfo.getId(), gamesInfo.getDown_url(), gamesInfo.getGame_logo(), gamesInfo.getSize(), gamesInfo.getVersion(),
					gamesInfo.getName(), gamesInfo.getGame_score(), "1");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On Wi-Fi the game is queued directly. On any other network type the confirmation dialog
	 * opens with requestCode 0, and confirming it also takes the queueDownload path. With no
	 * network, only a toast appears.
	 */
	public static void checkNetworkAndDownload(Context context, GamesInfo game, Handler handler,
			DownloadServiceInterface downloadServiceInterface) {
		boolean isAvailable = DeviceInfo.isNetworkAvailable(context);
		if (isAvailable) {
			String networkType = DeviceInfo.getNetworkType(context);
			if (! "wifi".equalsIgnoreCase(networkType)) {
				PathUtils.showWifiWarning(game, context, handler, 0, downloadServiceInterface);
				return;
			}
			PathUtils.queueDownload(context, game, downloadServiceInterface);
			return;
		}
		Toast.makeText(context, "网络断开", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 删除下载确认
	 * 
	 * @param games
	 */
	public static void confirmDelete(final Context context, final List<GamesInfo> games, final DownloadServiceInterface
			downloadServiceInterface, final DownloadListener2 listener2) {

		// A null context returns without calling either listener callback.
		if (context == null) {
			return;
		}

		CustomDialogBuilder b = new CustomDialogBuilder(context);
		CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					deleteLocalFile = true;
				} else {
					deleteLocalFile = false;
				}
			}
		};
		b.setTitle("温馨提示").setExtraText(android.R.drawable.ic_dialog_alert).setMessage("您确认要删除该下载吗？")
				.setCheckBox("同时删除本地文件", onCheckedChangeListener).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Cancelling reports onError to the caller.
						listener2.onError();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// File names come from each game's download URL, the same way the
							// download folder names its files.
							if (deleteLocalFile) {
								for (GamesInfo gameInfo : games) {
									String fileName = extractFileName(gameInfo.getDown_url());
									AppPackageHelper.deleteApk(fileName);
								}
							}
							// Set here because deleteDownloads reads the static field instead of
							// taking it as a parameter.
							downloadDao = StatsReporter.getInstance(context);
							deleteDownloads(games, downloadServiceInterface, context);
							listener2.onComplete();
							break;
						default:
							break;
						}
						dialog.dismiss();
					}
				});

		b.build().show();
	}

	/**
	 * For each game, cancels the service task, lowers the stored pending count when progress is
	 * under 100, and deletes the row. Progress is read before deleteGame, because afterwards
	 * getProcess finds no row and returns 0. One broadcast after the loop sends the final count. A
	 * RemoteException stops the loop, so later games stay and no broadcast is sent.
	 */
	private static void deleteDownloads(List<GamesInfo> games, DownloadServiceInterface downloadService, Context context) {
		try {
			for (GamesInfo gameInfo : games) {
				downloadService.cancelTask(gameInfo.getId());
				// 下载未完成时减少下载计数
				if (downloadDao.getProcess(gameInfo.getId()) < 100) {
					int downloadGameNumber = UserPrefs.getGameNumber(context);
					UserPrefs.setGameNumber(context, downloadGameNumber - 1);
				}
				downloadDao.deleteGame(gameInfo.getId());
			}
			Intent intent = new Intent();
			intent.putExtra("downNumber", UserPrefs.getGameNumber(context));
			intent.setAction("com.garretix.downNumber");
			context.sendBroadcast(intent);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used when a game has no download URL yet. It builds a DownloadUrlRequest with uid,
	 * channel_code and game_id and hands it to onPrepared with the handler and requestCode. The
	 * broadcast sends the stored count plus one without writing that value back to UserPrefs. Any
	 * exception ends in a toast.
	 */
	public static void downloadGame(final GamesInfo gamesInfo, final Context context, final Handler handler,
			final int requestCode) {
		downloadDao = StatsReporter.getInstance(context);
		try {
			if (handler == null || gamesInfo == null || context == null) {
				return;
			}
			// A true result stops this path with a toast before any request is built.
			if (downloadDao.needsRedownload(gamesInfo.getId(), gamesInfo.getVersion())) {// 判断是否已经存在下载列表中
				Toast.makeText(context, "已经存在下载列表中", Toast.LENGTH_SHORT).show();
				return;
			}
			DownloadUrlRequest request = new DownloadUrlRequest(context, gamesInfo);
			String uid = UserPrefs.getUid(context);
			request.addParam(new BasicNameValuePair("uid", uid));
			request.addParam(new BasicNameValuePair("channel_code", DeviceInfo.getChannel(context, "CHANNEL")));
			request.addParam(new BasicNameValuePair("game_id", gamesInfo.getId()));
			request.onPrepared(handler, null, requestCode, "get");
			Toast.makeText(context, gamesInfo.getName() + "准备下载", Toast.LENGTH_SHORT).show();
			int downNumber = UserPrefs.getGameNumber(context);
			Intent intent = new Intent();
			intent.putExtra("downNumber", downNumber + 1);
			intent.setAction("com.garretix.downNumber");
			context.sendBroadcast(intent);
			return;
		} catch (Exception e) {
			Toast.makeText(context, "无法获取下载地址", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	// 下载或者加入下载列表
	public static void downloadWithNetworkCheck(final GamesInfo gamesInfo, final Context context, final Handler handler,
			final int requestCode, DownloadServiceInterface downloadService) {
		// Same network check as checkNetworkAndDownload, except that Wi-Fi goes to downloadByUrl
		// and the caller's requestCode is passed on to the dialog.
		boolean isAvailable = DeviceInfo.isNetworkAvailable(context);
		if (isAvailable) {
			String networkType = DeviceInfo.getNetworkType(context);

			if (! "wifi".equalsIgnoreCase(networkType)) {
				PathUtils.showWifiWarning(gamesInfo, context, handler, requestCode, downloadService);
				return;
			}
			PathUtils.downloadByUrl(gamesInfo, context, handler, requestCode, downloadService);
			return;
		}
		Toast.makeText(context, "网络断开", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Confirming runs the download step chosen by requestCode; cancelling only closes the dialog.
	 */
	public static void showWifiWarning(final GamesInfo gamesInfo, final Context context, final Handler handler,
			final int requestCode, final DownloadServiceInterface downloadService) {
		downloadDao = StatsReporter.getInstance(context);
		CustomDialogBuilder b = new CustomDialogBuilder(context);
		b.setTitle("下载提示").setMessage("当前不是wifi网络,确定继续下载吗?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					// Only requestCode 318 takes downloadByUrl here. Every other code queues the
					// game through queueDownload, including the 0 sent by checkNetworkAndDownload.
					if (318 == requestCode) {
						PathUtils.downloadByUrl(gamesInfo, context, handler, requestCode, downloadService);
						break;
					}
					PathUtils.queueDownload(context, gamesInfo, downloadService); // 放入下载列表
					break;
				default:
					break;
				}
				dialog.dismiss();
			}

		});
		b.build().show();
	}

	/**
	 * 绑定下载服务
	 * 
	 * @param context
	 * @param downloadServiceConnection
	 */
	public static boolean bindDownloadService(Context context, ServiceConnection downloadServiceConnection) {
		// Setting the package limits the action to services in this app. Binding on the
		// application context with BIND_AUTO_CREATE creates the service if it is not running.
		Intent intent = new Intent(serviceAction).setPackage(context.getPackageName());
		return context == null ? false : context.getApplicationContext().bindService(intent, downloadServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * 停止下载服务
	 * 
	 * @param mContext
	 */
	public static void stopDownloadService(Context mContext) {
		Intent stopIntent = new Intent(serviceAction).setPackage(mContext.getPackageName());
		mContext.stopService(stopIntent);
	}

	/**
	 * 启动下载服务
	 * 
	 * @param mContext
	 */
	public static void startDownloadService(Context mContext) {
		Intent startIntent = new Intent(serviceAction).setPackage(mContext.getPackageName());
		mContext.startService(startIntent); // 启动下载服务
	}

	/**
	 * When the APK is missing from the download folder, deletes the game's row, shows a toast and
	 * returns false. Otherwise opens the package installer and returns true.
	 */
	public static boolean installApk(Context context, GamesInfo gamesInfo) {
		if (context == null) {
			return false;
		}
		File downloadDir = getDownloadDir();
		String fileName = extractFileName(gamesInfo.getDown_url());
		File file = new File(downloadDir + "/" + fileName);
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Starting an activity from a context that is not an Activity requires NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		downloadDao = StatsReporter.getInstance(context);

		if (!file.exists()) {
			downloadDao.deleteGame(gamesInfo.getId());
			Toast.makeText(context, "文件损坏，尝试重新下载", Toast.LENGTH_SHORT).show();
			return false;
		}

		// After the installer starts, a record with progress under 100 lowers the stored count,
		// never below 0, and the current value is broadcast.
		context.startActivity(intent);
		// 下载未完成时减少下载计数
		if (downloadDao.getProcess(gamesInfo.getId()) < 100) {
			int downNumber = UserPrefs.getGameNumber(context);
			if (downNumber > 0) {
				UserPrefs.setGameNumber(context, --downNumber);
			}
			Intent intent1 = new Intent();
			intent1.putExtra("downNumber", UserPrefs.getGameNumber(context));
			intent1.setAction("com.garretix.downNumber");
			context.sendBroadcast(intent1);
		}

		return true;
	}

	/**
	 * A null or empty package name, or one with no launch intent, gives a toast and returns false.
	 */
	public static boolean launchGame(Context context, String packageName) {
		if (context == null || TextUtils.isEmpty(packageName)) {
			Toast.makeText(context, "游戏不见了...", Toast.LENGTH_SHORT).show();
			return false;
		}
		PackageManager packageManager = context.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		if (intent != null) {
			context.startActivity(intent);
		} else {
			Toast.makeText(context, "游戏不见了...", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 提取文件名
	 * 
	 * @param url
	 */
	public static String extractFileName(String url) {
		String fileNameWithParameterKey;
		if (TextUtils.isEmpty(url)) {
			fileNameWithParameterKey = "";
		} else {
			// Takes the text after the last slash and drops any query, so a/b/game.apk?v=3 gives
			// game.apk. With no slash, lastIndexOf returns -1 and the whole string is kept. A null
			// or empty URL returns an empty string and leaves lastFileName unchanged.
			fileNameWithParameterKey = url.substring(url.lastIndexOf('/') + 1);
			String fileName = fileNameWithParameterKey.split("[?]")[0];
			lastFileName = fileName;
			fileNameWithParameterKey = fileName;
		}
		return fileNameWithParameterKey;
	}

	public static boolean hasDownloadedFile(String downUrl) {
		// Matching is by name alone, so two URLs ending in the same file name match the same file
		// in the download folder.
		String fileName = extractFileName(downUrl);
		return fileExists(fileName);
	}

	private static boolean fileExists(String fileName) {
		String downloadDir = getDownloadDir().toString();
		String fileUri = downloadDir + "/" + fileName;
		File file = new File(fileUri);
		return file.exists();
	}

	/**
	 * A null or empty URL means the address must first be fetched through downloadGame. Otherwise
	 * the task is added at once with a delay of 0.
	 */
	static void downloadByUrl(GamesInfo gamesInfo, Context context, Handler handler, int requestCode,
			DownloadServiceInterface downloadService) {
		String downUrl = gamesInfo.getDown_url();
		if (downUrl == null || "".equals(downUrl)) {
			PathUtils.downloadGame(gamesInfo, context, handler, requestCode);
			return;
		}
		PathUtils.startDownload(context, gamesInfo, 0L, downloadService);
	}

	public static String getAppPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * Uses the service's startDownload rather than addTask. On RemoteException the row is not
	 * saved and a toast is shown.
	 */
	private static void queueDownload(Context context, GamesInfo gamesInfo, DownloadServiceInterface downloadService) {
		try {
			downloadService.startDownload(gamesInfo.getId(), gamesInfo.getDown_url());
			downloadDao = StatsReporter.getInstance(context);
			downloadDao.saveGame(gamesInfo.getId(), gamesInfo.getDown_url(), gamesInfo.getGame_logo(), gamesInfo.getSize(),
					gamesInfo.getVersion(), gamesInfo.getName(), gamesInfo.getGame_score(), "1");
		} catch (RemoteException e) {
			Toast.makeText(context, "添加下载任务失败", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Newest records come first; the list is null when StatsReporter has no database.
	 */
	public static List<GamesInfo> getDownloadList(Context context) {
		return StatsReporter.getInstance(context).getAllGames();
	}
}
