/*
 * Checks the profile screens against the stub backend, with a fresh user made by UserTests.newUser
 * in each test. It covers UserInfoActivity's display and gender dialog, the nickname and signature
 * editors, the avatar path through PhotoChooseActivity with gallery pick and crop, and the contest
 * avatar and photo post screens. Screens opened by an intent are started with UserTests.start on
 * the recorded intent, and their results are delivered back with receiveResult, because
 * Robolectric does not run that chain itself. profile() reads what the server stored, so each
 * change is checked both on screen and on the backend.
 */
package com.garretix.usercenter;

import static com.garretix.community.CommunityTests.call;
import static com.garretix.user.UserTests.start;
import static com.garretix.user.UserTests.toast;
import static com.garretix.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.community.CommunityTests;
import com.garretix.community.PersonalHomepageActivity;
import com.garretix.user.UserTests;
import com.garretix.util.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Profile: what it shows, gender, nickname, signature and the avatar change. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private JSONObject profile() throws Exception {
		// Fetches the signed-in user's stored profile from the server, using the uid kept in
		// UserPrefs.
		return call("Forum/Describe/infoDescribe", null, "uid", UserPrefs.getUid(app)).getJSONObject("data");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void profileShowsTheUserAndChangesGender() throws Exception {
		String mobile = UserTests.newUser();
		final UserInfoActivity info = start(UserInfoActivity.class, new Intent());
		// The phone number is masked as its first three digits, four stars, then the digits from
		// index 7: 13812345678 shows as 138****5678.
		assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(info, R.id.phone_text));
		// an empty signature shows the default text
		assertTrue(waitFor(() -> "保密".equals(info.genderText.getText().toString())));
		assertEquals(app.getString(R.string.signature_default), info.signatureText.getText().toString());

		// Item 1 of the gender dialog gives the female label on screen and gender "2" on the
		// server.
		info.findViewById(R.id.huhu_personal_sex_id).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("女", info.genderText.getText().toString());
		assertTrue(toast("设置性别成功"));
		assertEquals("2", profile().getString("gender"));
	}

	@Test
	public void editNicknameAndSignature() throws Exception {
		UserTests.newUser();
		UserInfoActivity info = start(UserInfoActivity.class, new Intent());
		info.findViewById(R.id.huhu_personal_name_id).performClick();
		Intent nicknameIntent = shadowOf(info).getNextStartedActivity();
		final ModifyUserInfoActivity nickname = start(ModifyUserInfoActivity.class, nicknameIntent);
		// A nickname containing a punctuation mark is refused with a toast and the screen stays
		// open; a valid one is saved and the screen finishes with result code 3.
		nickname.nicknameInput.setText("坏!名");
		nickname.findViewById(R.id.profile_done).performClick();
		assertTrue(toast("昵称2-20个字母或汉字"));
		nickname.nicknameInput.setText("新昵称");
		nickname.findViewById(R.id.profile_done).performClick();
		assertTrue(waitFor(() -> nickname.isFinishing()));
		assertTrue(toast("资料修改成功"));
		assertEquals(3, shadowOf(nickname).getResultCode());
		assertEquals("新昵称", profile().getString("nickname"));
		// The editor's result is delivered by hand with code 3, after which the info screen shows
		// the new nickname.
		shadowOf(info).receiveResult(nicknameIntent, 3, shadowOf(nickname).getResultIntent());
		assertEquals("新昵称", info.nicknameText.getText().toString());

		info.findViewById(R.id.huhu_personal_personal_signature_id).performClick();
		Intent signatureIntent = shadowOf(info).getNextStartedActivity();
		final ModifyUserSignature signature = start(ModifyUserSignature.class, signatureIntent);
		// Pressing done with an empty signature is refused with a toast.
		signature.findViewById(R.id.profile_done).performClick();
		assertTrue(toast("请输入签名"));
		((EditText) signature.findViewById(R.id.signature_input)).setText("爱玩游戏");
		signature.findViewById(R.id.profile_done).performClick();
		assertTrue(waitFor(() -> signature.isFinishing()));
		assertEquals("爱玩游戏", profile().getString("describe"));
		shadowOf(info).receiveResult(signatureIntent, 3, shadowOf(signature).getResultIntent());
		assertEquals("爱玩游戏", info.signatureText.getText().toString());
	}

	private static void writeJpeg(File file) throws Exception {
		// mkdirs is needed because the target may sit in a directory that does not exist yet, such
		// as the crop output path.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A plain 40 by 40 bitmap saved as a JPEG at quality 90 gives the screens a real,
		// decodable image file.
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	@Test
	public void changeAvatarThroughGalleryAndCrop() throws Exception {
		UserTests.newUser();
		final UserInfoActivity info = start(UserInfoActivity.class, new Intent());
		info.findViewById(R.id.head_image_layout).performClick();
		Intent choose = shadowOf(info).getNextStartedActivity();
		assertEquals(PhotoChooseActivity.class.getName(), choose.getComponent().getClassName());

		PhotoChooseActivity chooser = start(PhotoChooseActivity.class, choose);
		chooser.findViewById(R.id.btnAllPics).performClick();
		Intent pick = shadowOf(chooser).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picked = new File(app.getFilesDir(), "picked.jpg");
		writeJpeg(picked);
		// The gallery pick returns a file Uri; the chooser must then start the crop action on that
		// same Uri, with an output Uri of its own.
		shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(chooser).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(picked), crop.getData());
		Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writeJpeg(new File(cropped.getPath())); // what the crop screen writes
		// The crop result carries no data; the chooser finishes with RESULT_OK, and its result
		// intent, passed back to the info screen, triggers the upload.
		shadowOf(chooser).receiveResult(crop, Activity.RESULT_OK, null);
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		shadowOf(info).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		assertTrue(toast("头像上传成功"));
		// requests() lists the endpoint paths the stub has received.
		assertTrue(BackendServer.requests().contains("User/uploadAvatar"));
	}

	@Test
	public void contestAvatarThenPhotoPost() throws Exception {
		UserTests.newUser();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the upload copies the photo to the SD card
		UpLoadUserPhoto contest = start(UpLoadUserPhoto.class, new Intent());
		// Uploading before a photo is picked only shows a toast.
		contest.findViewById(R.id.up_load_btn).performClick();
		assertTrue(toast("请选择头像"));
		contest.findViewById(R.id.photo_select).performClick();
		Intent choose = shadowOf(contest).getNextStartedActivity();
		assertEquals(PhotoChooseActivity.class.getName(), choose.getComponent().getClassName());
		File photo = new File(app.getFilesDir(), "contest.jpg");
		writeJpeg(photo);
		// The chooser screen is not run here; its result is faked with a file Uri.
		shadowOf(contest).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		contest.findViewById(R.id.up_load_btn).performClick();
		assertTrue(toast("头像上传成功"));
		// A successful contest upload opens the photo post list screen.
		Intent list = shadowOf(contest).getNextStartedActivity();
		assertEquals(UpLoadUserPhotoList.class.getName(), list.getComponent().getClassName());

		final UpLoadUserPhotoList post = start(UpLoadUserPhotoList.class, list);
		// imgConfig holds the upload settings loaded from the server; submit and add are used only
		// after it is set.
		assertTrue(waitFor(() -> post.imgConfig != null));
		post.findViewById(R.id.submit_button).performClick();
		assertTrue(toast("请选择照片"));
		post.findViewById(R.id.add_photo).performClick();
		Intent selector = shadowOf(post).getNextStartedActivity();
		assertEquals(PhotoSelectorActivity.class.getName(), selector.getComponent().getClassName());
		ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
		PhotoModel picked = new PhotoModel();
		picked.setOriginalPath(photo.getPath());
		photos.add(picked);
		// Photos come back as an ArrayList of PhotoModel under the "photos" extra, with only the
		// original path set.
		shadowOf(post).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
		assertEquals(android.view.View.VISIBLE, post.findViewById(R.id.photo_grid).getVisibility());
		post.findViewById(R.id.submit_button).performClick();
		assertTrue(waitFor(() -> post.isFinishing()));
		// After posting, the screen finishes and opens the signed-in user's personal homepage.
		Intent home = shadowOf(post).getNextStartedActivity();
		assertEquals(PersonalHomepageActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(UserPrefs.getUid(app), home.getStringExtra("send_invitation_user_id"));
		assertTrue(BackendServer.requests().contains("Forum/Post/addPost"));
	}

	/** A new user's photo post screen, its upload settings loaded, after a tap on the add button. */
	private UpLoadUserPhotoList openPhotoPost() throws Exception {
		UserTests.newUser();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// External storage is marked mounted before the screen starts, as in the contest test.
		final UpLoadUserPhotoList post = start(UpLoadUserPhotoList.class, new Intent());
		assertTrue(waitFor(() -> post.imgConfig != null));
		post.findViewById(R.id.add_photo).performClick();
		return post;
	}

	@Test
	public void eightPhotosArePosted() throws Exception {
		UpLoadUserPhotoList post = openPhotoPost();
		Intent selector = shadowOf(post).getNextStartedActivity();
		ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
		// Eight photos fill grid tiles 0 to 7.
		for (int i = 0; i < 8; i++) {
			File photo = new File(app.getFilesDir(), "photo" + i + ".jpg");
			writeJpeg(photo);
			PhotoModel picked = new PhotoModel();
			picked.setOriginalPath(photo.getPath());
			photos.add(picked);
		}
		shadowOf(post).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
		// the ninth tile is the add slot: it opens the selector again, not the preview
		((GridView) post.findViewById(R.id.photo_grid)).performItemClick(null, 8, 8);
		selector = shadowOf(post).getNextStartedActivity();
		assertEquals(PhotoSelectorActivity.class.getName(), selector.getComponent().getClassName());
		// The same eight come back from the second selector, and posting them must still finish
		// the screen.
		shadowOf(post).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
		post.findViewById(R.id.submit_button).performClick();
		assertTrue(waitFor(() -> post.isFinishing()));
	}

	@Test
	public void aPhotoThatFailsToUploadStopsThePostAndARetryCountsOnlyItsOwnUploads() throws Exception {
		UpLoadUserPhotoList post = openPhotoPost();
		Intent selector = shadowOf(post).getNextStartedActivity();
		// Only kept.jpg is written; removed.jpg never exists, so its upload fails.
		File kept = new File(app.getFilesDir(), "kept.jpg");
		writeJpeg(kept);
		ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
		for (File file : new File[] { kept, new File(app.getFilesDir(), "removed.jpg") }) {
			PhotoModel picked = new PhotoModel();
			picked.setOriginalPath(file.getPath());
			photos.add(picked);
		}
		shadowOf(post).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
		// The addPost count is taken before the attempts, so only posts made after it are
		// compared.
		int posts = Collections.frequency(BackendServer.requests(), "Forum/Post/addPost");
		// Each of the two submits must upload the kept photo, show the failure toast and close the
		// progress dialog.
		for (int attempt = 0; attempt < 2; attempt++) {
			ShadowToast.reset();
			post.findViewById(R.id.submit_button).performClick();
			// the kept photo is uploaded and the removed one's failure closes the dialog
			assertTrue(waitFor(() -> post.imageBuilder.length() > 0 && "上传图片失败".equals(ShadowToast.getTextOfLatestToast())));
			assertFalse(post.progressDialog.isShowing());
		}
		// the retry does not count the first try's upload, so one photo of two is not posted
		assertFalse(CommunityTests.waitFor(2, () -> Collections.frequency(BackendServer.requests(), "Forum/Post/addPost") > posts));
		// After both failed attempts the screen is still open.
		assertFalse(post.isFinishing());
	}
}
