/*
 * One test method does all the work, in a set order. The backend and the download-service binding
 * are made ready before MainActivity is built, so both are there for anything the activity does
 * while starting. The looper then runs for a fixed time; only after that are the visible texts
 * gathered and the window drawn into a PNG.
 */
package com.garretix;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garretix.activitis.MainActivity;
import com.garretix.download.DownloadFileService;
import com.garretix.download.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

/**
 * The start command (run by name, not by the test pattern): starts the backend stand-in, starts
 * the manifest's Application and launcher activity, lets the main looper run, prints the text on
 * the screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("backend: " + BackendServer.startForTests());
		// the device's part: binding the manifest's download service hands over its binder
		DownloadFileService service = Robolectric.buildService(DownloadFileService.class).create().get();
		// Robolectric hands this binder to any bindService call whose Intent matches this action
		// and package.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(PathUtils.serviceAction).setPackage("com.garretix"),
				new ComponentName("com.garretix", DownloadFileService.class.getName()), service.onBind(null));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A fixed 8 seconds rather than a condition: the looper is idled every 100 ms, so work
		// posted from other threads, such as backend replies, gets run.
		long end = System.currentTimeMillis() + 8000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		View decor = activity.getWindow().getDecorView();
		StringBuilder text = new StringBuilder();
		collectText(decor, text);
		System.out.println("screen text:\n" + text);
		// Uses the decor view's size after layout, and createBitmap throws if either side is 0.
		// The NATIVE graphics mode set on the class is what makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		// Creates the target folder if needed; the path is relative to the working directory.
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen image: " + png.getAbsolutePath());
	}

	private static void collectText(View view, StringBuilder text) {
		// isShown is false when the view or any ancestor is not visible, so hidden branches are
		// skipped whole.
		if (!view.isShown()) {
			return;
		}
		// Texts are added depth-first in child order, one per line, and empty ones are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectText(group.getChildAt(i), text);
			}
		}
	}
}
