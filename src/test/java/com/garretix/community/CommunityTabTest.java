/*
 * Runs the community tab fragment under Robolectric against the BackendServer. Each test signs in
 * through CommunityTests and attaches the fragment with openTab, which waits until the first
 * channel's posts and the recommendations have loaded. The test then clicks views or calls
 * listeners directly. It checks the fragment's fields, the intents started on the host, the
 * toasts, or the server's own answers. Effects on the server are confirmed by polling the API with
 * CommunityTests.call inside waitFor, because the fragment's requests finish asynchronously.
 */
package com.garretix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.garretix.R;
import com.garretix.hall.CampaignWebViewActivity;
import com.garretix.pojo.InvitationInfo;
import com.garretix.server.PushGeTuiReceiver;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.BackendServer;

/** The community tab of the main screen: channel, post list, filter, paging, praise, report, banner, unread bar. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {

	/**
	 * Host activity from the latest openTab call. The checks on started intents read it, so
	 * openTab must run before them.
	 */
	private FragmentActivity main;

	/** Shows the tab in a fragment activity, as MainActivity's tab 3 adds it, and waits for the first channel's posts. */
	private TABCommunityFragment openTab() throws Exception {
		// setup takes the activity through create, start and resume, so the fragment transaction
		// below commits into a live host.
		main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		final TABCommunityFragment tab = new TABCommunityFragment();
		main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
		// helper and recommendFriends are set only once their loads finish. Waiting for both means
		// every test starts with the rows and the banner data in place. After 10 seconds waitFor
		// returns false and the test fails here.
		assertTrue(CommunityTests.waitFor(10, () -> tab.helper != null && tab.recommendFriends != null));
		return tab;
	}

	/**
	 * Builds a fresh row for this post position straight from helper, passing no recycled view.
	 * The list is measured and laid out at 720 by 20000 pixels first, so the parent handed to
	 * getView has a size.
	 */
	private static View row(TABCommunityFragment tab, int position) {
		ListView list = tab.listView;
		list.measure(0, 0);
		list.layout(0, 0, 720, 20000);
		return tab.helper.getView(position, null, list);
	}

	@Test
	public void tabShowsTheFirstChannelsPostsAndRecommendations() throws Exception {
		CommunityTests.login("13800000001");
		TABCommunityFragment tab = openTab();
		// The selector shows the signed-in user's first channel.
		assertEquals("综合", tab.channelSelector.getText().toString());
		assertTrue(tab.invitations.size() > 0);
		assertEquals(View.VISIBLE, tab.bannerView.getVisibility());
		assertEquals(3, tab.recommendFriends.size());
		// Every loaded post gets one row.
		assertEquals(tab.invitations.size(), tab.helper.getCount());
	}

	@Test
	public void praiseFlipsTheCountAndReachesTheServer() throws Exception {
		CommunityTests.login("13800000001");
		final TABCommunityFragment tab = openTab();
		final InvitationInfo post = tab.invitations.get(0);
		boolean before = post.isPraise_status();
		// The count comes back as text and is parsed. If before is false and count is 4, the
		// button must read 赞(5); if before is true, it must read 赞(3).
		int count = Integer.parseInt(post.getPraise());
		Button praise = (Button) row(tab, 0).findViewById(R.id.btn_praise);
		praise.performClick();
		assertEquals("赞(" + (before ? count - 1 : count + 1) + ")", praise.getText().toString());
		// The button changes at once, but the request is asynchronous. So the server's copy is
		// polled until infoPost reports the flipped praise_status.
		assertTrue(CommunityTests.waitFor(5, () -> CommunityTests.call("Forum/Post/infoPost", CommunityTests.token(), "post_id",
				post.getId()).getJSONObject("data").getBoolean("praise_status") != before));
	}

	@Test
	public void reportFromTheLongPressMenuAsksThenReports() throws Exception {
		CommunityTests.login("13800000001");
		TABCommunityFragment tab = openTab();
		row(tab, 0).findViewById(R.id.ly_content).performLongClick();
		// The long press opens helper's popup menu, and its report item brings up a confirmation
		// dialog.
		tab.helper.popupWindow.getContentView().findViewById(R.id.menu_item_report).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// Clicking the dialog's cancelButton is what lets the report go out, as the awaited 举报成功
		// toast shows.
		confirm.findViewById(R.id.cancelButton).performClick();
		assertTrue(CommunityTests.waitFor(5, () -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void followedFilterListsOnlyFollowedUsersPosts() throws Exception {
		CommunityTests.login("13800000001");
		final TABCommunityFragment tab = openTab();
		// With helper cleared, the wait below passes only after the fragment sets helper again on
		// finishing the filtered load.
		tab.helper = null;
		((View) ReflectionHelpers.getField(tab, "filterButton")).performClick();
		ListView options = (ListView) tab.popupWindow.getContentView().findViewById(R.id.pop_listview);
		// Position 1, the second option, selects the followed-only filter, as the 只看关注 label
		// asserted below confirms.
		options.performItemClick(null, 1, 1);
		assertTrue(CommunityTests.waitFor(5, () -> tab.helper != null));
		assertEquals("只看关注", tab.allPostsTab.getText().toString());
		assertTrue(tab.invitations.size() > 0);
		// Fetches the whole friend list in one page of up to 999 rows and keeps it as JSON text.
		// Each post's uid is then matched against the exact "friend_uid":"<uid>" pair.
		String followed = CommunityTests.call("Forum/Friend/listsFriend", CommunityTests.token(), "rows", "999").getJSONArray("data")
				.toString();
		for (InvitationInfo post : tab.invitations) {
			assertTrue(followed.contains("\"friend_uid\":\"" + post.getUid() + "\""));
		}
	}

	@Test
	public void followingARecommendedUserMarksTheButton() throws Exception {
		CommunityTests.login("13800000002");
		TABCommunityFragment tab = openTab();
		tab.firstFollowButton.performClick();
		assertTrue(CommunityTests.waitFor(5, () -> "已关注".equals(tab.firstFollowButton.getText().toString())));
	}

	@Test
	public void pushedMessageShowsTheUnreadBar() throws Exception {
		CommunityTests.login("13800000001");
		TABCommunityFragment tab = openTab();
		Bundle extras = new Bundle();
		// The receiver reads the action and payload extras. The payload's num of 2 is what the bar
		// turns into 您有2条新的消息.
		extras.putInt("action", 10001);
		extras.putByteArray("payload", "{\"msg\":\"hi\",\"num\":\"2\"}".getBytes("UTF-8"));
		new PushGeTuiReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtras(extras));
		// messageButton is private, so it is read by reflection.
		Button unread = ReflectionHelpers.getField(tab, "messageButton");
		assertEquals(View.VISIBLE, unread.getVisibility());
		assertEquals("您有2条新的消息", unread.getText().toString());
	}

	@Test
	public void pullUpAppendsTheNextPage() throws Exception {
		CommunityTests.login("13800000003");
		// Counts the posts already in channel 2, fetching up to 999 rows in a single page.
		int have = new JSONArray(CommunityTests.call("Forum/Post/listsPost", CommunityTests.token(), "channel_id", "2", "rows", "999")
				.getJSONArray("data").toString()).length();
		// Tops the channel up to 25 posts so that a full first page of 20 exists and a second page
		// follows it. For example, with 7 posts present, 18 are added; with 25 or more, none are.
		for (int i = have; i < 25; i++) {
			CommunityTests.call("Forum/Post/addPost", CommunityTests.token(), "channel_id", "2", "content", "翻页 " + i);
		}
		final TABCommunityFragment tab = openTab();
		// the user's first channel is 综合; the tab's channel popup switches to 攻略 (id 2)
		tab.channelSelector.performClick();
		ListView channels = (ListView) tab.popupWindow.getContentView().findViewById(R.id.pop_listview);
		// Cleared so the wait detects the reload that the channel switch triggers.
		tab.helper = null;
		channels.performItemClick(null, 1, 1);
		// The first page of the new channel holds exactly 20 posts.
		assertTrue(CommunityTests.waitFor(5, () -> tab.helper != null && tab.invitations.size() == 20));
		// Calls the refresh listener directly instead of simulating a pull gesture.
		new CommunityRefreshListener(tab).onPullUpToRefresh(tab.refreshList);
		assertTrue(CommunityTests.waitFor(5, () -> tab.invitations.size() > 20));
	}

	@Test
	public void emptyRecommendationsHideTheBanner() throws Exception {
		// A freshly registered user, so following everyone does not change the follow state of the
		// seeded users.
		CommunityTests.loginNew("全关注");
		final TABCommunityFragment tab = openTab();
		assertEquals(View.VISIBLE, tab.bannerView.getVisibility());
		// once the user follows everyone the server would recommend, it answers an empty list and a reload hides the banner
		for (JSONArray some; (some = CommunityTests.call("Forum/Friend/recommendFriend", CommunityTests.token())
				.getJSONArray("data")).length() > 0;) {
			for (int i = 0; i < some.length(); i++) {
				CommunityTests.call("Forum/Friend/addFriend", CommunityTests.token(), "friend_uid", some.getJSONObject(i).getString("uid"));
			}
		}
		// Reloads the recommendations in the fragment. The banner is then expected to be GONE for
		// the empty answer.
		tab.loadRecommendedFriends();
		assertTrue(CommunityTests.waitFor(5, () -> tab.bannerView.getVisibility() == View.GONE));
	}

	@Test
	public void loggedOutChannelSelectorOpensLogin() throws Exception {
		CommunityTests.login("13800000001");
		TABCommunityFragment tab = openTab();
		// With the uid set to "0", the selector sends the user to the login screen instead of
		// opening the channel popup.
		com.garretix.util.UserPrefs.setUid(RuntimeEnvironment.getApplication(), "0");
		tab.channelSelector.performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals("com.garretix.user.activities.LoginActivity", next.getComponent().getClassName());
	}

	@Test
	public void tabButtonsOpenTheirScreens() throws Exception {
		CommunityTests.login("13800000001");
		TABCommunityFragment tab = openTab();
		tab.getView().findViewById(R.id.invite2drawro).performClick();
		Intent compose = shadowOf(main).getNextStartedActivity();
		assertEquals(SendInvitationActivity.class.getName(), compose.getComponent().getClassName());
		// The compose screen is told where it was opened from and which channel the tab is
		// showing.
		assertEquals("TAB_CommunityActivity", compose.getStringExtra("tag"));
		assertEquals(tab.channelId, compose.getStringExtra("channelId"));
		tab.campaignBanner.performClick();
		assertEquals(CampaignWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		tab.channelSelector.performClick();
		// btn_control in the channel popup opens ChannelActivity in manage mode.
		tab.popupWindow.getContentView().findViewById(R.id.btn_control).performClick();
		Intent manage = shadowOf(main).getNextStartedActivity();
		assertEquals(ChannelActivity.class.getName(), manage.getComponent().getClassName());
		assertEquals("manage", manage.getStringExtra("channel_frist_or_manage"));
	}

	@Test
	public void serverErrorOnThePostListShowsItsMessage() throws Exception {
		CommunityTests.login("13800000001");
		final TABCommunityFragment tab = openTab();
		// Makes the server fail the next listsPost request with this code. The toast the test then
		// waits for is the word token followed by that code.
		BackendServer.failNext("Forum/Post/listsPost", "600009");
		new CommunityRefreshListener(tab).onPullDownToRefresh(tab.refreshList);
		assertTrue(CommunityTests.waitFor(5, () -> "token 600009".equals(ShadowToast.getTextOfLatestToast())));
	}
}
