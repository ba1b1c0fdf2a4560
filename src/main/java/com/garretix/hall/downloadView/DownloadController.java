/*
 * Singleton that drives the game-hall download screen: the installed, download-management and
 * updatable tabs, the binding to the remote DownloadServiceInterface, and per-game listener maps
 * that DownloadHandler feeds. loadAllGames reads the download list. requestInstalledGames posts
 * the installed apps, and the code-289 reply fills installedGames and updatableGames.
 * filterUpdates and refreshCounts then report counts to the TabCountCallback, which setCallback
 * must supply first. Downloads asked for before the service is bound wait in pendingAdds and
 * pendingStarts until ServiceWaitTask finds the service and calls startPendingTasks.
 */
package com.garretix.hall.downloadView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.download.DownloadListener2;
import com.garretix.download.StatsReporter;
import com.garretix.download.DownloadServiceConnection;
import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.remote.DownloadServiceInterface;
import com.garretix.request.GameListRequest;
import com.garretix.util.AppPackageHelper;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;
import com.garretix.widget.TabPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DownloadController {
    /**
     * Static singleton; appContext is static too and is overwritten by every getInstance call, so
     * later toasts, requests and receivers use the last context passed.
     */
    private static DownloadController instance = null;
    static Context appContext = null;
    /**
     * 下载管理器
     */
    StatsReporter downloadManager;
    /**
     * 下载完成/取消时的回调
     */
    TabCountCallback callback;
    /**
     * Games given to startDownload before the service was bound; flushed and set to null by
     * startPendingTasks.
     */
    private List<GamesInfo> pendingStarts;
    /**
     * Games given to enqueueDownload before the service was bound; flushed ahead of pendingStarts.
     */
    private List<GamesInfo> pendingAdds;

    /**
     * updatableGames minus every game already in allGames; rebuilt by filterUpdates and enqueued
     * by addSelectedUpdates.
     */
    private List<GamesInfo> filteredUpdates;
    ListView installedListView,updateListView;
    GameListAdapter installedAdapter;
    DownloadListAdapter updateAdapter;

    /**
     * Keys are a game id plus a one-digit suffix, matching the id + "0" and id + "1" lookups in
     * notifyCallbacks.
     */
    private HashMap<String,ProgressListener> progressCallbacks;


    /**
     * Bound to the looper of the thread that creates the controller; request replies and download
     * events come back here as numbered messages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new DownloadHandler(this);
    /**
     * 需要选中要删除的任务的时候使用的下载多个任务时的标识
     */
    private boolean editMode = false;

    /**
     * Only the keys matter: selectItem always stores true and deselectItem removes the key.
     */
    private Map<String,Boolean> selectedIds;

    /**
     * One listener per game id, registered by DownloadAdapter and called on every onModeChanged.
     */
    private Map<String,ViewLifecycleListener> actionListeners;

    private InstalledReceiver installedReceiver;

    private Context receiverContext;

    /**
     * Passed to PathUtils.confirmDelete so that a finished or failed delete reloads the download
     * tab.
     */
    final DownloadListener2 downloadListener = new DownloadStateListener(this);

    /**
     * Total file size per download id, written by DownloadHandler's code-301 branch.
     */
    Map<String, Long> downloadSizes;
    /**
     * Loop flag for ServiceWaitTask; it is cleared once the pending tasks have been flushed.
     */
    public boolean running = true;

    private static String TAG = "MyGameController";
    /**
     * Tab下载选项中的listview
     */
    private ListView downloadListView;

    /**
     * 已下载列表的adapter
     */
    private DownloadAdapter downloadAdapter;

    /**
     * Tab页面
     */
    private ArrayList<View> tabViews;
    /**
     * Tab适配器
     */
    private TabPagerAdapter tabAdapter;
    /**
     * Tab页面的标题
     */
    private ArrayList<String> tabTitles;

    /**
     * 已安装列表
     */
    private View installedTab;
    /**
     * 可更新选项列表
     */
    private View updateTab;
    /**
     * 下载中选项列表
     */
    View downloadTab;
    /**
     * 正在加载的进度谈窗
     */
    LoadingDialog loadingDialog;

    /**
     * 已安装的游戏列表
     */
    List<GamesInfo> installedGames;
    /**
     * 可更新的游戏列表
     */
    List<GamesInfo> updatableGames;

    private List<GamesInfo> allGames;

    ServiceConnection serviceConnection;
    DownloadServiceInterface downloadService;
    /**
     * Last value returned by the service's getSoftId, kept so it can still be returned while
     * unbound.
     */
    String currentDownloadId;

    private Thread serviceThread;

    /**
     * Only stores the context; every list and map is created lazily by the method that first needs
     * it.
     */
    public DownloadController(Context context) {
        appContext = context;
    }

    /**
     * 获取该类的单例
     */
    public synchronized static DownloadController getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new DownloadController(appContext);
        }
        return instance;
    }


    /**
     * Progress is delivered only to the callback registered under this id, and only while the
     * service reports a download active; otherwise the event is dropped.
     */
    final void dispatchProgress(int state, String msg, String downloadSize, String fileSize) {
        // The lookup key is the second argument. DownloadHandler passes msg.arg1 as a decimal
        // string, so a callback fires only when that number's text equals a registered game id.
        if (progressListeners != null && progressListeners.size() >= 1) {
            DownloadCallback callback = progressListeners.get(msg);
            if (callback != null) {
                if (isDownloadActive()) {
                    callback.onDownloadEvent(state, downloadSize, fileSize);
                }
            }
        }
    }

    /**
     * Game id to the progress callback registered by DownloadAdapter; a later registration for the
     * same id replaces the earlier one.
     */
    private HashMap<String, DownloadCallback> progressListeners;



    /**
     * Moves the game to the end of installedGames, dropping an earlier entry with the same id, so
     * each id appears once.
     */
    final void addInstalledGame(GamesInfo game, String s) {
        int index = -1;
        boolean found = false;
        if (installedGames == null) {
            installedGames = new ArrayList<GamesInfo>();
        }
        for (int i = 0; i < installedGames.size(); i++) {
            GamesInfo aGame = installedGames.get(i);
            if (game.getId().equals(aGame.getId())) {
                found = true;
                index = i;
                break;
            }
        }
        if (found && index != -1) {
            installedGames.remove(index);
        }
        installedGames.add(game);
        if (installedAdapter != null) {
            installedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the installed apps as JSON under request code 289, whose reply DownloadHandler
     * handles. If no JSON is produced, nothing is sent and no dialog appears. The loading dialog
     * is created once and dismissed by any handler message.
     */
    private void requestInstalledGames() {
        GameListRequest request = new GameListRequest("Game/getGameInstallOrUpdate",
                289, appContext);
        String jsonMsg = AppPackageHelper.getInstalledAppsJson(appContext);
        if (jsonMsg != null) {
            if (loadingDialog == null) {
                loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(appContext, null, "正在获取", false, true);
            }
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("installListInfo", jsonMsg));
            request.onPrepared(handler, params, 289, "post");
        }
    }

    /**
     * Called from the ServiceWaitTask thread once the service is known, so startDownload now takes
     * its bound branch instead of queueing again. Adds run before starts, and both lists are
     * cleared afterwards.
     */
    final void startPendingTasks() {
        if (pendingAdds != null && pendingAdds.size() > 0) {
            for (GamesInfo game : pendingAdds) {
                startGameTask(game);
            }
        }
        if (pendingStarts != null && pendingStarts.size() > 0) {
            for (GamesInfo game : pendingStarts) {
                startDownload(game);
            }
        }
        pendingAdds = null;
        pendingStarts = null;
    }

    /**
     * Needs allGames loaded; selecting an id twice only overwrites its entry.
     */
    private void selectAll() {
        for (GamesInfo game : allGames) {
            selectItem(game.getId());
        }
    }

    /**
     * 可更新列表中去掉已在下载列表中的游戏
     */
    final void filterUpdates() {
        // For example, updatable {A, B, C} and allGames {B} leave filteredUpdates {A, C}. Matches
        // are collected first and removed afterwards, because removing while iterating would throw
        // ConcurrentModificationException. refreshCounts then reports the unfiltered sizes.
        // Nothing happens, counts included, when updatableGames is null or empty.
        if (updatableGames != null && updatableGames.size() >= 1) {
            if (filteredUpdates == null) {
                filteredUpdates = new ArrayList<GamesInfo>();
            }
            filteredUpdates.clear();
            filteredUpdates.addAll(updatableGames);
            if (filteredUpdates.size() > 0) {
                List<GamesInfo> tmpList = new ArrayList<GamesInfo>();
                for (GamesInfo game : filteredUpdates) {
                    for (GamesInfo allGame : allGames) {
                        if (game.getId().equals(allGame.getId())) {
                            tmpList.add(game);
                        }
                    }
                }
                filteredUpdates.removeAll(tmpList);
            }
            refreshCounts();
        }
    }

    /**
     * Mode 0 turns edit mode on and calls onStart; 1 turns it off and calls onStop; 2 turns it on,
     * calls onPause and selects every game; 3 turns it on and calls onResume. Any other value does
     * nothing. With no registered listeners, editMode is left unchanged.
     */
    public void onModeChanged(int mode) {
        if (actionListeners != null && actionListeners.size() > 0) {
            Iterator<Map.Entry<String, ViewLifecycleListener>> it = actionListeners.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ViewLifecycleListener> entry = it.next();
                ViewLifecycleListener listener = entry.getValue();
                switch (mode) {
                    case 0:
                        editMode = true;
                        listener.onStart();
                        break;
                    case 1:
                        editMode = false;
                        listener.onStop();
                        break;
                    case 2:
                        editMode = true;
                        listener.onPause();
                        selectAll();
                        break;
                    case 3:
                        editMode = true;
                        listener.onResume();
                        break;
                }
            }
        }
    }

    /**
     * The ListView is looked up only on the first call; later calls keep it but always re-request
     * the installed list.
     */
    public void initInstalledTab(View installedTab) {
        this.installedTab = installedTab;
        if (installedListView == null) {
            installedListView = (ListView) installedTab.findViewById(R.id.listView);
        }
        requestInstalledGames();
    }

    public void addProgressListener(DownloadCallback callback, String id) {
        if (progressListeners == null) {
            progressListeners = new HashMap<String, DownloadCallback>();
        }
        progressListeners.put(id, callback);
    }

    public void setCallback(TabCountCallback callback) {
        this.callback = callback;
    }

    /**
     * When bound, the download starts at once with message code 318, which DownloadHandler resends
     * the same way; otherwise the game waits in pendingStarts.
     */
    public void startDownload(GamesInfo game) {
        if (isServiceBound()) {
            PathUtils.downloadWithNetworkCheck(game,
                    appContext, handler, 318, downloadService);
        } else {
            if (pendingStarts == null) {
                pendingStarts = new ArrayList<GamesInfo>();
            }
            pendingStarts.add(game);
        }
    }

    public void selectItem(String id) {
        if (selectedIds == null) {
            selectedIds = new HashMap<String, Boolean>();
        }
        selectedIds.put(id, true);
    }

    /**
     * DownloadAdapter registers under id + "1"; a repeated key replaces the previous listener.
     */
    public void addCallback(String id, ProgressListener listener) {
        if (progressCallbacks == null) {
            progressCallbacks = new HashMap<String, ProgressListener>();
        }
        progressCallbacks.put(id, listener);
    }

    public void addActionListener(String id, ViewLifecycleListener listener) {
        if (actionListeners == null) {
            actionListeners = new HashMap<String, ViewLifecycleListener>();
        }
        actionListeners.put(id, listener);
    }

    /**
     * Returns whether a download is active; false while the service is not bound yet; a
     * RemoteException also yields false.
     */
    public boolean isDownloadActive() {
        boolean ready = false;
        try {
            ready = downloadService != null && downloadService.isDownloadActive();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ready;
    }

    /**
     * 获取所有游戏对象
     *
     * @return 所有游戏对象的列表
     */
    public List<GamesInfo> loadAllGames() {
        allGames = PathUtils.getDownloadList(appContext);
        filterUpdates();
        return allGames;
    }


    /**
     * The games are loaded here and again by the new adapter's constructor or refreshGames. Row
     * clicks toggle selection through ItemCheckListener.
     */
    public void initDownloadTab(View downloadTab) {
        this.downloadTab = downloadTab;
        if (downloadListView == null) {
            downloadListView = (ListView) downloadTab.findViewById(R.id.listView);
        }
        loadAllGames();
        if (downloadAdapter == null) {
            downloadAdapter = new DownloadAdapter(appContext, DownloadController.getInstance(appContext));
            downloadListView.setAdapter(downloadAdapter);
        } else {
            downloadAdapter.refreshGames();
            downloadAdapter.notifyDataSetChanged();
        }

        downloadListView.setOnItemClickListener(new ItemCheckListener(this));
    }

    /**
     * 创建针对于单个包的下载任务
     */
    public void enqueueDownload(GamesInfo game) {
        // Bound means startGameTask runs with code 317; otherwise the game waits in pendingAdds
        // for startPendingTasks.
        if (isServiceBound()) {
            startGameTask(game);
        } else {
            if (pendingAdds == null) {
                pendingAdds = new ArrayList<GamesInfo>();
            }
            pendingAdds.add(game);
        }
    }


    public void deselectItem(String id) {
        if (selectedIds != null) {
            selectedIds.remove(id);
        }
    }


    /**
     * Titles are built only on the first call, from the counts at that moment. For example, 3
     * downloads and 0 updates give "下载管理(3)" and "可更新". Later calls detach each tab from its
     * parent and return the same adapter with its old titles. The three init*Tab methods must run
     * first so the views, in order installed, download, update, are set.
     */
    public TabPagerAdapter getTabAdapter() {
        int downloadCount = 0;
        if (allGames != null) {
            downloadCount = allGames.size();
        }
        int updateCount = 0;
        if (updatableGames != null) {
            updateCount = updatableGames.size();
        }
        if (tabViews == null) {
            tabViews = new ArrayList<View>();
            tabViews.add(installedTab);
            tabViews.add(downloadTab);
            tabViews.add(updateTab);

            tabTitles = new ArrayList<String>();
            tabTitles.add("已安装");
            if (downloadCount > 0) {
                tabTitles.add("下载管理(" + downloadCount + ")");
            } else {
                tabTitles.add("下载管理");
            }
            if (updateCount > 0) {
                tabTitles.add("可更新" + "(" + updateCount + ")");
            } else {
                tabTitles.add("可更新");
            }
        } else {
            for (View tab : tabViews) {
                ViewGroup parent = (ViewGroup) tab.getParent();
                if (parent != null) {
                    parent.removeAllViewsInLayout();
                }
            }
        }
        if (tabAdapter == null) {
            tabAdapter = new TabPagerAdapter(tabViews, tabTitles);
        }

        return tabAdapter;
    }

    public void initUpdateTab(View updateTab) {
        this.updateTab = updateTab;
        if (updateListView == null) {
            updateListView = (ListView) updateTab.findViewById(R.id.listView);
        }
    }

    /**
     * Code 317 is the what-value DownloadHandler routes to PathUtils.checkNetworkAndDownload.
     */
    public void startGameTask(GamesInfo game) {
        PathUtils.downloadGame(game, appContext, handler, 317);
    }

    /**
     * Does nothing while unbound; a RemoteException is printed and ignored.
     */
    public void removeTask(GamesInfo game) {
        if (downloadService != null) {
            try {
                downloadService.cancelTask(game.getId());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads only the downloadService field, which ServiceWaitTask fills after binding.
     */
    public boolean isServiceBound() {
        return getService() != null;
    }

    /**
     * Requests the bind, then, if the service is not yet set, starts a single ServiceWaitTask
     * thread to wait for the connection and flush queued work.
     */
    public void bindService() {
        serviceConnection = new DownloadServiceConnection(appContext, handler, TAG);
        PathUtils.bindDownloadService(appContext, serviceConnection);
        getService();
        if (downloadService == null) {
            if (serviceThread == null) {
                serviceThread = new Thread(new ServiceWaitTask(this));
            }
            if (!serviceThread.isAlive()) {
                serviceThread.start();
            }
        }
    }

    /**
     * Returns true only if the service lists this game's id among running tasks; unbound or a
     * RemoteException gives false.
     */
    public boolean isTaskQueued(GamesInfo game) {
        try {
            String[] ids = null;
            if (downloadService != null) {
                ids = downloadService.getRunningTaskIds();
            }
            if (ids != null && ids.length >= 1) {
                for (String id : ids) {
                    if (game.getId().equals(id)) {
                        return true;
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public DownloadServiceInterface getService() {
        return downloadService;
    }

    /**
     * Unbound or failing calls return the last cached id, which is null until a call succeeds.
     */
    public String currentDownloadId() {
        if (downloadService != null) {
            try {
                currentDownloadId = downloadService.getSoftId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return currentDownloadId;
    }

    /**
     * Outside edit mode this returns true without deleting. In edit mode with nothing selected it
     * shows a toast and returns false. Otherwise it collects the selected games from allGames and
     * hands them to confirmDelete, whose listener reloads the tab.
     */
    public boolean deleteSelected() {
        List<GamesInfo> toDelete = new ArrayList<GamesInfo>();
        if (editMode) {
            if (selectedIds == null || selectedIds.size() < 1) {
                Toast.makeText(appContext, "请选择要删除的任务", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                for (GamesInfo game : allGames) {
                    for (String id : selectedIds.keySet()) {
                        if (game.getId().equals(id)) {
                            toDelete.add(game);
                        }
                    }
                }
                PathUtils.confirmDelete(appContext, toDelete, downloadService, downloadListener);
                return true;
            }
        }
        return true;
    }

    public void stopListening() {
        if (serviceConnection != null) {
            ((DownloadServiceConnection) serviceConnection).onTaskRemoved(TAG);
        }
    }

    /**
     * Enqueues every filtered update with a non-empty id and notifies updateAdapter each time, so
     * updateAdapter, built in the 289 reply, must exist when any entry qualifies.
     */
    public void addSelectedUpdates() {
        if (filteredUpdates != null && filteredUpdates.size() >= 1) {
            for (GamesInfo game : filteredUpdates) {
                if (!TextUtils.isEmpty(game.getId())) {
                    enqueueDownload(game);
                    updateAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * callback is used without a null check, so setCallback must have been called before this
     * runs.
     */
    public void refreshCounts() {
        int downloadCount = 0, updateCount = 0;
        if (updatableGames != null) {
            updateCount = updatableGames.size();
        }
        if (allGames != null) {
            downloadCount = allGames.size();
        }
        callback.onCountsChanged(downloadCount, updateCount);
    }

    /**
     * Removes the first entry matching both id and version. For example, an entry for id 7 at
     * "1.2" stays when the broadcast version is "1.3".
     */
    final void removeFromUpdates(GamesInfo game, String version) {
        if (updatableGames == null || updatableGames.size() < 1) {
            return;
        }
        int index = -1;
        boolean found = false;
        for (int i = 0; i < updatableGames.size(); i++) {
            GamesInfo aGame = updatableGames.get(i);
            if (game.getId().equals(aGame.getId())) {
                if (aGame.getVersion().equals(version)) {
                    found = true;
                    index = i;
                    break;
                }
            }
        }

        if (found && index != -1) {
            updatableGames.remove(index);
            if (updateAdapter != null) {
                updateAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tries the keys id + "0" and id + "1"; for id "42" those are "420" and "421". A listener
     * exception is printed and stops the remaining lookups instead of reaching the handler.
     */
    void notifyCallbacks(String id, int state) {
        if (progressCallbacks == null || progressCallbacks.size() < 1) {
            return;
        }
        try {
            for (int i = 0; i < 2; i++) {
                ProgressListener listener = progressCallbacks.get(id + i);
                if (listener != null) {
                    listener.onProgress(state);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers the context it registered with, so unregistering uses the same one even if
     * getInstance later replaces appContext.
     */
    public void registerInstalledReceiver() {
        if (appContext != null) {
            installedReceiver = new InstalledReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.garretix.installedId");
            receiverContext = appContext;
            receiverContext.registerReceiver(installedReceiver, filter);
        }
    }

    /**
     * Clears the receiver so a second call does nothing.
     */
    public void unregisterInstalledReceiver() {
        if (receiverContext != null && installedReceiver != null) {
            receiverContext.unregisterReceiver(installedReceiver);
            installedReceiver = null;
        }
    }

    public List<GamesInfo> getAllGames(){
        return allGames;
    }
    
}
