/*
 * Starts MainActivity against a freshly reset stub backend and checks the order of the startup
 * requests. The request log is recorded from just before launch. The test then runs the main
 * looper until ConfigManager holds an icon template, or ten seconds pass. Device registration must
 * come before the token request, and the token request before the config request.
 */
package com.garretix.request;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garretix.activitis.MainActivity;
import com.garretix.db.AppDatabaseHelper;
import com.garretix.db.ConfigManager;
import com.garretix.download.DownloadFileService;
import com.garretix.download.PathUtils;

import java.util.List;

import com.garretix.download.GamesTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** The start: device id, then a token for it, then the image templates, stored by ConfigManager. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	@After
	public void settleTimers() throws Exception {
		GamesTests.settleTimers();
	}


	@Test
	public void startRegistersDeviceThenFetchesTokenThenConfig() throws Exception {
		BackendServer.reset();
		Context app = RuntimeEnvironment.getApplication();
		// Clearing the stored config makes the icon template null until startup fetches it again;
		// otherwise the polling loop could end at once.
		AppDatabaseHelper.getInstance(app).execSQL("delete from cp_game_config_tb", new Object[0]);
		// the main screen binds the download service
		DownloadFileService service = Robolectric.buildService(DownloadFileService.class).create().get();
		// A real DownloadFileService binder is registered for the service-action intent, so
		// binding from the main screen succeeds.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(PathUtils.serviceAction).setPackage("com.garretix"),
				new ComponentName("com.garretix", DownloadFileService.class.getName()), service.onBind(null));
		// Remembers where the log stands, so only requests made by this start are checked.
		int from = BackendServer.requests().size();
		Robolectric.buildActivity(MainActivity.class).setup();
		long end = System.currentTimeMillis() + 10000;
		// Runs the main looper and polls until the config is stored, for at most ten seconds.
		while (ConfigManager.getInstance(app).getGameIconInfo().getGame_icon() == null
				&& System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull(ConfigManager.getInstance(app).getGameIconInfo().getGame_icon());
		List<String> requests = BackendServer.requests();
		List<String> started = requests.subList(from, requests.size());
		// indexOf gives -1 for a missing path. Requiring 0 <= device < token < config proves all
		// three were sent and in that order: a log of registerDevice, token, config gives 0 < 1 <
		// 2.
		int device = started.indexOf("Auth/registerDevice");
		int token = started.indexOf("Auth/token");
		int config = started.indexOf("System/config");
		assertTrue(started.toString(), 0 <= device && device < token && token < config);
	}
}
