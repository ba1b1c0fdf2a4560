/*
 * Sends requests to the stub BackendServer and checks the android Message each reply posts to a
 * Replies handler, reading what and obj after replies.await(). setUp starts the server for each
 * test. The unreachable-server test points garretix.server at port 1 and restarts the server in
 * finally, so the property is set back even when the assertion fails.
 */
package com.garretix.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Message;

import com.garretix.gamespays.activitis.PayRequests;
import com.garretix.pojo.InvitationInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** Replies reaching the caller's handler: a Gson list, a server error code, no server. */
@RunWith(RobolectricTestRunner.class)
public class RequestRepliesTest {
	private Context app;

	@Before
	public void setUp() {
		BackendServer.startForTests();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void postListIsParsedIntoPojos() {
		Replies replies = new Replies();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("page", "1"));
		params.add(new BasicNameValuePair("rows", "10"));
		params.add(new BasicNameValuePair("type", "0"));
		// The caller's what (387) must come back unchanged, and obj must be the Gson-parsed list
		// of InvitationInfo.
		new PostListTask(app).onPrepared(replies, params, 387, "get");
		Message msg = replies.await();
		assertEquals(387, msg.what);
		List<InvitationInfo> posts = (List<InvitationInfo>) msg.obj;
		assertFalse(posts.isEmpty());
		InvitationInfo post = posts.get(0);
		assertNotNull(post.getId());
		assertNotNull(post.getUser_nickname());
		assertNotNull(post.getImages());
		assertNotNull(post.getUser_type().getTitle());
		assertNotNull(post.getTime());
	}

	@Test
	public void loginRequiredReachesWhat25() {
		Replies replies = new Replies();
		// Without a login, the reply arrives as what 25 with the login-needed text, not the what
		// 292 the caller passed.
		PayRequests.requestAccountInfo(app, replies, 292, "0");
		Message msg = replies.await();
		assertEquals(25, msg.what);
		assertEquals("请先登录", msg.obj);
	}

	/** A reply that is no object, or a user lacking fields, still answers the login screen. */
	@Test
	public void malformedLoginRepliesReachWhat0() {
		// Both replies go straight into onResult with no request made: a JSON array where an
		// object is expected, and a success code whose user data holds only uid. Each must still
		// post what 0, and the reply string serves as the assertion message.
		for (String reply : new String[] { "[]", "{\"code\":\"0\",\"data\":{\"uid\":\"7\"}}" }) {
			LoginTask login = new LoginTask();
			login.replyHandler = new Replies();
			login.onResult(reply);
			assertEquals(reply, 0, ((Replies) login.replyHandler).await().what);
		}
	}

	@Test
	public void unreachableServerReachesWhat0() {
		// Nothing listens on port 1 of localhost, so the connection fails and the handler must get
		// what 0.
		System.setProperty("garretix.server", "http://127.0.0.1:1/");
		try {
			Replies replies = new Replies();
			PayRequests.requestAccountInfo(app, replies, 292, "0");
			assertEquals(0, replies.await().what);
		} finally {
			BackendServer.startForTests();
		}
	}
}
