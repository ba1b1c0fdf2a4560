/*
 * Fills the first page of the game details screen: a goods offer with a remaining-stock bar,
 * tasks, a description and update log that can be expanded, version dates, and a grid of related
 * games. onActivityCreated registers two callbacks on the host GameDetailsActivity, and the
 * activity later calls them with the game info and the related list. Views are bound in
 * onCreateView, so those callbacks must not arrive before the view exists. Taps on goods or tasks
 * open their own screens with the game's id and name, and a tap on a related game goes to the
 * registered listener.
 */
package com.garretix.gameDetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.callback.GamesInfoCallback;
import com.garretix.callback.RelateGamesCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.RelateGameInfo;
import com.garretix.util.DateFormatter;
import com.garretix.util.PointFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 游戏信息Fragment
 *
 *
 */
public class GameInfoFragment extends Fragment implements View.OnClickListener {
    private ProgressBar progressBar;
    /**
     * The last game shown. onClick reads its id and name, so goods and task taps need showGameInfo
     * to have run first.
     */
    private GamesInfo gameInfo;
    private TextView goodsText;
    private ImageView goodsIcon;
    private TextView goodsTitle;
    private ProgressBar goodsProgress;
    private TextView remainText;
    private TextView scoreText;
    private TextView oldScoreText;
    private View goodsContainer;
    private TextView tasksText;
    TextView descriptionText;
    TextView descriptionToggle;
    TextView updateLogText;
    TextView updateLogToggle;
    private TextView versionInfoText;
    GridView relatedGrid;
    private View descriptionContainer;
    private View updateLogContainer;
    View relatedContainer;
    /**
     * Set by the related-games callback to the same list the grid adapter shows, so a grid
     * position indexes it directly.
     */
    List<RelateGameInfo> relatedGames;
    private View tasksContainer;
    private View goodsClickView;
    private View versionContainer;
    private String title = "Defaut Value";
    /**
     * The parent scroll view must be set with setParentScrollView before onCreateView, or the
     * inner scroll view never receives it.
     */
    private MyInnerScrollView innerScrollView;
    private ScrollView parentScrollView;

    /**
     * Line counts measured after layout by checkTextLines.
     */
    int descriptionLines;
    int updateLogLines;

    RelatedGameSelectListener relatedGameListener;
    public boolean visible = true;
    /**
     * When true, a toggle tap removes the ellipsis and lets the text wrap. When false, a tap
     * clamps it back to 3 lines with an ellipsis.
     */
    private Boolean descriptionExpanded = true;
    private Boolean updateLogExpanded = true;
    private Boolean tasksExpanded = true;

    /**
     * A line count is only known after layout, so each count is read in a Runnable posted to its
     * TextView. Each toggle shows only above two lines: a 5-line description shows it, and a
     * 2-line one hides it. The fields are copied into final locals for use inside the anonymous
     * Runnables.
     */
    private void checkTextLines() {
        final TextView descriptionText = this.descriptionText;
        this.descriptionText.post(new Runnable() {
            @Override
            public void run() {
                GameInfoFragment.this.descriptionLines = descriptionText.getLineCount();
                if (GameInfoFragment.this.descriptionLines > 2) {
                    GameInfoFragment.this.descriptionToggle.setVisibility(View.VISIBLE);
                } else {
                    GameInfoFragment.this.descriptionToggle.setVisibility(View.GONE);
                }
            }
        });

        final TextView updateLogText = this.updateLogText;
        this.updateLogText.post(new Runnable() {
            @Override
            public void run() {
                GameInfoFragment.this.updateLogLines = updateLogText.getLineCount();
                if (GameInfoFragment.this.updateLogLines > 2) {
                    GameInfoFragment.this.updateLogToggle.setVisibility(View.VISIBLE);
                } else {
                    GameInfoFragment.this.updateLogToggle.setVisibility(View.GONE);
                }
            }
        });
    }

    public GameInfoFragment() {
    }

