/*
 * Binds the presenter's game list to list rows. It builds each position's view once, caches it by
 * position and ignores the convertView passed in, then rebinds the row on every call. The row's
 * look is chosen from the listing entry together with the download manager's record for the same
 * id. Each bind registers a new click listener and new progress and state callbacks with the
 * presenter under the game id.
 */
package com.garretix.hall;

import com.garretix.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretix.activitis.BaseApplication;
import com.garretix.download.StatsReporter;
import com.garretix.pojo.GamesInfo;
import com.garretix.recommend.RoundProgressBar;
import com.garretix.util.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * ゲームリストのアダプタ
 *
 */
public class GameListAdapter extends BaseAdapter
{
    /**
     * Must be an Activity, because the constructor casts it to get the layout inflater.
     */
    Context context;
    /**
     * Row views keyed by position. The cache is created lazily in getView and entries are never
     * removed.
     */
    private SparseArray<View> viewCache;
    /**
     * Source of per-game download records, which the row callbacks and the click listener also
     * read through this field.
     */
    StatsReporter downloadManager;
    /**
     * Points to the presenter's list as it was at construction, so presenter.appendGames additions
     * show after notifyDataSetChanged, while a later setGames does not reach this field.
     */
    private List<GamesInfo> games = new ArrayList<GamesInfo>();
    GameListPresenter host;
    private LayoutInflater inflater;

    public GameListAdapter(GameListPresenter paramGameListPresenter)
    {
        host = paramGameListPresenter;
        this.games = paramGameListPresenter.getGames();
        this.context = paramGameListPresenter.getContext();
        this.inflater = ((Activity) this.context).getLayoutInflater();
        this.downloadManager = StatsReporter.getInstance(this.context);
    }


    @Override
    public int getCount()
    {
        return this.games.size();
    }

