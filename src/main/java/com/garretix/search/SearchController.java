/*
 * Runs game searches for the search screen and keeps a link to the download service for the result
 * rows. search() wires the list's refresh and item listeners, shows a dialog and posts page one.
 * Replies come back as 291 to ControllerHandler, which replaces or extends games and the adapter;
 * loadNextPage asks for later pages. Result rows register views by string key, and
 * ControllerHandler routes service events to them. Until the service is obtained, addDownload
 * queues requests, which ServiceWaitTask replays on a background thread through flushPending.
 */
package com.garretix.search;

import android.os.Handler;
import android.os.RemoteException;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.download.DownloadServiceConnection;
import com.garretix.download.PathUtils;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.pojo.GamesInfo;
import com.garretix.remote.DownloadServiceInterface;
import com.garretix.request.GameSearchRequest;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchController {

	SearchActivity activity;
	Handler handler = new ControllerHandler(this), parentHandler;
	private HashMap<String, ProgressListener> progressViews;
	private HashMap<String, DownloadCallback> downloadViews;
	PullToRefreshListView listView;
	List<GamesInfo> games;
	protected GameListAdapter adapter;
	LoadingDialog loadingDialog;
	DownloadServiceConnection downloadClient;
	DownloadServiceInterface remoteService;

	/**
	 * Stays true while ServiceWaitTask polls; the task clears it after flushing the queues, which
	 * ends its loop.
	 */
	public boolean waiting = true;
	/**
	 * Queued requests, each a one-entry map under the "gamesInfo" key; both lists are created on
	 * first use and set back to null by flushPending.
	 */
	private ArrayList<HashMap<String, GamesInfo>> pendingDownloads, pendingAdds;
	private GameSearchRequest request;

	public SearchController(SearchActivity activity, Handler parentHandler) {
		super();
		this.activity = activity;
		this.parentHandler = parentHandler;
	}

	void updateProgress(String text, int state) {
		if (progressViews == null || progressViews.size() < 1) {
			return;
		}
		try {
			ProgressListener view = progressViews.get(text);
			if (view != null) {
				view.onProgress(state);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void updateDownloadState(String text, int state, String total,
			String progress) {
		// Events are dropped when no view is registered, or when no download is active unless the
		// state is 100. So before the service is bound, only state 100 gets through.
		if (downloadViews == null || downloadViews.size() < 1
				|| !isDownloadActive() && state != 100) {
			return;
		}
		DownloadCallback view = downloadViews.get(text);
		if (view != null) {
			view.onDownloadEvent(state, total, progress);
		}
	}

	/**
	 * url and key are not used. Clearing adapter makes the next 291 reply replace the game list
	 * instead of appending to it; the request always asks for page 1 with 10 rows.
	 */
	private void postSearch(String url, int key, String keyword) {
		adapter = null;
		request = new GameSearchRequest(activity);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		String method = "post";
		list.add(new BasicNameValuePair("keywords", keyword));
		list.add(new BasicNameValuePair("platform", "0"));
		list.add(new BasicNameValuePair("page", "1"));
		list.add(new BasicNameValuePair("row",
				String.valueOf(10)));
		request.onPrepared(handler, list, 291, method);
	}

	private void connectService() {
		bindRemoteService();
		// Makes one immediate attempt; if the service is not ready yet, a background task keeps
		// polling for it.
		if (remoteService == null) {
			new Thread(new ServiceWaitTask(this)).start();
		}
	}

	private void bindRemoteService() {
		remoteService = downloadClient.getService();
	}

	/**
	 * Runs on the ServiceWaitTask thread once the service is set, replays the queued downloads and
	 * adds, and then drops both queues.
	 */
	final void flushPending() {
		if (pendingDownloads != null && pendingDownloads.size() > 0) {
			for (HashMap<String, GamesInfo> map : pendingDownloads) {
				downloadGame(map.get("gamesInfo"));
			}
		}
		if (pendingAdds != null && pendingAdds.size() > 0) {
			for (HashMap<String, GamesInfo> map : pendingAdds) {
				addDownload(map.get("gamesInfo"));
			}
		}
		pendingDownloads = null;
		pendingAdds = null;
	}

	/**
	 * Asks the service for its current soft id, which ControllerHandler's 303 case uses as the
	 * progress-view key. Returns null when the service is unbound or the remote call fails.
	 */
	final String getRemoteText() {
		String result = null;
		try {
			if (remoteService != null) {
				result = remoteService.getSoftId();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<GamesInfo> getGames() {
		return games;
	}

	/**
	 * With the service bound, the download starts at once and its replies use 318; otherwise the
	 * game is queued for flushPending.
	 */
	public void addDownload(GamesInfo gamesInfo) {
		if (remoteService != null) {
			PathUtils.downloadWithNetworkCheck(gamesInfo, activity, handler,
					318, remoteService);
		} else {
			if (pendingAdds == null) {
				pendingAdds = new ArrayList<HashMap<String, GamesInfo>>();
			}
			HashMap<String, GamesInfo> map = new HashMap<String, GamesInfo>();
			map.put("gamesInfo", gamesInfo);
			pendingAdds.add(map);
		}
	}

	protected void resetAndSearch(String url, int key, String parameter) {
		switch (key) {
		case 291:
			adapter = null;
			break;
		default:
			break;
		}
		this.postSearch(url, key, parameter);
	}

	public void addProgressListener(String data, ProgressListener progressView) {
		if (progressViews == null) {
			progressViews = new HashMap<String, ProgressListener>();
		}
		progressViews.put(data, progressView);
	}

	public void addDownloadCallback(String data, DownloadCallback downloadView) {
		if (downloadViews == null) {
			downloadViews = new HashMap<String, DownloadCallback>();
		}
		downloadViews.put(data, downloadView);
	}

	public void search(String keyword, PullToRefreshListView listView) {
		// This exact keyword shows, in a toast, the value DeviceInfo.getChannel returns for
		// "CHANNEL" instead of searching.
		if ("qudaohaoma".equals(keyword)) {
			String channelID = DeviceInfo.getChannel(activity, "CHANNEL");
			Toast.makeText(activity, channelID, Toast.LENGTH_SHORT).show();
		} else {
			// Each search installs fresh listeners bound to this keyword, so later pulls repeat
			// the same search.
			this.listView = listView;
			this.listView
					.setOnRefreshListener(new RefreshListener(this,  keyword));
			this.listView.setOnItemClickListener(new ItemClickListener(this));
			DialogUtils.dismissDialog(loadingDialog);
			loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(activity,
					null, "正在搜索...", false, true);
			postSearch(null, 291, keyword);
		}
	}

	protected void appendGames(List<GamesInfo> games) {
		// games must already have been set by a first-page reply, or this throws
		// NullPointerException.
		this.games.addAll(games);
	}

	public void init() {
		PathUtils.startDownloadService(activity);
		downloadClient = new DownloadServiceConnection(activity, handler,
				"SearchController");
		PathUtils.bindDownloadService(activity, downloadClient);
		connectService();
	}

	public void downloadGame(GamesInfo t) {
		PathUtils.downloadGame(t, activity, handler,
				317);
	}

	public void loadNextPage(String url, int key, String keyword) {
		int page = 0;
		switch (key) {
		case 291:
			// The page is derived from the rows loaded at 10 per page, so 20 rows ask for page 3.
			// A count that is not a multiple of 10, such as 25, shows the no-more toast and asks
			// for page 5; with no adapter the page stays 0.
			if (adapter != null && adapter.getCount() % 10 == 0) {
				page = adapter.getCount() / 10 + 1;
			} else if (adapter != null) {
				page = adapter.getCount() / 10 + 3;
				Toast.makeText(activity, activity.getString(R.string.no_more),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		request = new GameSearchRequest(activity);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		String method = "post";
		list.add(new BasicNameValuePair("keywords", keyword));
		list.add(new BasicNameValuePair("platform", "0"));
		list.add(new BasicNameValuePair("page", String.valueOf(page)));
		list.add(new BasicNameValuePair("row",
				String.valueOf(10)));
		// adapter is kept, so ControllerHandler appends the 291 reply to the current list.
		request.onPrepared(handler, list, 291, method);
	}

	protected void setGames(List<GamesInfo> games) {
		this.games = games;
	}

	public void removeGame(GamesInfo game) {
		if (remoteService != null) {
			try {
				remoteService.cancelTask(game.getId());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns whether a download is active; false while the service is not bound yet.
	 */
	public boolean isDownloadActive() {
		boolean result = false;
		try {
			result = remoteService != null && remoteService.isDownloadActive();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}
}
