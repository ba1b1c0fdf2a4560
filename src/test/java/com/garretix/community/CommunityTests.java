/*
 * Shared helpers for the community tests. They start the BackendServer, open a session through its
 * device, token and login endpoints, and copy that session into UserPrefs so the app's own
 * requests carry it. They also load the image configuration. call posts form fields straight to
 * the server, both for set-up and for checking results. waitFor runs the main looper while polling
 * a condition, because the app's responses arrive through main-thread handlers. login or loginNew
 * must run before token is used or any screen is built.
 */
package com.garretix.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.garretix.request.ImageConfigRequest;
import com.garretix.util.UserPrefs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** Shared set-up of the community tests: the backend stand-in and a signed-in session on it. */
public class CommunityTests {

	/** Starts the backend stand-in and signs the app in as the seeded user with this mobile (password 123456). */
	public static String login(String mobile) throws Exception {
		// session returns identify, uid, token and nickname in that order, and the indexes below
		// rely on it.
		String[] session = session(mobile);
		Application app = RuntimeEnvironment.getApplication();
		UserPrefs.setUid(app, session[1]);
		UserPrefs.setToken(app, session[2]);
		UserPrefs.setIdentify(app, session[0]);
		UserPrefs.setNickName(app, session[3]);
		// The config is loaded after UserPrefs holds the session, so its request goes out signed
		// in.
		loadConfig();
		return session[1];
	}

	/**
	 * Counts registrations within one JVM so that every loginNew call gets a new mobile.
	 */
	private static int registered;

	/** Registers a fresh user (nickname given) through the stand-in's SMS code and signs the app in as it; returns its uid. */
	public static String loginNew(String nickname) throws Exception {
		BackendServer.startForTests();
		// The count is zero-padded to four digits, so the first call uses 13700000001 and the
		// second 13700000002.
		String mobile = "1370000" + String.format("%04d", ++registered);
		call("User/sendSmsCode", null, "mobile", mobile, "type", "0");
		// The SMS code is read back from the BackendServer rather than received, and the password
		// matches the one that session logs in with.
		call("User/register", null, "mobile", mobile, "sms_code", BackendServer.smsCode(mobile), "password", "123456",
				"nickname", nickname);
		return login(mobile);
	}

	/** A session of its own on the stand-in for this mobile: identify, uid, token, nickname. */
	public static String[] session(String mobile) throws Exception {
		BackendServer.startForTests();
		// The order is required: the device identify buys a token, and that token signs the login
		// request.
		String identify = call("Auth/registerDevice", null).getJSONObject("data").getString("identify");
		String token = call("Auth/token", null, "identify", identify).getJSONObject("data").getString("token");
		JSONObject user = call("User/login", token, "username", mobile, "password", "123456").getJSONObject("data");
		return new String[] { identify, user.getString("uid"), token, user.getString("nickname") };
	}

	/** Loads the image URL templates as the app's start does (System/config), so post images get their URLs. */
	public static void loadConfig() throws Exception {
		final List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain copies the message, because the looper recycles the original once
				// handleMessage returns.
				got.add(Message.obtain(msg));
			}
		};
		ImageConfigRequest request = new ImageConfigRequest("System/config", 629145, RuntimeEnvironment.getApplication());
		request.addParam(new BasicNameValuePair("platform", "0"));
		request.onPrepared(handler, null, 0, "get");
		// waitFor's result is ignored, so if the config never arrives, loadConfig simply returns
		// after 5 seconds.
		waitFor(5, () -> !got.isEmpty());
	}

	/** The test's own POST to the stand-in (form fields as name, value pairs). */
	public static JSONObject call(String path, String token, String... fields) throws Exception {
		StringBuilder body = new StringBuilder();
		// fields are read in name and value pairs, so an odd count throws on the missing value.
		// Only the values are URL-encoded; for example, "rows", "999" gives rows=999.
		for (int i = 0; i < fields.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		// startForTests returns the server's base URL, and the API path is appended to it.
		HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.startForTests() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (token != null) {
			// The header value is a space followed by the token. Calls without a token send no
			// header.
			c.setRequestProperty("Tp-Authorize", " " + token);
		}
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// HttpURLConnection throws here for an error status, so the caller sees an exception
		// instead of JSON.
		InputStream in = c.getInputStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		in.close();
		return new JSONObject(b.toString("UTF-8"));
	}

	/** The signed-in session's token, for the test's own calls. */
	public static String token() {
		return UserPrefs.getToken(RuntimeEnvironment.getApplication());
	}

	/** Types text ending in "@" into the screen's input, checks the @-friend picker opens, answers it with the nickname; returns the new text. */
	public static String typeAtAndPick(Activity screen, EditText input, String typed, String nickName) {
		input.setText(typed);
		// setText fires the input's watcher, which starts the picker for a result. That started
		// intent is checked here.
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(AiteFriendsActivity.class.getName(), picker.getComponent().getClassName());
		// Hands the picked nickname back through the screen's result handling, as the picker
		// would.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("nickName", nickName));
		return input.getText().toString();
	}

	/** Idles the main looper until the condition holds, at most the given seconds. */
	public static boolean waitFor(int seconds, Callable<Boolean> condition) throws Exception {
		// Sets the deadline. For example, 5 seconds allows about 5000 ms of idle-and-check rounds.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			// Runs the queued main-thread work, so responses posted to handlers are handled before
			// the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			// Sleeping gives the background request threads time to finish between rounds.
			Thread.sleep(20);
		}
		return false;
	}
}
