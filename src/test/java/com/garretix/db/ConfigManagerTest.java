/*
 * Checks that ConfigManager stores the System/config reply as image templates containing '@', and
 * that category icons from Game/getCategory are built from the stored category template. Requests
 * go through the app's own request classes with a Replies collector, whose await returns the
 * resulting Message. That Message's what field echoes the request code passed to the request's
 * constructor.
 */
package com.garretix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Message;

import com.garretix.pojo.CategoryGame;
import com.garretix.pojo.GameIconInfo;
import com.garretix.request.CategoryListRequest;
import com.garretix.request.ImageConfigRequest;
import com.garretix.request.Replies;
import com.garretix.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** System/config's image templates kept by ConfigManager, and the list icons built from them. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
	private Context app;

	@Before
	public void setUp() {
		// Makes sure the backend server is running before any request is built.
		BackendServer.startForTests();
		app = RuntimeEnvironment.getApplication();
	}

	private Message loadConfig() {
		Replies replies = new Replies();
		ImageConfigRequest request = new ImageConfigRequest("System/config", 629145, app);
		request.addParam(new BasicNameValuePair("platform", "0"));
		// Fires the GET with the parameter added above. The null list means no further parameters
		// are passed here.
		request.onPrepared(replies, null, 0, "get");
		return replies.await();
	}

	private List<CategoryGame> loadCategories() {
		Replies replies = new Replies();
		CategoryListRequest request = new CategoryListRequest("Game/getCategory", 293, app);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("platform", "0"));
		params.add(new BasicNameValuePair("page", "1"));
		// A row count of 10000 on page 1 asks for all categories in one reply.
		params.add(new BasicNameValuePair("row", "10000"));
		request.onPrepared(replies, params, 0, "get");
		Message msg = replies.await();
		assertEquals(293, msg.what);
		// The reply's obj is a map keyed by list name. The cast is unchecked, so a reply of a
		// different shape fails only here, at runtime.
		return ((Map<String, List<CategoryGame>>) msg.obj).get("gameCategories");
	}

	@Test
	public void configIsStoredAndListIconsUseItsTemplate() {
		assertEquals(629145, loadConfig().what);
		GameIconInfo icons = ConfigManager.getInstance(app).getGameIconInfo();
		String template = icons.getCategory_icon();
		assertTrue(template.contains("@"));
		assertTrue(icons.getGame_icon().contains("@"));
		assertTrue(UserPrefs.getAvatar(app).length() > 0);

		List<CategoryGame> categories = loadCategories();
		assertFalse(categories.isEmpty());
		String icon = categories.get(0).getIcon();
		// The icon must keep the template's text before '@' and have the '@' replaced. A template
		// "a@" would need an icon that starts with "a" and holds no '@'.
		assertTrue(icon, icon.startsWith(template.substring(0, template.indexOf('@'))));
		assertFalse(icon, icon.contains("@"));
	}

	@Test
	public void withNoStoredConfigIconsStayAt() {
		// Emptying cp_game_config_tb leaves no stored template, and the category icon then comes
		// back as the bare "@".
		AppDatabaseHelper.getInstance(app).execSQL("delete from cp_game_config_tb", new Object[0]);
		List<CategoryGame> categories = loadCategories();
		assertFalse(categories.isEmpty());
		assertEquals("@", categories.get(0).getIcon());
	}
}
