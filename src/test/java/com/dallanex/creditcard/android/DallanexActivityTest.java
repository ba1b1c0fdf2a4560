/*
 * Drives DallanexActivity under Robolectric against a CardGateway started before each test.
 * Helpers launch the activity with a fixed trade number and app id, walk init, bank choice and SMS
 * check up to the card form, fill the form and pay, and read back what the gateway recorded for
 * each request code. Most steps end in waitFor, because the gateway's replies arrive after the
 * action. Each test then checks the panel shown, the toast or dialog text, and the result the
 * activity finishes with, and reaches private panel fields through ReflectionHelpers.
 */
package com.dallanex.creditcard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.CardGateway;

/**
 * The credit-card cashier against the card-gateway stand-in: init, bank choice, SMS check, card
 * form, pay (refused unless the test sets the gateway paid), result, help.
 */
@RunWith(RobolectricTestRunner.class)
public class DallanexActivityTest {
	private CardGateway gateway;
	private DallanexActivity activity;

	@Before
	public void setUp() {
		// Started before each test; tests change the gateway's behaviour before they call start().
		gateway = CardGateway.startForTests();
	}

	/**
	 * Polls until the condition holds or time runs out. Each round runs everything queued on the
	 * main looper, so posted UI updates happen, then sleeps 20 ms to give other threads time.
	 * Returns false on timeout, which the callers turn into an assertion failure.
	 */
	static boolean waitFor(int seconds, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	private void start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DallanexActivity.class)
				.putExtra("tradeNo", "T20261214001").putExtra("appId", "garretix").putExtra("extension", "uid=1003")
				.putExtra("mobileId", "");
		// setup() takes the activity through create, start and resume before it is returned.
		activity = Robolectric.buildActivity(DallanexActivity.class, intent).setup().get();
	}

	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog has been shown yet, so the waitFor conditions stay false
		// until one appears.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	private ContentPanel page() {
		// The panel currently shown is looked up as the view with id 2.
		return (ContentPanel) activity.findViewById(2);
	}

	private void assertFinishedWith(String code, String message) {
		assertTrue(activity.isFinishing());
		// Both paid and unpaid endings use result code 88888; the outcome is told apart by the
		// resultCode extra.
		assertEquals(88888, shadowOf(activity).getResultCode());
		assertEquals(code, shadowOf(activity).getResultIntent().getStringExtra("resultCode"));
		assertEquals(message, shadowOf(activity).getResultIntent().getStringExtra("resultMessage"));
	}

	/** Init, first bank of the grid, SMS code, then the card form of that bank. */
	private CardInputView toCardForm() throws Exception {
		start();
		assertTrue(waitFor(5, () -> activity.getCurrentPanel() instanceof BankSelectView));
		assertEquals("T20261214001", activity.tradeNo);
		BankSelectView banks = (BankSelectView) activity.getCurrentPanel();
		// Clicks position 0 of the bank grid with no view, which is enough to reach the grid's
		// item listener.
		banks.bankGrid.performItemClick(null, 0, 0);
		SmsVerifyPage sms = (SmsVerifyPage) page();
		// The first grid position must be the card with code B001.
		assertEquals("B001", banks.selectedCard.getCode());

		sms.phoneInput.setText("13800138000");
		button(sms, "sendCodeButton").performClick();
		assertTrue(waitFor(5, () -> "短信验证码已下发至13800138000，请注意查收".equals(dialogMessage())));
		// The number typed must be what the gateway received under request 101002.
		assertEquals("13800138000", gateway.lastRequest("101002").get("mobileId"));

		// The code the gateway accepts, so verification passes and the card form opens.
		sms.codeInput.setText(CardGateway.SMS_CODE);
		button(sms, "verifyButton").performClick();
		assertTrue(waitFor(5, () -> page() instanceof CardInputView));
		return (CardInputView) page();
	}

	/**
	 * Reads a private Button field by its name.
	 */
	private static Button button(Object owner, String field) {
		return ReflectionHelpers.getField(owner, field);
	}

	private void fillAndPay(final CardInputView form) throws Exception {
		form.cardNumberEdit.setText("6222020000000000");
		// Moving focus from the card number to the ID field starts the card check, whose outcome
		// the test reads from the private cardValid field.
		form.cardNumberEdit.requestFocus();
		form.idNumberEdit.requestFocus();
		assertTrue(waitFor(5, () -> (Boolean) ReflectionHelpers.getField(form, "cardValid")));
		((TextView) ReflectionHelpers.getField(form, "nameEdit")).setText("张三");
		form.idNumberEdit.setText("11010119900101123X");
		form.payButton.performClick();
		assertTrue(waitFor(5, () -> page() instanceof ResultLayout));
	}

	private Button button(String text) {
		return findButton(page(), text);
	}

	/**
	 * Depth-first search for the first Button whose text equals text exactly; returns null when
	 * none matches.
	 */
	private static Button findButton(View root, String text) {
		if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
			return (Button) root;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button b = findButton(group.getChildAt(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	@Test
	public void cardPaymentIsRefusedByTheStandIn() throws Exception {
		fillAndPay(toCardForm());
		// A card typed into the form is sent with isHistory 1, together with the trade number and
		// the phone number from earlier steps.
		assertEquals("1", gateway.lastRequest("102001").get("isHistory"));
		assertEquals("T20261214001", gateway.lastRequest("102001").get("tradeNo"));
		assertEquals("13800138000", gateway.lastRequest("102001").get("mobileId"));
		// Without setPaid(true), the gateway refuses the payment.
		assertTrue(findText(page(), "很抱歉，订单支付失败！"));
		button("返回应用").performClick();
		// Leaving the result page after a failure finishes with code 1002.
		assertFinishedWith("1002", "支付失败");
	}

	@Test
	public void cardPaymentPaidOnlyWhenTheTestSetsTheGatewayPaid() throws Exception {
		gateway.setPaid(true);
		fillAndPay(toCardForm());
		assertTrue(findText(page(), "恭喜您，订单支付成功！"));
		button("返回应用").performClick();
		// The expected message starts with a space, and assertEquals compares it exactly.
		assertFinishedWith("0000", " 支付成功");
	}

	@Test
	public void formAndSmsChecks() throws Exception {
		start();
		assertTrue(waitFor(5, () -> activity.getCurrentPanel() instanceof BankSelectView));
		((BankSelectView) activity.getCurrentPanel()).bankGrid.performItemClick(null, 0, 0);
		SmsVerifyPage sms = (SmsVerifyPage) page();
		// Seven digits fail the local length check, so the toast is there at once and no waitFor
		// is needed.
		sms.phoneInput.setText("1380013");
		button(sms, "sendCodeButton").performClick();
		assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
		sms.phoneInput.setText("13800138000");
		sms.codeInput.setText("12");
		button(sms, "verifyButton").performClick();
		assertEquals("请输入正确的短信验证码", ShadowToast.getTextOfLatestToast());
		// Four digits pass the local check and go to the gateway, which rejects them; the code
		// field must then be emptied.
		sms.codeInput.setText("9999");
		button(sms, "verifyButton").performClick();
		assertTrue(waitFor(5, () -> "短信验证码错误".equals(dialogMessage())));
		assertEquals("", sms.codeInput.getText().toString());

		sms.codeInput.setText(CardGateway.SMS_CODE);
		button(sms, "verifyButton").performClick();
		assertTrue(waitFor(5, () -> page() instanceof CardInputView));
		CardInputView form = (CardInputView) page();
		// Pressing pay on an empty form stops at the card-number check.
		form.payButton.performClick();
		assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historyCardPaysWithItsOwnForm() throws Exception {
		// With a saved card, the activity skips the bank grid and opens PaymentCardView.
		gateway.setHistoryCard(true);
		start();
		assertTrue(waitFor(5, () -> activity.getCurrentPanel() instanceof PaymentCardView));
		PaymentCardView card = (PaymentCardView) activity.getCurrentPanel();
		card.payButton.performClick();
		// The name is checked before anything else on this form.
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((TextView) ReflectionHelpers.getField(card, "nameInput")).setText("张三");
		card.idTailInput.setText("01123X");
		card.payButton.performClick();
		assertTrue(waitFor(5, () -> page() instanceof ResultLayout));
		// A saved card is sent with isHistory 0 and its card id instead of a card number.
		assertEquals("0", gateway.lastRequest("102001").get("isHistory"));
		assertEquals("8888", gateway.lastRequest("102001").get("cardId"));
		assertTrue(findText(page(), "很抱歉，订单支付失败！"));
		// Retrying goes back to the saved-card form, not to the bank grid.
		button("重新支付").performClick();
		assertTrue(page() instanceof PaymentCardView);
	}

	@Test
	public void passwordTapAfterAFullCvvTypesIntoThePassword() throws Exception {
		gateway.setHistoryCard(true);
		start();
		assertTrue(waitFor(5, () -> activity.getCurrentPanel() instanceof PaymentCardView));
		MainLayout main = (MainLayout) page().getParent();
		// Shows the saved-card panel again through MainLayout with the test's own arguments;
		// page() is then read again to get the panel it shows.
		main.showHistoryCardPanel(main, null, "02,07", "P01");
		PaymentCardView card = (PaymentCardView) page();
		// Each tap is sent as a single ACTION_UP event.
		card.cvvInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		card.cvvInput.setText("123");
		card.passwordInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// After three CVV digits, a tap on the password must leave the keyboard open and writing
		// into passwordInput, as read from the keyboard's private inputField.
		assertTrue(card.secureKeyboard.isShowing());
		assertEquals(card.passwordInput, ReflectionHelpers.getField(card.secureKeyboard, "inputField"));
	}

	@Test
	public void initRefusedEndsUnpaid() throws Exception {
		// A non-success init code makes the activity show a retry dialog instead of a panel.
		gateway.setInitRetCode("1001");
		start();
		assertTrue(waitFor(5, () -> "很抱歉，初始化失败，请重试".equals(dialogMessage())));
		// After the positive button is pressed, the main looper needs one more idle before the
		// finish can be seen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFinishedWith("1002", "支付失败");
	}

	@Test
	public void gatewayUnreachableShowsTheNetworkError() throws Exception {
		// Points the activity's gateway address at a local port where no connection can be made;
		// this is set before the activity starts.
		System.setProperty("dallanex.gateway", "http://127.0.0.1:1/");
		start();
		assertTrue(waitFor(5, () -> "网络异常，请重试".equals(dialogMessage())));
	}

	@Test
	public void helpListDetailAndBackThroughTheStack() throws Exception {
		start();
		assertTrue(waitFor(5, () -> activity.getCurrentPanel() instanceof BankSelectView));
		// View 5 opens help and hides the footer; view 4 steps back one panel at a time.
		activity.findViewById(5).performClick();
		assertTrue(page() instanceof HelpPanel);
		assertEquals(View.GONE, DallanexActivity.footerView.getVisibility());
		HelpPanel help = (HelpPanel) page();
		View row = help.findViewById(help.idBase + 1);
		long t = SystemClock.uptimeMillis();
		// A down and an up event at the same time act as one tap on the row.
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		assertTrue(page() instanceof DetailPanel);
		// Row idBase + 1 opens FAQ item 1, and the detail panel must show that item's title.
		assertTrue(findText(page(), CreditCardFaq.faqItems.get(1).getTitle()));

		activity.findViewById(4).performClick();
		assertTrue(page() instanceof HelpPanel);
		activity.findViewById(4).performClick();
		assertTrue(page() instanceof BankSelectView);
		assertEquals(View.VISIBLE, DallanexActivity.footerView.getVisibility());
		// Pressing back on the first panel finishes the activity as unpaid.
		activity.onBackPressed();
		assertFinishedWith("1002", "支付失败");
	}

	/**
	 * Works like findButton, but any TextView, Buttons included, matches when its text contains
	 * the given text.
	 */
	private static boolean findText(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
			return true;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (findText(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
