/*
 * Loads a paged, sortable list of one category's games and connects the list rows to a background
 * download service. initView sets up the pull-to-refresh list, a sort popup and a retry view, then
 * loadCategory requests page 1 of 50 rows. onListLoaded receives each result as a Message: the
 * first result builds the adapter, and later results are appended to the same list. Download
 * actions go through downloadService once it is bound, and resumes asked for before then are
 * queued for flushPendingDownloads. Rows register per-game listeners in two maps, and
 * notifyStateChanged and notifyProgress look them up by game id plus a slot digit.
 */
package com.garretix.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.download.DownloadServiceConnection;
import com.garretix.download.PathUtils;
import com.garretix.gameDetail.GameDetailsActivity;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.network.RequestCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.remote.DownloadServiceInterface;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class CategoryController {

	/**
	 * The same tag is given when the service connection is created and again to onTaskRemoved, so
	 * both calls name the same observer.
	 */
	private static String logTag = "CategoryController";
	private List<GamesInfo> games;
	/**
	 * Each entry is a one-entry map under the key "gamesInfo"; resumeDownload fills pendingResumes
	 * while the service is unbound, and flushPendingDownloads replays both lists and then sets
	 * them to null.
	 */
	private List<HashMap<String, GamesInfo>> pendingStarts;
	private List<HashMap<String, GamesInfo>> pendingResumes;
	private PullToRefreshListView listView;
	private ImageView filterButton;
	private ImageView networkErrorView;
	private RequestCallback currentRequest;
	/**
	 * Both maps are created on first registration and keyed by game id plus a slot digit;
	 * registering again under the same key replaces the earlier listener.
	 */
	private Map<String, ProgressListener> stateListeners;
	private Map<String, DownloadCallback> progressListeners;
	CategoryDetailActivity activity;
	GameCategoryAdapter adapter = null;
	/**
	 * Maps each installed app's label to its versionName; it is built once in the constructor and
	 * passed to every GameListLoader.
	 */
	Map<String, String> installedVersions;
	List<PackageInfo> installedPackages;
	public boolean loadEnabled = true;
	/**
	 * Sent as the "order" parameter by both loadCategory and loadPage, starting at "0".
	 */
	String sortOrder = "0";

	@SuppressLint("HandlerLeak")
	Handler handler = new GameListHandler(this);
	PopupWindow sortPopup;
	protected HashMap<String, Long> requestTimes;
	private View.OnClickListener retryClickListener = new CategoryLoadClickListener(this);
	private RadioGroup sortGroup;
	RadioButton sortRadioFirst;
	RadioButton sortRadioSecond;
	RadioButton sortRadioThird;
	LoadingDialog loadingDialog;
	DownloadServiceInterface downloadService;
	DownloadServiceConnection downloadObserver;

	public CategoryController(CategoryDetailActivity activity, ImageView filterButton) {
		this.activity = activity;
		this.filterButton = filterButton;
		installedPackages = activity.getPackageManager().getInstalledPackages(0);
		installedVersions = new HashMap<String, String>();
		// Two apps with the same label collapse into one entry, and the one listed later wins; the
		// snapshot is never refreshed after construction.
		for (int i = 0; i < this.installedPackages.size(); i++) {
			PackageInfo pkgInfo = this.installedPackages.get(i);
			String appName = pkgInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString();
			this.installedVersions.put(appName, pkgInfo.versionName);
		}
	}

	/**
	 * While adapter is null, the message's list becomes games and a new adapter is built over that
	 * same list object, so later appends through addGames appear after notifyDataSetChanged.
	 * Nothing happens until initView has set listView.
	 */
	void onListLoaded(Message msg) {
		if (this.listView != null) {
			this.listView.setVisibility(View.VISIBLE);
			this.networkErrorView.setVisibility(View.GONE);

			if (this.adapter == null) {
				setGames((List<GamesInfo>)msg.obj);
				this.adapter = new GameCategoryAdapter(getContext(), getGames(), this);
				this.listView.setAdapter(this.adapter);
			} else {
				addGames((List<GamesInfo>)msg.obj);
				this.adapter.notifyDataSetChanged();
			}
			// Both branches end the pull-to-refresh spinner and close the dialog opened by
			// initView.
			this.listView.onRefreshComplete();
			DialogUtils.dismissDialog(this.loadingDialog);
		}

	}

	protected List<GamesInfo> getGames() {
		return this.games;
	}

	/**
	 * Takes the game from the clicked list's own adapter at the given position and opens the
	 * detail screen with its id, name, install status and activity flag.
	 */
	protected void openGameDetail(int gameType, AdapterView<?> adapterView, int position) {
		GamesInfo game = (GamesInfo)((Adapter)adapterView.getAdapter()).getItem(position);
		String gid = game.getId();
		String title = game.getName();
		Intent intent = new Intent(this.activity, GameDetailsActivity.class);
		intent.putExtra("gameType", gameType);
		intent.putExtra("gid", gid);
		intent.putExtra("title", title);
		intent.putExtra("gameInstallStatus", game.getGameInstallStatus());
		intent.putExtra("gameActivity", game.getHave_activity());
		this.activity.startActivity(intent);
	}

	public void loadPage(int pageFrom, String action, int i) {
		// page stays 0 unless i is 294 and an adapter exists. With 100 rows loaded, which is a
		// multiple of 50, the next page is 100/50+1 = 3. With 120 rows it is 120/50+3 = 5, and a
		// toast is shown.
		int page = 0;
		switch (i) {
		case 294:
			if ((this.adapter != null) && (this.adapter.getCount() % 50 == 0)) {
				page = this.adapter.getCount() / 50 + 1;
			} else if (this.adapter != null) {
				page = this.adapter.getCount() / 50 + 3;
				Toast.makeText(this.activity, activity.getString(R.string.search_all_game),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

		this.currentRequest = new com.garretix.request.GameListLoader(pageFrom, action, i, this.installedVersions,
				this.activity);
		this.currentRequest.addParam(new BasicNameValuePair("category_id", String.valueOf(this.activity.getCategory()
				.getId())));
		this.currentRequest.addParam(new BasicNameValuePair("row", String.valueOf(50)));
		this.currentRequest.addParam(new BasicNameValuePair("page", String.valueOf(page)));
		this.currentRequest.addParam(new BasicNameValuePair("order", this.sortOrder));
		this.currentRequest.addParam(new BasicNameValuePair("platform", "0"));
		this.currentRequest.onPrepared(this.handler, null, 0, "get");

	}

	public void startDownload(GamesInfo info) {
		PathUtils.downloadGame(info, this.activity, this.handler, 317);
	}

	/**
	 * 加载列表
	 */
	final void loadCategory(int mode, String action, int what) {
		// Clearing adapter makes the next onListLoaded replace games and build a new adapter,
		// rather than append to the old list.
		this.adapter = null;
		this.currentRequest = new com.garretix.request.GameListLoader(mode, action, what, this.installedVersions,
				this.activity);
		this.currentRequest.addParam(new BasicNameValuePair("category_id", this.activity.getCategory().getId()));
		this.currentRequest.addParam(new BasicNameValuePair("platform", "0"));
		this.currentRequest.addParam(new BasicNameValuePair("order", this.sortOrder));
		this.currentRequest.addParam(new BasicNameValuePair("page", "1"));
		this.currentRequest.addParam(new BasicNameValuePair("row", String.valueOf(50)));
		this.currentRequest.onPrepared(this.handler, null, 0, "get");
	}

	/**
	 * Must run before any list result arrives, because onListLoaded does nothing until listView is
	 * set. With a network, the first request (code 294) is sent and a loading dialog is shown;
	 * without one, only the retry image is visible, and its click listener is attached in both
	 * cases.
	 */
	public void initView(PullToRefreshListView listView, ImageView networkError) {
		this.listView = listView;
		this.networkErrorView = networkError;
		this.networkErrorView.setOnClickListener(this.retryClickListener);
		if (DeviceInfo.isNetworkAvailable(this.activity)) {
			this.listView.setVisibility(View.VISIBLE);
			this.networkErrorView.setVisibility(View.GONE);
			loadCategory(0, "Game/getListByCategory",
					294);
			this.loadingDialog = ((LoadingDialog)DialogUtils.showProgressDialog(activity, null, "正在获取", false, true));
		} else {
			this.listView.setVisibility(View.GONE);
			this.networkErrorView.setVisibility(View.VISIBLE);
		}
		this.listView.setOnRefreshListener(new CategoryPullRefreshListener(this));
		this.listView.setOnScrollListener(new CategoryScrollListener(this));
		this.listView.setOnItemClickListener(new CategoryItemClickListener(this));
		this.sortGroup = ((RadioGroup)LayoutInflater.from(this.activity).inflate(R.layout.category_sort_options, null));
		initSortOptions();
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height; the popup is
		// focusable and closes on outside touches.
		this.sortPopup = new PopupWindow(this.sortGroup, -2, -2, true);
		this.sortPopup.setTouchable(true);
		this.sortPopup.setOutsideTouchable(true);
		this.sortPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#34343c")));
		this.filterButton.setOnClickListener(new DropdownToggleListener(this));
	}

	/**
	 * Redraws the rows from the current data without loading anything, and ends any
	 * pull-to-refresh in progress; does nothing before initView.
	 */
	public void refreshList() {
		if (this.listView != null) {
			this.listView.onRefreshComplete();
			if (this.adapter != null) {
				this.adapter.notifyDataSetChanged();
			}
		}
	}

	public void registerDownloadListener(String id, ProgressListener callback) {
		if (stateListeners == null) {
			stateListeners = new HashMap<String, ProgressListener>();
		}
		stateListeners.put(id, callback);
	}

	/**
	 * 注册监听器，动态监听进度变化,保存监听器，便于通知
	 */
	public void registerProgressListener(String id, DownloadCallback callback) {
		if (this.progressListeners == null) {
			this.progressListeners = new HashMap<String, DownloadCallback>();
		}
		this.progressListeners.put(id, callback);
	}

	// listeners are keyed by game id followed by a slot index 0..2
	void notifyStateChanged(String id, int status) {
		// Listeners are looked up under id+"0", id+"1" and id+"2", so for id "12" the keys are
		// "120", "121" and "122". An exception from one listener is printed and skips the
		// remaining slots.
		if ((this.stateListeners != null) && (this.stateListeners.size() >= 1)) {
			try {
				for (int i = 0; i < 3; i++) {
					ProgressListener progressListener = this.stateListeners.get(new StringBuilder().append(id).append(i).toString());
					if (progressListener != null) {
						progressListener.onProgress(status);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	final void notifyProgress(String id, int progress, String speed, String status) {
		// Progress is dropped while the service says nothing is downloading or is not bound yet.
		if ((this.progressListeners == null) || (this.progressListeners.size() < 1) || (!isDownloadActive()))
			return;
		// Uses the same three slots as notifyStateChanged, but without a try, so an exception
		// thrown by a listener reaches the caller.
		for (int i = 0; i < 3; i++) {
			DownloadCallback callback = this.progressListeners.get(new StringBuilder().append(id)
					.append(i).toString());
			if (callback == null) {
				continue;
			}
			callback.onDownloadEvent(progress, speed, status);
		}
	}

	/**
	 * Appends into the list the adapter also holds, so setGames must already have run through an
	 * earlier onListLoaded.
	 */
	protected void addGames(List<GamesInfo> games) {
		this.games.addAll(games);
	}

	/**
	 * Returns null while the service is unbound or when the remote call fails.
	 */
	public String getCurrentDownloadId() {
		try {
			return this.downloadService != null ? this.downloadService.getSoftId() : null;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Unlike resumeDownload, a pause requested while the service is unbound is dropped, not
	 * queued.
	 */
	public void pauseDownload(GamesInfo info) {
		if (this.downloadService != null)
			try {
				this.downloadService.pauseTask(info.getId());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
	}

	protected void setGames(List<GamesInfo> games) {
		this.games = games;
	}

	/**
	 * When bound, the resume goes out at once through PathUtils with handler and 318; otherwise it
	 * waits in pendingResumes.
	 */
	public void resumeDownload(GamesInfo info) {
		if (this.downloadService != null)
			PathUtils.downloadWithNetworkCheck(info, this.activity, this.handler, 318,
					this.downloadService);
		else {
			if (this.pendingResumes == null) {
				this.pendingResumes = new ArrayList<HashMap<String, GamesInfo>>();
			}
			HashMap<String, GamesInfo> task = new HashMap<String, GamesInfo>();
			task.put("gamesInfo", info);
			this.pendingResumes.add(task);
		}
	}

	/**
	 * Starts are replayed before resumes, and both lists are then set to null so that each queued
	 * task is replayed only once.
	 */
	final void flushPendingDownloads() {
		if ((this.pendingStarts != null) && (this.pendingStarts.size() > 0)) {
			for (HashMap<String, GamesInfo> task : pendingStarts) {
				startDownload(task.get("gamesInfo"));
			}
		}
		if ((this.pendingResumes != null) && (this.pendingResumes.size() > 0)) {
			for (HashMap<String, GamesInfo> task : pendingResumes) {
				resumeDownload(task.get("gamesInfo"));
			}
		}
		this.pendingStarts = null;
		this.pendingResumes = null;
	}

	/**
	 * Reports whether the service is downloading right now, not whether it is bound. A remote
	 * failure counts as not active.
	 */
	public boolean isDownloadActive() {
		boolean ready = false;
		try {
			ready = this.downloadService != null && this.downloadService.isDownloadActive();

		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return ready;
	}

	/**
	 * Starts and binds the download service through PathUtils, using a new
	 * DownloadServiceConnection that is given handler and logTag, then tries to read the interface
	 * at once.
	 */
	public void setupDownloadService() {
		PathUtils.startDownloadService(this.activity);
		this.downloadObserver = new DownloadServiceConnection(this.activity, this.handler, logTag);
		PathUtils.bindDownloadService(this.activity, this.downloadObserver);
		bindDownloadService();
	}

	/**
	 * Android binds asynchronously, so the service may still be null here; in that case
	 * CategoryLoaderThread is run on a new thread.
	 */
	private void bindDownloadService() {
		fetchDownloadService();
		if (this.downloadService == null) {
			new Thread(new CategoryLoaderThread(this)).start();
		}
	}

	private void fetchDownloadService() {
		this.downloadService = this.downloadObserver.getService();
	}

	/**
	 * The default option is checked before the change listener is attached, so that initial check
	 * never reaches the listener.
	 */
	private void initSortOptions() {
		this.sortRadioFirst = ((RadioButton)this.sortGroup.findViewById(R.id.sort_default));
		this.sortRadioSecond = ((RadioButton)this.sortGroup.findViewById(R.id.sort_download_count));
		this.sortRadioThird = ((RadioButton)this.sortGroup.findViewById(R.id.sort_most_popular));
		this.sortRadioFirst.setChecked(true);
		this.sortGroup.setOnCheckedChangeListener(new CategorySortChangeListener(this));
	}

	/**
	 * Searches the service's running task ids for this game's id one by one; returns false when
	 * unbound, when no task runs or when the remote call fails.
	 */
	public boolean isTaskRunning(GamesInfo info) {
		try {
			String[] runningTask = this.downloadService != null ? this.downloadService.getRunningTaskIds() : null;
			if ((runningTask != null) && (runningTask.length >= 1)) {
				for (String task : runningTask) {
					if (info.getId().equals(task)) {
						return true;
					}
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public DownloadServiceInterface getDownloadService() {
		return this.downloadService;
	}

	public Context getContext() {
		return this.activity;
	}

	/**
	 * Passes logTag to the connection's onTaskRemoved; does nothing if setupDownloadService was
	 * never called.
	 */
	public void unregisterDownloadListener() {
		if (this.downloadObserver != null)
			this.downloadObserver.onTaskRemoved(logTag);
	}

}
