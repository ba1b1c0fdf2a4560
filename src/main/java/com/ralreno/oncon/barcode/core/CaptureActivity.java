/*
 * Starts on a screen whose right title button opens the system image picker and whose other
 * registered button closes it. When a picture comes back, decode reads its pixels and runs ZXing
 * over them. A found text goes back to the caller with a result code chosen from the launching
 * intent; a miss only shows a failure toast and keeps the screen open.
 */
package com.ralreno.oncon.barcode.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralreno.oncon.barcode.LayoutIds;
import com.ralreno.oncon.barcode.StringIds;
import com.ralreno.oncon.barcode.ViewIds;

import java.io.InputStream;

/**
 * QR scanner. The camera is a device this build has none of, so the code is read from a picture
 * the user picks. The text goes back as "qrStr", with result code 4096 for a login scan (extra
 * "location" = "autoLogin") and 10 for an offline sign-in scan.
 */
public class CaptureActivity extends Activity implements View.OnClickListener {

	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.capture);
		findViewById(ViewIds.common_title_TV_left).setOnClickListener(this);
		findViewById(ViewIds.common_title_TV_right).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.common_title_TV_right) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, PICK_IMAGE);
		} else {
			// Any click other than the right title button, which here means the left one, closes
			// the screen without a result.
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or an empty reply leaves the screen as it is and shows no message.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		String text = decode(data);
		if (text == null) {
			Toast.makeText(this, StringIds.barcode_msg_fail, Toast.LENGTH_SHORT).show();
			return;
		}
		// Any location other than autoLogin, including none, gives 10.
		int code = "autoLogin".equals(getIntent().getStringExtra("location")) ? 4096 : 10;
		setResult(code, new Intent().putExtra("qrStr", text));
		finish();
	}

	private String decode(Intent data) {
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap == null) {
				return null;
			}
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// One int per pixel: a 1000x1000 picture needs a million ints, about 4 MB, on top of
			// the bitmap itself.
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
			// MultiFormatReader with no hints tries every format it supports, so barcodes other
			// than QR are accepted too.
			Result result = new MultiFormatReader().decode(binaryBitmap);
			return result.getText();
		} catch (NotFoundException e) {
			// NotFoundException means the picture holds no code; this is the normal miss, so
			// nothing is logged.
			return null;
		} catch (Exception e) {
			// Any other failure, such as an unreadable Uri, is logged and also becomes a miss.
			e.printStackTrace();
			return null;
		}
	}
}
