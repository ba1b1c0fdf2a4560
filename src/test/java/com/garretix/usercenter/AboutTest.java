/*
 * Covers the About screen's four option rows: exchange code, update check, QR popup and feedback.
 * It also covers the exchange screen itself. Row taps go through performItemClick on the options
 * list. Results are read from started activities, dialogs, the popup, SharedPreferences, logs and
 * the server's account data.
 */
package com.garretix.usercenter;

import static com.garretix.user.UserTests.dialogText;
import static com.garretix.user.UserTests.start;
import static com.garretix.user.UserTests.toast;
import static com.garretix.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.community.CommunityTests;
import com.garretix.user.UserTests;
import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** About: version, exchange code, update check with the APK download, QR popup, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void aboutRowsUpdateQrAndFeedback() throws Exception {
		UserTests.signIn("1002");
		final AboutActivity about = start(AboutActivity.class, new Intent());
		assertEquals("版本号: 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
		ListView options = (ListView) about.findViewById(R.id.options);
		// Rows 0 to 3 are exchange, update, QR and feedback, in that order.
		assertEquals(4, options.getAdapter().getCount());

		options.performItemClick(options, 0, 0);
		assertEquals(UserExchangeActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

		// the server has 2.0.0: the update dialog's "确定" downloads the APK
		options.performItemClick(options, 1, 1);
		assertTrue(waitFor(() -> "1.修复问题\n2.优化体验".equals(dialogText())));
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		// Confirming the update leaves the download id under the key downloadId in the downloadId
		// preferences file.
		assertTrue(about.getSharedPreferences("downloadId", 0).contains("downloadId"));

		options.performItemClick(options, 2, 2);
		assertTrue(about.qrPopup.isShowing());
		// Tapping the popup's content view dismisses it.
		about.qrPopup.getContentView().performClick();
		assertTrue(!about.qrPopup.isShowing());

		options.performItemClick(options, 3, 3);
		assertTrue(ShadowLog.getLogsForTag("FeedbackAgent").stream().anyMatch(l -> l.msg.startsWith("startFeedbackActivity")));
	}

	@Test
	public void exchangeCodeNeedsLoginAndAValidCode() throws Exception {
		UserTests.device(); // logged out
		LoginPopup.appContext = null;
		AboutActivity about = start(AboutActivity.class, new Intent());
		ListView options = (ListView) about.findViewById(R.id.options);
		options.performItemClick(options, 0, 0);
		// When logged out, the exchange row hands the activity to LoginPopup instead of starting
		// the exchange screen.
		assertSame(about, LoginPopup.appContext);

		// A fresh account is used, so its score after one successful exchange can be compared with
		// a fixed value.
		UserTests.newUser();
		final UserExchangeActivity exchange = start(UserExchangeActivity.class, new Intent());
		exchange.exchangeButton.performClick();
		// The empty code is refused before a request. NOPE is refused by the server.
		assertTrue(toast("请输入兑换码"));
		exchange.codeInput.setText("NOPE");
		exchange.exchangeButton.performClick();
		assertTrue(toast("兑换码无效"));
		exchange.codeInput.setText("GIFT2024");
		exchange.exchangeButton.performClick();
		// On success the form gives way to the result container, and the code field is hidden.
		assertTrue(waitFor(() -> exchange.containerLayout.getVisibility() == View.VISIBLE));
		assertEquals("兑换成功", exchange.headerText.getText().toString());
		assertEquals(View.GONE, exchange.codeInput.getVisibility());
		assertEquals("50", CommunityTests.call("User/getUserAccountInfo", null, "uid", UserPrefs.getUid(RuntimeEnvironment.getApplication()))
				.getJSONObject("data").getString("score"));
	}
}
