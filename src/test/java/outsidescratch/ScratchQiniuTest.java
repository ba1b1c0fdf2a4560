package outsidescratch;

import static org.robolectric.Shadows.shadowOf;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import com.garretix.util.ImageUploader;
import com.garretix.util.UploadListener;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchQiniuTest {
	@Test
	public void upload() throws Exception {
		stubserver.BackendServer.startForTests();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		System.out.println("server=" + System.getProperty("garretix.server") + " ext=" + Environment.getExternalStorageDirectory());
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		final String[] res = new String[1];
		ImageUploader.getInstance().uploadImage(RuntimeEnvironment.getApplication(), picture.getAbsolutePath(), "tok", "http://img/", "forum/k1.jpg", new UploadListener() {
			public void onProgress(int p) { System.out.println("progress " + p); }
			public void onError(int s, String info) { res[0] = "error " + s + " " + info; }
			public void onSuccess(String path) { res[0] = "ok " + path; }
		});
		for (int i = 0; i < 100 && res[0] == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
		System.out.println("RESULT " + res[0]);
	}
}
