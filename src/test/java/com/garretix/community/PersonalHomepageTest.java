/*
 * Drives PersonalHomepageActivity under Robolectric against the backend server, signing in through
 * CommunityTests and reading the activity's fields, some of them by reflection, to check what a
 * user's page shows and what its buttons do. Each test signs in first and then opens a page. Tab
 * clicks and menu taps load data asynchronously, so each check polls with CommunityTests.waitFor.
 * The backend is also queried directly, through profile and CommunityTests.call, to confirm that
 * an action reached the server and not only the screen.
 */
package com.garretix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A user's homepage: profile, posts, channels, follows, fans; follow, unfollow, report; the owner's actions. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomepageTest {

	/**
	 * Builds the launch intent with the user id under the "send_invitation_user_id" extra and runs
	 * the activity through setup. It fails the test if the profile (userInfo) or the post adapter
	 * has not appeared within 5 seconds, so callers start with the first page of posts loaded.
	 */
	static PersonalHomepageActivity open(String uid) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class)
				.putExtra("send_invitation_user_id", uid);
		final PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().get();
		assertTrue(CommunityTests.waitFor(5, () -> page.userInfo != null && page.postAdapter != null));
		return page;
	}

	/**
	 * Looks the view up by its private field name, so renaming that field in the activity breaks
	 * the test when it runs rather than when it compiles.
	 */
	private static void click(PersonalHomepageActivity page, String field) {
		((View) ReflectionHelpers.getField(page, field)).performClick();
	}

	/**
	 * Asks the server for the profile as the signed-in token sees it. The user_status in its data
	 * reads 1 after a follow and 0 after an unfollow in the test below.
	 */
	private static JSONObject profile(String uid) throws Exception {
		return CommunityTests.call("Forum/Describe/infoDescribe", CommunityTests.token(), "uid", uid).getJSONObject("data");
	}

	@Test
	public void profilePostsChannelsFollowsAndFans() throws Exception {
		CommunityTests.login("13800000002");
		final PersonalHomepageActivity page = open("1001");
		assertEquals("玩家一号", ((TextView) ReflectionHelpers.getField(page, "nicknameView")).getText().toString());
		assertFalse(page.postList.isEmpty());
		// Every post on the first page must belong to the visited user, so posts by anyone else in
		// the list fail here.
		for (int i = 0; i < page.postList.size(); i++) {
			assertEquals("1001", page.postList.get(i).getUid());
		}
		click(page, "channelTab");
		// The channel, follow and fans lists load only after their tab is clicked, so each wait
		// starts after the click and checks the matching adapter.
		assertTrue(CommunityTests.waitFor(5, () -> page.channelAdapter != null && page.getChannelList().size() > 0));
		click(page, "followTab");
		assertTrue(CommunityTests.waitFor(5, () -> page.followAdapter != null));
		assertFalse(page.followList.isEmpty());
		click(page, "fansTab");
		assertTrue(CommunityTests.waitFor(5, () -> page.fansAdapter != null && page.fansList.size() >= 2));
	}

	@Test
	public void followUnfollowAndReportFromTheMoreMenu() throws Exception {
		// A newly registered visitor follows nobody yet, so the button starts at the unfollowed
		// label whatever earlier tests did.
		CommunityTests.loginNew("访客");
		final PersonalHomepageActivity page = open("1002");
		assertEquals("+关注", page.followButton.getText().toString());
		page.followButton.performClick();
		assertTrue(CommunityTests.waitFor(5, () -> "已关注".equals(page.followButton.getText().toString())));
		assertEquals(1, profile("1002").getInt("user_status"));

		click(page, "moreButton");
		ListView menu = ReflectionHelpers.getField(page, "popupListView");
		menu.performItemClick(null, 0, 0); // 取消关注
		assertTrue(CommunityTests.waitFor(5, () -> "+关注".equals(page.followButton.getText().toString())));
		assertEquals(0, profile("1002").getInt("user_status"));

		click(page, "moreButton");
		// The popup list is read again after each opening of the more menu rather than reusing the
		// earlier reference.
		menu = ReflectionHelpers.getField(page, "popupListView");
		menu.performItemClick(null, 1, 1); // 举报该用户
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		assertTrue(CommunityTests.waitFor(5, () -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void ownerDeletesAPostAndReachesComposerAndProfileEditor() throws Exception {
		String uid = CommunityTests.loginNew("主人");
		final String postId = InvitationDetailTest.newPost("主页删除");
		final PersonalHomepageActivity page = open(uid);
		assertEquals(View.GONE, page.followButton.getVisibility());
		// The post created just before opening is expected at index 0, so the list runs newest
		// first.
		assertEquals(postId, page.postList.get(0).getId());
		int before = page.postList.size();
		// Builds row 0 straight from the adapter with no recycled view, so its reply_button can be
		// clicked without the list being laid out. On the owner's page that button leads to the
		// delete dialog.
		View row = page.postAdapter.getView(0, null, page.listView);
		row.findViewById(R.id.reply_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		// The size is captured before the tap, since the row is removed asynchronously after the
		// dialog, and the list must shrink by exactly one.
		assertTrue(CommunityTests.waitFor(5, () -> page.postList.size() == before - 1));
		// The server must have dropped the post too: looking it up by id afterwards answers with
		// code 600001.
		assertEquals("600001", CommunityTests.call("Forum/Post/infoPost", CommunityTests.token(), "post_id", postId).getString("code"));

		click(page, "moreButton");
		// getNextStartedActivityForResult removes the intent it returns, so the composer check has
		// to come before the profile-editor click, whose intent is read next.
		Intent compose = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(SendInvitationActivity.class.getName(), compose.getComponent().getClassName());
		assertEquals("PersonalHomepageActivity", compose.getStringExtra("tag"));
		click(page, "editProfileView");
		assertEquals("com.garretix.usercenter.UserInfoActivity",
				shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void pullUpLoadsTheNextPageOfPosts() throws Exception {
		String uid = CommunityTests.loginNew("多帖");
		// 21 posts is one more than the first page's 20, so exactly one post has to arrive from
		// the pull-up.
		for (int i = 0; i < 21; i++) {
			InvitationDetailTest.newPost("主页翻页 " + i);
		}
		final PersonalHomepageActivity page = open(uid);
		assertEquals(20, page.postList.size());
		// Calls the pull-up handler directly with the page and its list instead of simulating the
		// gesture.
		new PersonalHomepageRefreshListener(page).onPullUpToRefresh(page.refreshListView);
		assertTrue(CommunityTests.waitFor(5, () -> page.postList.size() > 20));
	}

	@Test
	public void unknownUserShowsTheServersMessageAndAnEmptyHeader() throws Exception {
		CommunityTests.login("13800000002");
		// Opens the page by hand rather than through open, which also waits for postAdapter. For
		// an unknown id only userInfo is awaited.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class)
				.putExtra("send_invitation_user_id", "987654");
		final PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().get();
		assertTrue(CommunityTests.waitFor(5, () -> page.userInfo != null));
		assertEquals("该用户不存在或已封号", ShadowToast.getTextOfLatestToast());
		// The content tab's count shows zero when the user is not found.
		assertEquals("内容(0)", ((Button) ReflectionHelpers.getField(page, "contentTab")).getText().toString());
	}
}
