/*
 * Lists the games the controller loads as downloads and builds one row per game, showing its icon,
 * name, version and size in MB. Each row shows either an install button or a progress ring with a
 * wait, pause or resume state. The games list comes from DownloadController.loadAllGames, both in
 * the constructor and in refreshGames. getView builds each row once per position, then binds it
 * again on every call. Each call also re-registers progress, state and action listeners with the
 * controller under the game id, so later controller events reach that row's holder. The
 * constructor casts its context to Activity, so only an Activity context works.
 */
package com.garretix.hall.downloadView;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.download.StatsReporter;
import com.garretix.pojo.GamesInfo;
import com.garretix.recommend.RoundProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 下载管理列表的适配器类,使用ViewHolder
 */
public class DownloadAdapter extends BaseAdapter {
    /**
     * Static and shared by every adapter instance: it maps a game id to the progress last read
     * from StatsReporter in getView.
     */
    public static HashMap<String, Integer> progressMap =
            new HashMap<String, Integer>();
    public static HashMap<String, ProgressBar> progressBarMap =
            new HashMap<String, ProgressBar>();
    /**
     * Replaced wholesale by refreshGames; callers must call notifyDataSetChanged afterwards, as
     * initDownloadTab does.
     */
    private List<GamesInfo> games;
    /**
     * Maps a list position to the row view built for it, created lazily on the first getView; a
     * position's view is inflated once and then only rebound.
     */
    private SparseArray<View> viewCache;
    Context context;
    private LayoutInflater inflater;
    DownloadController controller;

