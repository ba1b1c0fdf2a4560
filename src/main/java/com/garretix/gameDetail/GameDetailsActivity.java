/*
 * Activity that shows one game's details. It reads the game id and flags from the launching intent
 * and requests the details through GameInfoLoader with the shared handler; setInfo then takes a
 * message carrying the loaded GamesInfo and fills the header, snapshots and action button. The
 * action button's label holds the download/install state, and onActionButtonClick branches on that
 * label to install, launch, update, download, resume or retry through a remote download service
 * that ensureDownloadService binds on every resume. An info fragment and a comment fragment sit in
 * a ViewPager inside the outer ExteriorScrollView. Picking a related game reloads the details in
 * this same activity.
 */
package com.garretix.gameDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.callback.GameDetailCallback;
import com.garretix.callback.GamesInfoCallback;
import com.garretix.callback.RelateGamesCallback;
import com.garretix.callback.StringCallback;
import com.garretix.download.StatsReporter;
import com.garretix.download.DownloadServiceConnection;
import com.garretix.download.PathUtils;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.RelateGameInfo;
import com.garretix.remote.DownloadServiceInterface;
import com.garretix.request.GameInfoLoader;
import com.garretix.request.ServerTimeRequest;
import com.garretix.util.ActivityStack;
import com.garretix.util.AppPackageHelper;
import com.garretix.util.DialogUtils;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.garretix.widget.MyProgressBar;
import com.garretix.widget.TabPagerAdapter;
import com.garretix.widget.viewpagerindicator.TabPageIndicator;
import com.statistics.agent.StatisticsAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GameDetailsActivity extends android.support.v4.app.FragmentActivity implements View.OnClickListener,
        RelatedGameSelectListener {

    /**
     * Current game, null until details arrive, which is why the click paths check it.
     */
    GamesInfo game;
    public boolean autoPlay = true;

    String gameId;

    private Thread bindThread;

    int contentHeight;

    /**
     * Taken from the intent. When true, setInfo recomputes gameInstallStatus from the installed
     * packages instead of keeping the intent's value.
     */
    private boolean receiveWeb;

    /**
     * Set true by startDownload and resumeDownload, and false by pauseDownload and stopDownload.
     */
    boolean downloadEnabled = true;

    private ViewPager snapshotPager;

    GameDetailCallback relatedListener;

    private GamesInfoCallback infoListener;

    Button actionButton;

    Button commentButton;

    String collectType;

    private StringCallback commentInputListener;

    TabPageIndicator tabIndicator;

    ViewPager viewPager;

    private ImageView gameLogoView;

    ExteriorScrollView scrollView;

    private ImageView backButton;

    private TextView nameView;

    private TextView downloadCountView;

    private TextView sizeView;

    private TextView versionView;

    private ImageView shareButton;

    private android.support.v4.app.FragmentPagerAdapter pagerAdapter;

    private GameInfoFragment gameInfoFragment;

    private GameDetailFragment commentFragment;

    ImageView collectButton;

    /**
     * Passed into the detail, collect and download requests, so their results come back through
     * it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new GameDetailsHandler(this);

    MyProgressBar progressBar;

    private Intent intent;

    /**
     * Stored download record for the current game, fetched from gameDbHelper. Its progress decides
     * between the download/update labels and the install label.
     */
    private GamesInfo downloadingGame;

    /**
     * setInfo maps 0 to Download (Install when the download is complete), 1 to Launch and 2 to
     * Update. Any other value leaves the label unchanged.
     */
    private int gameInstallStatus;

    private List<PackageInfo> installedPackages;

    List<RelateGameInfo> relatedGames;

    /**
     * App label to versionName for every installed package. Apps that share a label overwrite each
     * other.
     */
    private Map<String, String> installedVersions;

    private String[] tabTitles = {"游戏详情", "玩家评论"};

    List<GameDetailInfo> listItems;

    LoadingDialog loadingDialog;

    View gameDetailPage;

    Context context;

    StatsReporter gameDbHelper;

    DownloadServiceConnection downloadServiceHelper;

    DownloadServiceInterface downloadService;

    RelateGamesCallback shareListener;

    View commentPage;

    public void setCommentInputListener(StringCallback commentInputListener) {
        this.commentInputListener = commentInputListener;
    }

    public void setInfoListener(GamesInfoCallback infoListener) {
        this.infoListener = infoListener;
    }

    public void setRelatedListener(GameDetailCallback relatedListener) {
        this.relatedListener = relatedListener;
    }

    public void setShareListener(RelateGamesCallback onShareClicked) {
        this.shareListener = onShareClicked;
    }

    /**
     * When the service is not bound yet, this starts binding and asks the user to retry; nothing
     * is queued.
     */
    final void downloadGame(GamesInfo g) {
        if (downloadService != null) {
            PathUtils.checkNetworkAndDownload(context, g, handler, downloadService);
        } else {
            ensureDownloadService();
            Toast.makeText(context, "请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    public void setGame(GamesInfo game) {
        this.game = game;
    }

    public GamesInfo getGame() {
        return game;
    }

    private void loadGameDetail(String id) {
        // Integer arithmetic, for example 1920 * 3 / 4 = 1440.
        contentHeight = BaseApplication.screenHeight * 3 / 4;
        scrollView.postDelayed(new ScrollToOffsetRunnable(this), 200);

        // The dialog reference is kept in loadingDialog; another load or collect request replaces
        // it.
        loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
        GameInfoLoader loader = new GameInfoLoader(context);
        GameInfoLoader gameInfoLoader = loader;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String uid = UserPrefs.getUid(context);
        params.add(new BasicNameValuePair("id", id));
        params.add(new BasicNameValuePair("uid", uid));
        gameInfoLoader.onPrepared(handler, params, 291, "get");
    }

    /**
     * Returns the service's soft id. It returns "" when the service is unbound, when the remote
     * call fails or when the id is null. An unbound service also triggers binding, so a later call
     * can succeed.
     */
    final String getDownloadStatus() {
        String status = "";
        if (downloadService != null) {
            try {
                status = downloadService.getSoftId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            ensureDownloadService();
        }
        if (status == null) {
            status = "";
        }
        return status;
    }

    private void toggleCollect() {
        if (game != null) {

            // collectType is the state being requested: "1" when the game is not yet collected,
            // "0" otherwise.
            if (game.getIs_collect() == 0) {
                collectType = "1";
            } else {
                collectType = "0";
            }
            // An empty uid stops the request here. onClick separately sends the uid "0" to the
            // login popup before reaching this method.
            if (TextUtils.isEmpty(UserPrefs.getUid(context))) {
                Toast.makeText(context, "只有登录后才可以进行收藏哦", Toast.LENGTH_SHORT).show();
            } else {
                loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
                ServerTimeRequest request = new ServerTimeRequest("Game/collectGame", 310);
                request.addParam(new BasicNameValuePair("game_id", game.getId()));
                request.addParam(new BasicNameValuePair("type", collectType));
                request.onPrepared(handler, null, 0, "post");
            }
        }
    }

    private void bindListeners() {
        commentButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        progressBar.setOnClickListener(this);

        // Registered on every call, and onNewIntent calls bindListeners again.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new ContentHeightLayoutListener(this));
        viewPager.setOnPageChangeListener(new GameDetailsPageListener(this));
        scrollView.setScrollViewListener(new ScrollThresholdListener(this));
        backButton.setOnClickListener(this);
    }

    private void onActionButtonClick() {
        if (ActivityStack.isWithinInterval(800L)) {
            return;
        }
        // The button label is the state: the same strings set in setInfo select the
        // branch here, so both places must change together.
        if (actionButton.getText().equals("安装")) {
            // Reloads the stored record before installing, because downloadingGame may have been
            // read before the download finished.
            downloadingGame = this.gameDbHelper.getGame(game.getId());
            PathUtils.installApk(context, downloadingGame);

        } else if (actionButton.getText().equals("启动")) {
            // The package is found by matching the game name against installed app labels. If no
            // label matches, or the launch fails, the user sees the failure toast.
            String pkg = AppPackageHelper.findPackageByLabel(context,
                    game.getName());
            if (TextUtils.isEmpty(pkg)
                    || !PathUtils.launchGame(context, pkg)) {
                Toast.makeText(context, "启动失败！", Toast.LENGTH_SHORT).show();
            }

        } else if (actionButton.getText().equals("更新")) {
            // A completed stored download (progress 100 or more) is installed directly. Otherwise
            // a new download starts. Either way the progress bar replaces the button.
            if (downloadingGame != null && !TextUtils.isEmpty(downloadingGame.getId())
                    && downloadingGame.getProcess() >= 100) {
                PathUtils.installApk(context, downloadingGame);
            } else {
                startDownload(game);
                actionButton.setText("等待中");
            }
            progressBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        } else if (actionButton.getText().equals("下载")) {
            if (game != null) {
                startDownload(game);
                actionButton.setText("等待中");
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
            } else {
                Toast.makeText(context, "请稍后重试", Toast.LENGTH_SHORT).show();
            }

        } else if (actionButton.getText().equals("继续")) {
            // Fetches the stored record again so the resume uses the latest saved progress.
            downloadingGame = this.gameDbHelper.getGame(game.getId());
            actionButton.setText("等待中");
            this.resumeDownload(downloadingGame);
            progressBar.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);


        } else if (actionButton.getText().equals("重试")) {
            // Same check as the update branch: a finished file is installed instead of downloaded
            // again.
            if (downloadingGame != null && !TextUtils.isEmpty(downloadingGame.getId())
                    && downloadingGame.getProcess() >= 100) {
                // 打开apk
                PathUtils.installApk(context, downloadingGame);
            } else {
                startDownload(game);
                progressBar.post(new ShowProgressRunnable(this));
                actionButton.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Only checks that the service is bound. The download itself goes through
     * PathUtils.downloadGame with the handler.
     */
    public void startDownload(GamesInfo gameInfo) {
        downloadEnabled = true;
        if (downloadService != null) {
            PathUtils.downloadGame(gameInfo, context, handler, 317);
        } else {
            Toast.makeText(context, "请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls the same pauseTask as stopDownload. RemoteException is only logged.
     */
    private void pauseDownload(GamesInfo game) {
        downloadEnabled = false;
        if (downloadService != null) {
            try {
                downloadService.pauseTask(game.getId());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void resumeDownload(GamesInfo game) {
        downloadEnabled = true;
        if (downloadService != null) {
            PathUtils.downloadWithNetworkCheck(game, context, handler, 318, downloadService);
        }
    }

    /**
     * Used when the progress bar is tapped. The task is paused by id, not removed.
     */
    private void stopDownload(GamesInfo game) {
        downloadEnabled = false;
        if (downloadService != null) {
            try {
                downloadService.pauseTask(game.getId());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Can be called repeatedly: the connection helper is created once, binding happens only while
     * the service is missing, and connectDownloadService then tries to pick the service up.
     */
    public void ensureDownloadService() {
        if (downloadServiceHelper == null) {
            downloadServiceHelper = new DownloadServiceConnection(context, handler,
                    "GameDetailsActivity");
        }
        if (downloadService == null) {
            PathUtils.bindDownloadService(context, downloadServiceHelper);
        }
        connectDownloadService();
    }

    /**
     * If the service is still unavailable, each call starts a new WaitForDataRunnable thread, and
     * bindThread keeps only the latest one.
     */
    private void connectDownloadService() {
        fetchDownloadService();
        if (downloadService == null) {
            bindThread = new Thread(new WaitForDataRunnable(this));
            bindThread.start();
        }
    }

    private void fetchDownloadService() {
        // Null until the connection helper has a service, so callers check downloadService before
        // every remote call.
        downloadService = downloadServiceHelper.getService();
    }

    private void initViews() {
        // Read again from the current intent on every initViews call, including the calls from
        // onNewIntent.
        gameId = intent.getStringExtra("gid");

        receiveWeb = intent.getBooleanExtra("receiveWeb", false);
        gameInstallStatus = intent.getIntExtra("gameInstallStatus", 0);

        tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
        viewPager = (ViewPager) findViewById(R.id.game_detail_pager);

        scrollView = (ExteriorScrollView) findViewById(R.id.ExteriorScrollView);
        gameLogoView = (ImageView) findViewById(R.id.game_logo);

        nameView = (TextView) findViewById(R.id.game_name);
        downloadCountView = (TextView) findViewById(R.id.download_count);
        sizeView = (TextView) findViewById(R.id.game_size);
        versionView = (TextView) findViewById(R.id.version_view);

        snapshotPager = (ViewPager) findViewById(R.id.snapshot_pager);
        actionButton = (Button) findViewById(R.id.action);
        collectButton = (ImageView) findViewById(R.id.collect);

        shareButton = (ImageView) findViewById(R.id.share);

        commentButton = (Button) findViewById(R.id.comment);
        backButton = (ImageView) findViewById(R.id.back);

        gameDetailPage = findViewById(R.id.game_detail);
        commentPage = findViewById(R.id.comment_page);

        progressBar = (MyProgressBar) findViewById(R.id.progress);
        setupTabs();
    }

    /**
     * Both fragments get the outer scroll view. Only the info fragment gets this activity as its
     * related-game listener, which routes a selection to onGameSelected.
     */
    private void setupTabs() {
        gameInfoFragment = GameInfoFragment.newInstance(tabTitles[0]);
        gameInfoFragment.setParentScrollView(scrollView);
        commentFragment = GameDetailFragment.newInstance(tabTitles[1]);
        commentFragment.setParentScrollView(scrollView);
        gameInfoFragment.setRelatedGameListener(this);

        pagerAdapter = new GameDetailsPagerAdapter(getSupportFragmentManager(),
                gameInfoFragment, commentFragment);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager, 0);
    }

    @SuppressLint("InflateParams")
    private void showSnapshots(GamesInfo gameInfo) {
        List<String> pics = gameInfo.getSnapshots();
        ArrayList<View> views = new ArrayList<View>();
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.snapshot, null);
                ImageView image = (ImageView) view.findViewById(R.id.image);
                ImageLoader.getInstance().displayImage(pics.get(i), image, BaseApplication.gameDetail);
                views.add(view);
            }
        }

        snapshotPager.setAdapter(new TabPagerAdapter(views));

    }

    /**
     * Stores the game, fetches its download record and notifies infoListener, then fills the
     * views. The install status and download record together choose the button label.
     */
    void setInfo(Message msg) {
        game = (GamesInfo) msg.obj;
        this.downloadingGame = gameDbHelper
                .getGame(game.getId());
        setGame(game);
        if (infoListener != null) {
            infoListener.onGamesLoaded(game, receiveWeb,
                    gameInstallStatus);
        }
        nameView.setText(game.getName());
        String url = game.getGame_logo();
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, gameLogoView, BaseApplication.options);
        }

        // 游戏大小
        if ("".equals(game.getSize()) || game.getSize() == null || "0".equals(game.getSize())) {
            sizeView.setText("0" + "MB");
        } else {
            double d = Double.parseDouble(game.getSize());
            DecimalFormat df = new DecimalFormat("#.00");
            sizeView.setText(df.format(d / 1024 / 1024) + "MB");
        }

        // 下载次数
        int a = Integer.parseInt(game.getDownloadCount());
        int weight = Integer.parseInt(game.getDownload_weight());
        int b = a + weight;
        downloadCountView.setText(ActivityStack.formatDownloadCount(b));

        // 游戏版本
        versionView.setText("版本号: " + game.getVersion());
        // The collect icon and collectType both follow the server's is_collect flag.
        if (game.getIs_collect() == 0) {
            collectButton.setImageResource(R.drawable.btn_collect);
            collectType = "1";

        } else {
            collectButton.setImageResource(R.drawable.btn_collected);
            collectType = "0";
        }

        // The status comes from comparing the game's name and version with the installed
        // label-to-version map built here.
        if (receiveWeb) {
            installedPackages = context.getPackageManager()
                    .getInstalledPackages(0);
            installedVersions = new HashMap<String, String>();
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo item = installedPackages.get(i);
                String label = item.applicationInfo.loadLabel(
                        context.getPackageManager()).toString();
                String versionName = item.versionName;
                installedVersions.put(label, versionName);
            }
            gameInstallStatus = AppPackageHelper.compareVersion(
                    installedVersions, context, game.getName(),
                    game.getVersion());
        }
        // No stored download means the label comes from install status alone. A record at 100
        // turns Download into Install. A partial record shows the progress bar and leaves
        // "Continue" on the hidden button, so tapping the bar pauses the task and reveals it.
        if (downloadingGame == null
                || TextUtils.isEmpty(downloadingGame.getId()) == true) {
            progressBar.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            if (gameInstallStatus == 0) {
                actionButton.setText("下载");
            } else if (1 == gameInstallStatus) {
                actionButton.setText("启动");
            } else if (2 == gameInstallStatus) {
                actionButton.setText("更新");
            }
        } else {
            if (downloadingGame.getProcess() == 100) {
                progressBar.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                if (gameInstallStatus == 0) {
                    actionButton.setText("安装");
                } else if (1 == gameInstallStatus) {
                    actionButton.setText("启动");
                } else if (2 == gameInstallStatus) {
                    actionButton.setText("更新");
                }

            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(downloadingGame.getProcess());
                actionButton.setText("继续");
                actionButton.setVisibility(View.GONE);
            }
        }

        showSnapshots(game);
    }

    @Override
    public void onClick(View v) {
        // The action button's branch depends on its current label text.
        if (v == actionButton) {
            onActionButtonClick();
        } else if (v == progressBar) {
            // Tapping the progress bar stops the current task and puts the Continue button back in
            // its place.
            if (game != null) {
                downloadingGame = this.gameDbHelper.getGame(game.getId());
            }
            if (downloadingGame != null) {
                stopDownload(downloadingGame);
                actionButton.setText("继续");
                progressBar.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
            }
        } else if (v == progressBar) {
            downloadingGame = this.gameDbHelper.getGame(game
                    .getId());
            pauseDownload(downloadingGame);
        } else if (v == collectButton) {
            // The uid "0" opens the login popup here. An empty uid reaches toggleCollect, which
            // shows its own toast.
            if ("0".equals(UserPrefs.getUid(context))) {
                LoginPopup.show(context);
            } else {
                toggleCollect();
            }
        } else if (v == shareButton) {
            // The share screen opens even while game is null, just without extras.
            Intent intent = new Intent(context, GameShareActivity.class);
            if (game != null) {
                intent.putExtra("id", game.getId());
                intent.putExtra("iconUrl", game.getGame_logo());
                intent.putExtra("gameName", game.getName());
                intent.putExtra("description", game.getDescription());
                intent.putExtra("shortDescription", game.getShort_description());
                intent.putExtra("htmlUrl", game.getGame_share());
                intent.putExtra("share_from", "game");
            }
            startActivity(intent);
        } else if (v == commentButton) {
            if ("0".equals(UserPrefs.getUid(context))) {
                LoginPopup.show(context);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, SendCommentsActivity.class);
                intent.putExtra("the_game_id", gameId);
                // Request code 1. onActivityResult looks only at the result code, which must also
                // be 1.
                startActivityForResult(intent, 1);
            }
        } else if (v == backButton) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The comment text is taken from the returned intent and handed to commentInputListener,
        // if one is registered.
        if (resultCode == 1) {
            String content = data.getStringExtra("comment_cntent");
            if (commentInputListener != null) {
                commentInputListener.onResult(content);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game_detail);
        context = this;
        intent = getIntent();
        gameDbHelper = StatsReporter.getInstance(context);
        // Views must exist before loadGameDetail uses scrollView, and listeners are bound once the
        // views are found.
        initViews();
        MobclickAgent.openActivityDurationTrack(false);
        loadGameDetail(gameId);
        bindListeners();

    }

    @Override
    public void onDestroy() {
        try {
            ImageLoader.getInstance().clearMemoryCache();
            if (downloadServiceHelper != null) {
                // Uses the same tag that created the connection helper. Exceptions here are logged
                // so super.onDestroy still runs.
                downloadServiceHelper.onTaskRemoved("GameDetailsActivity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onGameSelected(String gameId) {
        // Reloads the selected related game in place, with the same loading dialog and scroll
        // behaviour.
        loadGameDetail(gameId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, then rebuilds the views and fragments and reloads the game,
        // all from the new extras.
        this.intent = intent;
        gameDbHelper = StatsReporter.getInstance(context);
        initViews();
        MobclickAgent.openActivityDurationTrack(false);
        scrollView.postDelayed(new ScrollRestoreRunnable(this), 200);
        loadGameDetail(gameId);
        bindListeners();
    }

    @Override
    protected void onPause() {

        super.onPause();

        StatisticsAgent.onPause(this);

        MobclickAgent.onPageEnd("游戏详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {

        super.onResume();

        StatisticsAgent.onResume(this);

        // Binding on every resume makes the service available again after the activity returns to
        // the foreground.
        ensureDownloadService();

        MobclickAgent.onPageStart("游戏详情页面");
        MobclickAgent.onResume(this);
    }
}
