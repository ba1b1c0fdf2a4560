/*
 * Covers sharing a game to WeChat and writing a review, following each flow from the game detail
 * screen into the screen it starts. A share is detected through log lines under the IWXAPI tag,
 * which shared scans, and through the share id and type stored in UserPrefs. The review flow feeds
 * the result intent of SendCommentsActivity back into the detail screen with receiveResult, so the
 * new comment can be found at the top of the review list.
 */
package com.garretix.gameDetail;

import static com.garretix.gameDetail.DetailsTests.app;
import static com.garretix.gameDetail.DetailsTests.login;
import static com.garretix.gameDetail.DetailsTests.texts;
import static com.garretix.gameDetail.DetailsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Share to WeChat and write a review. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndReviewTest {

	@Before
	public void setUp() throws Exception {
		DetailsTests.setUp();
	}

	/**
	 * True when any IWXAPI log message starts with "sendReq scene=" plus the given scene, such as
	 * "0" for a chat; it is a prefix match, so "0" would also match a longer scene beginning with
	 * 0.
	 */
	private static boolean shared(String scene) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IWXAPI")) {
			if (item.msg.startsWith("sendReq scene=" + scene)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void shareButtonOpensTheShareScreenWhichSendsToAChatAndRemembersTheShare() throws Exception {
		// Registering a package under WeChat's package name makes the client count as installed;
		// without it, the share screen only asks for an install, as the next test shows.
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(app().getPackageManager()).installPackage(wechat);
		GameDetailsActivity detail = GameDetailsActivityTest.open("101");
		detail.findViewById(R.id.share).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(GameShareActivity.class.getName(), intent.getComponent().getClassName());
		// The page address extra is the loaded game's share field.
		assertEquals(detail.game.getGame_share(), intent.getStringExtra("htmlUrl"));
		assertEquals("星际远征", intent.getStringExtra("gameName"));

		GameShareActivity share = Robolectric.buildActivity(GameShareActivity.class, intent).setup().get();
		share.findViewById(R.id.btn_session).performClick();
		// The screen finishes at once on the tap, and the send is awaited after that.
		assertTrue(share.isFinishing());
		assertTrue(waitFor(10, () -> shared("0")));
		// The shared game id and the scene are remembered in prefs, with "0" matching the chat
		// scene that was sent.
		assertEquals("101", UserPrefs.getGameShareId(app()));
		assertEquals("0", UserPrefs.getGameShareType(app()));
	}

	@Test
	public void shareWithoutWeChatOnlyAsksToInstallIt() throws Exception {
		// No WeChat package is installed here, so the timeline button only toasts and the screen
		// stays open until the close button is tapped.
		Intent intent = new Intent(app(), GameShareActivity.class).putExtra("id", "101").putExtra("gameName", "星际远征");
		GameShareActivity share = Robolectric.buildActivity(GameShareActivity.class, intent).setup().get();
		share.findViewById(R.id.btn_timeline).performClick();
		assertEquals("请到微信官网安装微信客户端", ShadowToast.getTextOfLatestToast());
		assertTrue(!share.isFinishing());
		share.findViewById(R.id.share_close).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void reviewIsSentAndAppearsOnTopOfTheComments() throws Exception {
		login("13800000004");
		GameDetailsActivity detail = GameDetailsActivityTest.open("103");
		// The comment button is used from the second pager page, which holds the reviews.
		detail.viewPager.setCurrentItem(1);
		detail.commentButton.performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(SendCommentsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("103", intent.getStringExtra("the_game_id"));

		SendCommentsActivity send = Robolectric.buildActivity(SendCommentsActivity.class, intent).setup().get();
		EditText edit = (EditText) send.findViewById(R.id.et_input_comment);
		edit.setText("赛车手感很棒");
		// The counter shows typed length over the limit, so six characters give 6/50.
		assertEquals("6/50", ((TextView) send.findViewById(R.id.tv_grade)).getText().toString());
		send.findViewById(R.id.bt_submit).performClick();
		assertTrue(waitFor(10, send::isFinishing));
		// Result code 1 goes back to the detail screen with the text under the key comment_cntent,
		// spelled as the code has it.
		assertEquals(1, shadowOf(send).getResultCode());
		Intent result = shadowOf(send).getResultIntent();
		assertEquals("赛车手感很棒", result.getStringExtra("comment_cntent"));

		// The result is replayed with the same request intent and code 1, which must put the
		// review first in user_gift_review with the just-now time label.
		shadowOf(detail).receiveResult(intent, 1, result);
		LinearLayout reviews = (LinearLayout) detail.findViewById(R.id.user_gift_review);
		String top = texts(reviews.getChildAt(0));
		assertTrue(top, top.contains("赛车手感很棒") && top.contains("刚刚"));
	}

	@Test
	public void reviewIsCutAtFiftyCharactersAndNeedsAGrade() throws Exception {
		login("13800000004");
		Intent intent = new Intent(app(), SendCommentsActivity.class).putExtra("the_game_id", "104");
		SendCommentsActivity send = Robolectric.buildActivity(SendCommentsActivity.class, intent).setup().get();
		EditText edit = (EditText) send.findViewById(R.id.et_input_comment);
		StringBuilder sixty = new StringBuilder();
		for (int i = 0; i < 60; i++) {
			sixty.append('字');
		}
		edit.setText(sixty);
		// Sixty characters are typed, but the field keeps fifty and the counter reads 50/50.
		assertEquals(50, edit.getText().length());
		assertEquals("50/50", ((TextView) send.findViewById(R.id.tv_grade)).getText().toString());

		// With a zero rating, submit is blocked by a toast and the screen stays open.
		send.ratingBar.setRating(0);
		send.findViewById(R.id.bt_submit).performClick();
		assertEquals("您还没有进行评星哦", ShadowToast.getTextOfLatestToast());
		assertTrue(!send.isFinishing());
	}

	@Test
	public void reviewRefusedByTheServerStaysOpenWithItsMessage() throws Exception {
		// A uid of "0" means signed out; the submit still goes to the server, its refusal is
		// awaited as a toast, and since no result is set the code stays canceled.
		UserPrefs.setUid(app(), "0");
		Intent intent = new Intent(app(), SendCommentsActivity.class).putExtra("the_game_id", "104");
		SendCommentsActivity send = Robolectric.buildActivity(SendCommentsActivity.class, intent).setup().get();
		send.findViewById(R.id.bt_submit).performClick();
		assertTrue(waitFor(10, () -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!send.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(send).getResultCode());
	}
}
