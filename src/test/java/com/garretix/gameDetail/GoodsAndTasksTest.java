/*
 * Drives the gift list and game task screens of the game detail area through Robolectric against
 * the stub backend. Each test builds an activity and waits until its asynchronous load shows in
 * fields such as goodsLoader, carouselItems or taskAdapter. It then clicks a row or pulls the
 * list, and checks the started intent's target and extras or the latest toast. Server failures are
 * arranged with BackendServer.failNext before the activity is built, because setup already makes
 * the request.
 */
package com.garretix.gameDetail;

import static com.garretix.gameDetail.DetailsTests.app;
import static com.garretix.gameDetail.DetailsTests.login;
import static com.garretix.gameDetail.DetailsTests.texts;
import static com.garretix.gameDetail.DetailsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.download.GamesTests;
import com.garretix.market.InventedGiftDetailActivity;
import com.garretix.task.MyTaskDetailActivity;
import com.garretix.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Game gifts and game tasks. */
@RunWith(RobolectricTestRunner.class)
public class GoodsAndTasksTest {

	@Before
	public void setUp() throws Exception {
		DetailsTests.setUp();
	}

	@Test
	public void giftsWithoutAGameShowTheCarouselAndTheListAndOpenAGift() throws Exception {
		GameGoodsActivity a = Robolectric.buildActivity(GameGoodsActivity.class, new Intent(app(), GameGoodsActivity.class))
				.setup().get();
		// Both fields must be non-null before any assertion, since the gift rows and the carousel
		// come from separate requests and waiting on only one could leave the other null.
		assertTrue(waitFor(10, () -> a.goodsLoader != null && a.carouselItems != null));
		assertEquals("礼包", ((TextView) a.findViewById(R.id.tv_title_bar)).getText().toString());
		// The first page holds ten rows, and the paging test below counts from the same size.
		assertEquals(10, a.getExchangeInfos().size());
		assertTrue(a.carouselItems.size() > 0);
		assertTrue(BackendServer.requests().contains("Game/getCarousel"));

		ListView list = a.refreshListView.getRefreshableView();
		// two header rows: the list's own and the carousel
		list.performItemClick(null, 2, 0);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(InventedGiftDetailActivity.class.getName(), started.getComponent().getClassName());
		// Position 2 is the first gift, index 0, so the sgid extra must be that gift's id.
		assertEquals(a.getExchangeInfos().get(0).getId(), started.getStringExtra("sgid"));
	}

	@Test
	public void giftsPageOnUntilAShortPageAndAPullDownReloads() throws Exception {
		GameGoodsActivity a = Robolectric.buildActivity(GameGoodsActivity.class, new Intent(app(), GameGoodsActivity.class))
				.setup().get();
		assertTrue(waitFor(10, () -> a.goodsLoader != null));
		// Kept so the pull-down check below can tell that a reload built a new adapter.
		ExchangeListAdapter first = a.goodsLoader;

		GamesTests.pull(a.refreshListView, true);
		// Pulling up (true) fetches the next page, which is short: the total passes ten but stays
		// under twenty.
		assertTrue(waitFor(10, () -> a.getExchangeInfos().size() > 10));
		int all = a.getExchangeInfos().size();
		assertTrue(all < 20);
		// No toast yet, because a short page is not announced when it arrives, only on the pull
		// after it.
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		GamesTests.pull(a.refreshListView, true);
		assertEquals("没有更多礼包了", ShadowToast.getTextOfLatestToast());
		// The condition is always false, so this call can only run out its bound and acts as a
		// fixed pause; its result is ignored and the size check then shows nothing was added.
		DetailsTests.waitFor(2, () -> false);
		assertEquals(all, a.getExchangeInfos().size());

		// Pulling down (false) reloads from the start, leaving a new adapter with only the first
		// ten rows.
		GamesTests.pull(a.refreshListView, false);
		assertTrue(waitFor(10, () -> a.goodsLoader != null && a.goodsLoader != first));
		assertEquals(10, a.getExchangeInfos().size());
	}

