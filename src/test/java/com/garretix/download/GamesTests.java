package com.garretix.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.pojo.GamesInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import stubserver.BackendServer;

/** Shared set-up of the games tests: backend stand-in, fresh singletons, real bound services. */
public class GamesTests {
	private static final String[] SINGLETONS = { "com.garretix.download.StatsReporter", "com.garretix.db.AppDatabaseHelper",
			"com.garretix.db.ConfigManager", "com.garretix.db.DownloadDatabaseHelper", "com.garretix.download.DatabaseManager",
			"com.garretix.hall.downloadView.DownloadController", "com.garretix.hall.HallController",
			"com.garretix.recommend.HallController", "com.garretix.widget.LoadingDialog" };

	/** Starts the backend stand-in, mounts the SD card and drops the app's state of an earlier test. */
	public static void setUp() throws Exception {
		BackendServer.reset();
		System.setProperty("robolectric.bindRealServices", "true");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
		// The click throttle of an earlier test's last tap.
		ReflectionHelpers.setStaticField(Class.forName("com.garretix.util.ActivityStack"), "lastClickTime", 0L);
		for (String name : SINGLETONS) {
			ReflectionHelpers.setStaticField(Class.forName(name), "instance", null);
		}
	}

	/**
	 * Waits (6 s at most) until no one-shot timer task is due, such as the recommend tab's loading
	 * check 4 s after it starts: run after this test's app is gone, it would meet a package manager
	 * that no longer knows the app, throw, and let the CrashHandler end the test JVM.
	 */
	public static void settleTimers() throws InterruptedException {
		long end = System.currentTimeMillis() + 6000;
		while (System.currentTimeMillis() < end && oneShotTimerDue()) {
			Thread.sleep(100);
		}
	}

	private static boolean oneShotTimerDue() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!"java.util.TimerThread".equals(t.getClass().getName())) {
				continue;
			}
			Object queue = ReflectionHelpers.getField(t, "queue");
			synchronized (queue) {
				Object[] tasks = ReflectionHelpers.getField(queue, "queue");
				int size = ReflectionHelpers.<Integer>getField(queue, "size");
				for (int i = 1; i <= size; i++) {
					if (ReflectionHelpers.<Long>getField(tasks[i], "period") == 0L) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** Makes the active network Wi-Fi, so downloads start without the mobile-network dialog. */
	public static void wifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** Idles the main looper until the condition holds, at most the given seconds. */
	public static boolean waitFor(int seconds, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** Calls the refresh listener the app gave the list, as a pull up (or down) to its end would. */
	public static void pull(PullToRefreshBase<?> list, boolean up) {
		PullToRefreshBase.OnRefreshListener2 listener = ReflectionHelpers.getField(list, "refreshListener");
		if (up) {
			listener.onPullUpToRefresh(list);
		} else {
			listener.onPullDownToRefresh(list);
		}
	}

	/** True when the latest dialog is a CustomDialogBuilder dialog with this message. */
	public static boolean latestDialogSays(String message) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog == null ? null : dialog.findViewById(R.id.message);
		return view instanceof TextView && message.equals(((TextView) view).getText().toString());
	}

	/**
	 * Binds row 0's view again for row 1, as a scrolled list reuses it, then pauses row 0's game
	 * (state 8) and checks that the label the reused row shows stays as it was.
	 */
	public static void reusedRowIgnoresItsFirstGame(BaseAdapter adapter, ViewGroup parent,
			Function<View, TextView> label, Consumer<String> pause) {
		View row = adapter.getView(0, null, parent);
		adapter.getView(1, row, parent);
		String shown = label.apply(row).getText().toString();
		pause.accept(((GamesInfo) adapter.getItem(0)).getId());
		assertEquals(shown, label.apply(row).getText().toString());
	}

	/** Clicks the positive button of the latest CustomDialogBuilder dialog. */
	public static void confirmLatestDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.positiveButton).performClick();
	}
}
