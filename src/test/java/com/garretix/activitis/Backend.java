/*
 * Shared helpers for the activity tests: they drain the Robolectric main looper until a condition
 * holds, talk to the local BackendServer over plain HTTP to set up a signed-in session, and build
 * MainActivity in a known state. login and call go straight to the server and store the resulting
 * identify, token, uid and nickname in UserPrefs, so a test that needs a signed-in screen calls
 * login before mainScreen. mainScreen first resets state that lives for the whole process (the
 * first-run flag, the notice table, the static drawer fields and the service binding), because it
 * survives from one test to the next.
 */
package com.garretix.activitis;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garretix.db.AppDatabaseHelper;
import com.garretix.db.NoticeStore;
import com.garretix.download.DownloadFileService;
import com.garretix.download.PathUtils;
import com.garretix.util.UserPrefs;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

/** Test helpers: the backend stand-in, a signed-in session on it, the started main screen. */
class Backend {

	/** Idles the main looper until the condition holds, for at most 8 s. */
	static boolean waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline uses wall-clock time, not Robolectric's paused clock, so work on background
		// threads such as HTTP calls gets real time to finish while the looper is drained.
		long end = System.currentTimeMillis() + 8000;
		while (System.currentTimeMillis() < end) {
			// Idling before each check runs the main-thread work those threads have posted. The
			// method returns false on timeout instead of throwing, so a caller that ignores the
			// result goes on to its own assertions.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	/** The main screen past its first run, splash gone and both drawers built. */
	static MainActivity mainScreen() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		// Recording version "1.0" as already run keeps the first-run guide from covering the
		// screen; firstRunGuideClosesOnItsLastPage shows the guide appearing when this call is
		// left out.
		UserPrefs.setFirst(app, "1.0");
		clearNotices();
		// These statics outlive any one activity, so they are nulled here; otherwise the wait
		// below could see drawers built by an earlier test's activity.
		MainActivity.left_side_drawer = null;
		MainActivity.rightSideMenu = null;
		// This must run before the activity is built, so that the activity's bind to the download
		// service finds a binder.
		bindDownloadService();
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// after the splash come the drawers, then the server's notification fills them
		waitFor(() -> activity.backgroundImage.getVisibility() != 0 && MainActivity.signInScoreText != null
				&& MainActivity.signInScoreText.getText().length() > 0);
		// Drops the intents started during launch, such as the notice screen, so a test's
		// getNextStartedActivity sees only what the test itself triggers.
		shadowOf(activity).clearNextStartedActivities();
		return activity;
	}

	/** The notice store is a process-wide database: each test starts with none seen. */
	static void clearNotices() {
		// Clearing the cached singleton makes the next NoticeStore use build a new instance
		// instead of reusing one left by an earlier test; the table is then emptied.
		ReflectionHelpers.setStaticField(NoticeStore.class, "instance", null);
		AppDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).execSQL("delete from cp_notice_tb", new Object[0]);
	}

	/** The device's part: binding the manifest's download service hands over its binder. */
	static void bindDownloadService() {
		// The service is only created, not bound by the framework; the binder from its
		// onBind(null) is registered so that a bindService for this action and package receives it
		// directly.
		DownloadFileService service = Robolectric.buildService(DownloadFileService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(PathUtils.serviceAction).setPackage("com.garretix"),
				new ComponentName("com.garretix", DownloadFileService.class.getName()), service.onBind(null));
	}

	/** Signs the app in as the seeded user with this mobile (password 123456); returns the uid. */
	static String login(String mobile) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Three calls in order, each needing the previous result: register the device to get
		// identify, trade identify for a token, then log in using that token.
		String identify = call("Auth/registerDevice", null).getJSONObject("data").getString("identify");
		String token = call("Auth/token", null, "identify", identify).getJSONObject("data").getString("token");
		JSONObject user = call("User/login", token, "username", mobile, "password", "123456").getJSONObject("data");
		UserPrefs.setIdentify(app, identify);
		UserPrefs.setToken(app, token);
		// Storing the uid is what makes the app treat the user as signed in; DrawerJobsTest reads
		// "0" as logged out.
		UserPrefs.setUid(app, user.getString("uid"));
		UserPrefs.setNickName(app, user.getString("nickname"));
		return user.getString("uid");
	}

	/** The test's own POST to the stand-in (form fields as name, value pairs). */
	static JSONObject call(String path, String token, String... fields) throws Exception {
		StringBuilder body = new StringBuilder();
		// fields alternate name and value, so an odd count throws on the last name. For example,
		// ("username", "a b", "password", "1") gives username=a+b&password=1.
		for (int i = 0; i < fields.length; i += 2)
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		// The path is appended unchanged to the base URL that startForTests returns.
		HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.startForTests() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (token != null)
			c.setRequestProperty("Tp-Authorize", " " + token);
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = c.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// read blocks until it has at least one byte, so the loop ends only when read returns -1
		// at the end of the body.
		for (int n; (n = in.read(buf)) > 0;)
			bytes.write(buf, 0, n);
		// The whole body is parsed as one JSON object, so a body that is not JSON makes the
		// constructor throw JSONException.
		return new JSONObject(bytes.toString("UTF-8"));
	}
}
