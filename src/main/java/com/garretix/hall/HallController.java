/*
 * Drives the four ranking pages of the hall. Each page's list is bound once, fetched in 50-row
 * pages from Game/gameRankingList and filled by HallHandler, which reads and replaces the adapters
 * and item lists kept here. A message code from 293 to 296 names the page, both in the request and
 * in the handler's reply, and a target string picks the ranking on the server. Download actions go
 * through a bound remote DownloadServiceInterface, and games asked for before it is bound wait in
 * a queue until flushPendingDownloads. Listeners are keyed by game id, and the handler notifies
 * them as download messages arrive.
 */
package com.garretix.hall;

import com.garretix.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garretix.download.DownloadServiceConnection;
import com.garretix.download.PathUtils;
import com.garretix.gameDetail.GameDetailsActivity;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.network.RequestCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.remote.DownloadServiceInterface;
import com.garretix.request.GameListHandler;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;
import com.garretix.widget.TabPagerAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 大厅综合管理
 * @Description : 
 * @PackageName: com.garretix.hall
 * @FileName : HallController.java
 */
public class HallController {
	/**
	 * Passed as the tag to DownloadServiceConnection in initDownloads.
	 */
	private static String tag = "HallController";
	/**
	 * Single process-wide instance; it is made anew when another fragment asks for it, e.g. after
	 * the activity is recreated.
	 */
	private static HallController instance;
	
	/**
	 * HallHandler bound to this controller. It is built with the no-argument Handler constructor,
	 * so the controller must be created on a thread with a Looper, normally the main thread. List
	 * requests and download calls hand it over so that replies come back under the codes used
	 * here.
	 */
	Handler handler;
	/**
	 * Null until the service connection yields it. The download methods check it and then queue
	 * the game, do nothing, or return a default while it is null.
	 */
	DownloadServiceInterface downloadService;
	/**
	 * Shown for the second page's first load and by ReloadClickListener; HallHandler dismisses it
	 * when a 294 reply arrives.
	 */
	LoadingDialog loadingDialog;
	private View firstPageView;
	private View secondPageView;
	private View thirdPageView;
	private View fourthPageView;
	private ArrayList<View> pageViews;
	Context context;
	PullToRefreshListView fourthList;
	PullToRefreshListView thirdList;
	PullToRefreshListView secondList;
	PullToRefreshListView firstList;
	public boolean enabled=true;
	GamesAdapter secondAdapter;
	GamesAdapter thirdAdapter;
	DownloadServiceConnection downloadClient;
	/**
	 * Keyed by game id plus a digit suffix; see notifyStateListeners.
	 */
	private Map<String, ProgressListener> stateListeners;
	/**
	 * Games passed to downloadGame while downloadService was null, each wrapped in a map under the
	 * key "gamesInfo".
	 */
	private List<HashMap<String, GamesInfo>> pendingDownloads;
	private List<HashMap<String, GamesInfo>> pendingStarts;
	View.OnClickListener reloadClickListener;
	private TabPagerAdapter pagerAdapter;
	private List<GamesInfo> fourthItems;
	private List<GamesInfo> thirdItems;
	private List<GamesInfo> secondItems;
	private List<GamesInfo> firstItems;
	/**
	 * Filled by HallHandler with the total size reported for each game id.
	 */
	protected HashMap<String, Long> downloadProgress;
	protected GamesAdapter fourthAdapter;
	protected GamesAdapter firstAdapter;
	private List<PackageInfo> installedPackages;
	/**
	 * Maps each installed app's label to its versionName and is handed to every GameListHandler.
	 */
	private Map<String, String> installedVersions;
	private Map<String, DownloadCallback> progressListeners;
	TABHALLFragment hallFragment;
	private RequestCallback request;
	
	
	private HallController(Context context, TABHALLFragment hall) {
		handler = new HallHandler(this);
		reloadClickListener = new ReloadClickListener(this);
		this.context = context;
		this.hallFragment = hall;
		//查询当前设备上所有已安装应用的名称与版本
		installedPackages = context.getPackageManager().getInstalledPackages(0);
		installedVersions = new HashMap<String, String>();
		// Keys are labels, not package names, so apps that share a label overwrite each other and
		// the later one in the PackageManager list wins.
		for(int i=0; i<installedPackages.size(); i++) {
		   PackageInfo packageInfo = installedPackages.get(i);
		   installedVersions.put(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString(), packageInfo.versionName);
		}
	}
	

