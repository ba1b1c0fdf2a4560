/*
 * Drives the recommend tab: one controller per fragment builds the list header, runs a startup
 * chain of requests and hands download state to the list's views. setViews must run first; it
 * wires the header and listeners, then sends an identify or exchange request whose replies
 * HallHandler turns into a token, a uid and a call to loadData. The 294 list reply fills or
 * extends the adapter, then starts the carousel (295) and topic (371) requests. init binds the
 * download service; until gameService is available, queued games wait in pendingDownloads, and
 * status and progress reach views registered under a game id plus a suffix 0 to 2.
 */
package com.garretix.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garretix.R;
import com.garretix.remote.DownloadServiceInterface;
import com.garretix.download.DownloadServiceConnection;
import com.garretix.download.PathUtils;
import com.garretix.gameDetail.GameDetailsActivity;
import com.garretix.gameDetail.GameGoodsActivity;
import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.hall.CarouselAdapter;
import com.garretix.hall.HallWebViewActivity;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.market.GoodsCategoryActivity;
import com.garretix.market.InventedGiftDetailActivity;
import com.garretix.market.PhysicalCommodityActivity;
import com.garretix.network.RequestCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.TopicIndexInfo;
import com.garretix.request.CarouselRequest;
import com.garretix.request.GameListLoader;
import com.garretix.request.TopicIndexRequest;
import com.garretix.task.MyTaskDailyDetailActivity;
import com.garretix.task.MyTaskDetailActivity;
import com.garretix.task.TaskForGameActivity;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomGallery;
import com.garretix.widget.FlowIndicator;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint("HandlerLeak")
/**
 * 游戏大厅控制器
 */
public class HallController {

    /**
     * Shared controller; getInstance replaces it whenever a different fragment asks.
     */
    private static HallController instance;
    private static String TAG = HallController.class.getSimpleName();

    /**
     * Created in init; bindDownloadService reads the service from it, so it must exist before
     * initDownloadService runs.
     */
    DownloadServiceConnection downloadManager;

    Integer[] iconIds = {R.drawable.new_game, R.drawable.gift, R.drawable.special, R.drawable.must_play};
    Integer[] labelIds = {R.string.new_game, R.string.gift, R.string.special, R.string.must_play};

    /**
     * Null until the first list reply. handleListMessage treats null as "replace the game list"
     * and non-null as "append", and reloadGames sets it back to null to force a replace.
     */
    RecommendGameAdapter listAdapter;

    public boolean enabled = true;

    private View headerLayout;

    Context context;

    CustomGallery topGallery;

    CustomGallery bannerGallery;

    RequestCallback request;

    FlowIndicator galleryIndicator;

    CarouselAdapter bannerAdapter;

    private GridView categoryGrid;

    /**
     * Carousel entries from the 295 reply; handleAdClick reads the keys type, is_login, source and
     * name from each map.
     */
    ArrayList<HashMap<String, String>> adList;

    /**
     * This same list object is handed to RecommendGameAdapter, so HallHandler refills it in place
     * instead of assigning a new list.
     */
    List<TopicIndexInfo> topics = new ArrayList<TopicIndexInfo>();

    private ListView listView;

    /**
     * Set to false by the first list reply.
     */
    boolean firstLoad = true;

    /*
     * 获得的用户标示
     */
    String identify;

    private LayoutInflater inflater;
    private ImageView offlineImage;
    private PullToRefreshListView refreshListView;
    TABRecommendFragment fragment;
    /**
     * Set by RetryClickListener2 and dismissed in handleListMessage when the next list reply
     * arrives.
     */
    LoadingDialog loadingDialog;
    private List<GamesInfo> gamesList;
    /**
     * Holds the top carousel under key 0, the key HallHandler's 295 case reads; rebuilt on every
     * initGalleries call.
     */
    HashMap<Integer, CustomGallery> galleries;
    /**
     * Filled by the 301 message: the key is msg.arg1 as a string and the value is the second
     * element of the long array.
     */
    protected HashMap<String, Long> downloadProgress;
    /**
     * Keys are a game id with a suffix 0, 1 or 2 appended, matching the three lookups in
     * updateDownloadStatus.
     */
    private Map<String, ProgressListener> downloadViews;
    /**
     * Same key scheme as downloadViews; read by updateProgress.
     */
    private Map<String, DownloadCallback> progressListeners;
    /**
     * Games queued while gameService is null. Each entry is a one-entry map under the key
     * "gamesInfo", replayed through queueDownload by flushPendingGames.
     */
    private List<HashMap<String, GamesInfo>> pendingDownloads;
    /**
     * Same entry format; flushPendingGames replays these through startDownload instead.
     */
    private List<HashMap<String, GamesInfo>> pendingGames;
    private List<PackageInfo> installedPackages;
    /**
     * Maps each installed app's label, not its package name, to its versionName; apps sharing a
     * label keep whichever is read last. The same map instance is passed to every GameListLoader.
     */
    private Map<String, String> installedVersions;

