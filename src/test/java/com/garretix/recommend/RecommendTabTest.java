/*
 * Hosts TABRecommendFragment in a bare activity and checks the HallController built for it with a
 * null second argument. The checks cover the guest token saved without login, the boutique list,
 * banner and category grid clicks, the reload tap on the offline image, and a fresh controller for
 * each recreated tab. It also drives NewGamesDataActivity, whose list groups games under date
 * headers and reports when there are no more pages. GamesTests.settleTimers runs after every test.
 */
package com.garretix.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ListView;

import com.garretix.R;
import com.garretix.download.GamesTests;
import com.garretix.hall.CampaignWebViewActivity;
import com.garretix.hall.GameListActivity;
import com.garretix.hall.HallWebViewActivity;
import com.garretix.util.UserPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The recommend tab (guest session, boutique list, carousel, grid, topics) and the new-games screen. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTabTest {
	@After
	public void settleTimers() throws Exception {
		GamesTests.settleTimers();
	}

	private Application app;

	@Before
	public void setUp() throws Exception {
		GamesTests.setUp();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Gives the class name of the next started activity, or null when none is recorded; each call
	 * takes one intent off the application shadow's queue.
	 */
	private String next() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** Hosts the tab in a bare activity and waits for its view. */
	private static TABRecommendFragment showTab() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		TABRecommendFragment fragment = new TABRecommendFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		assertTrue(GamesTests.waitFor(5, () -> fragment.getView() != null));
		return fragment;
	}

	@Test
	public void guestSessionLoadsTheListCarouselTopicsAndGrid() throws Exception {
		TABRecommendFragment fragment = showTab();
		// This form of getInstance takes the activity, null and the fragment, where the hall tab
		// test passes only the activity and fragment.
		HallController c = HallController.getInstance(fragment.getActivity(), null, fragment);
		assertTrue(GamesTests.waitFor(5, () -> c.listAdapter != null && c.bannerAdapter != null
				&& c.bannerAdapter.getCount() > 0 && !c.topics.isEmpty()));
		GamesTests.reusedRowIgnoresItsFirstGame(c.listAdapter, null, row -> ((GameViewHolder) row.getTag()).actionText,
				id -> c.updateDownloadStatus(id, 8));
		// A token saved with no login step shows that a guest session was opened.
		assertFalse(TextUtils.isEmpty(UserPrefs.getToken(app)));

		// Banner 2 is a web page (type 1).
		c.handleAdClick(1);
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(HallWebViewActivity.class.getName(), web.getComponent().getClassName());
		// The expected URL is built from the garretix.server system property, the same property
		// RequestRepliesTest points at an unreachable port.
		assertEquals(System.getProperty("garretix.server") + "System/campaign", web.getStringExtra("url"));
		// categoryGrid is private to the controller, so it is read by reflection.
		GridView grid = ReflectionHelpers.getField(c, "categoryGrid");
		// Grid positions map to screens: 0 opens new games, 2 the campaign web view, 3 the game
		// list with tag 3; position 1 is not checked.
		grid.performItemClick(null, 0, 0);
		assertEquals(NewGamesDataActivity.class.getName(), next());
		grid.performItemClick(null, 2, 2);
		assertEquals(CampaignWebViewActivity.class.getName(), next());
		grid.performItemClick(null, 3, 3);
		Intent mustPlay = shadowOf(app).getNextStartedActivity();
		assertEquals(GameListActivity.class.getName(), mustPlay.getComponent().getClassName());
		assertEquals(3, mustPlay.getIntExtra("tag", 0));
	}

	@Test
	public void offlineImageTapReloadsWhileOnline() throws Exception {
		TABRecommendFragment fragment = showTab();
		HallController c = HallController.getInstance(fragment.getActivity(), null, fragment);
		assertTrue(GamesTests.waitFor(5, () -> c.listAdapter != null));
		// The tap shows the loading dialog at once, and the dialog must close again when the
		// reload's reply arrives.
		fragment.getView().findViewById(R.id.iv_fragment_loading).performClick();
		assertTrue(c.loadingDialog.isShowing());
		assertTrue(GamesTests.waitFor(5, () -> !c.loadingDialog.isShowing()));
	}

	@Test
	public void aRecreatedTabGetsAControllerOfItsOwn() throws Exception {
		TABRecommendFragment fragment = showTab();
		HallController first = HallController.getInstance(fragment.getActivity(), null, fragment);
		TABRecommendFragment again = showTab();
		HallController current = HallController.getInstance(again.getActivity(), null, again);
		// The new controller must differ from the first one and hold the new tab's activity as its
		// context.
		assertTrue(current != first && current.context == again.getActivity());
	}

	@Test
	public void newGamesAreGroupedByDateAndPaged() throws Exception {
		NewGamesDataActivity activity = Robolectric.buildActivity(NewGamesDataActivity.class).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.tab_index_xlv);
		ListView rows = list.getRefreshableView();
		// More than one row is required, because the list's own header row alone would count as
		// one.
		assertTrue(GamesTests.waitFor(5, () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1));
		int count = rows.getAdapter().getCount();
		// 25 games, at least one date header, and the list's own header row.
		assertTrue(count > 26);
		// The pull up must bring the no-more toast, and after a one-second pause the row count
		// must be unchanged.
		GamesTests.pull(list, true);
		assertTrue(GamesTests.waitFor(5, () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));
		GamesTests.waitFor(1, () -> false);
		assertEquals(count, rows.getAdapter().getCount());
	}
}
