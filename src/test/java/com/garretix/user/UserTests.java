/*
 * Shared setup for the sign-in and user-centre tests. Every path starts BackendServer and creates
 * a device session from two chained calls: registerDevice gives an identify, and Auth/token turns
 * it into a token. The results are stored in UserPrefs, where the app reads them. signIn builds on
 * device, and newUser builds on signIn. waitFor drives the main looper so that asynchronous
 * responses are delivered while the test polls.
 */
package com.garretix.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.community.CommunityTests;
import com.garretix.util.UserPrefs;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Shared helpers of the sign-in and user-centre tests: the backend stand-in, the session, waiting. */
public class UserTests {

	/** Starts the backend stand-in and registers this device there (prefs identify and token, logged out). */
	public static void device() throws Exception {
		BackendServer.startForTests();
		Application app = RuntimeEnvironment.getApplication();
		// The token request needs the identify from the first call, so the two calls must run in
		// this order.
		String identify = CommunityTests.call("Auth/registerDevice", null).getJSONObject("data").getString("identify");
		String token = CommunityTests.call("Auth/token", null, "identify", identify).getJSONObject("data").getString("token");
		UserPrefs.setIdentify(app, identify);
		UserPrefs.setToken(app, token);
		UserPrefs.setUid(app, "0");
	}

	/** Registers the device and signs it in as uid (a session on the stand-in, as a login leaves it). */
	public static void signIn(String uid) throws Exception {
		device();
		Application app = RuntimeEnvironment.getApplication();
		// Binding on the server first and only then setting the local uid matches the state a real
		// login leaves behind.
		BackendServer.bindDevice(UserPrefs.getIdentify(app), uid);
		UserPrefs.setUid(app, uid);
	}

	/** Registers a fresh user on the stand-in (password 123456) and signs in as it; returns its mobile. */
	public static String newUser() throws Exception {
		BackendServer.startForTests();
		// nextInt gives 0 to 89999999, so the suffix is 10000000 to 99999999 and the number always
		// has 11 digits. For example, 0 gives 13710000000.
		String mobile = "137" + (10000000 + new java.util.Random().nextInt(90000000));
		// Sending the code comes first because smsCode(mobile) reads the code the server issued
		// for this number.
		CommunityTests.call("User/sendSmsCode", null, "mobile", mobile, "type", "0");
		JSONObject user = CommunityTests.call("User/register", null, "mobile", mobile, "sms_code", BackendServer.smsCode(mobile),
				"password", "123456", "nickname", "").getJSONObject("data");
		signIn(user.getString("uid"));
		// signIn sets only the uid, so the phone number and nickname are stored here.
		UserPrefs.setTelNum(RuntimeEnvironment.getApplication(), mobile);
		UserPrefs.setNickName(RuntimeEnvironment.getApplication(), user.getString("nickname"));
		return mobile;
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setClass replaces any component already on the intent. This lets an intent taken from
		// getNextStartedActivity be started as it is.
		intent.setClass(RuntimeEnvironment.getApplication(), type);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Idles the main looper until the condition holds, for at most 6 s. */
	public static boolean waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 6000;
		while (System.currentTimeMillis() < end) {
			// The looper is idled before each check, so callbacks posted by finished requests run
			// before the condition is read. A timeout returns false rather than throwing.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return true;
			Thread.sleep(20);
		}
		return false;
	}

	/** Waits until the latest toast reads text. */
	public static boolean toast(final String text) throws Exception {
		return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Message of the latest CustomAlertDialog with a title. */
	public static String dialogText() {
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		// Returns null both when no dialog was shown and when the dialog has no messageTitleView.
		TextView message = d == null ? null : (TextView) d.findViewById(R.id.messageTitleView);
		return message == null ? null : message.getText().toString();
	}
}
