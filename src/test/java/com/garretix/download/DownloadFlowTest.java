/*
 * Follows a game's download from the search screen's result row through the download service. The
 * tests check the row's button label and speed text, the file written to the download directory,
 * the install intent, and the install report back to the server. Each test starts from
 * GamesTests.setUp, searches for game 101 by name and waits for its row. The helpers row, label,
 * speed and press look the row up again on every call, because list rows are recycled. The APK
 * bytes the server serves, fetched directly by served, are the reference the written file is
 * compared with.
 */
package com.garretix.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.community.CommunityTests;
import com.garretix.install.InstallReceiver;
import com.garretix.pojo.GamesInfo;
import com.garretix.search.SearchActivity;
import com.garretix.user.UserTests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.BackendServer;

/** A game row's button hands the game to the download service; pause, resume, install and its report. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFlowTest {
	private Application app;
	private SearchActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		GamesTests.setUp();
		app = RuntimeEnvironment.getApplication();
		// setup runs the activity through resume, so the search views exist before text is typed
		// and the search icon is clicked.
		activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		list = ((PullToRefreshListView) activity.findViewById(R.id.search_result_list)).getRefreshableView();
		((EditText) activity.findViewById(R.id.search_edit_text)).setText("星际远征");
		activity.findViewById(R.id.search_icon).performClick();
		assertTrue(GamesTests.waitFor(5, () -> row() != null));
	}

	/** The laid-out row of game 101 (星际远征), or null. */
	private View row() {
		// Only rows currently laid out are scanned. A row that is off screen or not yet bound
		// makes this return null, and the helpers that use it then throw.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.game_item_name);
			if (name != null && "星际远征".equals(name.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private String label() {
		return ((TextView) row().findViewById(R.id.game_item_download_text)).getText().toString();
	}

	private String speed() {
		return ((TextView) row().findViewById(R.id.game_item_progress_speed)).getText().toString();
	}

	private void press() {
		row().findViewById(R.id.game_item_download_control).performClick();
	}

	private File apk() {
		// The file is named after the game's package, so tests can create, measure or delete it
		// without asking the app.
		return new File(PathUtils.getDownloadDir(), "com.example.game1.apk");
	}

	private byte[] served() throws Exception {
		// Reads the base address from the garretix.server system property and copies the whole
		// stream in 8192-byte chunks until read returns -1.
		URL url = new URL(System.getProperty("garretix.server") + "apk/101/com.example.game1.apk");
		try (InputStream in = url.openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) != -1;) {
				out.write(b, 0, n);
			}
			return out.toByteArray();
		}
	}

	@Test
	public void downloadRunsToTheInstallIntent() throws Exception {
		GamesTests.wifi();
		// Slows the transfer so that a speed reading appears before the file is complete.
		BackendServer.throttleDownloads(64 * 1024);
		assertEquals("下载", label());
		press();
		// The speed text must be in KB/s and must not start with "0KB", so at least one nonzero
		// reading was shown.
		assertTrue(GamesTests.waitFor(5, () -> speed().endsWith("KB/s") && !speed().startsWith("0KB")));
		assertTrue(GamesTests.waitFor(15, () -> StatsReporter.getInstance(app).getProcess("101") == 100));
		assertTrue(GamesTests.waitFor(5, () -> "安装".equals(label())));
		// The finished file must have exactly the served length, so a truncated or doubled write
		// fails here.
		assertEquals(served().length, apk().length());
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void installOfTheDownloadedGameIsAnnouncedAndReported() throws Exception {
		UserTests.signIn("1002");
		GamesTests.wifi();
		press();
		assertTrue(GamesTests.waitFor(15, () -> StatsReporter.getInstance(app).getProcess("101") == 100));
		// saveApkInfo read the package and version out of the downloaded file
		SharedPreferences apkMessage = app.getSharedPreferences("apkMessage", 0);
		assertTrue(GamesTests.waitFor(5, () -> "101".equals(apkMessage.getString("package:com.example.game1", null))));
		assertEquals("1.1.0", apkMessage.getString("versionName:com.example.game1", null));
		// a signed-in user's finished download is reported once by itself (ServiceCallback's VersionChecker)
		assertTrue(GamesTests.waitFor(5, () -> BackendServer.requests().contains("Game/install")));
		// Read after the app's own report, so only the receiver's effect is counted in the
		// comparison below.
		int before = downloads();
		// the system installs it and says so to the manifest's receiver
		new InstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game1")));
		assertTrue(GamesTests.waitFor(5, () -> downloads() == before + 1));
		Intent announced = null;
		// The last matching broadcast wins. If none was sent, announced stays null and the
		// assertion below throws.
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if ("com.garretix.installedId".equals(i.getAction()))
				announced = i;
		assertEquals("101", announced.getStringExtra("installedId"));
		assertEquals("1.1.0", announced.getStringExtra("installedVersion"));
	}

	private static int downloads() throws Exception {
		return CommunityTests.call("Game/getGameInfo", null, "game_id", "101").getJSONObject("data").getInt("download");
	}

	@Test
	public void pauseThenContinueResumesFromTheFileLength() throws Exception {
		GamesTests.wifi();
		// The preloaded prefix needs the served file to be longer than 100000 bytes, or the write
		// below throws.
		byte[] whole = served();
		apk().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(apk())) {
			// Leaves a partial file holding the first 100000 bytes, as an earlier paused download
			// would.
			out.write(whole, 0, 100000);
		}
		press();
		assertTrue(GamesTests.waitFor(5, () -> StatsReporter.getInstance(app).hasGame("101")));
		// Taps within 800 ms of the last one are ignored.
		Thread.sleep(1000);
		press();
		assertEquals("继续", label());
		// After the pause, three seconds with no growth in the file show that nothing is still
		// writing to it.
		Thread.sleep(3000);
		assertEquals(100000, apk().length());

		press();
		assertTrue(GamesTests.waitFor(15, () -> StatsReporter.getInstance(app).getProcess("101") == 100));
		// Byte-for-byte equality shows the resume appended from offset 100000. Restarting from
		// zero onto the existing file would not match.
		assertArrayEquals(whole, Files.readAllBytes(apk().toPath()));
	}

	@Test
	public void mobileNetworkAsksBeforeDownloading() throws Exception {
		// There is no wifi call in this test, so the active network is not Wi-Fi and the
		// confirmation dialog must come first.
		press();
		assertTrue(GamesTests.waitFor(5, () -> GamesTests.latestDialogSays("当前不是wifi网络,确定继续下载吗?")));
		// Nothing is recorded before the user confirms.
		assertFalse(StatsReporter.getInstance(app).hasGame("101"));
		GamesTests.confirmLatestDialog();
		assertTrue(GamesTests.waitFor(15, () -> StatsReporter.getInstance(app).getProcess("101") == 100));
	}

	@Test
	public void serverErrorForTheAddressStoresNothing() throws Exception {
		GamesTests.wifi();
		GamesInfo unknown = new GamesInfo();
		unknown.setId("999");
		unknown.setName("无此游戏");
		unknown.setVersion("1.0");
		// What the row button calls; the server answers 400001 for a game it does not have.
		Object controller = ReflectionHelpers.getField(activity, "controller");
		// controller is a private field of the activity, reached by reflection. The GamesInfo
		// passed to it carries only an id, a name and a version.
		ReflectionHelpers.callInstanceMethod(controller, "downloadGame", ReflectionHelpers.ClassParameter.from(GamesInfo.class, unknown));
		// A condition that never holds makes this just run the looper for 3 seconds while the
		// request completes, and the result is ignored.
		GamesTests.waitFor(3, () -> false);
		assertFalse(StatsReporter.getInstance(app).hasGame("999"));
		// list returns null when the directory does not exist, which counts as empty.
		assertEquals(0, PathUtils.getDownloadDir().list() == null ? 0 : PathUtils.getDownloadDir().list().length);
	}

	@Test
	public void installOfALostFileDropsTheRecord() throws Exception {
		GamesTests.wifi();
		press();
		assertTrue(GamesTests.waitFor(15, () -> StatsReporter.getInstance(app).getProcess("101") == 100));
		assertTrue(GamesTests.waitFor(5, () -> "安装".equals(label())));
		// Drops the install intent started when the download finished, so the final check sees
		// only what the tap below starts.
		shadowOf(app).clearNextStartedActivities();
		assertTrue(apk().delete());
		press();
		// With the file gone, tapping install shows this toast and removes the record instead of
		// starting the installer.
		assertEquals("文件损坏，尝试重新下载", ShadowToast.getTextOfLatestToast());
		assertFalse(StatsReporter.getInstance(app).hasGame("101"));
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}
}
