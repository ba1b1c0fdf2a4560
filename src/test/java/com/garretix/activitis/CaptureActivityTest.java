/*
 * Robolectric tests of the barcode CaptureActivity's picture-picking path, plus one test of the
 * URL ReceiveWebViewActivity loads. One helper renders text as a QR code into a temporary PNG.
 * Another starts the scanner, taps its title-bar button, checks that an ACTION_PICK was started
 * and feeds the file back as the picked image. The assertions then read the result code and the
 * qrStr extra the scanner finishes with, or check that it stays open when no code is found.
 */
package com.garretix.activitis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralreno.oncon.barcode.ViewIds;
import com.ralreno.oncon.barcode.core.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The scanner reads a picked picture and answers with the result code its caller switches on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

	/**
	 * Starts from a white 200x200 bitmap; with non-null text each set module of a 200x200 QR
	 * matrix becomes a black pixel, while null leaves a blank image with nothing to decode.
	 */
	private static File picture(String text) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xffffffff);
		if (text != null) {
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
			for (int x = 0; x < 200; x++)
				for (int y = 0; y < 200; y++)
					if (m.get(x, y))
						bitmap.setPixel(x, y, 0xff000000);
		}
		File file = File.createTempFile("qrcode", ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private static CaptureActivity pick(Intent start, File file) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the click.
		CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, start).setup().get();
		activity.findViewById(ViewIds.common_title_TV_right).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Hands back the file's Uri as the picker's OK result, which is what makes the scanner
		// read the image.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		return activity;
	}

	@Test
	public void loginScanAnswers4096AndSignInScanAnswers10() throws Exception {
		File file = picture("LOGIN-QR-1type=1");
		Intent login = new Intent().putExtra("location", "autoLogin");
		CaptureActivity activity = pick(login, file);
		// A decoded code finishes the scanner at once: a scan started with location autoLogin
		// answers 4096, while a plain start answers 10, as the second half shows.
		assertTrue(activity.isFinishing());
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(4096, shadow.getResultCode());
		assertEquals("LOGIN-QR-1type=1", shadow.getResultIntent().getStringExtra("qrStr"));

		shadow = shadowOf(pick(new Intent(), picture("QR-SIGNIN-1#116.3975#39.9087#500")));
		assertEquals(10, shadow.getResultCode());
		assertEquals("QR-SIGNIN-1#116.3975#39.9087#500", shadow.getResultIntent().getStringExtra("qrStr"));
	}

	@Test
	public void signInPageLoadsTheAddressItIsStartedWith() {
		// Only the URL given to the WebView is checked, so nothing needs to listen on this
		// address.
		String url = "http://127.0.0.1:1/Task/receive";
		ReceiveWebViewActivity page = Robolectric.buildActivity(ReceiveWebViewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReceiveWebViewActivity.class).putExtra("url", url)).setup().get();
		assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void pictureWithoutCodeKeepsTheScannerOpen() throws Exception {
		CaptureActivity activity = pick(new Intent(), picture(null));
		assertFalse(activity.isFinishing());
		assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
	}
}
