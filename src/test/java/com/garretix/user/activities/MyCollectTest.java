/*
 * Checks MyCollectActivity against the stub backend. Collections are created first through
 * CommunityTests.call; the test then checks the list, opening a detail, the last-page pull,
 * uncollecting by long press and the row's download button. setUp answers the screen's bind to the
 * download service with a real DownloadFileService, because the screen waits for that service. The
 * controller is kept in the activity's private collectAdapter field and is read by reflection.
 */
package com.garretix.user.activities;

import static com.garretix.user.UserTests.dialogText;
import static com.garretix.user.UserTests.start;
import static com.garretix.user.UserTests.toast;
import static com.garretix.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garretix.R;
import com.garretix.download.DownloadFileService;
import com.garretix.download.PathUtils;
import com.garretix.gameDetail.GameDetailsActivity;
import com.garretix.download.GamesTests;
import com.garretix.community.CommunityTests;
import com.garretix.user.UserTests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/** My collections: the list, paging, uncollect by long press, the row's download button. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {

	@Before
	public void setUp() {
		// the screen binds the download service and waits for it
		DownloadFileService service = Robolectric.buildService(DownloadFileService.class).create().get();
		// Any bindService for the download action in this package gets the created service's
		// binder, so no real service start is needed.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(PathUtils.serviceAction).setPackage("com.garretix"),
				new ComponentName("com.garretix", DownloadFileService.class.getName()), service.onBind(null));
	}

	private static MyCollectController controller(MyCollectActivity activity) {
		return ReflectionHelpers.getField(activity, "collectAdapter");
	}

	@Test
	public void collectionsListOpenPageAndUncollect() throws Exception {
		UserTests.signIn("1003");
		// Three collections fit in a single partial page, so the list shows 3 rows and a later
		// pull up finds no more.
		for (String gid : new String[] { "101", "102", "103" })
			CommunityTests.call("Game/collectGame", null, "uid", "1003", "game_id", gid, "type", "1");
		final MyCollectActivity activity = start(MyCollectActivity.class, new Intent());
		final MyCollectController c = controller(activity);
		assertTrue(waitFor(() -> c.adapter != null && c.adapter.getCount() == 3));
		PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.collect_list);
		ListView rows = list.getRefreshableView();

		GamesTests.reusedRowIgnoresItsFirstGame(c.adapter, rows, row -> ((ViewHolder) row.getTag()).statusText,
				id -> c.notifyProgress(id, 8));

		// Position 1 is the first game, 101, because position 0 is a header row in the list.
		rows.performItemClick(null, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("gid"));

		// a partial page is the last one: pulling up says so and adds nothing
		new PullRefreshListener(c).onPullUpToRefresh(list);
		assertTrue(toast("亲,没有更多了"));
		// loading must fall back to false, or later loads on the screen would not run.
		assertTrue(waitFor(() -> c.adapter.getCount() == 3 && !c.loading));

		// A long press on game 101 asks for confirmation; here the dialog's cancelButton is the
		// one that performs the uncollect, and afterwards the server's list starts with 102.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
		assertEquals("您确定要取消收藏么?", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		assertTrue(toast("已取消收藏"));
		assertEquals(2, c.adapter.getCount());
		JSONArray left = CommunityTests.call("Game/getCollectList", null, "uid", "1003", "type", "0").getJSONArray("data");
		assertEquals(2, left.length());
		assertEquals("102", left.getJSONObject(0).getString("id"));
	}

	@Test
	public void rowButtonStartsTheDownload() throws Exception {
		UserTests.signIn("1004");
		CommunityTests.call("Game/collectGame", null, "uid", "1004", "game_id", "105", "type", "1");
		final MyCollectActivity activity = start(MyCollectActivity.class, new Intent());
		final MyCollectController c = controller(activity);
		assertTrue(waitFor(() -> c.adapter != null && c.adapter.getCount() == 1));
		ListView rows = ((PullToRefreshListView) activity.findViewById(R.id.collect_list)).getRefreshableView();
		// Measuring and laying out at 480 by 800 creates the row views, so child 1, the game row
		// after the header, can be read.
		rows.measure(0, 0);
		rows.layout(0, 0, 480, 800);
		View row = rows.getChildAt(1);
		assertEquals("下载", ((android.widget.TextView) row.findViewById(R.id.tv_download_progressText2)).getText().toString());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the button's one-second tap throttle
		// Tapping the row layout starts the download: the progress area shows, the action button
		// hides, the label switches to its pause text, and a toast names the game.
		row.findViewById(R.id.layout_item).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.ll_download_progress).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.item_game_action_bt).getVisibility());
		assertEquals("暂停", ((android.widget.TextView) row.findViewById(R.id.tv_download_progressText2)).getText().toString());
		assertTrue(toast("消除大师准备下载"));
	}

	@Test
	public void emptyCollectionShowsNoRows() throws Exception {
		// This account has no collections; the adapter is still set, with zero rows.
		UserTests.signIn("2002");
		final MyCollectActivity activity = start(MyCollectActivity.class, new Intent());
		final MyCollectController c = controller(activity);
		assertTrue(waitFor(() -> c.adapter != null));
		assertEquals(0, c.adapter.getCount());
	}
}
