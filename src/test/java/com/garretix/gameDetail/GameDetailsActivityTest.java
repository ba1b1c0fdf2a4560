/*
 * Runs GameDetailsActivity against the backend server with real bound services on Wi-Fi. It checks
 * the header, the info and comments tabs, collecting, the reviewer avatar link, error replies, and
 * the download and launch button. Most tests open a game through open, which waits until
 * relatedGames is set. The activity's fields (game, listItems, relatedGames, downloadService,
 * gameDbHelper and its buttons) are read directly. Whether a sign-in prompt appeared is detected
 * through LoginPopup.appContext, which setUp clears.
 */
package com.garretix.gameDetail;

import static com.garretix.gameDetail.DetailsTests.app;
import static com.garretix.gameDetail.DetailsTests.login;
import static com.garretix.gameDetail.DetailsTests.texts;
import static com.garretix.gameDetail.DetailsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.community.PersonalHomepageActivity;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** The game detail screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailsActivityTest {

	@Before
	public void setUp() throws Exception {
		DetailsTests.setUp();
		// Cleared so that a later check finding it equal to the activity proves this test's tap
		// opened the popup.
		LoginPopup.appContext = null;
	}

	/** Opens the screen for the game and waits until details, reviews and related games have arrived. */
	static GameDetailsActivity open(String gid) throws Exception {
		Intent intent = new Intent(app(), GameDetailsActivity.class).putExtra("gid", gid);
		GameDetailsActivity a = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> a.relatedGames != null));
		return a;
	}

	/**
	 * Throws a ClassCastException if the view with that id is not a TextView, and a
	 * NullPointerException if there is no such view.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void viewGameShowsHeaderAndDownloadButton() throws Exception {
		GameDetailsActivity a = open("101");
		assertEquals("星际远征", text(a.getWindow().getDecorView(), R.id.game_name));
		assertEquals("5.00MB", text(a.getWindow().getDecorView(), R.id.game_size));
		assertTrue(text(a.getWindow().getDecorView(), R.id.download_count).contains("人下载"));
		assertEquals("版本号: 1.1.0", text(a.getWindow().getDecorView(), R.id.version_view));
		assertEquals("下载", a.actionButton.getText().toString());
		assertEquals(View.VISIBLE, a.actionButton.getVisibility());
	}

	@Test
	public void infoTabShowsGoodsTasksVersionAndRelatedGamesThatReloadInPlace() throws Exception {
		GameDetailsActivity a = open("101");
		View root = a.getWindow().getDecorView();
		assertEquals(View.VISIBLE, root.findViewById(R.id.sender_link).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.goods_container).getVisibility());
		assertTrue(text(root, R.id.goods_remain_percent).startsWith("剩余"));
		assertEquals(View.VISIBLE, root.findViewById(R.id.indiana_jones_text03).getVisibility());
		assertTrue(text(root, R.id.version_info_01).contains("开发者：示例工作室"));
		assertTrue(text(root, R.id.indiana_jones_line_02).contains("星际远征是一款好玩的游戏"));
		assertEquals(View.VISIBLE, root.findViewById(R.id.grid_container).getVisibility());

		GridView grid = (GridView) root.findViewById(R.id.grid_view);
		String relatedName = a.relatedGames.get(0).getName();
		// Clearing relatedGames first lets the wait below see the list loaded for the clicked
		// game, not the old one still in place.
		a.relatedGames = null;
		// The same activity loads the clicked game in place instead of starting another screen.
		grid.performItemClick(null, 0, 0);
		assertTrue(waitFor(10, () -> relatedName.equals(text(root, R.id.game_name)) && a.relatedGames != null));
	}

	@Test
	public void infoTabWithoutGoodsInfoHidesTheGoodsCard() throws Exception {
		GameDetailsActivity a = open("110");
		assertEquals(null, a.game.getGameGoodsInfo());
		assertEquals(View.GONE, a.findViewById(R.id.goods_container).getVisibility());
	}

	@Test
	public void commentsTabShowsScoreReviewsAndTheCommentButton() throws Exception {
		GameDetailsActivity a = open("101");
		a.viewPager.setCurrentItem(1);
		// Runs the looper for about a second so the comments page settles. The condition never
		// holds, so the result is ignored.
		DetailsTests.waitFor(1, () -> false);
		assertEquals(View.VISIBLE, a.commentButton.getVisibility());
		View root = a.getWindow().getDecorView();
		String score = a.game.getGame_score();
		// The score is split at the dot, keeping only the first decimal digit: "4.56" gives "4"
		// and ".5", and "4" gives ".0".
		assertEquals(score.split("\\.")[0], text(root, R.id.score_integer));
		assertEquals(score.contains(".") ? "." + score.split("\\.")[1].charAt(0) : ".0", text(root, R.id.score_decimal));
		LinearLayout reviews = (LinearLayout) root.findViewById(R.id.user_gift_review);
		// One review view is expected per loaded item.
		assertEquals(a.listItems.size(), reviews.getChildCount());
		assertTrue(texts(reviews).contains("很好玩"));
		assertTrue(texts(reviews).contains("小明"));
		assertTrue(text(reviews.getChildAt(0), R.id.time).length() > 0);
	}

	@Test
	public void collectAndUncollectToggleTheIconAndToast() throws Exception {
		login("13800000003");
		GameDetailsActivity a = open("102");
		int before = a.game.getIs_collect();
		for (int i = 0; i < 2; i++) {
			// Each pass flips the state from whatever the server returned, so two passes end where
			// they began.
			boolean adding = a.game.getIs_collect() == 0;
			String toast = adding ? "成功加入收藏" : "已取消收藏";
			// Reset so the wait sees this click's toast and not the previous pass's.
			ShadowToast.reset();
			a.collectButton.performClick();
			assertTrue(waitFor(10, () -> toast.equals(ShadowToast.getTextOfLatestToast())));
			assertEquals(adding ? 1 : 0, a.game.getIs_collect());
			// getCreatedFromResId reports which drawable resource the button's image was built
			// from.
			assertEquals(adding ? R.drawable.collect_hollow_heart : R.drawable.collect_heart,
					shadowOf(a.collectButton.getDrawable()).getCreatedFromResId());
		}
		assertEquals(before, a.game.getIs_collect());
	}

	@Test
	public void collectWhenSignedOutOpensTheLoginPopup() throws Exception {
		// A uid of "0" is how these tests sign the user out.
		UserPrefs.setUid(app(), "0");
		GameDetailsActivity a = open("101");
		a.collectButton.performClick();
		assertTrue(LoginPopup.appContext == a);
	}

	@Test
	public void reviewerAvatarOpensTheHomepageOrAsksToSignIn() throws Exception {
		UserPrefs.setUid(app(), "0");
		GameDetailsActivity a = open("101");
		LinearLayout reviews = (LinearLayout) a.findViewById(R.id.user_gift_review);
		reviews.getChildAt(0).findViewById(R.id.user_icon).performClick();
		assertTrue(LoginPopup.appContext == a);

		// login stores the uid and token in UserPrefs. The same row's avatar, tapped again without
		// reopening the screen, now starts the homepage instead of the popup.
		login("13800000001");
		reviews.getChildAt(0).findViewById(R.id.user_icon).performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(PersonalHomepageActivity.class.getName(), started.getComponent().getClassName());
		// The extra must equal the first review item's getGameName value.
		assertEquals(a.listItems.get(0).getGameName(), started.getStringExtra("send_invitation_user_id"));
	}

	@Test
	public void gameInfoErrorCodeShowsTheServerMessage() throws Exception {
		// Makes only the next Game/getGameInfo reply carry this error code. The screen is opened
		// by hand because open would wait for related games.
		BackendServer.failNext("Game/getGameInfo", "400001");
		Intent intent = new Intent(app(), GameDetailsActivity.class).putExtra("gid", "101");
		GameDetailsActivity a = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> ShadowToast.getTextOfLatestToast() != null));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("400001"));
		// After the failed load, the header must not show the game's name.
		assertFalse("星际远征".equals(text(a.getWindow().getDecorView(), R.id.game_name)));
	}

	@Test
	public void downloadStartsThroughTheDownloadServiceAndShowsProgress() throws Exception {
		GameDetailsActivity a = open("104");
		// The service binds asynchronously, so the test waits for it before tapping.
		assertTrue(waitFor(10, () -> a.downloadService != null));
		BackendServer.throttleDownloads(64 * 1024); // still running when the bar is tapped
		a.actionButton.performClick();
		// The visibility swap is checked right after the tap, with no wait, so it must happen
		// before any network reply.
		assertEquals(View.VISIBLE, a.progressBar.getVisibility());
		assertEquals(View.GONE, a.actionButton.getVisibility());
		assertTrue(waitFor(10, () -> BackendServer.requests().contains("Game/getDownloadUrl")));
		// Polled because the game record appears in gameDbHelper only after the asynchronous
		// download request.
		assertTrue(waitFor(10, () -> "104".equals(a.gameDbHelper.getGame("104").getId())));
		// queued once the stand-in has made the game's APK and answered
		assertTrue(waitFor(10, () -> a.downloadService.hasTask("104")));

		// tapping the bar pauses and offers to resume
		a.progressBar.performClick();
		// Checked right after the tap without waiting, so the pause must take effect
		// synchronously.
		assertFalse(a.downloadService.isTaskRunning("104"));
		assertEquals("继续", a.actionButton.getText().toString());
		assertEquals(View.VISIBLE, a.actionButton.getVisibility());
		assertEquals(View.GONE, a.progressBar.getVisibility());
	}

	@Test
	public void installedGameOffersLaunchAndSaysWhenItCannotStart() throws Exception {
		// The gameInstallStatus extra of 1 opens the screen in its installed state, with a launch
		// label instead of download.
		Intent intent = new Intent(app(), GameDetailsActivity.class).putExtra("gid", "105").putExtra("gameInstallStatus", 1);
		GameDetailsActivity a = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> a.game != null));
		assertEquals("启动", a.actionButton.getText().toString());
		a.actionButton.performClick();
		assertEquals("启动失败！", ShadowToast.getTextOfLatestToast());
		// Waiting for related games lets the screen's remaining loads finish before the test ends.
		assertTrue(waitFor(10, () -> a.relatedGames != null));
	}
}
