/*
 * Tests the message centre and its four lists against the stub backend. The screens are signed in
 * as one account, while a second account creates exactly one unread notice of each kind. Each test
 * builds one screen and polls until its adapter or count has loaded. It then renders row 0 through
 * getView, clicks it, and checks the started screen and the extras it receives.
 */
package com.garretix.message;

import static com.garretix.gameDetail.DetailsTests.call;
import static com.garretix.gameDetail.DetailsTests.login;
import static com.garretix.gameDetail.DetailsTests.session;
import static com.garretix.gameDetail.DetailsTests.texts;
import static com.garretix.gameDetail.DetailsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.community.InvitationDetailActivity;
import com.garretix.community.PersonalHomepageActivity;
import com.garretix.download.GamesTests;
import com.garretix.gameDetail.DetailsTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The message centre and its @me, comment, praise and follower lists. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Id of the post created in setUp; the comment list must pass it on to the post screen.
	 */
	private String post;

	/**
	 * Signs in as 大壮 (1004) with a post of his own, on which 小红 (1003) replies and praises; she
	 * also mentions him in a post of hers and follows him anew. Earlier notices are read first, so
	 * each kind has one unread.
	 */
	@Before
	public void setUp() throws Exception {
		// login makes the screens act as the first account; session gives each account the value
		// that call uses to act as that account.
		DetailsTests.setUp();
		login("13800000004");
		String me = session("13800000004");
		String her = session("13800000003");
		for (String kind : new String[] { "At", "Reply", "Praise", "Friend" }) {
			// Page 1 with 999 rows fetches every existing notice of a kind in one request.
			call(me, "Forum/ForumMessage/getMessageListsBy" + kind, "page", "1", "rows", "999");
		}
		// Both sides unfollow first, so addFriend creates a new follow on every run instead of
		// finding one that already exists.
		call(me, "Forum/Friend/delFriend", "friend_uid", "1003");
		// The new post's id is read from data.id in the JSON reply.
		post = call(me, "Forum/Post/addPost", "content", "我的新帖子", "channel_id", "1").getAsJsonObject("data").get("id").getAsString();
		call(her, "Forum/Post/addPost", "content", "@大壮 一起玩", "channel_id", "1");
		call(her, "Forum/PostReply/addReply", "post_id", post, "content", "回复你了");
		call(her, "Forum/Post/postPraises", "post_id", post, "type", "1");
		call(her, "Forum/Friend/delFriend", "friend_uid", "1004");
		call(her, "Forum/Friend/addFriend", "friend_uid", "1004");
	}

	/**
	 * Returns the badge text only while the badge is visible; a hidden badge reads as an empty
	 * string, so tests can assert that it was cleared.
	 */
	private static String badge(Activity a, int id) {
		View v = a.findViewById(id);
		return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
	}

	@Test
	public void messageCentreShowsBadgesAndOpeningARowClearsItsBadge() throws Exception {
		MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class, new Intent(app, MessageCenterActivity.class))
				.setup().get();
		// messageCount is set once the centre's counts load. Each kind shows 1 after setUp, while
		// the system badge only has to be positive because setUp does not control it.
		assertTrue(waitFor(10, () -> a.messageCount != null));
		assertEquals("1", badge(a, R.id.message_atme_badge));
		assertEquals("1", badge(a, R.id.message_comment_badge));
		assertEquals("1", badge(a, R.id.message_praise_badge));
		assertEquals("1", badge(a, R.id.message_attraction_badge));
		assertTrue(Integer.parseInt(badge(a, R.id.message_sys_badge)) > 0);

		// Opening the @me row clears its badge locally and broadcasts the refresh action with
		// read_center_count 1, the count that was just cleared.
		a.findViewById(R.id.message_atme_layout).performClick();
		assertEquals(MessageAtMeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", badge(a, R.id.message_atme_badge));
		Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("com.garretix.refresh_center_count", sent.getAction());
		assertEquals(1, sent.getIntExtra("read_center_count", 0));
	}

	@Test
	public void messageCentreServerErrorOnlyToasts() throws Exception {
		// The next getMessageInfo call fails with code 300010; the screen only shows a toast and
		// leaves messageCount null.
		BackendServer.failNext("Forum/ForumMessage/getMessageInfo", "300010");
		MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class, new Intent(app, MessageCenterActivity.class))
				.setup().get();
		assertTrue(waitFor(10, () -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals(null, a.messageCount);
	}

	@Test
	public void atMeListsTheMentionAndOpensThePostAndTheAuthor() throws Exception {
		MessageAtMeActivity a = Robolectric.buildActivity(MessageAtMeActivity.class, new Intent(app, MessageAtMeActivity.class))
				.setup().get();
		assertTrue(waitFor(10, () -> a.adapter != null));
		ListView list = a.listView.getRefreshableView();
		View row = a.adapter.getView(0, null, list);
		assertTrue(texts(row).contains("一起玩"));
		// The row click opens the post with from_message_at_me as its source and the author's uid,
		// 1003.
		row.findViewById(R.id.rl_item_message_at_me_main_layout).performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(InvitationDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("from_message_at_me", started.getStringExtra("to_invitation_detail"));
		assertEquals("1003", started.getStringExtra("community_detail_uid"));

		row.findViewById(R.id.iv_item_message_at_me_user_photo).performClick();
		started = shadowOf(a).getNextStartedActivity();
		assertEquals(PersonalHomepageActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1003", started.getStringExtra("send_invitation_user_id"));

		// The list is known to be on its last page only when the count is not a multiple of 20. In
		// that case a pull up gives the no-more toast, and the loading dialog must close.
		if (a.messages.size() % 20 != 0) {
			GamesTests.pull(a.listView, true);
			assertEquals("没有更多消息了", ShadowToast.getTextOfLatestToast());
			assertTrue(waitFor(10, () -> !a.loadingDialog.isShowing()));
		}
	}

	@Test
	public void commentsOnMeListTheReplyAndOpenThePost() throws Exception {
		MessageCommentMeActivity a = Robolectric.buildActivity(MessageCommentMeActivity.class,
				new Intent(app, MessageCommentMeActivity.class)).setup().get();
		assertTrue(waitFor(10, () -> a.adapter != null));
		View row = a.adapter.getView(0, null, a.listView.getRefreshableView());
		assertTrue(texts(row).contains("回复你了"));
		// The reply row's click passes the post id from setUp as community_detail.
		row.findViewById(R.id.rl_item_message_at_me_main_layout).performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(InvitationDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("from_message_comment_me", started.getStringExtra("to_invitation_detail"));
		assertEquals(post, started.getStringExtra("community_detail"));
	}

	@Test
	public void praiseListsThePraiseAndOpensThePost() throws Exception {
		MessagePraiseMeActivity a = Robolectric.buildActivity(MessagePraiseMeActivity.class,
				new Intent(app, MessagePraiseMeActivity.class)).setup().get();
		// The poll also waits for a non-empty adapter, because the test reads row 0.
		assertTrue(waitFor(10, () -> a.adapter != null && a.adapter.getCount() > 0));
		View row = a.adapter.getView(0, null, a.listView.getRefreshableView());
		String shown = texts(row);
		// The row text is used as the assertion message, so a failure prints what the row held.
		assertTrue(shown, shown.contains("赞了我的帖子") && shown.contains("小红"));
		row.findViewById(R.id.parent_layout).performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(InvitationDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("from_message_praise_me", started.getStringExtra("to_invitation_detail"));
	}

	@Test
	public void newFollowerCanBeFollowedBackAndOpened() throws Exception {
		NewMessageResultActivity a = Robolectric.buildActivity(NewMessageResultActivity.class,
				new Intent(app, NewMessageResultActivity.class)).setup().get();
		assertTrue(waitFor(10, () -> a.followAdapter != null));
		// The second account, which followed anew in setUp, is first in the follower list.
		assertEquals("1003", a.followMeList.get(0).getFriend_uid());
		View row = a.followAdapter.getView(0, null, a.listView);
		Button follow = (Button) row.findViewById(R.id.follow_button);
		// The button text changes as soon as it is clicked; the success toast and a
		// searchAndAddFriends broadcast come once the follow call returns.
		follow.performClick();
		assertEquals("已关注", follow.getText().toString());
		assertTrue(waitFor(10, () -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.garretix.community.searchAndAddFriends".equals(i.getAction())));
		// A second click only shows the already-followed toast.
		follow.performClick();
		assertEquals("您已关注此好友", ShadowToast.getTextOfLatestToast());

		// Clicking the whole row, rather than the button, opens the follower's homepage with uid
		// 1003.
		a.listView.performItemClick(row, 0, 0);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(PersonalHomepageActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1003", started.getStringExtra("send_invitation_user_id"));
	}
}
