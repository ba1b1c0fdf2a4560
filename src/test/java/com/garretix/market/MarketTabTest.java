/*
 * Drives the main screen's market tab under Robolectric against the stub backend that
 * MarketTests.setUp resets. Each test builds MainActivity, clicks the market tab, and polls the
 * main looper until the fragment in MainActivity's marketFragment field has loaded its adapter and
 * carousel. Clicks on carousel items, block rows, side buttons and the retry image are checked in
 * two ways: through the next intent the shadow activity recorded, or through the last broadcast.
 * Login prompts are checked through the static LoginPopup.appContext, which setUp clears so a
 * value left by an earlier test cannot satisfy an assertSame.
 */
package com.garretix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.garretix.R;
import com.garretix.activitis.MainActivity;
import com.garretix.hall.HallWebViewActivity;
import com.garretix.util.LoginPopup;

import java.util.HashMap;
import java.util.List;


import com.garretix.download.GamesTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The market tab of the main screen: carousel and its routing by type, goods blocks, side entries. */
@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {
	/**
	 * Runs after every test, even one whose assertion failed, so the shared
	 * GamesTests.settleTimers step always happens.
	 */
	@After
	public void settleTimers() throws Exception {
		GamesTests.settleTimers();
	}

	/**
	 * Both fields are reassigned in each test, since JUnit creates a new instance of the class for
	 * every test method.
	 */
	private FragmentActivity main;
	private TABMarketFragment market;

	@Before
	public void setUp() {
		MarketTests.setUp();
		// the main screen binds the app's download service
		System.setProperty("robolectric.bindRealServices", "true");
		// Cleared so the later assertSame checks can only see a login prompt raised by this test.
		LoginPopup.appContext = null;
	}

	/**
	 * Builds and fully starts MainActivity, switches to the market tab, then waits up to five
	 * seconds. The fragment is looked up inside the poll because it can only appear after the tab
	 * click has been processed on the looper. The test fails if the adapter or the carousel list
	 * never appear.
	 */
	private void openTab() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_market).performClick();
		assertTrue(MarketTests.waitFor(5, () -> {
			market = (TABMarketFragment) findMarket();
			return market != null && market.homeAdapter != null && market.carouselItems != null;
		}));
	}

	/**
	 * Reads MainActivity's marketFragment field by reflection and returns it as Object, so callers
	 * cast it only after a null check.
	 */
	private Object findMarket() {
		return ReflectionHelpers.getField(main, "marketFragment");
	}

	/**
	 * Takes the next intent recorded by the shadow activity; each call consumes one, so clicks and
	 * next() calls must stay in the same order.
	 */
	private Intent next() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void tabShowsCarouselAndGoodsBlocks() throws Exception {
		openTab();
		// With the stub backend's home data there are two goods blocks and two carousel items, and
		// the list view carries two header views.
		assertEquals(2, market.homeAdapter.getCount());
		assertEquals(2, market.carouselItems.size());
		ListView list = market.refreshListView.getRefreshableView();
		assertEquals(2, list.getHeaderViewsCount());

		// block header → the block's goods grid; first sub-item → its commodity
		View row = market.homeAdapter.getView(1, null, list);
		row.findViewById(R.id.layout_market_type_header_title).performClick();
		CategoryInfo block = (CategoryInfo) next().getSerializableExtra("goods_infos");
		assertEquals("实物兑换", block.getCode());
		row.findViewById(R.id.layout_sub_market_item_one).performClick();
		// The extra key maket_id is used exactly as spelled.
		assertEquals("310", next().getStringExtra("maket_id"));
	}

	@Test
	public void carouselRoutesByType() throws Exception {
		MarketTests.login("0");
		openTab();
		// The test edits the first carousel map in place, so the fragment's click handler reads
		// the changed type on every click; this is how one item is routed several ways.
		HashMap<String, String> first = market.carouselItems.get(0);
		first.put("type", "1");
		// Passing a null view with position and id 0 selects the first carousel item.
		market.gallery.performItemClick(null, 0, 0);
		Intent web = next();
		assertEquals(HallWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(first.get("source"), web.getStringExtra("url"));

		first.put("type", "5");
		// Position 2 reaches the same map as position 0 because there are two items (2 % 2 = 0),
		// which shows the gallery wraps positions by the item count.
		market.gallery.performItemClick(null, 2, 2);
		assertEquals(first.get("source"), next().getStringExtra("maket_id"));
		first.put("type", "3");
		market.gallery.performItemClick(null, 0, 0);
		assertEquals(GoodsCategoryActivity.class.getName(), next().getComponent().getClassName());

		// login needed: by the item's flag, and always for a task detail
		first.put("is_login", "1");
		// assertSame checks that the login popup was opened from the main activity itself;
		// appContext is cleared before the next case.
		market.gallery.performItemClick(null, 0, 0);
		assertSame(main, LoginPopup.appContext);
		LoginPopup.appContext = null;
		first.put("is_login", "0");
		// Type 8 still prompts even though is_login is now 0, because this test is signed in as
		// uid 0.
		first.put("type", "8");
		market.gallery.performItemClick(null, 0, 0);
		assertSame(main, LoginPopup.appContext);
	}

	@Test
	public void sideEntriesCategoriesMyGoodsAndMenu() throws Exception {
		MarketTests.login("0");
		openTab();
		// The side buttons are looked up two parents above the gallery, inside the carousel's
		// enclosing layout.
		View left = ((View) market.gallery.getParent().getParent()).findViewById(R.id.left_menu);
		View right = ((View) market.gallery.getParent().getParent()).findViewById(R.id.right_menu);
		left.performClick();
		assertEquals(GoodsCategoryActivity.class.getName(), next().getComponent().getClassName());
		// Signed in as uid 0, the right entry shows the login popup; after signing in as 1001, the
		// same click starts MyGoodsActivity.
		right.performClick();
		assertSame(main, LoginPopup.appContext);
		MarketTests.login("1001");
		right.performClick();
		assertEquals(MyGoodsActivity.class.getName(), next().getComponent().getClassName());

		// The reload button sends an app-wide broadcast instead of starting an activity, so the
		// last recorded broadcast is the one to check.
		market.reloadButton.performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent menu = sent.get(sent.size() - 1);
		assertEquals("com.garretix.openSideMenu", menu.getAction());
		assertEquals("left", menu.getStringExtra("left"));
	}

	@Test
	public void offlineShowsTheRetryImageThenReloads() throws Exception {
		// The active network is removed before the activity is built, so the fragment is offline
		// from its very first load.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_market).performClick();
		// The poll waits on networkErrorView rather than homeAdapter, because no data loads while
		// offline.
		assertTrue(MarketTests.waitFor(5, () -> findMarket() != null && ((TABMarketFragment) findMarket()).networkErrorView != null));
		market = (TABMarketFragment) findMarket();
		assertEquals(View.VISIBLE, market.networkErrorView.getVisibility());
		assertEquals(View.GONE, market.refreshListView.getVisibility());

		// Clicking the error image triggers a reload; success shows as the adapter appearing and
		// the list and error views swapping visibility.
		market.networkErrorView.performClick();
		assertTrue(MarketTests.waitFor(5, () -> market.homeAdapter != null));
		assertEquals(View.VISIBLE, market.refreshListView.getVisibility());
		assertEquals(View.GONE, market.networkErrorView.getVisibility());
	}
}
