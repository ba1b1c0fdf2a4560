/*
 * Robolectric tests of community channel management and post composing, checked against the stub
 * backend's forum API. ChannelActivity in manage mode toggles channels in a grid and returns the
 * chosen ids. SendInvitationActivity refuses empty text or a missing channel, uploads picked
 * photos before posting, and inserts a picked friend after @. Helpers query the backend directly
 * for the user's channels and a channel's latest post, so each test checks what the app actually
 * saved.
 */
package com.garretix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.garretix.R;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Channel management, and composing a post with text, channels and photos. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAndComposeTest {

	private static JSONArray myChannels() throws Exception {
		// Asks the backend, with the logged-in user's token, for the channels that user follows.
		return CommunityTests.call("Forum/Channel/listsByUserChannel", CommunityTests.token()).getJSONArray("data");
	}

	private static void tap(ChannelActivity screen, int position) {
		GridView grid = screen.channelGrid;
		// Takes the cell from the adapter rather than the laid-out grid, so a tap works before any
		// layout has run.
		View cell = grid.getAdapter().getView(position, null, grid);
		grid.performItemClick(cell, position, position);
	}

	private static JSONObject latestPost(String channel) throws Exception {
		// rows=1 limits the reply to one post, which callers compare with the text they just sent.
		return CommunityTests.call("Forum/Post/listsPost", CommunityTests.token(), "channel_id", channel, "rows", "1")
				.getJSONArray("data").getJSONObject(0);
	}

	private static SendInvitationActivity compose(String tag, String channelId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendInvitationActivity.class).putExtra("tag", tag);
		if (channelId != null) {
			intent.putExtra("channelId", channelId);
		}
		final SendInvitationActivity send = Robolectric.buildActivity(SendInvitationActivity.class, intent).setup().get();
		// imgConfig arrives asynchronously; the upload-failure test shows a photo post fails while
		// it is null.
		assertTrue(CommunityTests.waitFor(5, () -> send.imgConfig != null));
		return send;
	}

	@Test
	public void managingChannelsSavesTheCheckedOnes() throws Exception {
		// A freshly registered user, so the three channels counted at the end are those this save
		// produced.
		CommunityTests.loginNew("频道");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
				.putExtra("channel_frist_or_manage", "manage");
		final ChannelActivity screen = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
		assertTrue(CommunityTests.waitFor(5, () -> screen.adapter != null));
		tap(screen, 2); // 晒图 on
		tap(screen, 0); // 综合 cannot be cancelled: stays on
		assertEquals("1", screen.channels.get(0).getChannel_status());
		screen.findViewById(R.id.top_banner_right_btn).performClick();
		assertTrue(CommunityTests.waitFor(5, () -> screen.isFinishing()));
		// Result code 1, with the followed ids joined by commas, e.g. "1,2,3" for three channels.
		assertEquals(1, shadowOf(screen).getResultCode());
		assertEquals("1,2,3", shadowOf(screen).getResultIntent().getStringExtra("frist_recommend_channal"));
		assertEquals(3, myChannels().length());
	}

	@Test
	public void saveWhileTheListIsMissingAsksForAChannel() throws Exception {
		CommunityTests.login("13800000002");
		// The channel list request fails once with code 600009, which the screen shows as a toast,
		// leaving no channels loaded.
		BackendServer.failNext("Forum/Channel/listsChannel", "600009");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
				.putExtra("channel_frist_or_manage", "manage");
		ChannelActivity screen = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
		assertTrue(CommunityTests.waitFor(5, () -> "token 600009".equals(ShadowToast.getTextOfLatestToast())));
		screen.findViewById(R.id.top_banner_right_btn).performClick();
		// Saving with no channels loaded is refused with a toast instead of being sent.
		assertEquals("请选择要关注的频道", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void postFromTheTabGoesToItsChannel() throws Exception {
		CommunityTests.login("13800000002");
		// The TAB_CommunityActivity tag with channelId 2 preselects that channel, so the post
		// needs no channel pick.
		final SendInvitationActivity send = compose("TAB_CommunityActivity", "2");
		((EditText) send.findViewById(R.id.et_msg)).setText("来自社区页的帖子");
		send.findViewById(R.id.send_btn).performClick();
		assertTrue(CommunityTests.waitFor(5, () -> send.isFinishing()));
		assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
		assertEquals("来自社区页的帖子", latestPost("2").getString("content"));
	}

	@Test
	public void emptyPostOrNoChannelIsRefused() throws Exception {
		CommunityTests.login("13800000002");
		SendInvitationActivity send = compose("TAB_CommunityActivity", "2");
		send.findViewById(R.id.send_btn).performClick();
		// Both refusals happen at once on the click, so the toasts are read without waiting.
		assertEquals("您还未填写发帖内容，请添加后再试!", ShadowToast.getTextOfLatestToast());
		// Started from the personal homepage without a channelId, no channel is preselected.
		SendInvitationActivity fromHome = compose("PersonalHomepageActivity", null);
		((EditText) fromHome.findViewById(R.id.et_msg)).setText("没选频道");
		fromHome.findViewById(R.id.send_btn).performClick();
		assertEquals("请选择频道", ShadowToast.getTextOfLatestToast());
		// leaving with unsaved text asks first
		fromHome.findViewById(R.id.back_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void postWithAPhotoUploadsItAndSendsItsKey() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CommunityTests.login("13800000002");
		final SendInvitationActivity send = compose("PersonalHomepageActivity", null);
		assertTrue(CommunityTests.waitFor(5, () -> send.channels != null && send.channels.size() > 0));
		((android.view.ViewGroup) send.findViewById(R.id.channel_flow)).getChildAt(0).performClick();
		assertEquals(1, send.selectedChannels.size());

		send.findViewById(R.id.bt_photo).performClick();
		Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
		assertEquals(PhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		// An 8x8 JPEG in the cache directory is enough to exercise the upload.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
		PhotoModel photo = new PhotoModel();
		photo.setOriginalPath(picture.getAbsolutePath());
		photos.add(photo);
		// The picker answers with an ArrayList of PhotoModel under the photos extra.
		shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
		assertEquals(2, send.photos.size()); // the photo and the add tile

		((EditText) send.findViewById(R.id.et_msg)).setText("带图");
		send.findViewById(R.id.send_btn).performClick();
		assertTrue(CommunityTests.waitFor(10, () -> send.isFinishing()));
		JSONObject post = latestPost(send.selectedChannels.get(0).getId());
		assertEquals("带图", post.getString("content"));
		// The post's first image is stored as a key under forum/, not as the local file path.
		assertTrue(post.getJSONArray("images").getString(0).startsWith("forum/"));
	}

	@Test
	public void photoThatCannotBeUploadedStopsThePostAndClosesTheDialog() throws Exception {
		CommunityTests.login("13800000002");
		final SendInvitationActivity send = compose("TAB_CommunityActivity", "2");
		send.findViewById(R.id.bt_photo).performClick();
		PhotoModel photo = new PhotoModel();
		photo.setOriginalPath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg").getAbsolutePath());
		ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
		photos.add(photo);
		shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("photos", photos));
		send.imgConfig = null; // the upload settings have not arrived
		((EditText) send.findViewById(R.id.et_msg)).setText("带图");
		send.findViewById(R.id.send_btn).performClick();
		// A failed upload shows a toast, hides the loading dialog and leaves the composer open.
		assertTrue(CommunityTests.waitFor(5, () -> "上传图片失败".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(send.loadingDialog.isShowing());
		assertFalse(send.isFinishing());
	}

	@Test
	public void atInTheComposerPicksAFriendAndInsertsTheName() throws Exception {
		CommunityTests.login("13800000002");
		SendInvitationActivity send = compose("TAB_CommunityActivity", "1");
		// typeAtAndPick types text ending in @, picks the named friend and returns the field's
		// text: the name followed by a space.
		assertEquals("一起玩@小红 ", CommunityTests.typeAtAndPick(send, (EditText) send.findViewById(R.id.et_msg), "一起玩@", "小红"));
	}
}
