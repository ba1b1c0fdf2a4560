/*
 * Runs the collected-games screen: it requests the collection list in pages of 50, keeps the games
 * list and adapter, and links the screen to a bound download service. bindViews wires the list's
 * listeners and, when online, sends the first request; MyCollectHandler receives replies on the
 * shared handler and calls back here to fill, extend or redraw the list. initDownloads starts and
 * binds the service, and downloads asked for before it connects are queued and later flushed by
 * ServiceWaitRunnable on its own thread. Progress and status listeners are keyed by game id plus a
 * digit 0 to 2.
 */
package com.garretix.user.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.garretix.request.GameListHandler;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class MyCollectController {
    private static String TAG = "MyCollectController";
    private RequestCallback request;
    private PullToRefreshListView listView;
    @SuppressLint("HandlerLeak")
    Handler handler = new MyCollectHandler(this);
    List<PackageInfo> installedPackages;
    /**
     * Maps each installed package's app label to its versionName and is given to every
     * GameListHandler; when two apps share a label, the later one in the package list wins.
     */
    Map<String, String> installedVersions;
    /**
     * Set by the first page of a load, extended by later pages, and shrunk by
     * DialogConfirmListener before its server call.
     */
    List<GamesInfo> games;
    /**
     * Filled lazily by MyCollectHandler with the second value of each progress message, keyed by
     * the file id.
     */
    protected HashMap<String, Long> progressMap;
    /**
     * Null means the next list reply starts a fresh list; requestGameList and the pull-down
     * refresh reset it.
     */
    GameListAdapter adapter = null;
    /**
     * ServiceWaitRunnable loops while this is true and clears it once the service is found.
     */
    public boolean loading = true;
    DownloadServiceConnection downloadConnection;
    MyCollectActivity activity;
    private Map<String, ProgressListener> progressListeners;
    private Map<String, DownloadCallback> statusListeners;
    DownloadServiceInterface downloadService;
    /**
     * Both queues hold one-entry maps under the key gamesInfo; flushPendingDownloads routes this
     * one through startDownload and the next through queueDownload.
     */
    private List<HashMap<String, GamesInfo>> pendingDownloads;
    private List<HashMap<String, GamesInfo>> pendingServiceDownloads;
    private ImageView emptyImage;
    String currentGameId;
    LoadingDialog loadingDialog;

    public MyCollectController(MyCollectActivity activity) {
        this.activity = activity;
        installedPackages = activity.getPackageManager().getInstalledPackages(0);
        installedVersions = new HashMap<String, String>();
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo package1 = installedPackages.get(i);
            installedVersions.put(package1.applicationInfo.loadLabel(activity.getPackageManager()).toString(), package1.versionName);
        }
    }

    void handleCollectResult(Message msg) {
        // Replies arriving before bindViews has set the list are ignored.
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            // A null adapter marks a fresh load, so the reply replaces the games list and a new
            // adapter is built; otherwise the reply is a further page and is appended.
            if (adapter == null) {
                setGames((List<GamesInfo>) msg.obj);
                adapter = new GameListAdapter(getContext(),
                        getGames(), this);
                listView.setAdapter(adapter);
            } else {
                addGames((List<GamesInfo>) msg.obj);
                adapter.notifyDataSetChanged();
            }
            listView.onRefreshComplete();
            DialogUtils.dismissDialog(loadingDialog);
        }
    }

    /**
     * Reaches the status listeners registered as id+0, id+1 and id+2; for id 42 the keys are 420,
     * 421 and 422. Nothing is sent while the listener map is empty or the service reports no
     * active download.
     */
    final void notifyDownloadStatus(String id, int what, String downloaded, String total) {
        if (statusListeners != null && statusListeners.size() >= 1 && isDownloadActive()) {
            for (int i = 0; i < 3; i++) {
                DownloadCallback progressListener = statusListeners.get(id + i);
                if (progressListener != null) {
                    progressListener.onDownloadEvent(what, downloaded, total);
                }
            }
        }
    }

    final void requestGameList(int gameType, String url, int urlType) {
        // Resetting the adapter makes handleCollectResult treat the reply as a new list rather
        // than a further page.
        adapter = null;
        request = new GameListHandler(gameType, url, urlType, installedVersions, activity);
        request.addParam(new BasicNameValuePair("uid", UserPrefs.getUid(activity)));
        request.addParam(new BasicNameValuePair("platform",
                "0"));
        request.addParam(new BasicNameValuePair("page",
                "1"));
        request.addParam(new BasicNameValuePair("row", String.valueOf(50)));
        request.onPrepared(handler, null, 0, "get");
    }

    /**
     * Called from ServiceWaitRunnable's thread once the service is known, so the queued work
     * starts off the main thread.
     */
    final void flushPendingDownloads() {
        if (pendingDownloads != null && pendingDownloads.size() > 0) {
            for (HashMap<String, GamesInfo> downloadInfo : pendingDownloads) {
                startDownload(downloadInfo.get("gamesInfo"));
            }
        }
        if (pendingServiceDownloads != null && pendingServiceDownloads.size() > 0) {
            for (HashMap<String, GamesInfo> downloadInfo : pendingServiceDownloads) {
                queueDownload(downloadInfo.get("gamesInfo"));
            }
        }
        pendingDownloads = null;
        pendingServiceDownloads = null;
    }

    protected List<GamesInfo> getGames() {
        return games;
    }

    /**
     * Looks the item up through the view's own adapter with the raw position, then opens
     * GameDetailsActivity with the game's id, name, install status and activity flag.
     */
    protected void openGameDetail(int type, AdapterView<?> parent, int position) {
        GamesInfo gamesInfo = (GamesInfo) parent.getAdapter().getItem(position);
        String gid = gamesInfo.getId();
        String title = gamesInfo.getName();
        Intent gameDetailsIntent = new Intent(activity,
                GameDetailsActivity.class);
        gameDetailsIntent.putExtra("gameType", type);
        gameDetailsIntent.putExtra("gid", gid);
        gameDetailsIntent.putExtra("title", title);
        gameDetailsIntent.putExtra("gameInstallStatus", gamesInfo.getGameInstallStatus());
        gameDetailsIntent.putExtra("gameActivity", gamesInfo.getHave_activity());
        activity.startActivity(gameDetailsIntent);
    }

    /**
     * Works out the page from the adapter size for urlType 294 only. A count that is a multiple of
     * 50, such as 100, gives 100 / 50 + 1 = 3; a count such as 120 shows the no-more toast and
     * gives 2 + 3 = 5. With no adapter, or for any other urlType, page stays 0. The request is
     * sent in every case.
     */
    public void loadGamePage(int gameType, String url, int urlType) {
        int page = 0;
        switch (urlType) {
            case 294: {
                if (adapter != null && adapter.getCount() % 50 == 0) {
                    page = adapter.getCount() / 50 + 1;
                } else if (adapter != null) {
                    page = adapter.getCount() / 50 + 3;
                    Toast.makeText(activity, activity.getString(R.string.find_no_more),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            }
        }
        request = new GameListHandler(gameType, url, urlType, installedVersions, activity);
        request.addParam(new BasicNameValuePair("uid", UserPrefs.getUid(activity)));
        request.addParam(new BasicNameValuePair("platform",
                "0"));
        request.addParam(new BasicNameValuePair("page",
                String.valueOf(page)));
        request.addParam(new BasicNameValuePair("row", String.valueOf(50)));
        request.onPrepared(handler, null, 0, "get");
    }

    public void startDownload(GamesInfo gamesInfo) {
        // Passes code 317, which MyCollectHandler handles by calling checkNetworkAndDownload with
        // the current service.
        PathUtils.downloadGame(gamesInfo, activity, handler, 317);
    }

    /**
     * Tries the connection once; if no service is ready yet, a thread keeps polling until it is.
     */
    private void initService() {
        fetchDownloadService();
        if (downloadService == null) {
            Thread serviceWaiter = new Thread(new ServiceWaitRunnable(this));
            serviceWaiter.start();
        }
    }

    /**
     * Must be called before list replies can be shown. Offline, the empty image is shown instead
     * and no request is sent; tapping the image retries through ReloadClickListener.
     */
    public void bindViews(PullToRefreshListView listView, ImageView emptyImage) {
        this.listView = listView;
        this.emptyImage = emptyImage;
        this.emptyImage.setOnClickListener(reloadListener);
        if(DeviceInfo.isNetworkAvailable(activity)) {
            this.listView.setVisibility(View.VISIBLE);
            this.emptyImage.setVisibility(View.GONE);
            this.requestGameList(0, "Game/getCollectList", 294);
            loadingDialog = (LoadingDialog)DialogUtils.showProgressDialog(activity, null, "正在获取", false, true);
        }else{
            this.listView.setVisibility(View.GONE);
            this.emptyImage.setVisibility(View.VISIBLE);
        }
        // Listeners are attached in both branches, so they are already in place once a reload
        // shows the list.
        this.listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        this.listView.setOnRefreshListener(new PullRefreshListener(this));
        this.listView.setOnScrollListener(new ListScrollListener(this));
        this.listView.setOnItemClickListener(new ItemClickListener(this));
    }

    private void fetchDownloadService() {
        downloadService = downloadConnection.getService();
    }

    public void addStatusListener(String uid, DownloadCallback listener) {
        if (statusListeners == null) {
            statusListeners = new HashMap<String, DownloadCallback>();
        }
        statusListeners.put(uid, listener);
    }

    public void addProgressListener(String uid, ProgressListener listener) {
        if (progressListeners == null) {
            progressListeners = new HashMap<String, ProgressListener>();
        }
        progressListeners.put(uid, listener);
    }

    protected void addGames(List<GamesInfo> games1) {
        games.addAll(games1);
    }

    /**
     * Uses the same id+0 to id+2 key scheme as notifyDownloadStatus but is not gated on an active
     * download; an exception from a listener is printed and ends the loop.
     */
    void notifyProgress(String id, int progress) {
        if (progressListeners != null && progressListeners.size() >= 1) {
            try {
                for (int i = 0; i < 3; i++) {
                    ProgressListener progressListener = progressListeners.get(id + i);
                    if (progressListener != null) {
                        progressListener.onProgress(progress);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null when the service is not bound yet or the remote call fails.
     */
    public String getDownloadToken() {
        String token = null;
        try {
            if (downloadService != null) {
                token = downloadService.getSoftId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return token;
    }

    public void cancelDownload(GamesInfo gamesInfo) {
        if (downloadService != null) {
            try {
                downloadService.cancelTask(gamesInfo.getId());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    protected void setGames(List<GamesInfo> games) {
        this.games = games;
    }

    public Context getContext() {
        return activity;
    }

    public void queueDownload(GamesInfo gamesInfo) {
        // With the service ready, the download goes straight out with code 318; otherwise the game
        // is queued for flushPendingDownloads.
        if (downloadService != null) {
            PathUtils.downloadWithNetworkCheck(gamesInfo, activity, handler, 318, downloadService);
        } else {
            if (pendingServiceDownloads == null) {
                pendingServiceDownloads = new ArrayList<HashMap<String, GamesInfo>>();
            }
            HashMap<String, GamesInfo> downloadInfo = new HashMap<String, GamesInfo>();
            downloadInfo.put("gamesInfo", gamesInfo);
            pendingServiceDownloads.add(downloadInfo);
        }
    }

    /**
     * Returns false while the service is not obtained yet.
     */
    public boolean isDownloadActive() {
        boolean tasksRunning = false;
        try {
            tasksRunning = downloadService != null && downloadService.isDownloadActive();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return tasksRunning;
    }

    /**
     * Order matters: the connection must exist before initService reads from it.
     */
    public void initDownloads() {
        PathUtils.startDownloadService(activity);
        downloadConnection = new DownloadServiceConnection(activity, handler, TAG);
        PathUtils.bindDownloadService(activity, downloadConnection);
        initService();
    }

    /**
     * True only if the service lists this game's id among its running task ids; no service, no
     * tasks or a remote error all give false.
     */
    public boolean isCollected(GamesInfo gamesInfo) {
        boolean collected = false;
        try {
            String[] gList = null;
            if (downloadService != null) {
                gList = downloadService.getRunningTaskIds();
            }
            if (gList == null || gList.length < 1) {
                return collected;
            }
            for (String id : gList) {
                if (gamesInfo.getId().equals(id)) {
                    collected = true;
                    break;
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return collected;
    }

    public DownloadServiceInterface getDownloadService() {
        return downloadService;
    }

    public void releaseDownloadService(){
        if(downloadConnection!=null){
            // Tells the connection, under this controller's TAG, that the controller is leaving;
            // nothing happens if initDownloads never ran.
            downloadConnection.onTaskRemoved(TAG);
        }
    }

    public void refreshList() {
        if(listView!=null){
            listView.onRefreshComplete();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Field initializers run before the constructor body, so this listener exists by the time
     * bindViews assigns it to the empty image.
     */
    private View.OnClickListener reloadListener = new ReloadClickListener(this);
}
