/*
 * Drives the hall tab under Robolectric by hosting TABHALLFragment in a bare FragmentActivity and
 * taking the HallController made for that activity and fragment. The test reads the controller's
 * four ranking lists, its pager adapter and its state listeners directly. setUp has a required
 * order: the fragment's view must exist before getInstance is called, and every test then starts
 * only once all four lists hold 26 rows. Each wait goes through GamesTests.waitFor, and its
 * boolean result is asserted.
 */
package com.garretix.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;

import com.garretix.R;
import com.garretix.download.GamesTests;
import com.garretix.gameDetail.GameDetailsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hall tab: four ranking lists with pull-to-refresh and paging, the login avatar receiver. */
@RunWith(RobolectricTestRunner.class)
public class HallTabTest {
	private FragmentActivity activity;
	private TABHALLFragment fragment;
	private HallController controller;

	@Before
	public void setUp() throws Exception {
		GamesTests.setUp();
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		fragment = new TABHALLFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Without this wait getInstance could run before the fragment has a view to bind to.
		assertTrue(GamesTests.waitFor(5, () -> fragment.getView() != null));
		controller = HallController.getInstance(activity, fragment);
		// Every test starts from 26 rows in each list, so later counts can be compared against
		// that number.
		assertTrue(GamesTests.waitFor(5, () -> count(controller.firstList) == 26 && count(controller.secondList) == 26
				&& count(controller.thirdList) == 26 && count(controller.fourthList) == 26));
	}

	/**
	 * Reads the row count through the inner ListView's adapter, returning 0 while no adapter is
	 * attached, so wait conditions can run before loading finishes.
	 */
	private static int count(PullToRefreshListView list) {
		ListAdapter adapter = list.getRefreshableView().getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	@Test
	public void fourRankingsOpenDetailsAndPage() throws Exception {
		assertEquals(4, controller.getPagerAdapter().getCount());
		assertEquals("飙升榜", controller.getPagerAdapter().getPageTitle(0));
		// The item is clicked with a null view, and the started intent is taken from the
		// application shadow's record of started activities.
		controller.secondList.getRefreshableView().performItemClick(null, 1, 0);
		Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("101", details.getStringExtra("gid"));

		// A short last page means there is no more: the pull up says so and adds nothing.
		GamesTests.pull(controller.thirdList, true);
		assertTrue(GamesTests.waitFor(5, () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
		// The condition never holds, so this only lets one second pass, giving any late page time
		// to arrive before the count is checked.
		GamesTests.waitFor(1, () -> false);
		assertEquals(26, count(controller.thirdList));

		// With false the pull goes the other way from the paging pull above; the reload must leave
		// the list at 26 rows rather than add to it.
		GamesTests.pull(controller.fourthList, false);
		assertTrue(GamesTests.waitFor(5, () -> count(controller.fourthList) == 26));

		// Shared check that a recycled row ignores download-state updates for the game it showed
		// before; notifyStateListeners(id, 8) feeds the update, and the row's action text is what
		// gets inspected.
		GamesTests.reusedRowIgnoresItsFirstGame(controller.firstAdapter, controller.firstList.getRefreshableView(),
				row -> ((ViewHolder) row.getTag()).actionText, id -> controller.notifyStateListeners(id, 8));
	}

	@Test
	public void aRecreatedHallTabGetsAControllerOfItsOwn() throws Exception {
		// A second activity and fragment stand in for a recreated tab; getInstance must hand back
		// a new controller bound to them, not the one from setUp.
		final FragmentActivity recreated = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		final TABHALLFragment again = new TABHALLFragment();
		recreated.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commit();
		assertTrue(GamesTests.waitFor(5, () -> again.getView() != null));
		HallController current = HallController.getInstance(recreated, again);
		assertTrue(current != controller && current.context == recreated && current.hallFragment == again);
	}

	@Test
	public void logoutBroadcastResetsTheAvatar() throws Exception {
		// After the broadcast and a one-second pause, the avatar is identified by the drawable
		// resource it was created from.
		activity.sendBroadcast(new Intent("TAB_HALLActivity.loginout_user_select"));
		GamesTests.waitFor(1, () -> false);
		assertEquals(R.drawable.action_bar_user_center_no_login_light, shadowOf(fragment.getAvatarView().getDrawable()).getCreatedFromResId());
	}
}
