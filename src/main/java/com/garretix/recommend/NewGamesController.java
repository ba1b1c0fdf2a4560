/*
 * Drives the recommended new-games list and the downloads started from it. bindView wires the
 * pull-to-refresh list once, shows a loading dialog and requests the first batch; each result
 * reaches RecommendHandler, which builds or extends the adapter from the games list. refreshPage
 * and loadPage are the pull-down and pull-up paths. init binds the download service; until it
 * connects, queueDownload parks requests that ServiceBindTask later replays through flushPending.
 * Listeners registered under an id plus a suffix 0 to 2 receive the status and progress updates
 * the handler forwards.
 */
package com.garretix.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.download.DownloadServiceConnection;
import com.garretix.download.PathUtils;
import com.garretix.gameDetail.GameDetailsActivity;
import com.garretix.hall.SectionedGameAdapter;
import com.garretix.hall.downloadView.DownloadCallback;
import com.garretix.hall.downloadView.ProgressListener;
import com.garretix.network.RequestCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.GetNewGame;
import com.garretix.remote.DownloadServiceInterface;
import com.garretix.request.CategoryListRequest;
import com.garretix.request.GameListLoader;
import com.garretix.request.NewGamesRequest;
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

public class  NewGamesController  {

	private  static String TAG = "NewGamesDataController";
	private static  NewGamesController instance = null;
	
	/**
	 * Keeps ServiceBindTask polling; the task sets it to false once the service is found.
	 */
	public boolean running = true;
	Context context;
	ImageView retryView;
	protected SectionedGameAdapter adapter;
	/**
	 * Total size per game id, recorded by the handler's progress case.
	 */
	protected HashMap<String,Long> loadTimes;
	private View rootView;
	PullToRefreshListView listView;
	/**
	 * Date groups backing the adapter; appendGames merges new results into this list in place.
	 */
	List<GetNewGame> games;
	LoadingDialog loadingDialog;
	private Map<String,String> params;
	private RequestCallback request;
	DownloadServiceInterface downloadService;
	DownloadServiceConnection downloadConnection;
	private List<HashMap<String, GamesInfo>> pendingInfos;
	/**
	 * Requests made before the service connected, each wrapped in a map under the key gamesInfo;
	 * flushPending replays and clears them.
	 */
	private List<HashMap<String, GamesInfo>> pendingDownloads;
	/**
	 * Keyed by id plus a suffix 0 to 2, so up to three views can follow one game.
	 */
	private Map<String, ProgressListener> statusListeners;
	private Map<String, DownloadCallback> progressListeners;
	
	  
	public NewGamesController(Context context){
		this.context = context;
	}
	
	/**
	 * Every request and download call here posts its results to this handler, which runs them on
	 * the thread that created the controller.
	 */
	@SuppressLint("HandlerLeak") 
	Handler handler = new RecommendHandler(this);

