/*
 * Covers the post detail screen against the BackendServer. Each test signs in, usually creates its
 * own post through the API, and opens the screen with open, which waits until both the post and
 * its reply adapter have loaded. Actions go through the screen's views, popups and dialogs.
 * Results are confirmed on the screen's fields and also on the server, by listing replies or
 * reading the post back. Two tests check the error paths, for a post that does not exist and for a
 * server that cannot be reached.
 */
package com.garretix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.garretix.R;
import com.garretix.gameDetail.GameShareActivity;
import com.photoselector.ui.PhotoPreviewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.BackendServer;

/** Post detail: replies, reply to a reply, @-friends, praise, delete, report, share, image preview. */
@RunWith(RobolectricTestRunner.class)
public class InvitationDetailTest {

	/** Opens the detail screen the way the tab's rows do and waits for the post and its replies. */
	static InvitationDetailActivity open(String postId, String postUid) throws Exception {
		// These are the extras the tab's rows pass: the post id, its owner's uid, and where the
		// screen was opened from.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationDetailActivity.class)
				.putExtra("community_detail", postId).putExtra("community_detail_uid", postUid)
				.putExtra("to_invitation_detail", "from_conmunity");
		final InvitationDetailActivity detail = Robolectric.buildActivity(InvitationDetailActivity.class, intent).setup().get();
		// data and replyAdapter are each set when their request answers, so the tests begin only
		// after both loads.
		assertTrue(CommunityTests.waitFor(5, () -> detail.data != null && detail.replyAdapter != null));
		return detail;
	}

	/**
	 * Every reply the server holds for the post, up to 999 rows, in the server's order.
	 */
	static JSONArray serverReplies(String postId) throws Exception {
		return CommunityTests.call("Forum/PostReply/listsReply", CommunityTests.token(), "post_id", postId, "rows", "999")
				.getJSONArray("data");
	}

	/**
	 * Creates a post in channel 1 as the signed-in user and returns its new id.
	 */
	static String newPost(String content) throws Exception {
		return CommunityTests.call("Forum/Post/addPost", CommunityTests.token(), "channel_id", "1", "content", content)
				.getJSONObject("data").getString("id");
	}

	/** Long-presses the list row at this position (the header is row 0) as the list would. */
	private static void longPress(InvitationDetailActivity detail, int position) {
		// Lays the list out so its child views exist, then calls the long-click listener directly
		// with that row. Children are indexed from the first visible position; for example,
		// position 1 with nothing scrolled is child 1.
		ListView list = detail.replyListView;
		list.layout(0, 0, 720, 4000);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
	}

	private static void send(InvitationDetailActivity detail, String text) {
		((EditText) detail.findViewById(R.id.comment_edit_text)).setText(text);
		detail.findViewById(R.id.send_message_btn).performClick();
	}

	@Test
	public void commentAndReplyToAReply() throws Exception {
		CommunityTests.login("13800000002");
		String postId = newPost("求组队");
		// The tests pass 1002 as the post owner's uid, the same uid the server records as
		// reply_uid for this user's reply below.
		final InvitationDetailActivity detail = open(postId, "1002");
		assertEquals("求组队", detail.data.getContent());
		send(detail, "我来了");
		assertTrue(CommunityTests.waitFor(5, () -> detail.replies.size() == 1));
		// The comment count follows the new reply.
		assertEquals("评论(1)", detail.commentCountView.getText().toString());
		// tapping the reply row (list position 1, under the header) makes the next send a reply to it
		detail.replyListView.performItemClick(null, 1, 0);
		send(detail, "再来");
		assertTrue(CommunityTests.waitFor(5, () -> detail.replies.size() == 2));
		JSONObject second = serverReplies(postId).getJSONObject(1);
		assertEquals("再来", second.getString("content"));
		// The second reply is stored as a reply to the first, whose author is 1002.
		assertEquals("1002", second.getString("reply_uid"));
	}

	@Test
	public void emptyCommentIsRefused() throws Exception {
		CommunityTests.login("13800000002");
		String postId = newPost("空评论");
		InvitationDetailActivity detail = open(postId, "1002");
		send(detail, "");
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		// The empty comment is refused on the device, so nothing reaches the server.
		assertEquals(0, serverReplies(postId).length());
	}

	@Test
	public void praiseFromTheHeaderFlipsAndIsStored() throws Exception {
		CommunityTests.login("13800000002");
		final String postId = newPost("点赞我");
		InvitationDetailActivity detail = open(postId, "1002");
		detail.findViewById(R.id.comment_edit_praise_icon).performClick();
		assertTrue(detail.data.isPraise_status());
		// The server stores the praise count as text, so "1" means one praise.
		assertTrue(CommunityTests.waitFor(5, () -> CommunityTests.call("Forum/Post/infoPost", CommunityTests.token(), "post_id",
				postId).getJSONObject("data").getString("praise").equals("1")));
	}