    @Override
    public Object getItem(int paramInt)
    {
        return this.games.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
        // The item id is simply the position.
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        GamesInfo localGamesInfo1 = this.games.get(paramInt);
        // The download record for this game. An empty id on it means the game has no download
        // entry.
        GamesInfo localGamesInfo2 = downloadManager.getGame(localGamesInfo1.getId());
        GameItemViewHolder localViewHolder;
        if (viewCache == null)
            this.viewCache = new SparseArray<View>();
        // The first request for a position inflates and wires up the row. Later requests reuse the
        // cached view and its holder from the tag.
        if (this.viewCache.get(paramInt) == null)
        {
            localViewHolder = new GameItemViewHolder(this);
            paramView = this.inflater.inflate(R.layout.game_list_item, null);
            localViewHolder.title = ((TextView) paramView.findViewById(R.id.game_title));
            localViewHolder.ratingBar = ((RatingBar) paramView.findViewById(R.id.rate));
            localViewHolder.icon = ((ImageView) paramView.findViewById(R.id.game_icon));
            localViewHolder.size = ((TextView) paramView.findViewById(R.id.size));
            localViewHolder.downloadCount = ((TextView) paramView.findViewById(R.id.downloadCount));
            localViewHolder.actionButton = ((Button) paramView.findViewById(R.id.action_button));
            localViewHolder.progressLayout = ((LinearLayout) paramView.findViewById(R.id.progress_layout));
            localViewHolder.progressBar = ((RoundProgressBar) paramView.findViewById(R.id.progress));
            localViewHolder.statusText = ((TextView) paramView.findViewById(R.id.action_status));
            localViewHolder.actionText = ((TextView) paramView.findViewById(R.id.action_text));
            localViewHolder.root = ((RelativeLayout) paramView.findViewById(R.id.root));
            this.viewCache.put(paramInt, paramView);
            paramView.setTag(localViewHolder);
        } else {
            paramView = this.viewCache.get(paramInt);
            localViewHolder = (GameItemViewHolder) paramView.getTag();
        }
        paramView.getBackground().setAlpha(230);

        ImageLoader.getInstance().displayImage(localGamesInfo1.getGame_logo(), localViewHolder.icon, BaseApplication.options);
        localViewHolder.title.setText(localGamesInfo1.getName());
        // Score, weight and count are parsed from strings; an empty score shows as 5, otherwise
        // a null or non-numeric value throws during binding.
        localViewHolder.ratingBar.setRating(TextUtils.isEmpty(localGamesInfo1.getGame_score()) ? 5f : Float.parseFloat(localGamesInfo1.getGame_score()));
        // Weight and count are added as ints before the suffix is appended, so "20" and "300"
        // display as 320 followed by the downloads suffix.
        int k = Integer.parseInt(localGamesInfo1.getDownload_weight());
        int m = Integer.parseInt(localGamesInfo1.getDownloadCount());
        localViewHolder.downloadCount.setText(k + m + "次下载");
        // An empty, null or "0" size shows 0MB without calling formatMegabytes.
        if (("".equals(localGamesInfo1.getSize())) || (localGamesInfo1.getSize() == null) || ("0".equals(localGamesInfo1.getSize())))
            localViewHolder.size.setText("0MB");
        else
            localViewHolder.size.setText(ActivityStack.formatMegabytes(localGamesInfo1.getSize()) + "MB");
        // Install status 0 means not installed, 2 means an update is offered, and any other value
        // is treated as installed.
        int n = localGamesInfo1.getGameInstallStatus();
        // With no download record, the button shows download, update or launch according to the
        // install status.
        if (TextUtils.isEmpty(localGamesInfo2.getId()))
        {
            localViewHolder.progressLayout.setVisibility(View.GONE);
            localViewHolder.actionButton
                    .setVisibility(View.VISIBLE);
            if (n == 0)
            {
                localViewHolder.actionText.setText("下载");
                localViewHolder.actionButton
                        .setEnabled(true);
                localViewHolder.actionButton
                        .setBackgroundResource(R.drawable.btn_download);
            }
            else if(n == 2){
                localViewHolder.actionText.setText("更新");
                localViewHolder.actionButton
                        .setEnabled(true);
                localViewHolder.actionButton
                        .setBackgroundResource(R.drawable.btn_update);
            }else
            {
                localViewHolder.actionText.setText("启动");
                localViewHolder.actionButton
                        .setEnabled(true);
                localViewHolder.actionButton
                        .setBackgroundResource(R.drawable.btn_start);
            }
        }
        else if (localGamesInfo2.getProcess() < 100)
        {
            // This checks whether the service reports any active download, not whether this game
            // is the one downloading.
            if (this.host.isDownloadActive())
            {
                localViewHolder.actionText.setText("暂停");
                localViewHolder.statusText.setText("等待中");
            }
            else
            {
                localViewHolder.actionText.setText("继续");
                localViewHolder.statusText.setText("已暂停");
            }
            localViewHolder.progressLayout.setVisibility(View.VISIBLE);
            localViewHolder.actionButton
                    .setVisibility(View.GONE);
            localViewHolder.progressBar.setProgress(localGamesInfo2.getProcess());
        }
        else if (localGamesInfo2.getProcess() == 100)
        {
            if (n == 0)
            {
                localViewHolder.actionText.setText("安装");
                localViewHolder.actionButton
                        .setEnabled(true);
                localViewHolder.actionButton
                        .setBackgroundResource(R.drawable.btn_install);
            }
            else if(n == 2){
                localViewHolder.actionText.setText("更新");
                localViewHolder.actionButton
                        .setEnabled(true);
                localViewHolder.actionButton
                        .setBackgroundResource(R.drawable.btn_update);
            }else
            {
                localViewHolder.actionText.setText("启动");
                localViewHolder.actionButton
                        .setEnabled(true);
                localViewHolder.actionButton
                        .setBackgroundResource(R.drawable.btn_start);
            }
            localViewHolder.progressLayout.setVisibility(View.GONE);
            localViewHolder.actionButton
                    .setVisibility(View.VISIBLE);
        }
        localViewHolder.root.setOnClickListener(new GameItemClickListener(this, localGamesInfo1, localViewHolder));
        DownloadProgressCallback progressCallback = new DownloadProgressCallback(this, localViewHolder, localGamesInfo1);
        DownloadStateCallback stateCallback = new DownloadStateCallback(this, localViewHolder);
        // Registration replaces any earlier callbacks under the same game id, so only the most
        // recently bound holder receives events.
        this.host.registerProgressCallback(localGamesInfo1.getId(), progressCallback);
        this.host.registerStateCallback(localGamesInfo1.getId(), stateCallback);
        paramView.getBackground().setAlpha(100);
        return paramView;
    }

}
