/*
 * Covers the task screens: the task list in TaskForGameActivity, the task detail with its reward
 * claim, and the daily task detail. DetailsTests supplies the backend setup, login and waiting.
 * Each test opens its activity with Robolectric and waits on a field that is set only once the
 * first response arrives (adapter or detailInfo). Tests that check LoginPopup rely on setUp
 * clearing its static context beforehand.
 */
package com.garretix.task;

import static com.garretix.gameDetail.DetailsTests.login;
import static com.garretix.gameDetail.DetailsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.garretix.download.GamesTests;
import com.garretix.gameDetail.DetailsTests;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** My tasks, task detail and claim, and daily task detail. */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		DetailsTests.setUp();
		// The field is static, so a value left from an earlier test would let the signed-out
		// assertions pass by accident.
		LoginPopup.appContext = null;
	}

	private TaskForGameActivity openTasks() throws Exception {
		Intent intent = new Intent(app, TaskForGameActivity.class).putExtra("type", "1");
		TaskForGameActivity a = Robolectric.buildActivity(TaskForGameActivity.class, intent).setup().get();
		// A non-null adapter marks the first page as loaded. The tests read gameTasks and taskList
		// only after this.
		assertTrue(waitFor(10, () -> a.adapter != null));
		return a;
	}

	@Test
	public void myTasksListTheTasksAndOpenTheDetail() throws Exception {
		login("13800000001");
		TaskForGameActivity a = openTasks();
		assertEquals(2, a.gameTasks.size());
		assertEquals(View.VISIBLE, a.taskList.getVisibility());
		// the list's header row takes position 0
		a.taskList.getRefreshableView().performItemClick(null, 2, 0);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(MyTaskDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(a.gameTasks.get(1).getId(), started.getStringExtra("id"));
	}

	@Test
	public void myTasksPagingStopsAfterAShortPageAndSignedOutTapsAskToSignIn() throws Exception {
		// Uid "0" is the signed-out state. The list still loads, so both the paging check and the
		// signed-out tap can be made.
		UserPrefs.setUid(app, "0");
		TaskForGameActivity a = openTasks();
		GamesTests.pull(a.taskList, true);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		// The condition never holds, so this only lets time pass. That gives any page the pull
		// might have requested a chance to land before the size is checked again.
		DetailsTests.waitFor(2, () -> false);
		assertEquals(2, a.gameTasks.size());

		a.taskList.getRefreshableView().performItemClick(null, 1, 0);
		// A signed-out tap hands the activity to LoginPopup and starts no detail screen.
		assertTrue(LoginPopup.appContext == a);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void myTasksOfflineShowTheEmptyImage() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the list decides offline during setup. The visibility checks
		// below therefore need no wait.
		shadowOf(cm).setActiveNetworkInfo(null);
		TaskForGameActivity a = Robolectric.buildActivity(TaskForGameActivity.class, new Intent(app, TaskForGameActivity.class))
				.setup().get();
		assertEquals(View.GONE, a.taskList.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(com.garretix.R.id.task_not_thing).getVisibility());
	}

	@Test
	public void myTasksServerErrorShowsItsMessage() throws Exception {
		// The next Task/getTaskList call answers with error code 500009. The test waits for any
		// toast, and no adapter is ever created.
		BackendServer.failNext("Task/getTaskList", "500009");
		TaskForGameActivity a = Robolectric.buildActivity(TaskForGameActivity.class, new Intent(app, TaskForGameActivity.class))
				.setup().get();
		assertTrue(waitFor(10, () -> ShadowToast.getTextOfLatestToast() != null));
		assertNull(a.adapter);
	}

	@Test
	public void taskDetailShowsAwardAndStepsAndClaimsTheReward() throws Exception {
		login("13800000001");
		Intent intent = new Intent(app, MyTaskDetailActivity.class).putExtra("id", "41");
		MyTaskDetailActivity a = Robolectric.buildActivity(MyTaskDetailActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> a.detailInfo != null));
		assertEquals("奖励:20友分", a.awardText.getText().toString());
		// Only the prefix is compared. This screen uses an ASCII colon, while the daily screen
		// checked further down uses a full-width one.
		assertTrue(a.validityText.getText().toString().startsWith("有效期:20"));
		assertEquals(2, a.stepAdapter.getCount());
		assertEquals(View.VISIBLE, a.receiveButton.getVisibility());

		// A successful claim hides the button, shows the done icon and broadcasts
		// refresh_score_gold, so other screens can reload the score.
		a.receiveButton.performClick();
		assertTrue(waitFor(10, () -> "已领取20友分".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.GONE, a.receiveButton.getVisibility());
		assertEquals(View.VISIBLE, a.doneIcon.getVisibility());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.garretix.refresh_score_gold".equals(i.getAction())));
	}

	@Test
	public void taskDetailOfAnUnfinishedTaskOffersNoClaimAndAMissingTaskToasts() throws Exception {
		login("13800000002");
		// With this extra the detail is fetched through Task/getGameTaskInfo, which the next check
		// confirms against the requests the server recorded.
		Intent intent = new Intent(app, MyTaskDetailActivity.class).putExtra("id", "42")
				.putExtra("my_tast_info_for_image_click", "my_tast_info_for_image_click");
		MyTaskDetailActivity a = Robolectric.buildActivity(MyTaskDetailActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> a.detailInfo != null));
		assertTrue(BackendServer.requests().contains("Task/getGameTaskInfo"));
		assertEquals(View.GONE, a.receiveButton.getVisibility());

		// Id 999 is not on the server. The screen shows the error toast and leaves detailInfo
		// null.
		Intent missing = new Intent(app, MyTaskDetailActivity.class).putExtra("id", "999");
		MyTaskDetailActivity b = Robolectric.buildActivity(MyTaskDetailActivity.class, missing).setup().get();
		assertTrue(waitFor(10, () -> "任务不存在".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(b.detailInfo);
	}

	@Test
	public void dailyTaskDetailShowsRewardAndValidity() throws Exception {
		login("13800000001");
		Intent intent = new Intent(app, MyTaskDailyDetailActivity.class).putExtra("id", "52");
		MyTaskDailyDetailActivity a = Robolectric.buildActivity(MyTaskDailyDetailActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> a.detailInfo != null));
		assertEquals("每日分享", a.titleView.getText().toString());
		assertEquals("任务奖励:5友分", a.awardText.getText().toString());
		assertTrue(a.validityText.getText().toString().startsWith("有效期："));
		assertEquals(1, a.stepAdapter.getCount());
	}
}