	@Test
	public void ownerDeletesThePostAndTheScreenCloses() throws Exception {
		CommunityTests.login("13800000002");
		final String postId = newPost("删掉我");
		final InvitationDetailActivity detail = open(postId, "1002");
		// The header is row 0 of the adapter. For the post's owner, its delete button is visible.
		View delete = detail.replyListView.getAdapter().getView(0, null, detail.replyListView).findViewById(R.id.delete_btn);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		// Confirming the dialog deletes the post and finishes the screen.
		assertTrue(CommunityTests.waitFor(5, () -> detail.isFinishing()));
		assertEquals("600001", CommunityTests.call("Forum/Post/infoPost", CommunityTests.token(), "post_id", postId).getString("code"));
	}

	@Test
	public void longPressDeletesOwnReplyAndReportsAnothers() throws Exception {
		CommunityTests.login("13800000002");
		final String postId = newPost("长按");
		InvitationDetailActivity detail = open(postId, "1002");
		send(detail, "我自己的");
		assertTrue(CommunityTests.waitFor(5, () -> detail.replies.size() == 1));
		// The reply in row 1 is the user's own, so the popup's report button deletes it.
		// Confirming removes it from the screen and from the server.
		longPress(detail, 1);
		detail.popupWindow.getContentView().findViewById(R.id.report).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		assertTrue(CommunityTests.waitFor(5, () -> detail.replies.isEmpty() && serverReplies(postId).length() == 0));

		// someone else's reply gets the report action
		CommunityTests.call("Forum/PostReply/addReply", CommunityTests.session("13800000003")[2], "post_id", postId, "content", "路过");
		// The screen is opened again so that it loads the new reply.
		final InvitationDetailActivity again = open(postId, "1002");
		longPress(again, 1);
		Button report = (Button) again.popupWindow.getContentView().findViewById(R.id.report);
		assertEquals("举报", report.getText().toString());
		report.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		assertTrue(CommunityTests.waitFor(5, () -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
		// Reporting leaves the reply in place on the server.
		assertEquals(1, serverReplies(postId).length());
	}

	@Test
	public void atSignOpensThePickerAndInsertsTheName() throws Exception {
		CommunityTests.login("13800000002");
		InvitationDetailActivity detail = open(newPost("艾特"), "1002");
		// The picked name is inserted after the @, followed by a space.
		assertEquals("你好@小红 ", CommunityTests.typeAtAndPick(detail, (EditText) detail.findViewById(R.id.comment_edit_text), "你好@", "小红"));
	}

	@Test
	public void shareAndImagePreviewOpenTheirScreens() throws Exception {
		CommunityTests.login("13800000002");
		// image takes a comma-separated list, so this post carries two images.
		String postId = CommunityTests.call("Forum/Post/addPost", CommunityTests.token(), "channel_id", "1", "content", "有图",
				"image", "forum/a.jpg,forum/b.jpg").getJSONObject("data").getString("id");
		InvitationDetailActivity detail = open(postId, "1002");
		detail.findViewById(R.id.share_imv).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals(GameShareActivity.class.getName(), share.getComponent().getClassName());
		// The share link ends with the post's id.
		assertTrue(share.getStringExtra("htmlUrl").endsWith("&post_id=" + postId));
		// thumbnailGrid is private, so it is read by reflection and the screen's item handler is
		// called directly. Position 1 is the second image.
		detail.onItemClick((AdapterView<?>) ReflectionHelpers.getField(detail, "thumbnailGrid"), null, 1, 1);
		Intent preview = shadowOf(detail).getNextStartedActivity();
		assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(1, preview.getIntExtra("position", -1));
		// The preview gets the full list of both photos and starts at the tapped position.
		assertEquals(2, ((java.util.List<?>) preview.getSerializableExtra("photos")).size());
	}

	@Test
	public void unknownPostShowsTheServersMessage() throws Exception {
		CommunityTests.login("13800000002");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationDetailActivity.class)
				.putExtra("community_detail", "999999").putExtra("community_detail_uid", "1001");
		Robolectric.buildActivity(InvitationDetailActivity.class, intent).setup();
		assertTrue(CommunityTests.waitFor(5, () -> "帖子不存在或已删除".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void unreachableServerShowsTheNetworkHint() throws Exception {
		CommunityTests.login("13800000002");
		// Points the app at port 1 on the local host, where the connection fails, so the screen
		// shows the netconf hint.
		System.setProperty("garretix.server", "http://127.0.0.1:1/");
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationDetailActivity.class)
					.putExtra("community_detail", "501").putExtra("community_detail_uid", "1001");
			Robolectric.buildActivity(InvitationDetailActivity.class, intent).setup();
			String hint = RuntimeEnvironment.getApplication().getString(R.string.netconf);
			assertTrue(CommunityTests.waitFor(5, () -> hint.equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			// Runs whether the test passes or fails, starting the server again before the next
			// test.
			BackendServer.startForTests();
		}
	}
}
