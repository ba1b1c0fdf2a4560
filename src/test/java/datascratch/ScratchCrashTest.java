package datascratch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garretix.activitis.MainActivity;
import com.garretix.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchCrashTest {
	@Test
	public void run() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT in " + t.getName()); e.printStackTrace(System.out); });
		BackendServer.startForTests();
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
		} catch (Throwable e) { System.out.println("SETUP THREW"); e.printStackTrace(System.out); }
		long end = System.currentTimeMillis() + 8000;
		while (System.currentTimeMillis() < end) {
			try { shadowOf(Looper.getMainLooper()).idle(); } catch (Throwable e) { System.out.println("IDLE THREW"); e.printStackTrace(System.out); }
			Thread.sleep(50);
		}
		System.out.println("REQUESTS " + BackendServer.requests());
	}
}
