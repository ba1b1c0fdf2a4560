/*
 * Robolectric tests of MainActivity's two side drawers against a stub backend that is reset before
 * each test. Drawers open through a broadcast. Backend helpers log a user in, build the main
 * screen and poll conditions. Each test taps a drawer control, then waits for the toast, dialog,
 * started activity or stored preference the app produces. tearDown clears the location property
 * one test sets and waits out pending one-shot timers, so none fires after that test's app is
 * gone.
 */
package com.garretix.activitis;

import static com.garretix.activitis.Backend.login;
import static com.garretix.activitis.Backend.mainScreen;
import static com.garretix.activitis.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.request.PreferenceStore;
import com.garretix.user.activities.LoginActivity;
import com.garretix.usercenter.AboutActivity;
import com.garretix.server.PushGeTuiReceiver;
import com.garretix.util.AliasEncoder;
import com.garretix.util.UserPrefs;
import com.garretix.widget.WidgetLeftMenuController;
import com.ralreno.oncon.barcode.core.CaptureActivity;

import com.garretix.download.GamesTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

/** The two drawers and what they start: sign-ins and QR login. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {

	@Before
	public void setUp() {
		// Fresh backend state for each test, so users and sign-ins made by one test don't carry
		// into the next.
		BackendServer.reset();
	}

	@After
	public void tearDown() throws Exception {
		// offlineSignInWorksOnlyNearTheShop sets this property; clearing it here also covers a run
		// of that test that fails before its own clear.
		System.clearProperty("garretix.location");
		// Waits up to 6 seconds until no one-shot java.util.Timer task is queued.
		GamesTests.settleTimers();
	}

	private static void openSideMenu(Context context, boolean left) {
		// The left extra picks the drawer: with it the left drawer reacts, without it the right
		// one does.
		Intent intent = new Intent("com.garretix.openSideMenu");
		if (left)
			intent.putExtra("left", "left");
		context.sendBroadcast(intent);
	}

	@Test
	public void sideMenusOpenByBroadcastAndTheRightOneWantsALogin() throws Exception {
		final MainActivity activity = mainScreen();
		openSideMenu(activity, true);
		// The broadcast takes effect on the main looper later, so the state is polled; a second
		// identical broadcast closes the open drawer again.
		assertTrue(waitFor(() -> MainActivity.left_side_drawer.isMenuShowing()));
		openSideMenu(activity, true);
		assertTrue(waitFor(() -> !MainActivity.left_side_drawer.isMenuShowing()));

		// With nobody logged in, the right drawer stays shut and LoginActivity is started instead.
		openSideMenu(activity, false);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(MainActivity.rightSideMenu.isMenuShowing());
	}

	@Test
	public void leftDrawerShowsTheUserAndLogsOutAfterConfirming() throws Exception {
		// The returned uid is needed below to build the push alias that logout removes.
		String uid = login("13900000002");
		final MainActivity activity = mainScreen();
		openSideMenu(activity, true);
		final TextView gold = (TextView) MainActivity.left_side_drawer.findViewById(R.id.gold_textview);
		// The gold label fills in only after the user data loads, so the test waits for its
		// prefix.
		assertTrue(waitFor(() -> gold.getText().toString().startsWith("友币:")));
		MainActivity.left_side_drawer.findViewById(R.id.logout).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定", ((TextView) confirm.findViewById(R.id.cancelButton)).getText().toString());
		// The button with id cancelButton carries the confirming text, so clicking it performs the
		// logout.
		confirm.findViewById(R.id.cancelButton).performClick();
		assertTrue(waitFor(() -> "您已退出登录！".equals(ShadowToast.getTextOfLatestToast())));
		// After logout the stored uid is the string "0".
		assertEquals("0", UserPrefs.getUid(activity));
		// the push alias of the user who logged out goes, not that of the logged-out "0"
		String alias = "removeAlias cloud_point " + AliasEncoder.sha1("cloud_point_" + uid);
		// Searches every PushAgent log entry, so the match holds wherever the removal line falls
		// among them.
		assertTrue(waitFor(() -> ShadowLog.getLogsForTag("PushAgent").stream().anyMatch(l -> l.msg.equals(alias))));
		assertEquals(View.VISIBLE, MainActivity.left_side_drawer.findViewById(R.id.btnLogin).getVisibility());

		// logged out, the member-card cell asks for a login; "about us" opens without one
		GridView grid = (GridView) MainActivity.left_side_drawer.findViewById(R.id.left_drawer_grid);
		// Gives the grid a second of looper time to lay out; getChildAt returns null for children
		// not yet laid out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(LoginActivity.class.getName(), gridItem(activity, grid, 0));
		assertEquals(AboutActivity.class.getName(), gridItem(activity, grid, 6));
	}

	@Test
	public void destroyingTheMainScreenReleasesItsLeftDrawer() throws Exception {
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		// initMenu is called on this screen before the static mLeftDrawerView is read, so the
		// drawer checked belongs to the screen destroyed below.
		MainActivity.initMenu(screen.get());
		WidgetLeftMenuController drawer = MainActivity.mLeftDrawerView;
		// Reads the drawer's private receiver so it can be found by identity among the
		// application's registered receivers.
		Object receiver = ReflectionHelpers.getField(drawer, "receiver");
		Callable<Boolean> registered = () -> shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(w -> w.broadcastReceiver == receiver);
		// Before destroy the drawer is both a push listener and has its receiver registered;
		// afterwards neither holds.
		assertTrue(PushGeTuiReceiver.listeners.contains(drawer) && registered.call());
		screen.destroy();
		assertFalse(PushGeTuiReceiver.listeners.contains(drawer) || registered.call());
	}

	private static String gridItem(MainActivity activity, GridView grid, int position) {
		// Drops earlier starts, so the class returned is the one this click started.
		shadowOf(activity).clearNextStartedActivities();
		grid.performItemClick(grid.getChildAt(position), position, position);
		// Advances the main looper half a second so the work the click posts has run before the
		// started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loginPopupRegistersThePhonesNumberThenLogsItIn() throws Exception {
		MainActivity activity = mainScreen();
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow TelephonyManager reports this number; the app stores it without the +86
		// prefix, as the assertion below shows.
		shadowOf(phone).setLine1Number("+8613755500017");
		View login = MainActivity.left_side_drawer.findViewById(R.id.btnLogin);

		login.performClick();
		// The popup is reached through the latest popup window the shadow application recorded.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.login_register_popup).performClick();
		assertTrue(waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("13755500017", UserPrefs.getTelNum(activity));
		String uid = UserPrefs.getUid(activity);
		// A successful sign-up stores a real uid, anything other than the logged-out "0".
		assertFalse("0".equals(uid));

		// the number is taken now: the popup logs in with the password kept from the sign-up
		UserPrefs.setUid(activity, "0");
		// With uid back at "0" the app treats the user as logged out while the stored number
		// stays.
		login.performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.login_register_popup).performClick();
		assertTrue(waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast())));
		// The same uid comes back, so this was a login and not a second registration.
		assertEquals(uid, UserPrefs.getUid(activity));
	}

	@Test
	public void dailySignInFromTheRightDrawer() throws Exception {
		login("13800000003");
		final MainActivity activity = mainScreen();
		openSideMenu(activity, false);
		assertTrue(waitFor(() -> MainActivity.rightSideMenu.isMenuShowing()));
		View daily = MainActivity.rightSideMenu.findViewById(R.id.daily_sign_textview);
		daily.performClick();
		// Success removes the cell's click listener, and that change is what the wait detects.
		assertTrue(waitFor(() -> !daily.hasOnClickListeners()));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
	}

	private static ShadowActivity.IntentForResult scan(MainActivity activity, View button) {
		button.performClick();
		// The for-result start is the one checked; getNextStartedActivity pops the same start from
		// the plain queue, so later peekNextStartedActivity waits see only newer starts.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
		return started;
	}

	@Test
	public void offlineSignInWorksOnlyNearTheShop() throws Exception {
		login("13800000004");
		PreferenceStore.getInstance().setFirstLogin(RuntimeEnvironment.getApplication(), false);
		final MainActivity activity = mainScreen();
		View offline = MainActivity.rightSideMenu.findViewById(R.id.offline_sign_textview);

		ShadowActivity.IntentForResult started = scan(activity, offline);
		// Offline sign-in scans with request code 10, the same code the scanner answers for a scan
		// not started for login.
		assertEquals(10, started.requestCode);
		// With this position set the app refuses the sign-in and tells the user to sign in at the
		// shop.
		System.setProperty("garretix.location", "31.2304,121.4737");
		shadowOf(activity).receiveResult(started.intent, 10, new Intent().putExtra("qrStr", "QR-SIGNIN-1#116.3975#39.9087#500"));
		waitFor(() -> "请到星乐汇店内签到!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("请到星乐汇店内签到!", ShadowToast.getTextOfLatestToast());

		// A code with nothing after its id, no #-separated fields, is rejected as invalid.
		shadowOf(activity).receiveResult(scan(activity, offline).intent, 10, new Intent().putExtra("qrStr", "QR-SIGNIN-1"));
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("此二维码无效"));
		assertEquals("此二维码无效,请联系星乐汇店员", ShadowToast.getTextOfLatestToast());

		// With the property cleared the sign-in succeeds, shows an alert whose message names the
		// reward, and the cell stops taking clicks.
		System.clearProperty("garretix.location");
		shadowOf(activity).receiveResult(scan(activity, offline).intent, 10, new Intent().putExtra("qrStr", "QR-SIGNIN-1#116.3975#39.9087#500"));
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("签到成功", shadowOf(alert).getTitle());
		assertEquals("友分+10", shadowOf(alert).getMessage());
		assertFalse(offline.hasOnClickListeners());
	}

	@Test
	public void qrLoginScanOpensTheAgreeScreenWhichConfirmsTheLogin() throws Exception {
		login("13800000001");
		final MainActivity activity = mainScreen();
		View scanIcon = MainActivity.left_side_drawer.findViewById(R.id.scan_imageview);
		ShadowActivity.IntentForResult started = scan(activity, scanIcon);
		// The left drawer's scan icon starts the scanner with location autoLogin, which makes it
		// answer 4096.
		assertEquals("autoLogin", started.intent.getStringExtra("location"));
		shadowOf(activity).receiveResult(started.intent, 4096, new Intent().putExtra("qrStr", "LOGIN-QR-1type=1"));
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent agree = shadowOf(activity).getNextStartedActivity();
		assertEquals(AutoLoginActivity.class.getName(), agree.getComponent().getClassName());
		// The token passed on is the scanned text before type=; type=1 selects the agree screen.
		assertEquals("LOGIN-QR-1", agree.getStringExtra("token"));

		// Robolectric does not launch started activities, so the agree screen is built by hand
		// from the captured intent.
		final AutoLoginActivity screen = Robolectric.buildActivity(AutoLoginActivity.class, agree).setup().get();
		screen.findViewById(R.id.auto_login).performClick();
		assertTrue(waitFor(() -> screen.isFinishing()));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

		// a binding code (type other than 1) opens the binding screen instead
		shadowOf(activity).receiveResult(scan(activity, scanIcon).intent, 4096, new Intent().putExtra("qrStr", "BIND-QR-1type=2"));
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(BindingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