    /**
     * 构造函数
     */
    public DownloadAdapter(Context context,
                           DownloadController controller) {
        this.context = context;
        this.controller = controller;
        this.games = controller.loadAllGames();
        // Throws ClassCastException unless the context is an Activity, because the inflater is
        // taken from it.
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * loadAllGames also reruns the controller's filterUpdates, so the update counts are refreshed
     * as a side effect; this method does not notify the list.
     */
    public void refreshGames() {
        this.games = controller.loadAllGames();
    }

    @Override
    public int getCount() {
        return this.games.size();
    }

    @Override
    public Object getItem(int position) {
        return this.games.get(position);
    }

    /**
     * Ids are numeric strings parsed as long; a null or empty id yields 0, and a non-numeric id
     * throws NumberFormatException.
     */
    @Override
    public long getItemId(int position) {
        long id = 0;
        if (!TextUtils.isEmpty(games.get(position).getId())) {
            id = Long.parseLong(games.get(position).getId());
        }
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View activeView = null;
        GamesInfo game = this.games.get(position);
        // Mutates the shared GamesInfo, so a missing score reads as "0" everywhere afterwards.
        if (TextUtils.isEmpty(game.getGame_score())) {
            game.setGame_score("0");
        }
        if (viewCache == null) {
            viewCache = new SparseArray<View>();
        }
        DownloadItemHolder holder = null;
        // Caching is keyed by position and convertView is never used, so each position keeps its
        // own inflated row.
        if (viewCache.get(position) == null) {
            holder = new DownloadItemHolder(this);

            activeView = inflater.inflate(R.layout.app_cell_layout, null);
            holder.icon = (ImageView) activeView.findViewById(R.id.appIcon);
            holder.nameText = (TextView) activeView.findViewById(R.id.txtName);
            holder.speedText = (TextView) activeView
                    .findViewById(R.id.txtDownloadSize);
            holder.actionButton = (Button) activeView.findViewById(R.id.button);
            holder.progressBar = (RoundProgressBar) activeView
                    .findViewById(R.id.progress);
            holder.container = (RelativeLayout) activeView
                    .findViewById(R.id.container);
            holder.badge = (ImageView) activeView
                    .findViewById(R.id.imgProgressStatus);
            holder.selectBox = (CheckBox) activeView.findViewById(R.id.cb_pkg_select);
            holder.versionText = (TextView) activeView.findViewById(R.id.txtVersion);
            holder.sizeText = (TextView) activeView.findViewById(R.id._pkg_size);
            holder.progressLayout = (LinearLayout) activeView
                    .findViewById(R.id.txtLayout1);
            holder.divider = activeView.findViewById(R.id.btn_divider);
            holder.stateText = (TextView) activeView.findViewById(R.id.btn_text);

            // The state text stays hidden, but the setText calls below still keep its text
            // current.
            holder.stateText.setVisibility(View.GONE);
            viewCache.put(position, activeView);

            activeView.setTag(holder);
        } else {
            activeView = viewCache.get(position);
            holder = (DownloadItemHolder) activeView.getTag();
        }
        // Sets the background to 100 of 255 alpha on every bind; the row layout must have a
        // background drawable.
        activeView.getBackground().setAlpha(100);
        ImageLoader.getInstance().displayImage(game.getGame_logo(), holder.icon,
                BaseApplication.options);
        holder.nameText.setText(game.getName());
        holder.versionText.setText("版本:" + game.getVersion());
        holder.sizeText.setText(game.getSize());

        // Size is a byte count in text. For example, "5242880" gives 5242880/1024/1024 = 5.0,
        // formatted "#.00" as "5.00MB", and 524288 gives ".50MB" because the pattern has no
        // leading zero. A non-numeric size throws NumberFormatException.
        if (!"".equals(game.getSize()) && game.getSize() != null && !"0".equals(game.getSize())) {
            double d = Double.parseDouble(game.getSize());
            DecimalFormat df = new DecimalFormat("#.00");
            double d2 = d / 1024 / 1024;
            String size = df.format(d2);
            holder.sizeText.setText(size + "MB");
        } else {
            holder.sizeText.setText("0MB");
        }

        // StatsReporter.getGame is dereferenced directly, so a stored record must exist for every
        // listed id.
        int progress = StatsReporter.getInstance(context).getProcess(game.getId());
        String dbVersion = StatsReporter.getInstance(context).getGame(game.getId()).getVersion();
        String serverVersion = game.getVersion();
        progressMap.put(game.getId(), progress);

        // Shows Install only when the stored progress is exactly 100 and the stored version equals
        // the listed version; a finished download of an older version falls through to the
        // progress branch.
        if (progressMap.get(game.getId()) == 100 && dbVersion != null && dbVersion.equals(serverVersion)) {
            holder.progressLayout.setVisibility(View.GONE);
            holder.stateText.setText("安装");
            holder.actionButton.setBackgroundResource(R.drawable.installbutton);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.speedText.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.GONE);
            holder.speedText.setVisibility(View.VISIBLE);

            String downloadingId = null;
            String buttonTxt;
            String speedTxt;
            // When the service is not bound, downloadingId stays null, so every row takes the
            // not-current branch below.
            if (controller.isServiceBound()) {
                downloadingId = controller.currentDownloadId();
            }
            // For a game that is not the current download, status "1" plus a running task gives
            // Wait, and anything else gives Resume/Paused. For the current download, an active
            // service gives Pause/"准备中" and an inactive one gives Resume/Paused.
            if (TextUtils.isEmpty(game.getId()) || !game.getId().equals(downloadingId)) {
                if (TextUtils.equals(game.getDownloadStatus(), "1")) {
                    if (controller.isTaskQueued(game)) {
                        buttonTxt = "等待";
                        speedTxt = "等待中";
                    } else {
                        buttonTxt = "继续";
                        speedTxt = "已暂停";
                    }
                } else {
                    buttonTxt = "继续";
                    speedTxt = "已暂停";
                }
            } else {
                if (controller.isDownloadActive()) {
                    buttonTxt = "暂停";
                    speedTxt = "准备中";
                } else {
                    buttonTxt = "继续";
                    speedTxt = "已暂停";
                }
            }
            holder.stateText.setText(buttonTxt);
            holder.speedText.setVisibility(View.VISIBLE);
            holder.speedText.setText(speedTxt);
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(progressMap.get(game.getId()));
        }
        // Fresh listeners are made on every bind and replace any earlier entry under the same key
        // in the controller's maps. The state listener is stored under id + "1", one of the two
        // suffixes notifyCallbacks looks up.
        DownloadProgressListener listener = new DownloadProgressListener(this,
                holder, game);
        DownloadStateListener2 listener2 = new DownloadStateListener2(this,
                holder);
        DownloadCheckListener actionListener = new DownloadCheckListener(this,
                holder, game);
        // The click handler sits on the divider view; it gets both version strings so it can
        // choose between install and download actions.
        holder.divider.setOnClickListener(new DownloadButtonClickListener(this,
                holder, dbVersion, serverVersion, game, listener2));
        holder.selectBox.setOnCheckedChangeListener(new GameCheckChangeListener(this,
                game));
        controller.addProgressListener(listener, game.getId());
        controller.addCallback(game.getId() + "1", listener2);
        controller.addActionListener(game.getId(), actionListener);
        return activeView;
    }
}