	private View.OnClickListener retryListener = new RetryClickListener(this);

	
	
	

	
	/**
	 * For id "12" the keys looked up are "120", "121" and "122", and missing keys are skipped. If
	 * a listener throws, the exception is printed and the remaining listeners are not called.
	 */
	void notifyStatusListeners(String id, int status) {
        if (statusListeners == null || statusListeners.size() < 1) {
            return;
        }
        try {
            for (int i = 0; i < 3; ++i) {
                ProgressListener listener = statusListeners.get(id + i);
                if (listener == null) {
                    continue;
                }
                listener.onProgress(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Nothing is sent unless the service reports an active download; the keys are suffixed 0 to 2 as
	 * for status listeners.
	 */
	final void notifyProgressListeners(String taskId, int state, String completeSize, String totalSize) {
        if (progressListeners == null || progressListeners.size() < 1 || !isDownloadActive()) {
            return;
        }
        for (int i = 0; i < 3; ++i) {
            DownloadCallback callback = progressListeners.get(taskId + i);
            if (callback == null) {
                continue;
            }

            callback.onDownloadEvent(state, completeSize, totalSize);
        }
    }
	
	/**
	 * Always asks for page 1 with 50 rows; the handler decides whether the result replaces or
	 * extends the list.
	 */
	private void requestGames(int type ,String path,int count) {
		
		request = new NewGamesRequest(type, path, count, params, context);
		request.addParam(new BasicNameValuePair("platform", "0"));
		request.addParam(new BasicNameValuePair("page", "1"));
		request.addParam(new BasicNameValuePair("row", String.valueOf(50)));
		request.onPrepared(handler, null, 0, "get");

	}
	
	private void fetchService() {
        downloadService = downloadConnection.getService();
    }
	/**
	 * Takes the service at once if the connection already has it; otherwise a background task
	 * polls for it.
	 */
	private void connectService() {
        fetchService();
        if (downloadService == null) {
            new Thread(new ServiceBindTask(this)).start();
        }
    }

	/**
	 * ServiceBindTask calls this only after downloadService is non-null, so queueDownload goes
	 * straight to the service. Both queues are dropped afterwards, so each entry is replayed once.
	 */
	final void flushPending(){
        if (pendingInfos != null && pendingInfos.size() > 0) {
            for (HashMap<String, GamesInfo> map : pendingInfos) {
                GamesInfo gamesInfo = map.get("gamesInfo");
                startDownload(gamesInfo);
            }
        }
        if (pendingDownloads != null && pendingDownloads.size() > 0) {
            for (HashMap<String, GamesInfo> map : pendingDownloads) {
                GamesInfo info = map.get("gamesInfo");
                queueDownload(info);
            }
        }
        pendingInfos = null;
        pendingDownloads = null;
    }
	public DownloadServiceInterface getDownloadService(){
        return downloadService;
    }
	
	/**
	 * Passes the tapped item's id, name, install status and activity flag to the details screen.
	 * Any failure, such as an item that is not a GamesInfo, is printed and the tap is ignored.
	 */
	protected void openGameDetails(final int gameType,AdapterView<?> parent, int position){
		try {
			GamesInfo data = (GamesInfo) ((Adapter) parent.getAdapter())
					.getItem(position);
			String id = data.getId();
			String  title = data.getName();
			Intent intent = new Intent();
			intent.setClass(context,GameDetailsActivity.class);
			intent.putExtra("gameType", gameType);
			intent.putExtra("gid", id);
			intent.putExtra("title", title);
			intent.putExtra("gameInstallStatus", data.getGameInstallStatus());
			intent.putExtra("gameActivity",data.getHave_activity());
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 /**
	  * A page is computed only for count 293 with an existing adapter; otherwise the switch falls
	  * through and page stays 0.
	  */
	 public void loadPage(int gameType,String path,int count){
  	  	int offset = 0;
  		switch(count){
  		case 293:
  			if(null != adapter){
  				// page number derived from the rows already loaded
  				if((adapter.getCount()-games.size())%50 == 0){
  	  				offset = (adapter.getCount() - games.size())/50 + 1;
  	  				break;
  	  			}else{
  	  				// A partial last page means the end has been reached. For 125 rows the page
  	  				// becomes 125/50+3 = 5 and a notice is shown, but the request is still sent.
  	  				offset = (adapter.getCount())/50 +3;
  	  				Toast.makeText(context, context.getString(R.string.no_more), Toast.LENGTH_SHORT).show();
  	  				break;
  	  			}
  			}
  			
  		default:

  			break;
  		}
  		// The path picks the request type; any path other than the two named ones uses the generic
  		// list loader.
  		if("Game/getCategory".equals(path)){
  			request = new CategoryListRequest(path, count, context);
  		}else if("Game/getListByNew".equals(path)){
  			request = new NewGamesRequest(gameType, path, count, params, context);
  		}else{
  			request = new GameListLoader(gameType, path, count, params, context);  			
  		}
		// Every page uses 50 rows, the same size the offset arithmetic above divides by.
		request.addParam(new BasicNameValuePair("page", String.valueOf(offset)));
		request.addParam(new BasicNameValuePair("uid", UserPrefs.getUid(context)));
		request.addParam(new BasicNameValuePair("row", String.valueOf(50)));
		request.addParam(new BasicNameValuePair("platform", "0"));
		request.onPrepared(handler, null, 0, "get");
    }
	
	
	/**
	 * The adapter is cleared on every call, so the next result rebuilds the list. The views are
	 * wired and the first request sent only while listView is still null.
	 */
	public void bindView(View rootView){
		adapter = null;

		this.rootView = rootView;
		if(listView == null){
			listView = (PullToRefreshListView)this.rootView
					.findViewById(R.id.tab_index_xlv);
			
			retryView = (ImageView) this.rootView.findViewById(R.id.imag_retry);
			retryView.setOnClickListener(retryListener);
			
			// Without a network, the retry image takes the list's place; the request below is sent
			// anyway.
			if(DeviceInfo.isNetworkAvailable(context)){
				listView.setVisibility(View.VISIBLE);
				retryView.setVisibility(View.GONE);
			}else{
				listView.setVisibility(View.GONE);
				retryView.setVisibility(View.VISIBLE);
			}
			
			//control pull refresh
			
			listView.setOnRefreshListener(new PullRefreshListener(this));
			
			listView.setOnScrollListener(new ScrollStateListener(this));
			
			listView.setOnItemClickListener(new ItemClickListener(this));
			
	        // The handler dismisses this dialog when its first message of any kind arrives.
	        loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false,
	                true);
	        requestGames(0,"Game/getListByNew",293);
		}
	}

	public void startDownload(GamesInfo gamesInfo){
    	PathUtils.downloadGame(gamesInfo, context, handler, 317);
    }
	/**
	 * Adding under an existing key replaces the old listener; callers must append the 0 to 2
	 * suffix themselves.
	 */
	public void addStatusListener(String id, ProgressListener filter) {
        if (statusListeners == null) {
            statusListeners = new HashMap<String, ProgressListener>();
        }

        statusListeners.put(id, filter);
    }

	public void addProgressListener(String taskId, DownloadCallback callback) {
        if (progressListeners == null) {
            progressListeners = new HashMap<String, DownloadCallback>();
        }

        progressListeners.put(taskId, callback);
    }

	public void setGames(List<GetNewGame> games){
		this.games = games;
	}
	public List<GetNewGame> getGames(){
		return games;
	}
	
	/**
	 * Dropping the adapter for count 293 makes the handler build a fresh one from the result
	 * instead of appending to it.
	 */
	protected void refreshPage(int gameType,String path,int count){
		
		switch(count){
		case 293:
			adapter = null;
			break;
		default:
			break;
		}
		
		requestGames(gameType,path,count);

	}
	
	/**
	 * With no service yet, the request is stored for flushPending rather than lost.
	 */
	public void queueDownload(GamesInfo gamesInfo){
        if (downloadService != null) {
            PathUtils.downloadWithNetworkCheck(gamesInfo, context, handler, 318,
                    downloadService);
        } else {
            if (pendingDownloads == null) {
                pendingDownloads = new ArrayList<HashMap<String,GamesInfo>>();
            }
            HashMap<String, GamesInfo> map=new HashMap<String, GamesInfo>();
            map.put("gamesInfo", gamesInfo);
            pendingDownloads.add(map);
        }
    }
	
	/**
	 * When the last stored group and the first new group share a date D, the new group's games
	 * join the old group and the new group is dropped, so date D gets one header. Expects games to
	 * be non-empty whenever newGames is, and removes from newGames itself.
	 */
	protected void appendGames(List<GetNewGame> newGames) {  
	    if(newGames.size()>0 && games.get(games.size()-1).getGame_date().equals(newGames.get(0).getGame_date())){
	    	games.get(games.size() - 1).getGame_list().addAll(newGames.get(0).getGame_list());
	    	newGames.remove(0);
	    }
		games.addAll(newGames);
	}

	/**
	 * Null when the service is not connected or the remote call fails.
	 */
	public String getCurrentTaskId() {
        try {
            if (downloadService != null) {
                return downloadService.getSoftId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
	/**
	 * True only when the game's id is among the service's running task ids. No service, no ids or
	 * a remote failure all give false.
	 */
	public boolean isDownloading(GamesInfo gamesInfo) {
        try {
            String[] ids = null;
            if (downloadService != null) {
                ids = downloadService.getRunningTaskIds();
            }
            if (ids != null && ids.length >= 1) {
                for (String id : ids) {
                    if (gamesInfo.getId().equals(id)) {
                        return true;
                    }
                }
            } else {
                return false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
	
	/**
	 * Does nothing when no service is connected; a remote failure is printed.
	 */
	public void cancelDownload(GamesInfo gamesInfo) {
        if (downloadService != null) {
            try {
                downloadService.cancelTask(gamesInfo.getId());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        
    }
	
	/**
	 * Returns whether a download is active; false while downloadService is not connected.
	 */
	public boolean isDownloadActive() {
        boolean flag = false;
        try {
            flag = downloadService != null && downloadService.isDownloadActive();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }
	
	/**
	 * Stops any running download service, then binds a new connection that reports to this handler
	 * and takes or polls for the service.
	 */
	public void init() {
        PathUtils.stopDownloadService(context);
        downloadConnection = new DownloadServiceConnection(context, handler, TAG);
        PathUtils.bindDownloadService(context, downloadConnection);
        connectService();
    }

}
