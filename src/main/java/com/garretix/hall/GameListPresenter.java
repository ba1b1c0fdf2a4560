/*
 * Runs one game list page: it binds the list view, requests games by tag or category, and holds
 * the link to the download service. init() starts and binds the service, and bind() sets up the
 * list and sends the first request. Download starts made before the remote service is available
 * are buffered until flushPending. Per-game progress and state callbacks are kept in maps keyed by
 * game id, which the adapter fills and the handler's dispatch methods read.
 */
package com.garretix.hall;

import com.garretix.R;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import com.garretix.download.DownloadServiceConnection;
import com.garretix.download.PathUtils;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.network.RequestCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.remote.DownloadServiceInterface;
import com.garretix.request.GameListRequest2;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 *
 * ゲームリストページ
 *
 */
public class GameListPresenter {
	Context context;

	/**
	 * Replaced by setGames on the first page and extended by appendGames on later pages.
	 */
	List<GamesInfo> games;

	DownloadServiceInterface remoteService;
	protected GameListAdapter adapter;
	DownloadServiceConnection downloadService;
	private RequestCallback apiRequest;
	/**
	 * Each entry is a one-key map holding the game under "gamesInfo", drained by flushPending.
	 */
	private ArrayList<HashMap<String, GamesInfo>> pendingStarts;
	private ArrayList<HashMap<String, GamesInfo>> pendingDownloads;
	/**
	 * Keyed by game id, one callback per id. A later registration for the same id replaces the
	 * earlier one.
	 */
	private HashMap<String, DownloadCallback> progressCallbacks;
	private Map<String, ProgressListener> stateCallbacks;
	String tag;
	int pageType;
	boolean initialLoad = true;
	LoadingDialog loadingDialog;

	PullToRefreshListView listView;

	/**
	 * Created together with the presenter, so messages are handled on the constructing thread.
	 */
	Handler handler = new GameListHandler(this);

	public GameListPresenter(GameListActivity activity) {
		context = activity;
	}

