/*
 * Drives the account screens through their widgets and checks the results in UserPrefs, toasts,
 * dialogs and the requests BackendServer recorded. Each test begins with a registered device that
 * is either logged out or signed in. Intents captured from one screen are passed to start to open
 * the next. The phone numbers pick which account the server treats the request as. The ones used
 * here are a plain login, a login that needs an SMS code, a known user for reset, and unknown
 * numbers.
 */
package com.garretix.user.activities;

import static com.garretix.user.UserTests.dialogText;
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
import android.view.View;

import com.garretix.R;
import com.garretix.community.PersonalHomepageActivity;
import com.garretix.user.UserTests;
import com.garretix.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.BackendServer;

/** Sign-in: login (password, SMS second factor), register, reset and change password, logged-out home page. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static void type(View edit, String text) {
		((android.widget.EditText) edit).setText(text);
	}

	/**
	 * On this screen login_forget_link is the control that submits the form. The helper therefore
	 * fills both fields before tapping it.
	 */
	private static LoginActivity login(String phone, String password) {
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login.phoneEdit, phone);
		type(login.passwordEdit, password);
		login.findViewById(R.id.login_forget_link).performClick();
		return login;
	}

	@Test
	public void logInWithPhoneAndPassword() throws Exception {
		UserTests.device();
		final LoginActivity login = login("13800000001", "123456");
		assertTrue(waitFor(() -> login.isFinishing()));
		// The screen answers RESULT_OK and stores the uid and nickname the server returned for
		// this phone.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("1001", UserPrefs.getUid(app));
		assertEquals("玩家一号", UserPrefs.getNickName(app));
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.garretix.user.activities.RegisterActivity".equals(i.getAction())));
		// These three follow-up effects are checked inside one wait, because they may arrive after
		// the screen has already finished.
		assertTrue(waitFor(() -> BackendServer.requests().contains("Forum/BindClient/GetTuiClientIdBind")
				&& BackendServer.requests().contains("System/notification")
				&& ShadowLog.getLogsForTag("PushAgent").stream().anyMatch(l -> l.msg.startsWith("addAlias cloud_point "))));
	}

	@Test
	public void logInAsksForTheSmsCodeThenLogsIn() throws Exception {
		UserTests.device();
		final LoginActivity login = login("13800000005", "123456");
		// For this phone the server asks for a second factor. The code form appears, and a code is
		// issued for the number.
		assertTrue(waitFor(() -> login.formLayout.getVisibility() == View.VISIBLE
				&& BackendServer.smsCode("13800000005") != null));
		assertFalse(login.getCodeButton.isEnabled()); // the countdown runs on the send-code button
		// Three digits are rejected on the device with the four-digit toast before anything is
		// sent.
		type(login.inputEdit, "123");
		login.findViewById(R.id.login_forget_link).performClick();
		assertTrue(toast("请输入四位验证码"));
		type(login.inputEdit, BackendServer.smsCode("13800000005"));
		login.findViewById(R.id.login_forget_link).performClick();
		assertTrue(waitFor(() -> login.isFinishing()));
		assertEquals("1005", UserPrefs.getUid(app));
	}

	@Test
	public void logInRefusesBadInputAndShowsServerErrors() throws Exception {
		UserTests.device();
		// The first two cases fail on the device: a 10-digit phone and a 5-character password. The
		// last two are the server's answers for a wrong password and an unknown phone.
		login("1380000000", "123456");
		assertTrue(toast("请输入正确的手机号码"));
		login("13800000001", "12345");
		assertTrue(toast("密码长度大于等于6位"));
		login("13800000001", "1234567");
		assertTrue(toast("密码错误"));
		login("13800000088", "123456");
		assertTrue(toast("该用户不存在"));
		// None of the failures changed the logged-out uid.
		assertEquals("0", UserPrefs.getUid(app));
	}

	@Test
	public void fastRegisterPopupOpensLoginWithTipOrPhone() throws Exception {
		UserTests.device();
		// Tag "0" makes the login screen open ConfirmPhoneActivity at once. Tag "1" instead
		// pre-fills the phone and opens nothing.
		LoginActivity tip = start(LoginActivity.class, new Intent().putExtra("tag", "0"));
		Intent next = shadowOf(tip).getNextStartedActivity();
		assertEquals(ConfirmPhoneActivity.class.getName(), next.getComponent().getClassName());
		ConfirmPhoneActivity confirm = start(ConfirmPhoneActivity.class, next);
		confirm.findViewById(R.id.gift_tips_close).performClick();
		assertTrue(confirm.isFinishing());

		LoginActivity filled = start(LoginActivity.class, new Intent().putExtra("tag", "1").putExtra("phoneNumber", "13800000002"));
		assertEquals("13800000002", filled.phoneEdit.getText().toString());
		assertEquals(null, shadowOf(filled).getNextStartedActivity());
	}

	@Test
	public void registerWithSmsCode() throws Exception {
		UserTests.device();
		LoginActivity login = start(LoginActivity.class, new Intent());
		login.findViewById(R.id.submit_button).performClick();
		final RegisterActivity register = start(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
		// Submit stays disabled until the phone field loses focus with a number the server does
		// not know. At that point the code is also sent and the send button starts counting down.
		assertFalse(register.submitButton.isEnabled());
		type(register.phoneEdit, "13800000077");
		register.phoneEdit.getOnFocusChangeListener().onFocusChange(register.phoneEdit, false);
		assertTrue(register.submitButton.isEnabled());
		assertTrue(waitFor(() -> BackendServer.smsCode("13800000077") != null && !register.getCodeButton.isEnabled()));
		// The screen reads the password from codeEdit and newPasswordEdit and the SMS code from
		// confirmPasswordEdit, so the fields are filled in that pattern.
		type(register.codeEdit, "abc123");
		type(register.newPasswordEdit, "abc123");
		type(register.confirmPasswordEdit, BackendServer.smsCode("13800000077"));
		register.findViewById(R.id.login_link).performClick(); // the label ticks the terms box
		register.submitButton.performClick();
		assertTrue(waitFor(() -> register.isFinishing()));
		assertTrue(toast("注册成功"));
		assertEquals("13800000077", UserPrefs.getTelNum(app));
		assertFalse("0".equals(UserPrefs.getUid(app)));
	}

	@Test
	public void registerChecksTheFormAndKnownPhones() throws Exception {
		UserTests.device();
		RegisterActivity register = start(RegisterActivity.class, new Intent());
		register.findViewById(R.id.agreement_link).performClick();
		assertEquals("用户协议", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.titleView)).getText().toString());
		type(register.phoneEdit, "13800000078");
		// Asking for a code before the terms box is ticked only gives a toast.
		register.getCodeButton.performClick();
		assertTrue(toast("请阅读并同意注册条款"));
		type(register.codeEdit, "abc123");
		type(register.newPasswordEdit, "abc124");
		register.submitButton.performClick();
		assertTrue(toast("两次输入密码不一致"));
		type(register.newPasswordEdit, "abc123");
		// With matching passwords, the empty field checked next is confirmPasswordEdit, which
		// holds the code. That is why the code toast appears.
		register.submitButton.performClick();
		assertTrue(toast("验证码不能为空"));

		// a registered phone gets the find-password offer, whose "确定" opens password reset
		final RegisterActivity known = start(RegisterActivity.class, new Intent());
		type(known.phoneEdit, "13800000001");
		// Losing focus checks the phone with the server. A known number brings up the
		// find-password dialog.
		known.phoneEdit.getOnFocusChangeListener().onFocusChange(known.phoneEdit, false);
		assertTrue(waitFor(() -> "该用户已经注册是否找回密码？".equals(dialogText())));
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		Intent reset = shadowOf(known).getNextStartedActivity();
		assertEquals(ForgetPasswordActivity.class.getName(), reset.getComponent().getClassName());
		assertEquals("13800000001", reset.getStringExtra("phone"));
	}

	@Test
	public void resetForgottenPassword() throws Exception {
		UserTests.device();
		LoginActivity login = start(LoginActivity.class, new Intent());
		// On the login screen login_register_link opens the reset screen.
		login.findViewById(R.id.login_register_link).performClick();
		final ForgetPasswordActivity reset = start(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
		type(reset.phoneEdit, "13800000004");
		reset.getCodeButton.performClick();
		assertTrue(waitFor(() -> BackendServer.smsCode("13800000004") != null && !reset.getCodeButton.isEnabled()));
		// As with registration, the new password goes in the first two fields and the SMS code in
		// confirmPasswordEdit.
		type(reset.codeEdit, "123456");
		type(reset.newPasswordEdit, "123456");
		type(reset.confirmPasswordEdit, BackendServer.smsCode("13800000004"));
		reset.submitButton.performClick();
		assertTrue(waitFor(() -> reset.isFinishing()));
		assertTrue(toast("密码设置成功"));
		// A successful reset also signs the user in, so the uid changes from "0" to this phone's
		// account.
		assertEquals("1004", UserPrefs.getUid(app));

		// an unknown phone is offered registration
		final ForgetPasswordActivity unknown = start(ForgetPasswordActivity.class, new Intent());
		type(unknown.phoneEdit, "13800000099");
		// For an unknown phone the send-code tap brings up the register offer instead of sending a
		// code.
		unknown.getCodeButton.performClick();
		assertTrue(waitFor(() -> "该用户还未注册是否立即注册?".equals(dialogText())));
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void changePassword() throws Exception {
		UserTests.signIn("1002");
		final ModifyPasswordActivity modify = start(ModifyPasswordActivity.class, new Intent());
		modify.submitButton.performClick();
		// The checks run in this order: empty old password, then new and confirm not matching,
		// both on the device, then the server's wrong-password answer. The final tap uses the
		// right old password "123456".
		assertTrue(toast("旧密码不能为空"));
		type(modify.oldPasswordEdit, "654321");
		type(modify.newPasswordEdit, "123456");
		type(modify.confirmPasswordEdit, "123457");
		modify.submitButton.performClick();
		assertTrue(toast("两次密码输入不一致"));
		type(modify.confirmPasswordEdit, "123456");
		modify.submitButton.performClick();
		assertTrue(toast("原密码错误"));
		type(modify.oldPasswordEdit, "123456");
		modify.submitButton.performClick();
		assertTrue(waitFor(() -> modify.isFinishing()));
		assertTrue(toast("修改成功"));
	}

	@Test
	public void loggedOutHomePageLogsInThenOpensTheHomepage() throws Exception {
		UserTests.device();
		UnLoginPersonalHomePageActivity page = start(UnLoginPersonalHomePageActivity.class, new Intent());
		assertEquals("个人主页", ((android.widget.TextView) page.findViewById(R.id.title)).getText().toString());
		page.findViewById(R.id.login_button).performClick();
		Intent login = shadowOf(page).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		UserPrefs.setUid(app, "1001"); // what the login screen stores before answering RESULT_OK
		// Returning RESULT_OK makes the page open the personal homepage with the stored uid and
		// then finish.
		shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
		Intent home = shadowOf(page).getNextStartedActivity();
		assertEquals(PersonalHomepageActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("1001", home.getStringExtra("send_invitation_user_id"));
		assertTrue(page.isFinishing());
	}
}
