/*
 * Drives SearchActivity against the stub backend. It covers the hot keyword buttons and their next
 * batch, keyword search with a result list that pages, recycled rows, unbinding the download
 * service on destroy, and the empty or no-match search. search() types into the edit text and taps
 * the search icon, the same path a user takes.
 */
package com.garretix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.garretix.R;
import com.garretix.download.GamesTests;
import com.garretix.pojo.GamesInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Search: hot keywords, keyword search with paged results, and the empty answer. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	private SearchActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		GamesTests.setUp();
		activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		list = ((PullToRefreshListView) activity.findViewById(R.id.search_result_list)).getRefreshableView();
	}

	private void search(String keyword) {
		((EditText) activity.findViewById(R.id.search_edit_text)).setText(keyword);
		activity.findViewById(R.id.search_icon).performClick();
	}

	@Test
	public void hotKeywordsThenPagedSearch() throws Exception {
		final Button tag = (Button) activity.findViewById(R.id.tag_button1);
		// The keyword buttons are filled from a server reply, so the test waits for the first one
		// to have text.
		assertTrue(GamesTests.waitFor(5, () -> tag.getText().length() > 0));
		// 换一批 asks for the next batch of keywords.
		String first = tag.getText().toString();
		activity.findViewById(R.id.hint_button).performClick();
		assertTrue(GamesTests.waitFor(5, () -> !first.equals(tag.getText().toString())));

		search("好玩");
		// The list shows 11 rows and item 1 is the first game, so item 0 is a non-game row and a
		// page holds ten games; the pull up below adds ten more, for 21.
		assertTrue(GamesTests.waitFor(5, () -> list.getAdapter() != null && list.getAdapter().getCount() == 11));
		assertEquals(View.VISIBLE, activity.resultList.getVisibility());
		assertEquals("星际远征", ((GamesInfo) list.getAdapter().getItem(1)).getName());

		GamesTests.pull(activity.resultList, true);
		assertTrue(GamesTests.waitFor(5, () -> list.getAdapter().getCount() == 21));
	}

	@Test
	public void aRowReusedForAnotherGameIgnoresTheFirstGamesDownloadState() throws Exception {
		search("好玩");
		assertTrue(GamesTests.waitFor(5, () -> activity.controller.adapter != null));
		// The row's downloadText is what gets inspected, and updateProgress(id, 8) feeds the
		// update for the row's earlier game.
		GamesTests.reusedRowIgnoresItsFirstGame(activity.controller.adapter, list, row -> ((ViewHolder) row.getTag()).downloadText,
				id -> activity.controller.updateProgress(id, 8));
	}

	@Test
	public void leavingTheScreenUnbindsTheDownloadService() {
		ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
		// The connection is captured before destroy so it can be found among the application's
		// unbound service connections afterwards.
		ServiceConnection connection = screen.get().controller.downloadClient;
		screen.destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(connection));
	}

	@Test
	public void emptyKeywordAndNoMatchBringTheTagsBack() throws Exception {
		// An empty keyword is refused locally with a toast and needs no wait; a keyword with no
		// match waits for the reply, then hides the result list and shows the tag rows again.
		search("");
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

		search("没有这个游戏");
		assertTrue(GamesTests.waitFor(5, () -> "无匹配内容".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.GONE, activity.resultList.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tag_row1).getVisibility());
	}
}