	/**
	 * 状态を切替
	 */
	void dispatchState(String key, int state) {
		// Returns early when no row has been bound yet.
		if (stateCallbacks == null || stateCallbacks.size() < 1)
			return;

		// An exception thrown by a row listener is printed and swallowed, so handling the message
		// still completes.
		try {
			ProgressListener listener = stateCallbacks.get(key);
			if (listener != null) {
				listener.onProgress(state);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 进度切替
	 */
	void dispatchProgress(String key, int event, String speed, String detail) {
		if (progressCallbacks == null || progressCallbacks.size() < 1)
			return;

		// Progress reaches rows only while the service reports an active download.
		if (isDownloadActive()) {
			DownloadCallback callback = progressCallbacks.get(key);
			if (callback != null) {
				callback.onDownloadEvent(event, speed, detail);
			}
		}

	}

	private void requestList(String url, int what, String categoryId,
			int tagType) {

		apiRequest = new GameListRequest2(url, what, context);
		// A null categoryId selects the tag_id parameter. This request always asks for page 1 with
		// 50 rows.
		if (categoryId == null) {
			// request tag game
			apiRequest.addParam(new BasicNameValuePair("tag_id", String
					.valueOf(tagType)));
		} else {
			// request category game
			apiRequest.addParam(new BasicNameValuePair("category_id", categoryId));
		}
		apiRequest.addParam(new BasicNameValuePair("platform", "0"));
		apiRequest.addParam(new BasicNameValuePair("page", "1"));
		apiRequest.addParam(new BasicNameValuePair("row", String.valueOf(50)));
		apiRequest.onPrepared(handler, null, 0, "get");

	}

	private void initService() {
		bindRemoteService();
		if (remoteService == null) {
			// When the service is not available yet, a HallLoadRunnable is started on a new thread
			// with this presenter.
			Thread localThread = new Thread(new HallLoadRunnable(this));
			localThread.start();
		}
	}

	private void bindRemoteService() {
		remoteService = downloadService.getService();

	}

	/**
	 * Queued downloads are sent first, then buffered starts. Both lists are cleared afterwards, so
	 * a second call does nothing.
	 */
	final void flushPending() {
		if ((pendingDownloads != null) && (pendingDownloads.size() > 0))
			for (HashMap<String, GamesInfo> map : pendingDownloads)
				queueDownload(map.get("gamesInfo"));
		if ((pendingStarts != null) && (pendingStarts.size() > 0))
			for (HashMap<String, GamesInfo> map : pendingStarts)
				startDownload(map.get("gamesInfo"));
		pendingDownloads = null;
		pendingStarts = null;
	}

	/**
	 * get token from remote service
	 */
	final String getRemoteToken() {
		// Returns null when the service is unbound or the remote call fails.
		String token = null;

		try {
			if (remoteService != null)
				token = remoteService.getSoftId();
		} catch (RemoteException ex) {
			ex.printStackTrace();

		}

		return token;
	}

	public void init() {
		// The order matters: the service is started, a connection carrying this handler is created
		// and bound, and only then is the service read.
		PathUtils.startDownloadService(context);
		downloadService = new DownloadServiceConnection(context, handler,
				"GameContorller");
		PathUtils.bindDownloadService(context, downloadService);
		initService();
	}

	public void bind(View view, String tag, int requrestId) {
		this.tag = tag;
		this.pageType = requrestId;

		// Only the first bind finds the list view, attaches its listeners, shows the loading
		// dialog and requests page 1. Later binds just refresh the adapter.
		if (listView == null) {
			listView = (PullToRefreshListView) view
					.findViewById(R.id.gamelist_game_list);

			listView.setOnItemClickListener(new GameItemClickListener2(this));
			listView.setOnRefreshListener(new HallRefreshListener(this));

			loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null,
					"正在获取", false, true);
			// A null tag requests by tag with requrestId as tag_id. Otherwise tag is sent as the
			// category id.
			if (tag == null) {
				requestList("Game/getListByTag",
						289, tag, requrestId);
			} else {
				requestList("Game/getListByCategory",
						289, tag, requrestId);
			}

		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public void startDownload(GamesInfo gamesInfo) {
		if (remoteService != null) {
			PathUtils.downloadWithNetworkCheck(gamesInfo, context, handler,
					318, remoteService);
		} else {
			// Without a bound service, the game is buffered for flushPending.
			if (pendingStarts == null)
				pendingStarts = new ArrayList<HashMap<String, GamesInfo>>();

			HashMap<String, GamesInfo> map = new HashMap<String, GamesInfo>();
			map.put("gamesInfo", gamesInfo);
			pendingStarts.add(map);
		}

	}

	protected void reload(String url, int what, String categoryId, int tagType) {
		switch (what) {

		case 289:
			// Dropping the adapter makes the handler treat the next 289 reply as a first load,
			// replacing the list instead of appending.
			adapter = null;
			break;

		}

		requestList(url, what, categoryId, tagType);

	}

	public void registerStateCallback(String key, ProgressListener listener) {
		if (stateCallbacks == null)
			stateCallbacks = new HashMap<String, ProgressListener>();

		stateCallbacks.put(key, listener);

	}

	public void registerProgressCallback(String key, DownloadCallback callback) {
		if (this.progressCallbacks == null)
			this.progressCallbacks = new HashMap<String, DownloadCallback>();

		this.progressCallbacks.put(key, callback);
	}

	protected void appendGames(List<GamesInfo> appendGames) {
		games.addAll(appendGames);
	}

	public void queueDownload(GamesInfo gamesInfo) {
		PathUtils.downloadGame(gamesInfo, context, handler,
				317);
	}

	public void requestPage(String url, int what, String categoryId, int tagType) {
		int page = 0;
		switch (what) {

		case 289:

			// A count that is a multiple of 50 asks for the next page, so 100 items request page
			// 3. Otherwise the last page was short, so 120 items give 120/50+3 = 5 and the
			// empty-list toast appears. With no adapter, page stays 0.
			if (adapter != null && adapter.getCount() % 50 == 0) {
				page = adapter.getCount() / 50 + 1;
			} else if (adapter != null) {
				page = adapter.getCount() / 50 + 3;
				Toast.makeText(context, context.getString(R.string.empty_list),
						Toast.LENGTH_SHORT).show();
			}
			break;

		}
		apiRequest = new GameListRequest2(url, what, context);

		if (categoryId != null) {
			// request category game
			apiRequest.addParam(new BasicNameValuePair("category_id", categoryId));
		} else {
			// request tag game
			apiRequest.addParam(new BasicNameValuePair("tag_id", String
					.valueOf(tagType)));
		}

		apiRequest.addParam(new BasicNameValuePair("platform", "0"));
		// Page requests send neednum, while the first load sends row.
		apiRequest.addParam(new BasicNameValuePair("neednum", String
				.valueOf(50)));
		apiRequest.addParam(new BasicNameValuePair("page", String
				.valueOf(page)));

		apiRequest.onPrepared(handler, null, 0, "get");
	}

	// getter && setter
	public void setGames(List<GamesInfo> appendGames) {

		// Replaces only the presenter's reference. An adapter built earlier keeps the old list.
		this.games = appendGames;
	}

	/**
	 * Reports whether a download is active.
	 */
	public boolean isDownloadActive() {
		// Also reports false when the remote call throws.
		boolean isConnected = false;
		try {
			// Returns false while the remote service is not bound yet.
			isConnected = remoteService != null && remoteService.isDownloadActive();
		} catch (RemoteException ex) {

			ex.printStackTrace();

		}

		return isConnected;
	}

	public Context getContext() {
		return context;
	}

	public void pause(GamesInfo gamesInfo) {
		if (remoteService != null) {
			try {
				remoteService.pauseTask(gamesInfo.getId());
			} catch (RemoteException ex) {
				ex.printStackTrace();
			}
		}
	}

	public List<GamesInfo> getGames() {
		return games;
	}

}
