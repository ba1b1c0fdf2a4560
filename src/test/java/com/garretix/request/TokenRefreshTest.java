/*
 * Tests how requests recover from token errors. guestSession registers a device, stores the
 * returned identify, and exchanges it for a guest token and uid before each test. Then
 * BackendServer.failNext makes the next call to one path fail with a given code. The tests check
 * that the request is sent again after a new token is fetched, that a failed renewal reaches what
 * 24, and that a stored user turning into a guest triggers the forced-logout broadcast and toast.
 */
package com.garretix.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.pojo.CategoryGame;
import com.garretix.util.UserPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/**
 * A request answered 100004/100005 fetches a new token (Auth/token with the stored identify) and is
 * sent again; a session that came back as guest while a user was stored is logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
	private Context app;

	@Before
	public void guestSession() {
		BackendServer.startForTests();
		app = RuntimeEnvironment.getApplication();
		Replies replies = new Replies();
		// The first step of the guest session: the reply's map carries the identify used to fetch
		// a token.
		PayRequests.sendRechargeRequest(app, "imei", "imsi", "channel", replies, 352);
		Message device = replies.await();
		assertEquals(352, device.what);
		UserPrefs.setIdentify(app, ((HashMap<String, String>) device.obj).get("identify"));
		// The same Replies is reused; await removes each reply, so the next await returns the
		// exchange reply.
		PayRequests.sendExchangeRequest(app, replies, UserPrefs.getIdentify(app), 353);
		HashMap<String, String> session = (HashMap<String, String>) replies.await().obj;
		UserPrefs.setToken(app, session.get("token"));
		UserPrefs.setUid(app, session.get("uid"));
	}

	private Message loadCategories() {
		Replies replies = new Replies();
		CategoryListRequest request = new CategoryListRequest("Game/getCategory", 293, app);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("platform", "0"));
		// The what passed here is 0, but the reply arrives with the request's own code, 293, from
		// its constructor.
		request.onPrepared(replies, params, 0, "get");
		return replies.await();
	}

	private boolean forcedLogout() {
		// Broadcasts sent through the application are recorded on its shadow and are matched by
		// action.
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if ("com.garretix.forcelogout".equals(intent.getAction()))
				return true;
		return false;
	}

	@Test
	public void staleTokenIsRenewedAndTheRequestResent() {
		String oldToken = UserPrefs.getToken(app);
		// Counting calls before the test lets the check below expect exactly two more: the failed
		// call and the resend.
		int sent = Collections.frequency(BackendServer.requests(), "Game/getCategory");
		BackendServer.failNext("Game/getCategory", "100004");
		Message msg = loadCategories();
		assertEquals(293, msg.what);
		assertEquals(sent + 2, Collections.frequency(BackendServer.requests(), "Game/getCategory"));
		assertFalse(((Map<String, List<CategoryGame>>) msg.obj).get("gameCategories").isEmpty());
		assertNotNull(UserPrefs.getToken(app));
		// The renewal must replace the old token, and the uid stays "0" for a guest.
		assertFalse(oldToken.equals(UserPrefs.getToken(app)));
		assertEquals("0", UserPrefs.getUid(app));
		assertFalse(forcedLogout());
	}

	@Test
	public void searchResentAfterRenewalKeepsItsKeyword() {
		// Only the next call to this path fails, so the resend gets a normal answer.
		BackendServer.failNext("Forum/Friend/searchFriend", "100004");
		Replies replies = new Replies();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("keyword", "大壮"));
		new SearchResultRequest("Forum/Friend/searchFriend", 289).onPrepared(replies, params, 289, "get");
		Message msg = replies.await();
		assertEquals(289, msg.what);
		// A single result shows the resend still carried the keyword.
		assertEquals(1, ((List<?>) msg.obj).size());
	}

	@Test
	public void failedRenewalReportsTheFirstMessage() {
		// With an empty identify the renewal cannot succeed, so the caller gets what 24 with the
		// first failure's message as text.
		UserPrefs.setIdentify(app, "");
		BackendServer.failNext("Game/getCategory", "100005");
		Message msg = loadCategories();
		assertEquals(24, msg.what);
		assertEquals("token 100005", msg.obj);
	}

	@Test
	public void userSessionComingBackAsGuestIsLoggedOut() {
		// A stored user id makes the guest session from the renewal count as a forced logout: the
		// broadcast is sent, the uid is reset to "0" and a toast is shown.
		UserPrefs.setUid(app, "10001");
		BackendServer.failNext("Game/getCategory", "100004");
		assertEquals(293, loadCategories().what);
		assertTrue(forcedLogout());
		assertEquals("0", UserPrefs.getUid(app));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("被迫下线"));
	}
}
