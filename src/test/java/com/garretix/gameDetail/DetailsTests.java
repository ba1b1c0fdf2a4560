/*
 * Prepares the detail tests on top of GamesTests.setUp and talks to the backend server directly.
 * session and login obtain tokens the way a device would, and call sends one form POST and parses
 * the JSON reply. login also stores the uid, token and nickname in UserPrefs, so the app behaves
 * as signed in. waitFor polls a condition while running the main looper, and texts flattens a view
 * tree's visible text for contains checks.
 */
package com.garretix.gameDetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garretix.util.UserPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import com.garretix.download.GamesTests;

import stubserver.BackendServer;

/** Shared set-up of the game-detail, task, players and message tests. */
public class DetailsTests {
	/** The games tests' set-up (backend stand-in, real services, fresh singletons, click throttle), on Wi-Fi. */
	public static void setUp() throws Exception {
		GamesTests.setUp();
		// Wi-Fi is set after the shared reset, so downloads from the detail screen start without
		// the mobile-network dialog.
		wifi();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Makes the active network Wi-Fi. */
	public static void wifi() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// the app compares the type name with "wifi"
		ReflectionHelpers.setField(info, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	/** Signs in on the backend stand-in as the user with this mobile (password 123456) and stores uid and token as the app does. */
	public static String login(String mobile) throws Exception {
		String token = session(mobile);
		// session has already logged in with this token. This second login is the one whose reply
		// supplies the data object with uid and nickname.
		JsonObject user = call(token, "User/login", "username", mobile, "password", "123456").getAsJsonObject("data");
		String uid = user.get("uid").getAsString();
		UserPrefs.setUid(app(), uid);
		UserPrefs.setToken(app(), token);
		UserPrefs.setNickName(app(), user.get("nickname").getAsString());
		return uid;
	}

	/** A token signed in as the user with this mobile, for setting up the backend's data as another user would. */
	public static String session(String mobile) throws Exception {
		// Runs registerDevice to get an identify value, then Auth/token to exchange it for a
		// token, then User/login to sign that token in as the user.
		String identify = call(null, "Auth/registerDevice").getAsJsonObject("data").get("identify").getAsString();
		String token = call(null, "Auth/token", "identify", identify).getAsJsonObject("data").get("token").getAsString();
		call(token, "User/login", "username", mobile, "password", "123456");
		return token;
	}

	/** One form POST to the backend stand-in, outside the app. */
	public static JsonObject call(String token, String path, String... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		// Keys and values alternate, so an odd count throws at kv[i + 1]. Only values are
		// URL-encoded: ("username", "138 0") yields "username=138+0".
		for (int i = 0; i < kv.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		// startForTests is called on every request, and its result is prefixed to the path as the
		// base address.
		HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.startForTests() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		if (token != null) {
			// The token goes in the Tp-Authorize header after a leading space. A null token sends
			// no header at all.
			c.setRequestProperty("Tp-Authorize", " " + token);
		}
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			// The \A delimiter makes next return the whole body as one token. A body that is not a
			// JSON object throws in getAsJsonObject.
			return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
		}
	}

	/** Idles the main looper until the condition holds, at most the given seconds. */
	public static boolean waitFor(int seconds, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			// Unlike GamesTests.waitFor, this runs only what is already due on the main looper and
			// does not advance its clock, so delayed posts keep waiting.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** The text of every visible TextView under the view, joined with "|". */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// A view that is not visible skips its whole subtree, so text under a hidden parent never
		// appears.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			// Each text is followed by '|', the last one included. Buttons count too, since they
			// are TextViews.
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