    /**
     * The title goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static GameInfoFragment newInstance(String title) {
        GameInfoFragment fragment = new GameInfoFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before setClickListeners and before any data arrives, because all later code uses
     * these fields.
     */
    private void bindViews(View view) {
        goodsText = (TextView) view.findViewById(R.id.goods);
        goodsIcon = (ImageView) view.findViewById(R.id.goods_icon);
        goodsTitle = (TextView) view.findViewById(R.id.goods_title);
        goodsProgress = (ProgressBar) view.findViewById(R.id.goods_progress);
        remainText = (TextView) view.findViewById(R.id.goods_remain_percent);
        scoreText = (TextView) view.findViewById(R.id.goods_score);
        oldScoreText = (TextView) view.findViewById(R.id.goods_old_score);
        goodsContainer = view.findViewById(R.id.goods_container);
        tasksText = (TextView) view.findViewById(R.id.indiana_jones_line_01);
        descriptionText = (TextView) view.findViewById(R.id.indiana_jones_line_02);
        descriptionToggle = (TextView) view.findViewById(R.id.see_more_desc);
        updateLogText = (TextView) view.findViewById(R.id.indiana_jones_line_04);
        updateLogToggle = (TextView) view.findViewById(R.id.see_more_log);
        versionInfoText = (TextView) view.findViewById(R.id.version_info_01);
        relatedGrid = (GridView) view.findViewById(R.id.grid_view);
        descriptionContainer = view.findViewById(R.id.indiana_jones_text01);
        updateLogContainer = view.findViewById(R.id.indiana_jones_text04);
        relatedContainer = view.findViewById(R.id.grid_container);
        progressBar = (ProgressBar) view.findViewById(R.id.pb);
        tasksContainer = view.findViewById(R.id.indiana_jones_text03);
        goodsClickView = view.findViewById(R.id.sender_link);
        versionContainer = view.findViewById(R.id.version_info_container);
    }

    /**
     * Each section is hidden when its data is empty or missing and shown otherwise, so a later
     * call with less data hides sections that were shown before.
     */
    private void showGameInfo(GamesInfo info, boolean isRefresh, int pageIndex) {
        this.gameInfo = info;

        if (TextUtils.isEmpty(info.getGoods())) {
            goodsClickView.setVisibility(View.GONE);
        } else {
            goodsClickView.setVisibility(View.VISIBLE);
            goodsText.setText(info.getGoods());
        }

        if (info.getGameGoodsInfo() != null) {
            goodsContainer.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(info.getGameGoodsInfo().getIcon(),
                    goodsIcon, BaseApplication.options);
            goodsTitle.setText(info.getGameGoodsInfo().getTitle());
            // count and exchange come in as strings and must parse as numbers. The bar shows the
            // share not yet exchanged: count 200 and exchange 50 give (200 - 50) / 200 = 0.75,
            // shown as 75 and "剩余75%" (75% left).
            float count = Float.parseFloat(info.getGameGoodsInfo().getCount());
            float exchange = Float.parseFloat(info.getGameGoodsInfo().getExchange());
            float progress = (count - exchange) / count;
            // The int cast truncates, so 0.756 becomes 75.
            int progressValue = (int) (progress * 100);
            goodsProgress.setProgress(progressValue);
            remainText.setText("剩余" + progressValue + "%");
            scoreText.setText(PointFormatter.getInstance().formatPoints(info.getGameGoodsInfo().getScore(),
                    info.getGameGoodsInfo().getGold(), 1));
            // The old price is shown with a strike-through next to the current one.
            oldScoreText.setText(PointFormatter.getInstance().formatPoints(info.getGameGoodsInfo().getOld_score(),
                    info.getGameGoodsInfo().getOld_gold() ,0));
            oldScoreText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            goodsContainer.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(info.getTasks())) {
            tasksContainer.setVisibility(View.GONE);
        } else {
            tasksContainer.setVisibility(View.VISIBLE);
            tasksText.setText(info.getTasks());
        }

        if (TextUtils.isEmpty(info.getDescription())) {
            descriptionContainer.setVisibility(View.GONE);
        } else {
            descriptionContainer.setVisibility(View.VISIBLE);
            // Newlines become <br> so that line breaks survive the HTML parse, which would
            // otherwise fold them into spaces.
            descriptionText.setText(Html.fromHtml(info.getDescription().replace("\n", "<br>")));
        }

        if (TextUtils.isEmpty(info.getUpdate_log())) {
            updateLogContainer.setVisibility(View.GONE);
        } else {
            updateLogContainer.setVisibility(View.VISIBLE);
            updateLogText.setText(info.getUpdate_log());
        }
        if (TextUtils.isEmpty(info.getVersion())) {
            versionContainer.setVisibility(View.GONE);
        } else {
            versionContainer.setVisibility(View.VISIBLE);
            // Times are seconds since the epoch, stored as strings, and multiplying by 1000 gives
            // the milliseconds the formatter needs. The publish time is parsed before the check
            // below, so it must be numeric even when it is "0".
            String publishTime = DateFormatter.formatTime(
                    Long.valueOf(Long.parseLong(info.getPublish_time()) * 1000),
                    "yyyy-MM-dd");
            // A publish time of "0" falls back to the create time.
            if ("0".equals(info.getPublish_time())) {
                publishTime = DateFormatter.formatTime(Long.valueOf(Long.parseLong(info.getCreate_time()) * 1000),
                        "yyyy-MM-dd");
            }
            String updateTime = DateFormatter.formatTime(Long.valueOf(Long.parseLong(info.getUpdate_time()) * 1000),
                    "yyyy-MM-dd");
            // The parts are joined with '|' and each '|' is then turned into a newline, giving
            // three lines: developer, publish date, update date.
            String versionInfo = new StringBuilder().append("开发者：")
                    .append(info.getDeveloper().getTitle())
                    .append("|")
                    .append("发布日期:")
                    .append(publishTime)
                    .append("|")
                    .append("更新日期:")
                    .append(updateTime).toString();
            versionInfoText.setText(versionInfo.replace("|", "\n"));
        }

        // Called last, so the line counts are taken from the text that was just set.
        checkTextLines();
    }

