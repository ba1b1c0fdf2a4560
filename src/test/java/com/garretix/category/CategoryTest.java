/*
 * Robolectric tests of the category tab fragment and the category detail list, run against the
 * stub backend that GamesTests.setUp prepares. The first hosts TABCategoryFragment in a bare
 * FragmentActivity and waits for its hot grid, new grid and gallery to fill. The second drives
 * CategoryDetailActivity through its list, the sort popup opened from the header button, and a
 * pull-up that finds no further page.
 */
package com.garretix.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.RadioButton;

import com.garretix.R;
import com.garretix.download.GamesTests;
import com.garretix.pojo.CategoryGame;
import com.garretix.pojo.GamesInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The category tab (carousel and two grids) and a category's game list with its sort popup and paging. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
	@Before
	public void setUp() throws Exception {
		// Resets the backend and the app's singletons, so the counts and orders below come from
		// fresh data.
		GamesTests.setUp();
	}

	@Test
	public void categoryTabFillsTheGridsAndOpensACategory() throws Exception {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		TABCategoryFragment fragment = new TABCategoryFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// The fragment's fields are read directly and may still be null while its views are being
		// created, hence the null checks inside the poll.
		assertTrue(GamesTests.waitFor(5, () -> fragment.hotGridView != null && fragment.hotGridView.getAdapter() != null
				&& fragment.hotGridView.getAdapter().getCount() == 5 && fragment.newGridView.getAdapter() != null
				&& fragment.galleryAdapter.getCount() > 0));
		// A null view is passed; the listener needs only the position to start the detail screen
		// with that category.
		fragment.hotGridView.performItemClick(null, 0, 0);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CategoryDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("休闲益智", ((CategoryGame) intent.getSerializableExtra("CategoryGame")).getTitle());
	}

	@Test
	public void sortPopupReordersAndPagingEnds() throws Exception {
		CategoryGame category = new CategoryGame();
		category.setId("1");
		category.setTitle("休闲益智");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class);
		intent.putExtra("CategoryGame", category);
		CategoryDetailActivity activity = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.categoryDetail_listview);
		ListView rows = list.getRefreshableView();
		// The first page holds six rows; the name in row 1 is what later shows the sort order
		// changed.
		assertTrue(GamesTests.waitFor(5, () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 6));
		assertEquals("星际远征", ((GamesInfo) rows.getAdapter().getItem(1)).getName());

		CategoryController controller = ReflectionHelpers.getField(activity, "category");
		// ViewHolder2's status view is the label checked, and notifyStateChanged with 8 is the
		// pause the helper performs on row 0's game.
		GamesTests.reusedRowIgnoresItsFirstGame(controller.adapter, rows, row -> ((ViewHolder2) row.getTag()).statusView,
				id -> controller.notifyStateChanged(id, 8));

		// On this screen the header share image opens the sort popup.
		activity.findViewById(R.id.header_share_image).performClick();
		assertTrue(controller.sortPopup.isShowing());
		((RadioButton) controller.sortPopup.getContentView().findViewById(R.id.sort_most_popular)).performClick();
		// Sorting by popularity keeps six rows but puts a different game second.
		assertTrue(GamesTests.waitFor(5, () -> rows.getAdapter().getCount() == 6
				&& "疯狂足球".equals(((GamesInfo) rows.getAdapter().getItem(1)).getName())));

		// A pull-up asks for the next page; with none left the app toasts that all games are
		// shown.
		GamesTests.pull(list, true);
		assertTrue(GamesTests.waitFor(5, () -> "已显示全部游戏".equals(ShadowToast.getTextOfLatestToast())));
		// Waits a full second on a condition that never holds, giving a late page response time to
		// arrive before the count is checked again.
		GamesTests.waitFor(1, () -> false);
		assertEquals(6, rows.getAdapter().getCount());
	}
}
