/*
 * Drives three paged score lists, all records (type 0), earned (type 1) and spent (type 2), each
 * with its own adapter, list view, empty-state views and record list. Setup methods bind each
 * tab's views and load its first page; pull-to-refresh listeners then call reloadFirstPage or
 * loadNextPage. Each request carries a code, 289, 290 or 291, with a shared ScoreTabHandler that
 * matches on those codes to either build a fresh adapter or append to the existing one. A null
 * adapter signals that the next reply is a first page.
 */
package com.garretix.usercenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.UserScore;
import com.garretix.request.UserScoreRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.garretix.widget.TabPagerAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ScoreTabController {
    /**
     * Rows per request, and also the divisor used to work out which page comes next.
     */
    private int pageSize = 10;

    private ArrayList<View> pageViews;
    private ArrayList<String> tabTitles;
    private TabPagerAdapter pagerAdapter;
    /**
     * Static and overwritten by each getInstance and constructor call; the handler and adapters
     * read it for toasts and inflation.
     */
    static Context appContext;

    private View allView;
    protected ScoreAdapter allAdapter;
    PullToRefreshListView allList;
    TextView allEmptyText;
    ImageView allEmptyIcon;
    List<UserScore> allScores;

    private View earnedView;
    protected ScoreAdapter earnedAdapter;
    PullToRefreshListView earnedList;
    TextView earnedEmptyText;
    ImageView earnedEmptyIcon;
    List<UserScore> earnedScores;

    private View spentView;
    protected ScoreAdapter spentAdapter;
    PullToRefreshListView spentList;
    TextView spentEmptyText;
    ImageView spentEmptyIcon;
    List<UserScore> spentScores;

    LoadingDialog loadingDialog;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates this controller.
     */
    private Handler handler = new ScoreTabHandler(this);
    private static ScoreTabController instance = null;

    /**
     * Returns one shared controller but still replaces the static context with the argument on
     * every call.
     */
    public static synchronized ScoreTabController getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new ScoreTabController(appContext);
        }
        return instance;
    }

    public ScoreTabController(Context context) {
        ScoreTabController.appContext = context;
    }

    void setAllScores(List<UserScore> allScores) {
        this.allScores = allScores;
    }

    /**
     * Appends to the list set earlier by setAllScores; before that the field is null and this
     * throws.
     */
    void addAllScores(List<UserScore> allScores) {
        this.allScores.addAll(allScores);
    }
    void setEarnedScores(List<UserScore> earnedScores) {
        this.earnedScores = earnedScores;
    }
    void addEarnedScores(List<UserScore> earnedScores) {
        this.earnedScores.addAll(earnedScores);
    }
    void setSpentScores(List<UserScore> spentScores) {
        this.spentScores = spentScores;
    }
    void addSpentScores(List<UserScore> spentScores) {
        this.spentScores.addAll(spentScores);
    }

    /**
     * The first call fixes the page views and titles in the order all, earned, spent, so the three
     * setup methods must run first or null views are stored. Later calls detach each stored view
     * by clearing every child of its current parent, so the views can join a new pager; the
     * adapter is built once and reused.
     */
    public TabPagerAdapter getPagerAdapter() {
        if (pageViews == null) {
            pageViews = new ArrayList<View>();
            pageViews.add(allView);
            pageViews.add(earnedView);
            pageViews.add(spentView);
            tabTitles = new ArrayList<String>();
            tabTitles.add("全部");
            tabTitles.add("获取");
            tabTitles.add("消耗");
        } else {
            for (View view : pageViews) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeAllViewsInLayout();
                }
            }
        }

        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(pageViews, tabTitles);
        }

        return pagerAdapter;
    }

    /**
     * Page number comes from the tab adapter's row count: with 20 rows, 20 % 10 is 0 and page 20 /
     * 10 + 1 = 3 is requested; with 15 rows the page is 15 / 10 + 3 = 4 and a no-more toast is
     * shown. With no adapter yet, or an unknown type, page 0 is sent.
     */
    public void loadNextPage(int type, int requestCode) {
        int startIndex = 0;
        switch (type) {
            case 0:
                if (allAdapter != null && allAdapter.getCount() % pageSize == 0) {
                    startIndex = allAdapter.getCount() / pageSize + 1;
                } else {
                    // last page was not full: request a page past the end and tell the user
                    if (allAdapter != null) {
                        startIndex = allAdapter.getCount() / pageSize + 3;
                        Toast.makeText(appContext, appContext.getString(R.string.nomore_loading_msg), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                if (earnedAdapter != null && earnedAdapter.getCount() % pageSize == 0) {
                    startIndex = earnedAdapter.getCount() / pageSize + 1;
                } else {
                    if (earnedAdapter != null) {
                        startIndex = earnedAdapter.getCount() / pageSize + 3;
                        Toast.makeText(appContext, appContext.getString(R.string.nomore_loading_msg), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 2:
                if (spentAdapter != null && spentAdapter.getCount() % pageSize == 0) {
                    startIndex = spentAdapter.getCount() / pageSize + 1;
                } else {
                    if (spentAdapter != null) {
                        startIndex = spentAdapter.getCount() / pageSize + 3;
                        Toast.makeText(appContext, appContext.getString(R.string.nomore_loading_msg), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

        String uid = UserPrefs.getUid(appContext);
        UserScoreRequest request = new UserScoreRequest();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("page", String.valueOf(startIndex)));
        params.add(new BasicNameValuePair("row", String.valueOf(pageSize)));
        // The request code travels with the handler so the reply lands in the matching case of
        // ScoreTabHandler.
        request.onPrepared(handler, params, requestCode, "get");
    }

    /**
     * Dropping the adapter makes ScoreTabHandler treat the reply as a new first page: it replaces
     * the record list and builds a fresh adapter instead of appending.
     */
    final void reloadFirstPage(int type, int requestCode) {
        switch (type) {
        case 0:
            allAdapter = null;
            break;

        case 1:
            earnedAdapter = null;
            break;
        case 2:
            spentAdapter = null;
            break;
        }

        String uid = UserPrefs.getUid(appContext);
        UserScoreRequest request = new UserScoreRequest();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("uid", uid));
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        // start from 0 for first page
        params.add(new BasicNameValuePair("page", "0"));
        params.add(new BasicNameValuePair("row", String.valueOf(pageSize)));
        request.onPrepared(handler, params, requestCode, "get");
    }

    /**
     * Only the first call looks up the list and empty-state views; later calls update allView but
     * keep the views found the first time. Only this tab opens the shared loading dialog, which
     * ScoreTabHandler dismisses on every message.
     */
    public void setupAllTab(View view) {
        allView = view;
        if (allList == null) {
            allList = (PullToRefreshListView) view.findViewById(R.id.lvMessages);
            allEmptyText = (TextView) view.findViewById(R.id.message_empty);
            allEmptyIcon = (ImageView) view.findViewById(R.id.image_empty);
            allList.setOnRefreshListener(new AllTabRefreshListener(this));
        }
        if (loadingDialog == null) {
            loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(appContext, null,
            "正在获取", false, true);
        }
        reloadFirstPage(0, 289);
    }

    /**
     * Like setupAllTab but without opening the loading dialog; it loads the earned tab's first
     * page with code 290.
     */
    public void setupEarnedTab(View view) {
        earnedView = view;
        if (earnedList == null) {
            earnedEmptyText = (TextView) view.findViewById(R.id.message_empty);
            earnedEmptyIcon = (ImageView) view.findViewById(R.id.image_empty);
            earnedList = (PullToRefreshListView) view.findViewById(R.id.lvMessages);
            earnedList.setOnRefreshListener(new EarnedTabRefreshListener(this));
        }
        reloadFirstPage(1, 290);
    }

    /**
     * Like setupEarnedTab for the spent tab, loading its first page with code 291.
     */
    public void setupSpentTab(View view) {
        spentView = view;
        if (spentList == null) {
            spentEmptyText = (TextView) view.findViewById(R.id.message_empty);
            spentEmptyIcon = (ImageView) view.findViewById(R.id.image_empty);
            spentList = (PullToRefreshListView) view.findViewById(R.id.lvMessages);
            spentList.setOnRefreshListener(new SpentTabRefreshListener(this));
        }
        reloadFirstPage(2, 291);
    }

}