	/**
	 * 获取一个HallCOntroller实例
	 * @param context
	 * @param hall
	 * @return
	 */
	public synchronized static HallController getInstance(Context context, TABHALLFragment hall) {
		// Later calls from the same fragment ignore their arguments and return the same instance.
		if(instance == null || instance.hallFragment != hall){
			instance = new HallController(context, hall);
		}
		return instance;
	}

	/**
	 * 通知状态监听器
	 * @param gameId 游戏ID
	 * @param state
	 */
	void notifyStateListeners(final String gameId, final int state) {
		// Nothing happens until addStateListener has run at least once.
		if ((stateListeners == null) || (stateListeners.size() < 1)) {
			return;
		}

		// An exception from any listener is caught and printed, so it stops the remaining
		// listeners for this call but never reaches HallHandler.
		try {
			// Up to three listeners per game are reached, under keys made by appending 0, 1 and 2
			// to the id; for id "12" the keys are "120", "121" and "122". A listener added under
			// the bare id is not called.
			for (int i = 0; i < 3; i++) {
				ProgressListener listener = (stateListeners.get(gameId + i));
				if (listener != null) {
					listener.onProgress(state);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	
	/**
	 * 通知下载进度监听器
	 * @param gameId 游戏ID
	 * @param event
	 * @param progress
	 * @param fileSize
	 */
	void notifyProgressListeners(final String gameId, final int event,
			String progress, String fileSize) {
		// Progress is dropped while no download is active.
		// isDownloadActive returns false while downloadService is null.
		if ((progressListeners == null) || (progressListeners.size() < 1)
				|| !isDownloadActive()) {
			return;
		}

		// Same three-key scheme as notifyStateListeners. There is no catch here, so a callback's
		// exception propagates into HallHandler.handleMessage.
		for (int i = 0; i < 3; i++) {
			DownloadCallback callback = progressListeners.get(gameId + i);
			if (callback != null) {
				callback.onDownloadEvent(event, progress, fileSize);
			}
		}
	}
	
	/**
	 * 请求游戏列表
	 * @param GAMELIST 列表类型
	 * @param GAME_LIST 服务端请求路径
	 * @param MSG_SHOW_LIST_DETAILS 服务端操作码
	 * @param sort 列表属性
	 */
	final void requestGameList(final int GAMELIST, String GAME_LIST,
			int MSG_SHOW_LIST_DETAILS, String sort) {
		// Each call replaces the shared request field. The code and this handler go to
		// GameListHandler, and HallHandler's cases 293 to 296 consume replies under those codes.
		request = new GameListHandler(GAMELIST, GAME_LIST,
				MSG_SHOW_LIST_DETAILS, installedVersions, context);
		request.addParam(new BasicNameValuePair("platform", "0"));
		request.addParam(new BasicNameValuePair("target", sort));
		// A first load always asks for page 1 with 50 rows, and requestNextPage derives later page
		// numbers from this same row count.
		request.addParam(new BasicNameValuePair("page", "1"));
		request.addParam(new BasicNameValuePair("row", String.valueOf(50)));
		request.onPrepared(handler, null, 0, "get");
	}
	
	/**
	 * 与下载服务器连接
	 */
	private void connectDownloadService(){
		bindDownloadService();

		// When the connection has no service yet, a ServiceConnectTask is run on a new thread.
		if (downloadService == null) {
			new Thread(new ServiceConnectTask(this)).start();
		}
	}
	
	/**
	 * 绑定下载服务
	 */
	private void bindDownloadService() {
		// Only copies what the connection holds right now, which may be null. initDownloads must
		// have created downloadClient first.
		downloadService = downloadClient.getService();
	}
	
	/**
	 * 建立标签监听
	 * @param v
	 */
	public void initSecondPage(View v) {
		// The null check makes later calls do nothing, so the first view passed in is kept for the
		// life of this controller.
		if(null==secondList){
			secondPageView = v;
			secondList = (PullToRefreshListView) v.findViewById(R.id.list);
			secondList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
			// When offline, the list is hidden and no request is sent, but listeners are still
			// attached; HallHandler makes the list visible when data later arrives, for example
			// after ReloadClickListener.
			if(DeviceInfo.isNetworkAvailable(context)){
				secondList.setVisibility(View.VISIBLE);
				// Only this page shows the loading dialog on first load, and HallHandler's 294
				// case dismisses it.
				loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null,
						"正在获取", false, true);
				requestGameList(0,
						"Game/gameRankingList",
						294, "0");
			}else {
				secondList.setVisibility(View.GONE);
			}
			secondList
					.setOnRefreshListener(new FirstListRefreshListener(this));
			secondList.setOnScrollListener(new RankScrollListener(this));
			secondList.setOnItemClickListener(new RankItemClickListener(this));
		}
	}
	
	/**
	 * 初始化第一个页面
	 * @param v
	 */
	public void initFirstPage(View v) {
		if(null==firstList){
			firstPageView = v;
			firstList = (PullToRefreshListView) v.findViewById(R.id.list);
			firstList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
			// Same pattern as initSecondPage, but with code 293, target "1" and no loading dialog.
			if(DeviceInfo.isNetworkAvailable(context)){
				firstList.setVisibility(View.VISIBLE);
				requestGameList(0,
						"Game/gameRankingList",
						293, "1");
			}else {
				firstList.setVisibility(View.GONE);
			}
			firstList
					.setOnRefreshListener(new RankRefreshListener(this));
			firstList.setOnScrollListener(new ListScrollListener(this));
			firstList.setOnItemClickListener(new RankItemClickListener(this));
		}
	}

	/**
	 * 初始化第三个页面
	 * @param v
	 */
	public void initThirdPage(View v) {
		if(null==thirdList){
			thirdPageView = v;
			thirdList = (PullToRefreshListView ) v.findViewById(R.id.list);
			thirdList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
			if(DeviceInfo.isNetworkAvailable(context)){
				thirdList.setVisibility(View.VISIBLE);
				// 单机榜请求
				requestGameList(0,
						"Game/gameRankingList",
						295, "2");
			}else {
				thirdList.setVisibility(View.GONE);
			}
			// 下拉刷新监听器
			thirdList
					.setOnRefreshListener(new ThirdListRefreshListener(this));
			thirdList.setOnScrollListener(new ThirdListScrollListener(this));

			//请求游戏详情，跳转至游戏详情页面
			thirdList.setOnItemClickListener(new ThirdListItemClickListener(this));
		}
	}

	/**
	 * 初始化第四个页面
	 * @param v
	 */
	public void initFourthPage(View v) {
		if(null==fourthList){
			fourthPageView = v;
			fourthList = (PullToRefreshListView) v.findViewById(R.id.list);
			fourthList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
			if(DeviceInfo.isNetworkAvailable(context)){
				fourthList.setVisibility(View.VISIBLE);
				// 下载榜请求
				requestGameList(0,
						"Game/gameRankingList",
						296, "3");
			}else {
				fourthList.setVisibility(View.GONE);
			}
			// 下拉刷新监听器
			fourthList
					.setOnRefreshListener(new FourthListRefreshListener(this));
			fourthList.setOnScrollListener(new FourthListScrollListener(this));
			fourthList.setOnItemClickListener(new FourthListItemClickListener(this));
		}
				
	}

	/**
	 * Starts the service, binds it through a new downloadClient, then tries to read the interface.
	 * This must run before any method that reads downloadClient.
	 */
	public void initDownloads() {
		PathUtils.startDownloadService(context);
		downloadClient = new DownloadServiceConnection(context, handler, tag);
		PathUtils.bindDownloadService(context, downloadClient);
		connectDownloadService();
	}
	/**
	 * 刷新榜单
	 */
	protected void reloadList(final int GAMELIST, String GAME_LIST,
			int MSG_SHOW_LIST_DETAILS, String sort) {
		// Clearing the adapter for this code makes HallHandler build a new adapter from the reply
		// and replace the items instead of appending; a 296 reload, for example, resets the fourth
		// list.
		switch (MSG_SHOW_LIST_DETAILS) {
		case 293:
			firstAdapter = null;
			break;
		case 294:
			secondAdapter = null;
			break;
		case 295:
			thirdAdapter = null;
			break;
		case 296:
			fourthAdapter = null;
			break;

		default:
			break;
		}
		// The installed-app map is rebuilt before the request unless GAMELIST is 296. The
		// listeners shown pass 0, so it is rebuilt on each of their reloads. The same map object
		// is cleared and refilled rather than replaced.
		if(GAMELIST!=296 && installedVersions!=null && installedPackages!=null) {
			installedVersions.clear();
			installedPackages.clear();
			//查询当前设备上所有已安装应用的名称与版本
			installedPackages = context.getPackageManager().getInstalledPackages(0);
			for(int i=0; i<installedPackages.size(); i++) {
			   PackageInfo packageInfo = installedPackages.get(i);
			   installedVersions.put(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString(), packageInfo.versionName);
			}
		}
		requestGameList(GAMELIST, GAME_LIST, MSG_SHOW_LIST_DETAILS, sort);

	}

	/**
	 *請求游戏详情，跳转至游戏详情页面
	 * @param listView
	 */
	protected void openGameDetails(int Game_More_Page, AdapterView<?> listView, int position) {
		// The item is read from the AdapterView's own adapter at the raw click position, not from
		// the item lists kept here.
		GamesInfo game = (GamesInfo) (listView.getAdapter()).getItem(position);
		String gid = game.getId();
		String gameName = game.getName();
		Intent intent = new Intent(context, GameDetailsActivity.class);

		// Game_More_Page is sent as the gameType extra; the click listeners shown pass 0.
		intent.putExtra("gameType", Game_More_Page);
		intent.putExtra("gid", gid);
		intent.putExtra("title", gameName);
		intent.putExtra("gameInstallStatus", game.getGameInstallStatus());
		intent.putExtra("gameActivity", game.getHave_activity());
		context.startActivity(intent);
	}

	
	/**
	 * 请求下一页数据
	 * @param firstPage
	 * @param game_list
	 * @param msgShowListFirst
	 * @param target
	 */
	public void requestNextPage(int firstPage, String game_list,
			int msgShowListFirst, String target) {
		// nextPage stays 0 when the list's adapter is null, for example right after reloadList,
		// and the request still goes out with page 0.
		int nextPage =0;
		switch (msgShowListFirst) {
		case 294:
			// A count that is a multiple of 50 asks for the following page: 100 items give
			// 100/50+1 = 3, and an empty adapter gives page 1. Any other count shows the
			// no-more-data toast and still sends count/50+3, so 73 items give page 4.
			if (secondAdapter != null && secondAdapter.getCount() % 50 == 0) {
				nextPage = secondAdapter.getCount() / 50 + 1;;
			}else if(secondAdapter != null) {
				nextPage= secondAdapter.getCount() / 50 + 3;
				Toast.makeText(context, context.getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();;
			}
			break;
		case 293:
			if (firstAdapter != null && firstAdapter.getCount() % 50 == 0) {
				nextPage = firstAdapter.getCount() / 50 + 1;;
			}else if(firstAdapter != null) {
				nextPage= firstAdapter.getCount() / 50 + 3;
				Toast.makeText(context, context.getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();;
			}
			break;
		case 295:
			if (thirdAdapter != null && thirdAdapter.getCount() % 50 == 0) {
				nextPage = thirdAdapter.getCount() / 50 + 1;
			}else if(thirdAdapter != null) {
				nextPage= thirdAdapter.getCount() / 50 + 3;
				Toast.makeText(context, context.getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();;
			}
			break;
		case 296:
			if (fourthAdapter != null && fourthAdapter.getCount() % 50 ==0) {
				nextPage = fourthAdapter.getCount() / 50 + 1;
			}else if(fourthAdapter != null) {
				nextPage= fourthAdapter.getCount() / 50 + 3;
				Toast.makeText(context, context.getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();;
			}
			break;

		default:
			break;
		}
		//请求下一页数据
		request = new GameListHandler(firstPage, game_list,
				msgShowListFirst, installedVersions, context);
		request.addParam(new BasicNameValuePair("platform", "0"));
		request.addParam(new BasicNameValuePair("target", target));//每个页面值不同
		request.addParam(new BasicNameValuePair("page", String.valueOf(nextPage)));
		request.addParam(new BasicNameValuePair("row", String.valueOf(50)));//一次请求数据条数
		request.onPrepared(handler, null, 0, "get");
	}
	
	
	/**
	 * 开始下载
	 * @param game
	 */
	public void startDownload(GamesInfo game) {
		// Code 317 and the handler go to PathUtils.downloadGame; HallHandler's 317 case passes the
		// game from that message to PathUtils.checkNetworkAndDownload.
		PathUtils.downloadGame(game, context,handler, 317);
	}

	/**
	 * 开始下载,存储游戏对象到列表里
	 * @param game
	 */
	public void downloadGame(GamesInfo game) {
		// With the service bound, the game goes straight to PathUtils with code 318, and
		// HallHandler answers 318 by calling downloadWithNetworkCheck again. Otherwise the game is
		// queued for flushPendingDownloads.
		if (downloadService != null) {
			PathUtils.downloadWithNetworkCheck(game, context, handler, 318, downloadService);
		} else {
			if (pendingDownloads == null) {
				pendingDownloads = new ArrayList<HashMap<String, GamesInfo>>();
			}
			HashMap<String, GamesInfo> pendingDownload = new HashMap<String, GamesInfo>();
			pendingDownload.put("gamesInfo", game);
			pendingDownloads.add(pendingDownload);
		}
	}

	/**
	 * Reports whether a download is active.
	 * @return
	 */
	public boolean isDownloadActive() {
		// Returns false if downloadService is null; the RemoteException is caught
		// and the method returns false.
		boolean status = false;
		try {
			if (downloadService != null) {
				status = downloadService.isDownloadActive();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return status;
	}
	/**
	 * 添加监听器
	 * @param gameId 游戏id
	 * @param listener 监听器
	 */
	public void addStateListener(String gameId, ProgressListener listener) {
		if (stateListeners == null) {
			stateListeners = new HashMap<String, ProgressListener>();
		}
		// A second listener under the same key replaces the first.
		stateListeners.put(gameId, listener);
	}
	
	/**
	 * 增加下载进度监听器
	 */
	public void addProgressListener(String gameId,
			DownloadCallback callback) {
		if (progressListeners == null) {
			progressListeners = new HashMap<String, DownloadCallback>();
		}
		// Same rule as addStateListener: one callback per key, and the last one added wins.
		progressListeners.put(gameId, callback);
	}
	
	/**
	 * 执行第一次队列游戏
	 */
	final void flushPendingDownloads() {
		// pendingStarts entries are replayed through startDownload before pendingDownloads entries
		// go through downloadGame; with downloadService set, the latter go straight to PathUtils.
		if (pendingStarts != null && pendingStarts.size() > 0) {
			Iterator<HashMap<String, GamesInfo>> iterator = pendingStarts
					.iterator();
			while (iterator.hasNext()) {
				HashMap<String, GamesInfo> pendingDownload = iterator.next();
				GamesInfo games = pendingDownload.get("gamesInfo");
				startDownload(games);
			}
		}
		if (pendingDownloads != null && pendingDownloads.size() > 0) {
			Iterator<HashMap<String, GamesInfo>> iterator = pendingDownloads
					.iterator();
			while (iterator.hasNext()) {
				HashMap<String, GamesInfo> pendingDownload = iterator.next();
				GamesInfo games = pendingDownload.get("gamesInfo");
				downloadGame(games);
			}
		}

		// Both queues are dropped after the replay, so each queued game is handed on once per
		// flush.
		pendingStarts = null;
		pendingDownloads = null;
	}
	
	/**
	 * 获取适配器
	 * @return
	 */
	public TabPagerAdapter getPagerAdapter() {
		// The page list is built once and cached, so the init*Page methods should run first; a
		// view that is still null at that point stays null in the adapter. Tabs run second, first,
		// third, fourth page, in the same order as the titles.
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
			pageViews.add(secondPageView);
			pageViews.add(firstPageView);
			pageViews.add(thirdPageView);
			pageViews.add(fourthPageView); 
			ArrayList<String> title = new ArrayList<String>();
			title.add("飙升榜");
			title.add("网游榜");
			title.add("单机榜");
			title.add("下载榜");
			
			pagerAdapter = new TabPagerAdapter(pageViews, title);
		}

		return pagerAdapter;
	}
	
	protected void setFourthItems(List<GamesInfo> items) {
		fourthItems = items;
	}
	protected List<GamesInfo> getFourthItems() {
		return fourthItems;
	}
	/**
	 * The append methods call addAll on the list stored by the matching set method, which is the
	 * same list the adapter was built on, so the adapter sees the new rows. The set method must
	 * have run first.
	 */
	protected void appendFourthItems(List<GamesInfo> items) {
		fourthItems.addAll(items);
	}
	protected void setThirdItems(List<GamesInfo> items) {
		thirdItems = items;
	}
	protected List<GamesInfo> getThirdItems() {
		return thirdItems;
	}
	protected void appendThirdItems(List<GamesInfo> items) {
		thirdItems.addAll(items);
	}
	protected List<GamesInfo> getSecondItems() {
		return secondItems;
	}
	protected void setSecondItems(List<GamesInfo> items) {
		secondItems = items;
	}
	protected void appendSecondItems(List<GamesInfo> items) {
		secondItems.addAll(items);
	}
	protected void setFirstItems(List<GamesInfo> items) {
		firstItems = items;
	}
	protected List<GamesInfo> getFirstItems() {
		return firstItems;
	}
	protected void appendFirstItems(List<GamesInfo> items) {
		firstItems.addAll(items);
	}
	public String getCurrentDownloadId() {
		// Returns null when the service is not bound or the remote call fails.
		String gameId = null;
		try {
			if (downloadService != null) {
				gameId = downloadService.getSoftId();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return gameId;
	}
	public DownloadServiceInterface getDownloadService() {
		return downloadService;
	}
	/**
	 * 取消指定游戏的下载
	 * @param game 当前要取消下载的游戏
	 */
	public void cancelDownload(GamesInfo game) {
		// Does nothing while the service is not bound; a RemoteException is printed and dropped.
		if (downloadService != null) {
			try {
				downloadService.cancelTask(game.getId());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 判断指定的游戏有么有 下载
	 * @param game
	 * @return
	 */
	public boolean isDownloaded(GamesInfo game) {
		try {
			// The game's id is compared against the service's running task ids. The result is
			// false when the service is unbound, when no task runs, or on a RemoteException.
			String[] alreadyDownload = null;
			if (downloadService != null) {
				alreadyDownload = downloadService.getRunningTaskIds();
			}

			if (alreadyDownload != null && alreadyDownload.length >= 1) {
				for (String gid : alreadyDownload) {
					if (game.getId().equals(gid)) {
						return true;// 游戏已经下载成功
					}
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
}