    /**
     * Snapshots the installed packages once at construction; reloadGames refreshes the snapshot
     * later.
     */
    private HallController(Context context, LayoutInflater inflater, TABRecommendFragment fragment) {
        this.context = context;
        this.inflater = inflater;
        this.fragment = fragment;
        this.installedPackages = context.getPackageManager().getInstalledPackages(0);
        this.installedVersions = new HashMap<String, String>();
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo info = installedPackages.get(i);
            installedVersions.put(info.applicationInfo.loadLabel(context.getPackageManager()).toString(),
                    info.versionName);
        }
    }

    /**
     * Field initializers run before the constructor body, so the handler receives a controller
     * whose context and lists are not yet set; it only stores the reference and reads them later.
     */
    Handler handler = new HallHandler(this);

    /**
     * The arguments are used only on the first call from a fragment; another fragment (e.g. after
     * the activity is recreated) gets a new instance with its own Context.
     */
    public static synchronized HallController getInstance(Context context, LayoutInflater inflater,
            TABRecommendFragment fragment) {
        if (instance == null || instance.fragment != fragment) {
            instance = new HallController(context, inflater, fragment);
        }
        return instance;
    }

    /** listen click event of the header carousel */
    void handleAdClick(int position) {
        com.statistics.agent.StatisticsAgent.onEvent(context, "ADClick");

        com.umeng.analytics.MobclickAgent.onEvent(context, "ADClick");

        // The raw position is wrapped with position % adList.size(); for example, position 12 with
        // 5 ads reads entry 2. adList must therefore be loaded and non-empty, and "type" must
        // parse as an integer.
        int adType = Integer.parseInt(adList.get(position % adList.size()).get("type"));

        // An entry with is_login "1" and a stored uid of "0" (no user) shows the login popup and
        // opens nothing.
        if ("1".equals(adList.get(position % adList.size()).get("is_login"))) {

            if ("0".equals(UserPrefs.getUid(context))) {
                LoginPopup.show(context);
                return;
            }
        }

        switch (adType) {
            case 0:// 游戏
                Intent detailsIntent = new Intent(context, GameDetailsActivity.class);
                detailsIntent.putExtra("gid", adList.get(position % adList.size()).get("source"));
                context.startActivity(detailsIntent);
                break;
            case 1:// 网页

                Intent carouseIntent = new Intent(context, HallWebViewActivity.class);
                carouseIntent.putExtra("title", adList.get(position % adList.size()).get("name"));
                carouseIntent.putExtra("url", adList.get(position % adList.size()).get("source"));

                context.startActivity(carouseIntent);

                break;
            case 2:// 商城

                // Type 2 opens no activity; it broadcasts the market action string instead.
                Intent marketIntent = new Intent();
                marketIntent.setAction("com.garretix.market.TAB_MarketActivity");
                context.sendBroadcast(marketIntent);

                break;

            case 3:// 道具
                Intent goodsIntent = new Intent();
                goodsIntent.setClass(context, GoodsCategoryActivity.class);
                context.startActivity(goodsIntent);

                break;

            case 4:// 礼包
                Intent gamegiftintent = new Intent(context, GameGoodsActivity.class);
                gamegiftintent.putExtra("gameinfos_type", "1");
                context.startActivity(gamegiftintent);

                break;
            case 5:// 单个独创实物

                Intent single = new Intent(context, PhysicalCommodityActivity.class);
                single.putExtra("maket_id", adList.get(position % adList.size()).get("source"));
                context.startActivity(single);

                break;
            case 6:// 独创礼包

                Intent invent = new Intent(context, InventedGiftDetailActivity.class);
                invent.putExtra("sgid", adList.get(position % adList.size()).get("source"));
                invent.putExtra("userScore", "0");
                context.startActivity(invent);

                break;
            case 7:// 任务
                Intent taskintent = new Intent(context, TaskForGameActivity.class);
                context.startActivity(taskintent);

                break;
            case 8:// 单个任务

                // Type 8 requires a login even when the entry's is_login was not "1".
                if ("0".equals(UserPrefs.getUid(context))) {

                    LoginPopup.show(context);
                    return;
                }

                Intent task = new Intent(context, MyTaskDetailActivity.class);
                task.putExtra("id", adList.get(position % adList.size()).get("source"));
                task.putExtra("my_tast_info_for_image_click", "my_tast_info_for_image_click");
                context.startActivity(task);

                break;
            case 9:// 每日任务

                Intent dailtask = new Intent(context, MyTaskDailyDetailActivity.class);
                dailtask.putExtra(
                        "id", adList.get(position % adList.size()).get("source"));
                context.startActivity(dailtask);

                break;
            // Unknown types are ignored.
            default:
                break;
        }
    }

    /**
     * Handles the 294 reply. The loading dialog is dismissed even when the views are not set yet,
     * and the method stops if setViews has not supplied the list.
     */
    void handleListMessage(Message msg) {

        firstLoad = false;

        DialogUtils.dismissDialog(loadingDialog);
        if (refreshListView == null) {
            return;
        }
        refreshListView.setVisibility(View.VISIBLE);
        offlineImage.setVisibility(View.GONE);

        // On the first reply, setGames keeps the message's list object itself as the backing list
        // and a new adapter is built over it. Later replies append to that same list and only
        // notify the adapter.
        if (listAdapter == null) {
            this.setGames((List<GamesInfo>) msg.obj);
            listAdapter = new RecommendGameAdapter(this, context, this.getGames(), topics);
            listView.setAdapter(listAdapter);
        } else {
            this.addGames((List<GamesInfo>) msg.obj);
            listAdapter.notifyDataSetChanged();
        }

        refreshListView.onRefreshComplete();

    }

    /**
     * Updates up to three views per game: for id "123" it checks "1230", "1231" and "1232". With
     * no registered views it returns at once, and any exception is printed and swallowed.
     */
    void updateDownloadStatus(String downloadingId, int msgCode) {
        try {
            if (downloadViews == null || downloadViews.size() < 1) {
                return;
            }

            for (int i = 0; i < 3; i++) {
                ProgressListener pv = downloadViews.get(downloadingId + i);
                if (pv != null) {
                    pv.onProgress(msgCode);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadData(int categoryId, String url, int tag) {
        // Always requests page 1 with 50 rows. HallHandler calls this with tag 294, the code whose
        // reply goes to handleListMessage.
        request = new GameListLoader(categoryId, url, tag, installedVersions, context);
        request.addParam(new BasicNameValuePair("platform", "0"));
        request.addParam(new BasicNameValuePair("page", String.valueOf(1)));
        request.addParam(new BasicNameValuePair("row", String.valueOf(50)));
        request.onPrepared(handler, null, 0, "get");
    }

    /**
     * Needs refreshListView, so it runs from setViews only after that field is set. It also
     * assigns listView, which handleListMessage uses.
     */
    private void initHeader() {
        View headerView = inflater.inflate(R.layout.list_head_recommend, null);
        topGallery = (CustomGallery) headerView.findViewById(R.id.hall_indexGal_advertisement);
        galleryIndicator = (FlowIndicator) headerView.findViewById(R.id.hall_fwFlowPoint_flow);
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.headerLayout_indexRly);

        categoryGrid = (GridView) headerView.findViewById(R.id.hall_thring_indexGvw_marchants);

        topGallery.setVisibility(View.VISIBLE);
        galleryIndicator.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        categoryGrid.setVisibility(View.VISIBLE);

        categoryGrid.setAdapter(new RecommendImageAdapter(this, context));

        listView = refreshListView.getRefreshableView();
        // The header is added to the inner ListView, so the carousel and grid scroll with the
        // games.
        listView.addHeaderView(headerView);
        listView.setDivider(null);

    }

    /**
     * Must follow initHeader, which assigns categoryGrid.
     */
    private void initListeners() {
        categoryGrid.setOnItemClickListener(new GridItemClickListener(this));

        refreshListView.setOnRefreshListener(new RecommendRefreshListener(this));

        refreshListView.setOnScrollListener(new RecommendScrollListener(this));
        refreshListView.setOnItemClickListener(new RecommendItemClickListener(this));
    }

    private void loginAndLoadConfig() {
        // Schedules RecommendLoadingTask on a new Timer thread after 4000 ms, then starts the
        // identify/token chain.
        new Timer().schedule(new RecommendLoadingTask(this), 4000);
        String[] info = PathUtils.getVersionInfo(context).split("\u00a7");
        // Requests a new identify (reply 352) when none is stored or the stored first value
        // differs from the version part. Otherwise it goes straight to the token exchange (reply
        // 353).
        if (UserPrefs.getIdentify(context) == null || !info[1].equals(UserPrefs.getFirst(context))) {
            // 获取标识
            PayRequests.sendRechargeRequest(context,
                    DeviceInfo.getUniqueDeviceId(context),
                    DeviceInfo.getSubscriberId2(context),
                    DeviceInfo.getChannel(context, "CHANNEL"), handler,
                    352);
        } else {
            PayRequests.sendExchangeRequest(context, handler,
                    UserPrefs.getIdentify(context), 353);
        }
    }

    final void loadTopics() {
        // The 371 passed here matches the HallHandler case that refills topics.
        request = new TopicIndexRequest("Topic/topicIndexList",
                371, context);
        request.addParam(new BasicNameValuePair("platform", "0"));
        request.onPrepared(handler, null, 0, "get");
    }

    final void loadCarousel() {
        // The 295 code matches the HallHandler case that loads adList into the carousel. This is
        // only called after initGalleries, so that case finds galleries set.
        CarouselRequest carouselReq = new CarouselRequest(topGallery,
                "Game/getCarousel", context);
        carouselReq.addParam(new BasicNameValuePair("platform", String
                .valueOf(0)));
        carouselReq.addParam(new BasicNameValuePair("target", String.valueOf(0)));
        carouselReq.onPrepared(handler, null, 295, "get");
    }

    /**
     * Runs on every 294 reply. The map is rebuilt each time, but the adapter is created only once;
     * the selection listeners and indicator rotation are set again on each call.
     */
    final void initGalleries() {
        galleries = new HashMap<Integer, CustomGallery>();
        galleries.put(0, topGallery);
        if (bannerAdapter == null) {
            bannerAdapter = new CarouselAdapter(context, new ArrayList<HashMap<String, String>>());
            topGallery.setAdapter(bannerAdapter);
        }

        bannerAdapter.setIndicator(galleryIndicator);
        RecommendPageCallback pageCallback = new RecommendPageCallback(this);
        RecommendItemSelectedListener itemSelectedListener = new RecommendItemSelectedListener(this);

        topGallery.setOnItemSelectedListener(itemSelectedListener);
        galleryIndicator.setOnSelectionChangeListener(pageCallback);

        galleryIndicator.setRotation(true);
        galleryIndicator.startRotation();
    }

    private void initDownloadService() {
        this.bindDownloadService();
        // The binding may not be ready yet; while the service is still null, a
        // RecommendPollRunnable thread is started with this controller.
        if (gameService == null) {
            Thread pollingThread = new Thread(
                    new RecommendPollRunnable(this));
            pollingThread.start();
        }
    }

    private void bindDownloadService() {
        gameService = downloadManager.getService();
    }

    /**
     * 处理下载服务就绪前积压的游戏
     */
    final void flushPendingGames() {
        if (pendingGames != null && pendingGames.size() > 0) {
            for (HashMap<String, GamesInfo> tmp : pendingGames) {
                this.startDownload(tmp.get("gamesInfo"));
            }
        }

        if (pendingDownloads != null && pendingDownloads.size() > 0) {
            for (HashMap<String, GamesInfo> tmp : pendingDownloads) {
                this.queueDownload(tmp.get("gamesInfo"));
            }
        }

        // Both lists are dropped after the replay, so each queued game is replayed once.
        pendingGames = null;
        pendingDownloads = null;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Opens game details for the tapped list item. It passes the caller's tag as gameType, plus
     * id, name, install status and activity flag from the GamesInfo.
     */
    protected void onGameItemClick(int tag, AdapterView<?> parent, int position) {
        GamesInfo g = (GamesInfo) parent.getAdapter().getItem(position);
        String gid = g.getId();
        String title = g.getName();
        Intent intent = new Intent(context,
                GameDetailsActivity.class);

        intent.putExtra("gameType", tag);

        intent.putExtra("gid", gid);

        intent.putExtra("title", title);
        intent.putExtra("gameInstallStatus", g.getGameInstallStatus());
        intent.putExtra("gameActivity", g.getHave_activity());

        context.startActivity(intent);
    }

    protected void reloadGames(int cid, String url, int tag) {
        // Resetting the adapter makes the next reply replace the list rather than append, and the
        // installed-package snapshot is refreshed before the request goes out.
        listAdapter = null;
        if (installedVersions != null && installedPackages != null) {
            // The map is cleared and refilled in place, so loaders already holding it see the new
            // versions.
            installedVersions.clear();
            installedPackages.clear();
            this.installedPackages = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo info = installedPackages.get(i);
                installedVersions.put(info.applicationInfo.loadLabel(context.getPackageManager()).toString(),
                        info.versionName);
            }
        }

        loadData(cid, url, tag);
    }

    public void queueDownload(GamesInfo games) {
        // With a bound service, the game is downloaded through PathUtils with 318 as the message
        // code. Otherwise it is buffered for flushPendingGames.
        if (gameService != null) {
            PathUtils.downloadWithNetworkCheck(games, context, handler,
                    318, gameService);
        } else {
            if (pendingDownloads == null) {
                pendingDownloads = new ArrayList<HashMap<String, GamesInfo>>();
            }
            HashMap<String, GamesInfo> tmpMap = new HashMap<String, GamesInfo>();
            tmpMap.put("gamesInfo", games);
            pendingDownloads.add(tmpMap);
        }
    }

    /**
     * Entry point after construction. It sets online/offline visibility, then builds the header,
     * listeners and startup request chain in that order, because each step uses fields the
     * previous one sets.
     */
    public void setViews(
            PullToRefreshListView refreshListView,
            ImageView offlineImage) {
        this.refreshListView = refreshListView;
        this.offlineImage = offlineImage;
        // Tapping the offline image retries through RetryClickListener2.
        this.offlineImage.setOnClickListener(retryClickListener);
        if (DeviceInfo.isNetworkAvailable(context)) {
            refreshListView.setVisibility(View.VISIBLE);
            offlineImage.setVisibility(View.GONE);
        } else {
            refreshListView.setVisibility(View.GONE);
            offlineImage.setVisibility(View.VISIBLE);
        }
        initHeader();
        initListeners();
        loginAndLoadConfig();
    }

    private View.OnClickListener retryClickListener = new RetryClickListener2(
            this);

    public void registerDownloadView(String downloadingId,
            ProgressListener progressView) {
        if (downloadViews == null) {
            downloadViews = new HashMap<String, ProgressListener>();
        }
        // A later registration under the same id replaces the earlier view.
        downloadViews.put(downloadingId, progressView);
    }

    public void registerProgressListener(String id,
            DownloadCallback listener) {
        if (progressListeners == null) {
            progressListeners = new HashMap<String, DownloadCallback>();
        }
        progressListeners.put(id, listener);
    }

    DownloadServiceInterface gameService;

    /**
     * Ignored while no download is running or gameService is not bound yet.
     */
    final void updateProgress(String id, int state, String downloaded, String fileLength) {
        if (progressListeners == null || progressListeners.size() < 1
                || !this.isDownloadActive()) {
            return;
        }

        // Uses the same id plus 0 to 2 lookup as updateDownloadStatus. HallHandler passes msg.arg1
        // as the id and msg.arg2 as the state.
        for (int i = 0; i < 3; i++) {
            DownloadCallback dl = progressListeners.get(id
                    + i);
            if (dl != null) {
                dl.onDownloadEvent(state, downloaded,
                        fileLength);
            }
        }

    }

    protected void addGames(List<GamesInfo> gamesList) {
        // Appends to the list set by setGames; calling it before setGames throws because gamesList
        // is still null.
        this.gamesList.addAll(gamesList);
    }

    public void init() {
        // Order matters: the service is started and bound, and downloadManager must exist before
        // initDownloadService reads the service from it.
        PathUtils.startDownloadService(context);
        downloadManager = new DownloadServiceConnection(context,
                handler, TAG);
        PathUtils.bindDownloadService(context, downloadManager);
        this.initDownloadService();
    }

    public void loadMore(
            int categoryId, String url, int tag) {

        // For tag 294 with an adapter, the next page is derived from the adapter count; other
        // tags, or no adapter yet, send page 0. Unlike loadData, this request also sends the uid.
        int page = 0;

        // 精品推荐列表根据已加载的条目数计算下一页页码
        switch (tag) {
            case 294:// 精品推荐
                if (listAdapter != null) {

                    // Worked values: a count of 52 gives (52-2)%50 = 0, so page 2. A count of 54
                    // fails that test, but (54-4)%50 = 0, so page 2. A count of 60 fails both and
                    // gives 58/50+3 = 4.
                    page = ((listAdapter.getCount() - 2) % 50 == 0 ? (listAdapter.getCount() - 2)
                            / 50 + 1
                            : (listAdapter.getCount() - 4) % 50 == 0 ? (listAdapter.getCount() - 4)
                                    / 50 + 1
                                    : (listAdapter.getCount() - 2) / 50 + 3);
                }
                break;

            default:
                break;
        }

        request = new GameListLoader(categoryId, url, tag, installedVersions, context);
        request.addParam(new BasicNameValuePair("page", String.valueOf(page)));

        request.addParam(new BasicNameValuePair("uid", UserPrefs.getUid(context)));

        request.addParam(new BasicNameValuePair("row", String.valueOf(50)));
        request.addParam(new BasicNameValuePair("platform", "0"));
        request.onPrepared(handler, null, 0, "get");
    }

    public void startDownload(GamesInfo gamesInfo) {
        // Goes through PathUtils with code 317; HallHandler's 317 case then runs the network check
        // against gameService.
        PathUtils.downloadGame(gamesInfo, context,
                handler, 317);
    }

    protected void setGames(List<GamesInfo> list) {
        this.gamesList = list;
    }

    public DownloadServiceInterface getRemoteService() {
        return gameService;
    }

    public void cancelDownload(GamesInfo data) {
        // Does nothing while gameService is unbound; a RemoteException is printed.
        if (gameService != null) {
            try {
                gameService.cancelTask(data.getId());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns whether a download is active; false while gameService is still unbound. Only
     * RemoteException is caught.
     */
    public boolean isDownloadActive() {
        boolean isDownloading = false;
        try {
            isDownloading = gameService != null && gameService.isDownloadActive();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isDownloading;
    }

    /**
     * True only when the game's id is among the service's running task ids. It is false when the
     * service is unbound, when no task runs, or on a RemoteException.
     */
    public boolean isDownloaded(GamesInfo data) {
        boolean isDownloaded = false;
        String[] downloaded = null;
        try {
            if (gameService != null) {
                downloaded = gameService.getRunningTaskIds();
            }
            if (downloaded != null && downloaded.length >= 1) {
                for (String gid : downloaded) {
                    if (data.getId().equals(gid)) {
                        isDownloaded = true;
                        break;
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isDownloaded;
    }

    /**
     * Null when the service is unbound or the call fails; updateDownloadStatus then looks up keys
     * starting with "null".
     */
    public String getDownloadingId() {
        String downloadingId = null;
        try {
            if (gameService != null) {
                downloadingId = gameService.getSoftId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return downloadingId;
    }

    protected List<GamesInfo> getGames() {
        return gamesList;
    }
}
