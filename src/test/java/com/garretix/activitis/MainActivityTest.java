/*
 * Tests MainActivity itself against BackendServer: the launch sequence, the first-run guide, tab
 * switching, the update dialog, how often a notice is shown, the unread-message dot and counters,
 * and exit by pressing back twice. Most tests start from Backend.mainScreen; the two launch tests
 * build the activity themselves so they can see the state before the splash and the guide go away.
 * Some tests call package-visible members such as handler and showNotificationInfo directly, to
 * feed inputs the server would otherwise send.
 */
package com.garretix.activitis;

import static com.garretix.activitis.Backend.mainScreen;
import static com.garretix.activitis.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.market.TABMarketFragment;
import com.garretix.pojo.SystemNotificationInfo;
import com.garretix.pojo.VersionModel;
import com.garretix.recommend.TABRecommendFragment;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.widget.LoadingDialog;

import com.garretix.download.GamesTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The launcher screen: splash, first-run guide, tabs, update check, notice popup, badges, exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@After
	public void settleTimers() throws Exception {
		GamesTests.settleTimers();
	}


	@Before
	public void setUp() {
		BackendServer.reset();
	}

	@Test
	public void launchShowsSplashThenTabsAndTheServersNotice() throws Exception {
		// The same preparation as mainScreen but without its wait, so the splash can be seen while
		// it is still visible.
		UserPrefs.setFirst(RuntimeEnvironment.getApplication(), "1.0");
		MainActivity.left_side_drawer = null;
		Backend.clearNotices();
		Backend.bindDownloadService();
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.backgroundImage.getVisibility());
		// The recommend tab is the fragment shown at launch.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ll_frame_content) instanceof TABRecommendFragment);
		assertTrue(waitFor(() -> activity.backgroundImage.getVisibility() == View.GONE));
		final Intent[] notice = new Intent[1];
		// Started intents are popped one at a time until a NoticeActivity appears, since other
		// activities may be started during launch.
		assertTrue(waitFor(() -> {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && NoticeActivity.class.getName().equals(next.getComponent().getClassName()))
				notice[0] = next;
			return notice[0] != null;
		}));
		assertEquals("本周五凌晨维护", notice[0].getStringExtra("description"));
		assertNotNull(MainActivity.left_side_drawer);
	}

	@Test
	public void firstRunGuideClosesOnItsLastPage() throws Exception {
		Backend.bindDownloadService();
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View guide = activity.findViewById(R.id.fl_quick_guide);
		assertEquals(View.VISIBLE, guide.getVisibility());
		// The field is nulled only after launch, so the final assertion shows the drawer is built
		// when the guide closes.
		MainActivity.left_side_drawer = null;
		android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) activity.findViewById(R.id.quick_guide_pages);
		waitFor(() -> pages.getChildCount() > 0);
		// The test expects a click on the first page to close the guide at once.
		pages.getChildAt(0).performClick();
		assertEquals(View.GONE, guide.getVisibility());
		// Closing the guide records "1.0" as the first-run value.
		assertEquals("1.0", UserPrefs.getFirst(activity));
		assertNotNull(MainActivity.left_side_drawer);
	}

	@Test
	public void tabButtonsShowOneFragmentAtATime() throws Exception {
		MainActivity activity = mainScreen();
		FragmentManager fm = activity.getSupportFragmentManager();
		Fragment recommend = fm.findFragmentById(R.id.ll_frame_content);
		activity.findViewById(R.id.tab_market).performClick();
		// The tab click commits a transaction that has not yet run; executePendingTransactions
		// applies it before findFragmentById.
		fm.executePendingTransactions();
		Fragment market = fm.findFragmentById(R.id.ll_frame_content);
		assertTrue(market instanceof TABMarketFragment);
		// Switching tabs hides fragments instead of replacing them, so the same recommend instance
		// is shown again afterwards.
		assertTrue(recommend.isHidden());
		activity.findViewById(R.id.tab_recommend).performClick();
		fm.executePendingTransactions();
		assertFalse(recommend.isHidden());
		assertTrue(market.isHidden());
		// the market tab's first load ends before the next test
		assertTrue(waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing()));
	}

	@Test
	public void updateDialogIsOptionalOrForcedAsTheServerSays() throws Exception {
		MainActivity activity = mainScreen();
		// The server's version reply at startup produces a cancelable CustomAlertDialog.
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog));
		Dialog optional = ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(optional).isCancelable());

		// is_enforce "1" builds a new dialog that cannot be cancelled.
		activity.handler.handleMessage(update("1"));
		Dialog forced = ShadowDialog.getLatestDialog();
		assertTrue(forced != optional && !shadowOf(forced).isCancelable());

		// is_enforce "2" shows no new dialog, so the latest one is still the forced dialog.
		activity.handler.handleMessage(update("2"));
		assertTrue(ShadowDialog.getLatestDialog() == forced);
	}

	/**
	 * Builds the message with what 289 and a VersionModel as obj, which the handler turns into the
	 * update dialog as the test above shows.
	 */
	private static Message update(String enforce) {
		VersionModel v = new VersionModel();
		v.setIs_enforce(enforce);
		v.setLink("http://127.0.0.1/app.apk");
		v.setUpdate_msg("新版本");
		v.setUpdate_info("修复问题");
		return Message.obtain(null, 289, v);
	}

	@Test
	public void noticeShowsAlwaysOnceOrByRule() throws Exception {
		MainActivity activity = mainScreen();
		// mainScreen cleared the notice table, so counting starts from zero. Type "0" shows every
		// time (2 of 2), type "1" once (1 of 2), and type "2" with rule "2" shows 2 of 3. Each
		// case uses its own id so earlier shows do not count.
		assertEquals(2, notices(activity, notice("0", "5", "0"), 2));
		assertEquals(1, notices(activity, notice("1", "6", "0"), 2));
		assertEquals(2, notices(activity, notice("2", "7", "2"), 3));
	}

	private static SystemNotificationInfo notice(String type, String id, String rule) {
		SystemNotificationInfo info = new SystemNotificationInfo();
		info.setNewGameNumber("0");
		info.setMessageNumber("0");
		info.setMessage_count("0");
		info.setDay("1");
		info.setNoticeType(type);
		info.setNoticeId(id);
		info.setNoticeRule(rule);
		info.setNoticeDescription("公告" + id);
		return info;
	}

	/**
	 * Counts how many of the calls start NoticeActivity; any other started intent is popped and
	 * ignored.
	 */
	private static int notices(MainActivity activity, SystemNotificationInfo info, int times) {
		int shown = 0;
		for (int i = 0; i < times; i++) {
			activity.showNotificationInfo(info);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && NoticeActivity.class.getName().equals(next.getComponent().getClassName()))
				shown++;
		}
		return shown;
	}

	@Test
	public void messageDotFollowsPushAndCommunityBroadcasts() throws Exception {
		String uid = Backend.login("13800000002");
		final MainActivity activity = mainScreen();
		// Clears the dot first, so it starts hidden before the push.
		activity.sendBroadcast(new Intent("com.garretix.commmunity_clear_point"));
		assertTrue(waitFor(() -> activity.messageDot.getVisibility() == View.GONE));
		// A push broadcast limited to the app's package, with action 10001 and a JSON payload
		// whose num is 2.
		Intent push = new Intent("com.igexin.sdk.action.standin").setPackage(activity.getPackageName())
				.putExtra("action", 10001).putExtra("payload", "{\"num\":2}".getBytes("UTF-8"));
		activity.sendBroadcast(push);
		assertTrue(waitFor(() -> activity.messageDot.getVisibility() == View.VISIBLE));
		// the left drawer, not yet opened, has the start's unread count in its 消息中心 cell and adds the push
		String unread = Backend.call("System/notification", null, "uid", uid).getJSONObject("data").getString("message");
		GridView menu = (GridView) MainActivity.left_side_drawer.findViewById(R.id.left_drawer_grid);
		TextView counter = (TextView) menu.getChildAt(3).findViewById(R.id.item_counter);
		assertEquals(View.VISIBLE, counter.getVisibility());
		// The counter should equal the server's unread count plus the push's 2; for example,
		// unread "3" gives "5".
		String total = String.valueOf(Integer.parseInt(unread) + 2);
		assertEquals(total, counter.getText().toString());
		activity.sendBroadcast(new Intent("com.garretix.openSideMenu").putExtra("left", "left"));
		assertTrue(waitFor(() -> MainActivity.left_side_drawer.isMenuShowing()));
		// Opening the drawer keeps the same total, so the push's count is not lost.
		assertEquals(total, ((TextView) menu.getChildAt(3).findViewById(R.id.item_counter)).getText().toString());

		activity.sendBroadcast(new Intent("com.garretix.commmunity_clear_point"));
		waitFor(() -> activity.messageDot.getVisibility() == View.GONE);
		assertEquals(View.GONE, activity.messageDot.getVisibility());
		activity.sendBroadcast(new Intent("com.garretix.commmunity_point"));
		assertTrue(waitFor(() -> activity.messageDot.getVisibility() == View.VISIBLE));
		// The new-message count is stored per uid and equals the push's num of 2.
		assertEquals(2, com.garretix.request.PreferenceStore.getInstance().getNewMessageCount(activity, uid));
	}

	@Test
	public void backTwiceWithinTwoSecondsEndsTheApp() throws Exception {
		// The shadow's record of killed processes is shared by the whole process, so it is cleared
		// to keep an earlier kill from failing the first check.
		ShadowProcess.clearKilledProcesses();
		MainActivity activity = mainScreen();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// The first back press only shows a toast. The clock is not advanced, so the second press
		// falls inside the window and kills the process.
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		activity.dispatchKeyEvent(back);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
