/*
 * Tests the My Games screen and its three tabs: installed games matched by the server, the
 * download manager, and updatable games. Setup installs a package at an older version than the
 * server's and records a finished earlier download with an empty apk file, so each tab has one
 * entry. It then waits until the updates tab title counts one before any test reads the tabs.
 * Tests switch tabs through the ViewPager and act through the activity's buttons and broadcasts.
 */
package com.garretix.hall.downloadView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.garretix.R;
import com.garretix.download.GamesTests;
import com.garretix.download.PathUtils;
import com.garretix.download.StatsReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My Games: installed (matched by the server), download manager (edit, select all, delete), updatable. */
@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest {
	private Application app;
	private File apk;
	private MyGameActivity activity;

	@Before
	public void setUp() throws Exception {
		GamesTests.setUp();
		GamesTests.wifi();
		app = RuntimeEnvironment.getApplication();
		// 星际远征 1.0.0 is installed; the server has 1.1.0.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.game1";
		installed.versionName = "1.0.0";
		installed.applicationInfo = new ApplicationInfo();
		// The label given here is the name expected in the installed list.
		installed.applicationInfo.packageName = installed.packageName;
		installed.applicationInfo.nonLocalizedLabel = "星际远征";
		shadowOf(app.getPackageManager()).installPackage(installed);
		// 水果连连看 was downloaded before.
		String url = System.getProperty("garretix.server") + "apk/102/com.example.game2.apk";
		// Records game 102 with its address, size and version, and progress 100 marks it complete,
		// so it is counted in the download manager tab.
		StatsReporter.getInstance(app).saveGame("102", url, "g102", "5242880", "1.2.0", "水果连连看", "4", "1");
		StatsReporter.getInstance(app).updateProcess(100, "102");
		apk = new File(PathUtils.getDownloadDir(), "com.example.game2.apk");
		apk.getParentFile().mkdirs();
		// An empty file at the download path is enough for the delete test to check that it gets
		// removed.
		new FileOutputStream(apk).close();

		activity = Robolectric.buildActivity(MyGameActivity.class).setup().get();
		assertTrue(GamesTests.waitFor(5, () -> activity.adapter.getTitles().contains("可更新(1)")));
	}

	@Test
	public void sdUsageShowsUnderACommaDecimalLocale() throws Exception {
		Locale before = Locale.getDefault();
		// Under a locale that writes decimals with a comma, the SD usage bar must still be
		// visible; the finally block restores the previous default so other tests keep their
		// locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			MyGameActivity german = Robolectric.buildActivity(MyGameActivity.class).setup().get();
			assertEquals(View.VISIBLE, german.sdCardProgressBar.getVisibility());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void tabsShowInstalledDownloadsAndUpdatesAndAnInstalledGameLaunches() throws Exception {
		// One download and one update give the counted titles, while the installed tab has no
		// count.
		assertEquals("[已安装, 下载管理(1), 可更新(1)]", activity.adapter.getTitles().toString());
		ListView installedList = activity.downloadManager.installedListView;
		assertEquals("星际远征", ((com.garretix.pojo.GamesInfo) installedList.getAdapter().getItem(0)).getName());

		ComponentName main = new ComponentName("com.example.game1", "com.example.game1.MainActivity");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registers a main launcher activity for the installed package, so the open button has a
		// target, which must be the started component.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		assertTrue(GamesTests.waitFor(5, () -> installedList.getChildCount() > 0));
		installedList.getChildAt(0).findViewById(R.id.btn_open).performClick();
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void editSelectAllAndDeleteWithTheFile() throws Exception {
		((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
		// Page 1 is the download manager, whose action button reads edit.
		assertEquals("编辑", activity.editButton.getText().toString());
		activity.editButton.performClick();
		activity.selectAllButton.performClick();
		activity.findViewById(R.id.delete_cache_btn).performClick();
		// Confirming removes both the stored record and the apk file, and the tab title loses its
		// count.
		assertTrue(GamesTests.latestDialogSays("您确认要删除该下载吗？"));
		GamesTests.confirmLatestDialog();
		// Always-false condition used as a fixed pause before the checks.
		GamesTests.waitFor(1, () -> false);
		assertFalse(StatsReporter.getInstance(app).hasGame("102"));
		assertFalse(apk.exists());
		assertEquals("下载管理", activity.adapter.getTitles().get(1));
	}

	@Test
	public void updateAllDownloadsTheNewVersionAndItsInstallLeavesTheUpdates() throws Exception {
		((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
		// Page 2 is the updates tab, where the button reads update all; tapping it downloads game
		// 101, awaited until its progress reaches 100.
		assertEquals("全部更新", activity.editButton.getText().toString());
		activity.editButton.performClick();
		assertTrue(GamesTests.waitFor(15, () -> StatsReporter.getInstance(app).getProcess("101") == 100));

		// install.InstallReceiver tells of the installed package.
		Intent installed = new Intent("com.garretix.installedId");
		// The id and the new version 1.1.0 of the broadcast make the game leave the updatable
		// list.
		installed.putExtra("installedId", "101");
		installed.putExtra("installedVersion", "1.1.0");
		app.sendBroadcast(installed);
		GamesTests.waitFor(1, () -> false);
		assertTrue(activity.downloadManager.updatableGames.isEmpty());
	}
}
