/*
 * Checks the score history tabs and the consumption record list against the backend, for both
 * seeded users and new ones. Score rows are created by server calls before MyScoreActivity starts.
 * The shared ScoreTabController instance is then read by reflection to compare each tab's adapter
 * count and rows. Rows exist as views only after an explicit measure and layout, which the layout
 * helper performs.
 */
package com.garretix.usercenter;

import static com.garretix.community.CommunityTests.call;
import static com.garretix.user.UserTests.start;
import static com.garretix.user.UserTests.toast;
import static com.garretix.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.user.UserTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Score history with its three tabs, and the consumption records. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	@Before
	public void setUp() {
		// the score controller is one per process and keeps the first screen's pages
		ReflectionHelpers.setStaticField(ScoreTabController.class, "instance", null);
	}

	/**
	 * Measures and lays out the list at a fixed 480 by 800 pixels so that it builds its row views;
	 * before this, getChildAt has no children to return.
	 */
	private static void layout(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	@Test
	public void scoreHistoryAllEarnedSpent() throws Exception {
		UserTests.signIn("1003");
		call("User/signIn", null, "uid", "1003"); // +5, once a day
		call("Mall/exchange", null, "uid", "1003", "goods_id", "317"); // -10
		start(MyScoreActivity.class, new Intent());
		final ScoreTabController c = ReflectionHelpers.getStaticField(ScoreTabController.class, "instance");
		// The three tabs load separately, so counts are read only after all three adapters exist.
		assertTrue(waitFor(() -> c.allAdapter != null && c.earnedAdapter != null && c.spentAdapter != null));
		// The sign-in adds one earned row and the exchange one spent row, so All has 2, Earned 1
		// and Spent 1.
		assertEquals(2, c.allAdapter.getCount());
		assertEquals(1, c.earnedAdapter.getCount());
		assertEquals(1, c.spentAdapter.getCount());
		assertEquals(View.VISIBLE, c.spentList.getVisibility());
		layout(c.spentList.getRefreshableView());
		// Child 0 is the list header, so the first score row is child 1, and a spent row shows its
		// amount with a minus sign.
		View row = c.spentList.getRefreshableView().getChildAt(1);
		assertEquals("-10", ((TextView) row.findViewById(R.id.tvScoreNumbers)).getText().toString());

		// a short page is the last: pulling up says so and adds nothing
		new AllTabRefreshListener(c).onPullUpToRefresh(c.allList);
		assertTrue(toast(c.allList.getContext().getString(R.string.nomore_loading_msg)));
		// The count must stay at 2 after the pull-up, so the last page was not added again.
		assertTrue(waitFor(() -> c.allAdapter.getCount() == 2));
	}

	@Test
	public void noScoresShowTheEmptyView() throws Exception {
		UserTests.newUser();
		start(MyScoreActivity.class, new Intent());
		final ScoreTabController c = ReflectionHelpers.getStaticField(ScoreTabController.class, "instance");
		assertTrue(waitFor(() -> c.allAdapter != null));
		// With no rows, the All tab hides its list and shows the empty text instead.
		assertEquals(View.VISIBLE, c.allEmptyText.getVisibility());
		assertEquals(View.GONE, c.allList.getVisibility());
	}

	@Test
	public void consumptionRecordsListAndRefresh() throws Exception {
		UserTests.signIn("1001");
		final CustomRecordsActivity records = start(CustomRecordsActivity.class, new Intent());
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) records.findViewById(R.id.record_list)).getRefreshableView();
		// The records fill in the background, and user 1001 has two of them.
		assertTrue(waitFor(() -> records.records.size() == 2));
		assertEquals(3, list.getCount()); // the list was told of the new rows (header + 2)
		layout(list);
		// After layout the header and both records fit in 800 pixels, so child 1 is the first
		// record.
		assertEquals(3, list.getChildCount());
		assertEquals(records.records.get(0).getOrder_number(), ((TextView) list.getChildAt(1).findViewById(R.id.tv_order_number)).getText().toString());
		// A pull-down reloads from the start and replaces the rows rather than appending them, so
		// the size must come back to 2.
		new CustomRecordsRefreshListener(records).onPullDownToRefresh(null);
		assertTrue(waitFor(() -> records.records.size() == 2));
		layout(list);

		UserTests.newUser();
		final CustomRecordsActivity none = start(CustomRecordsActivity.class, new Intent());
		// For a user with no records, the load ends with the loading dialog hidden and an empty
		// list.
		assertTrue(waitFor(() -> !none.loadingDialog.isShowing()));
		assertEquals(0, none.records.size());
	}
}
