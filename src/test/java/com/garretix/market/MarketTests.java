/*
 * Static helpers shared by the market tests. setUp resets the stub backend and clears
 * RechargeLogManager's static instance by reflection, so no log state crosses tests. login writes
 * a uid and a fixed token into UserPrefs. waitFor polls a condition while idling the main looper.
 */
package com.garretix.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garretix.util.UserPrefs;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.BackendServer;

/** Shared set-up of the market tests: backend stand-in, a fresh log singleton, the signed-in user. */
public class MarketTests {

	/** Starts the backend stand-in and drops the recharge log singleton of an earlier test. */
	public static void setUp() {
		BackendServer.reset();
		ReflectionHelpers.setStaticField(RechargeLogManager.class, "instance", null);
	}

	/** Signs the user in as the stand-in's user uid (any token is taken). */
	public static void login(String uid) {
		Application app = RuntimeEnvironment.getApplication();
		UserPrefs.setUid(app, uid);
		UserPrefs.setToken(app, "tk-test");
	}

	/** Idles the main looper until the condition holds, at most the given seconds. */
	public static boolean waitFor(int seconds, Callable<Boolean> condition) throws Exception {
		// Uses a wall-clock deadline. Each round idles the main looper so posted callbacks run,
		// checks the condition, then sleeps 20 ms to give background work time; with 5 seconds
		// that is at most about 250 rounds.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}
}