	@Test
	public void giftsOfAGameShowThatGamesGiftsWithoutCarousel() throws Exception {
		// With a game id and name, the title becomes that name with the gift suffix, and only that
		// game's gifts are listed.
		Intent intent = new Intent(app(), GameGoodsActivity.class).putExtra("gameinfos_id", "101").putExtra("gameinfos_name", "星际远征");
		GameGoodsActivity a = Robolectric.buildActivity(GameGoodsActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> a.goodsLoader != null));
		assertEquals("星际远征礼包", ((TextView) a.findViewById(R.id.tv_title_bar)).getText().toString());
		int rows = a.getExchangeInfos().size();
		assertTrue(rows > 0 && rows < 10);
		// No carousel is loaded for a single game, so the field stays null and the list has one
		// header row instead of two.
		assertEquals(null, a.carouselItems);
		// one header row only
		a.refreshListView.getRefreshableView().performItemClick(null, 1, 0);
		assertEquals(a.getExchangeInfos().get(0).getId(), shadowOf(a).getNextStartedActivity().getStringExtra("sgid"));
	}

	@Test
	public void giftsServerErrorShowsTheServerMessage() throws Exception {
		// The code 500009 must appear inside the toast text, and no loader is created.
		BackendServer.failNext("Mall/getGoodsList", "500009");
		GameGoodsActivity a = Robolectric.buildActivity(GameGoodsActivity.class,
				new Intent(app(), GameGoodsActivity.class).putExtra("gameinfos_id", "101")).setup().get();
		assertTrue(waitFor(10, () -> ShadowToast.getTextOfLatestToast() != null));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("500009"));
		assertEquals(null, a.goodsLoader);
	}

	@Test
	public void gameTasksListTheGamesTasksAndOpenTheDetail() throws Exception {
		// Opening a task needs a signed-in user; the signed-out case is tested below.
		login("13800000001");
		GameDetailsActivity detail = GameDetailsActivityTest.open("101");
		// The intent this click starts is reused to build the task screen, so the game id arrives
		// as the detail screen sets it.
		detail.findViewById(R.id.indiana_jones_text03).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(GameTasksActivity.class.getName(), intent.getComponent().getClassName());

		GameTasksActivity a = Robolectric.buildActivity(GameTasksActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> a.taskAdapter != null));
		assertEquals("星际远征任务", ((TextView) a.findViewById(R.id.tv_title_bar)).getText().toString());
		// For game 101 the stub returns a single task, shown with the timed-task label, whose id
		// "41" is passed on as the id extra.
		assertEquals(1, a.taskAdapter.getCount());
		assertTrue(texts(a.taskAdapter.getView(0, null, a.taskListView)).contains("限时任务"));

		a.taskListView.performItemClick(null, 0, 0);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(MyTaskDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("41", started.getStringExtra("id"));
	}

	@Test
	public void gameTaskTapWhenSignedOutOnlyToasts() throws Exception {
		// A uid of "0" counts as signed out, so the tap only toasts and starts nothing.
		UserPrefs.setUid(app(), "0");
		Intent intent = new Intent(app(), GameTasksActivity.class).putExtra("gameinfos_id_for_task", "101");
		GameTasksActivity a = Robolectric.buildActivity(GameTasksActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> a.taskAdapter != null));
		a.taskListView.performItemClick(null, 0, 0);
		assertEquals("您还有没登录", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void gameTasksServerErrorShowsItsMessage() throws Exception {
		BackendServer.failNext("Task/getTaskList", "500009");
		Intent intent = new Intent(app(), GameTasksActivity.class).putExtra("gameinfos_id_for_task", "101");
		GameTasksActivity a = Robolectric.buildActivity(GameTasksActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> ShadowToast.getTextOfLatestToast() != null));
		// Only the presence of a toast and the missing adapter are checked here, not the message
		// text.
		assertEquals(null, a.taskAdapter);
	}
}