    private void setClickListeners() {
        goodsClickView.setOnClickListener(this);
        tasksContainer.setOnClickListener(this);
        descriptionToggle.setOnClickListener(this);
        updateLogToggle.setOnClickListener(this);

        relatedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A grid position indexes relatedGames. The selected id is passed on only if a
                // listener has been set.
                RelateGameInfo gameinfo = relatedGames.get(position);
                if (relatedGameListener != null)
                    relatedGameListener.onGameSelected(gameinfo.getId());
            }
        });

        progressBar.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the pager attaches the fragment's view itself.
        View layout = inflater.inflate(R.layout.fragment_game_details, container, false);
        innerScrollView = (MyInnerScrollView) layout
                .findViewById(R.id.scrollview);
        if (parentScrollView != null) {
            innerScrollView.setParentScrollView(parentScrollView);
        }

        bindViews(layout);
        setClickListeners();

        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public void setRelatedGameListener(RelatedGameSelectListener listener) {
        relatedGameListener = listener;
    }

    /**
     * Registers callbacks on the host, so this fragment only works inside GameDetailsActivity, and
     * any other host makes the cast throw.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((GameDetailsActivity) getActivity())
        .setInfoListener(new GamesInfoCallback() {
            @Override
            public void onGamesLoaded(GamesInfo info,
                    boolean isRefresh, int pageIndex) {
                GameInfoFragment.this.showGameInfo(info, isRefresh, pageIndex);
            }
        });

        ((GameDetailsActivity) getActivity()).setShareListener(
                new RelateGamesCallback() {
                    @Override
                    public void onRelatedLoaded(List<RelateGameInfo> data) {
                        GameInfoFragment.this.relatedGames = data;
                        // An empty list hides the whole related section. Otherwise a new adapter
                        // is built for the list on each call.
                        if (data.size() != 0) {
                            GameInfoFragment.this.relatedContainer
                            .setVisibility(View.VISIBLE);
                            RelateGameAdapter adapter = new RelateGameAdapter(getActivity(), data);
                            GameInfoFragment.this.relatedGrid.setFocusable(false);

                            GameInfoFragment.this.relatedGrid.setAdapter(adapter);
                        } else {
                            GameInfoFragment.this.relatedContainer
                            .setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

        if (v == this.descriptionToggle) {
            // Expanding: the flag has just become false, so setSingleLine(false) lets the text
            // wrap, and the toggle then reads "收起∧" (collapse). Collapsing limits the text to 3
            // lines with an end ellipsis, and the toggle reads "展开全文∨" (show full text).
            if (descriptionExpanded) {
                descriptionExpanded = false;
                descriptionText.setEllipsize(null);
                descriptionText.setSingleLine(descriptionExpanded);
                descriptionToggle.setText("收起∧");
            } else {
                descriptionExpanded = true;
                descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                descriptionText.setLines(3);
                descriptionToggle.setText("展开全文∨");
            }
        } else if (v == this.updateLogToggle) {
            // Same expand and collapse steps as the description, applied to the update log.
            if (updateLogExpanded) {
                updateLogExpanded = false;
                updateLogText.setEllipsize(null);
                updateLogText.setSingleLine(updateLogExpanded);
                updateLogToggle.setText("收起∧");
            } else {
                updateLogExpanded = true;
                updateLogText.setEllipsize(TextUtils.TruncateAt.END);
                updateLogText.setLines(3);
                updateLogToggle.setText("展开全文∨");
            }
        } else if (v == progressBar) {

        } else if (v == goodsClickView) {
            // Opens the goods screen with the shown game's name, id and category id.
            Intent intent = new Intent();
            intent.setClass(getActivity(), GameGoodsActivity.class);
            intent.putExtra("gameinfos_name", gameInfo.getName());
            intent.putExtra("gameinfos_id", gameInfo.getId());
            intent.putExtra("gameinfos_category_id",
                    gameInfo.getCategory_id());
            startActivity(intent);
        } else if (v == tasksContainer) {
            // Opens the tasks screen with the shown game's id and name.
            Intent intent = new Intent();
            intent.setClass(getActivity(), GameTasksActivity.class);
            intent.putExtra("gameinfos_id_for_task", gameInfo.getId());
            intent.putExtra("gameinfos_name_for_task", gameInfo.getName());
            startActivity(intent);
        }
    }

}
