/*
 * Exercises the account, recharge log and payment screens, signed in as uid 1003 unless a test
 * says otherwise. Each payment test builds RechargePayActivity with a tag that selects the
 * gateway: 0 for Alipay, 1 for UnionPay and 2 for YeePay, as these tests use them. It then clicks
 * an amount and pay, and waits until the stub backend returns an order number. After that the test
 * feeds the gateway's answer in by hand, as a bound Alipay binder, a result intent for the
 * UnionPay or YeePay page, or a direct onActivityResult call. Outcomes are read from the latest
 * AlertDialog or toast and from the activity's result code, where 10 marks paid and 11 unpaid.
 */
package com.garretix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.android.app.AlixPayStandInService;
import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;
import com.garretix.R;
import com.dallanex.creditcard.android.DallanexActivity;
import com.garretix.gamespays.activitis.YeePayActivity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.CardGateway;

/**
 * My account, recharge log, choosing a payment method and an amount, and paying by Alipay,
 * UnionPay and YeePay: every gateway stand-in answers unpaid; paid only by the test's own call.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	/**
	 * Removes the robolectric.bindRealServices property that MarketTabTest sets, because system
	 * properties persist across tests in the same JVM.
	 */
	@Before
	public void setUp() {
		MarketTests.setUp();
		MarketTests.login("1003");
		System.clearProperty("robolectric.bindRealServices");
	}

	/**
	 * Restores the static plugin flag that one test turns off, since a static field outlives a
	 * single test.
	 */
	@After
	public void tearDown() {
		UPPayAssistEx.pluginInstalled = true;
	}

	/**
	 * The tag extra chooses the payment method; setup() takes the activity through create, start
	 * and resume.
	 */
	private RechargePayActivity payScreen(int tag) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargePayActivity.class).putExtra("tag", tag);
		return Robolectric.buildActivity(RechargePayActivity.class, intent).setup().get();
	}

	/** Picks the first preset amount and submits; waits for the order number. */
	private void pay(final RechargePayActivity activity) throws Exception {
		activity.findViewById(R.id.bt_10).performClick();
		activity.findViewById(R.id.bt_pay).performClick();
		// orderNumber is set once the order call returns; if that takes more than five seconds,
		// the test fails here.
		assertTrue(MarketTests.waitFor(5, () -> activity.orderNumber != null));
	}

	private static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog has been shown yet, so waitFor loops keep polling instead of
		// throwing.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	private static void installAlipay() {
		// Registers an Alipay package with the shadow package manager, so the package counts as
		// installed for this test.
		PackageInfo info = new PackageInfo();
		info.packageName = "com.alipay.android.app";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** Answers the app's bind of the Alipay service (package com.alipay.android.app) with this binder. */
	private static void bindAlipay(IBinder binder) {
		// Maps a bind with the IAlixPay action and the Alipay package to the given binder; only a
		// bind intent that matches this one receives it.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(IAlixPay.class.getName()).setPackage("com.alipay.android.app"),
				new ComponentName("com.alipay.android.app", "AlixPay"), binder);
	}

	/** Clicks a button of the latest AlertDialog; its handler runs on the main looper. */
	private static void clickDialog(int which) {
		// Throws a NullPointerException if no dialog has been shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void accountShowsCoinsAndLeadsToRechargeAndLog() throws Exception {
		// User 1001 has a balance of 20 on the stub backend, shown with the coin unit appended.
		// The balance loads asynchronously, so its text is polled.
		MarketTests.login("1001");
		final RechargeNowActivity activity = Robolectric.buildActivity(RechargeNowActivity.class).setup().get();
		final TextView coins = (TextView) activity.findViewById(R.id.recharge_balance_points_value);
		assertTrue(MarketTests.waitFor(5, () -> "20友币".equals(coins.getText().toString())));

		activity.findViewById(R.id.recharge_now_button).performClick();
		assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.recharge_log_entry).performClick();
		assertEquals(RechargeLogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.custom_push).performClick();
		// The custom records screen is checked by its class name string.
		assertEquals("com.garretix.usercenter.CustomRecordsActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rechargeLogOfAUserWithoutOrdersIsEmpty() throws Exception {
		// User 2002 has no orders on the stub backend, so the adapter is created but stays empty.
		MarketTests.login("2002");
		final RechargeLogActivity log = Robolectric.buildActivity(RechargeLogActivity.class).setup().get();
		assertTrue(MarketTests.waitFor(5, () -> log.listAdapter != null));
		assertEquals(0, log.listAdapter.getCount());
	}

	@Test
	public void methodChoiceOpensThePayScreenWithItsTag() {
		RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		// The second option starts the pay screen with tag 1, and a pay screen built with tag 1
		// shows the UnionPay title.
		activity.findViewById(R.id.recharge_option2).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RechargePayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("tag", -1));
		assertEquals("银联支付", ((TextView) payScreen(1).findViewById(R.id.recharge_pay_title)).getText().toString());
	}

	@Test
	public void amountRules() throws Exception {
		RechargePayActivity activity = payScreen(0);
		EditText amount = (EditText) activity.findViewById(R.id.et_other_price);
		// Paying before any amount is chosen only shows a toast.
		activity.findViewById(R.id.bt_pay).performClick();
		assertEquals("请选择金额", ShadowToast.getTextOfLatestToast());

		// Both 0 and 12345678901, which is beyond the int range, end in the same minimum-amount
		// toast.
		amount.setText("0");
		activity.findViewById(R.id.bt_pay).performClick();
		assertEquals("充值金额最少1元", ShadowToast.getTextOfLatestToast());
		amount.setText("12345678901");
		activity.findViewById(R.id.bt_pay).performClick();
		assertEquals("充值金额最少1元", ShadowToast.getTextOfLatestToast());

		// a preset fills the field; typing an own amount clears the highlight
		activity.findViewById(R.id.bt_20).performClick();
		// The bt_20 button carries 50: the field shows it with a currency sign and unit, while
		// amount keeps only the digits.
		assertEquals("￥50元", amount.getText().toString());
		assertEquals("50", activity.amount);
		int on = activity.getResources().getColor(R.color.market_recharge_on);
		int normal = activity.getResources().getColor(R.color.market_recharge_normal);
		assertEquals(on, activity.btnAmount20.getCurrentTextColor());
		// Typing into the field puts the preset button's colour back to normal.
		amount.setText("35");
		assertEquals(normal, activity.btnAmount20.getCurrentTextColor());
	}

	@Test
	public void orderRefusedByTheServerIsShown() throws Exception {
		// Signed in as uid 0, the order request is refused with the login toast, and orderNumber
		// stays null.
		MarketTests.login("0");
		RechargePayActivity activity = payScreen(2);
		activity.findViewById(R.id.bt_10).performClick();
		activity.findViewById(R.id.bt_pay).performClick();
		assertTrue(MarketTests.waitFor(5, () -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(activity.orderNumber);
	}

	@Test
	public void alipayWithoutThePluginOffersTheInstall() throws Exception {
		// Without installAlipay the Alipay package is missing, so the install prompt appears after
		// the order; its positive button views an APK by its MIME type.
		RechargePayActivity activity = payScreen(0);
		pay(activity);
		assertTrue(MarketTests.waitFor(5, () -> "付款需要先安装支付宝安全支付服务，是否安装？".equals(dialogMessage())));
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertFalse(activity.paid);
	}

	@Test
	public void alipayStandInLeavesTheOrderUnpaid() throws Exception {
		installAlipay();
		// Binds the binder returned by AlixPayStandInService. Its answer leaves the order unpaid,
		// which gives the failure dialog and RESULT_CANCELED.
		bindAlipay(Robolectric.setupService(AlixPayStandInService.class).onBind(new Intent(IAlixPay.class.getName())));
		RechargePayActivity activity = payScreen(0);
		pay(activity);
		assertTrue(MarketTests.waitFor(5, () -> "您的订单支付失败！".equals(dialogMessage())));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

		// even an order the test marks paid fails while the plugin says it was not paid
		RechargePayActivity marked = payScreen(0);
		pay(marked);
		// Marking the order paid on the backend does not change the outcome: the plugin's own
		// status still gives the failure dialog and result code 11.
		BackendServer.markPaid(marked.orderNumber);
		assertTrue(MarketTests.waitFor(5, () -> "支付失败".equals(dialogMessage())));
		assertEquals(11, shadowOf(marked).getResultCode());
	}

	@Test
	public void alipayPaidOnlyWhenThePluginAndTheOrderSaySo() throws Exception {
		installAlipay();
		// This binder's Pay returns the status string below; with the order also marked paid, the
		// screen shows success and result code 10. The callback methods are empty because the test
		// needs no callbacks.
		bindAlipay(new IAlixPay.Stub() {
			@Override
			public String Pay(String orderInfo) {
				return "resultStatus={9000};memo={};result={}";
			}

			@Override
			public void registerCallback(IRemoteServiceCallback callback) {
			}

			@Override
			public void unregisterCallback(IRemoteServiceCallback callback) {
			}
		});
		RechargePayActivity paid = payScreen(0);
		pay(paid);
		// markPaid can only be called after pay(), because the order number exists only from then
		// on.
		BackendServer.markPaid(paid.orderNumber);
		assertTrue(MarketTests.waitFor(5, () -> "支付成功".equals(dialogMessage())));
		assertEquals(10, shadowOf(paid).getResultCode());
	}

	@Test
	public void unionPayStandInCancelsAndOnlyTheTestPays() throws Exception {
		RechargePayActivity activity = payScreen(1);
		pay(activity);
		// The UnionPay plugin screen is started for a result with a non-null tn extra.
		Intent plugin = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(PayActivity.class.getName(), plugin.getComponent().getClassName());
		assertNotNull(plugin.getStringExtra("tn"));

		// the stand-in plugin's own answer
		PayActivity pluginScreen = Robolectric.buildActivity(PayActivity.class, plugin).setup().get();
		// The plugin screen is actually built so that its own result code and intent are passed
		// back; it reports a user cancel, which gives result code 11.
		shadowOf(activity).receiveResult(plugin, shadowOf(pluginScreen).getResultCode(), shadowOf(pluginScreen).getResultIntent());
		assertEquals("用户取消了支付", dialogMessage());
		assertEquals(11, shadowOf(activity).getResultCode());

		RechargePayActivity paid = payScreen(1);
		pay(paid);
		Intent plugin2 = shadowOf(paid).getNextStartedActivityForResult().intent;
		// The test supplies RESULT_OK with pay_result set to success itself; the screen then shows
		// success and sets result code 10.
		shadowOf(paid).receiveResult(plugin2, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		assertEquals("支付成功！", dialogMessage());
		assertEquals(10, shadowOf(paid).getResultCode());
	}

	@Test
	public void unionPayWithoutThePluginAsksToInstallIt() throws Exception {
		// Makes UPPayAssistEx report the plugin as missing; tearDown sets it back.
		UPPayAssistEx.pluginInstalled = false;
		RechargePayActivity activity = payScreen(1);
		pay(activity);
		// The install prompt is already showing right after pay(), so no poll is needed.
		assertEquals("完成购买需要安装银联支付控件，是否安装？", dialogMessage());
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		// After the install is accepted, paid is true and no plugin screen is started for a
		// result.
		assertTrue(activity.paid);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void yeePayPageThenTheOrderQueryDecides() throws Exception {
		RechargePayActivity activity = payScreen(2);
		pay(activity);
		// The YeePay page is started for a result, with the pay screen's tradeUrl as its uri
		// extra.
		Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(YeePayActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(activity.tradeUrl, page.getStringExtra("uri"));
		YeePayActivity web = Robolectric.buildActivity(YeePayActivity.class, page).setup().get();
		// Pressing back on the page finishes it with result code 12. Feeding 12 back makes the pay
		// screen query the unpaid order, so it ends with 11.
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(12, shadowOf(web).getResultCode());
		shadowOf(activity).receiveResult(page, 12, null);
		assertTrue(MarketTests.waitFor(5, () -> shadowOf(activity).getResultCode() == 11));

		RechargePayActivity paid = payScreen(2);
		pay(paid);
		Intent page2 = shadowOf(paid).getNextStartedActivityForResult().intent;
		// This order is marked paid before the same code 12 comes back, so the order query is what
		// turns the result into 10.
		BackendServer.markPaid(paid.orderNumber);
		shadowOf(paid).receiveResult(page2, 12, null);
		assertTrue(MarketTests.waitFor(5, () -> shadowOf(paid).getResultCode() == 10));

		// both orders are in the recharge log
		RechargeLogActivity log = Robolectric.buildActivity(RechargeLogActivity.class).setup().get();
		// Polls until the log lists at least the two orders placed above.
		assertTrue(MarketTests.waitFor(5, () -> log.listAdapter != null && log.listAdapter.getCount() >= 2));
	}

	@Test
	public void creditCardResultReachesTheRequest888Branch() throws Exception {
		// Starts the card gateway with init code 1001; the card screen then shows a dialog whose
		// positive button finishes it.
		CardGateway.startForTests().setInitRetCode("1001");
		Intent order = new Intent(RuntimeEnvironment.getApplication(), DallanexActivity.class).putExtra("tradeNo", "T1");
		DallanexActivity card = Robolectric.buildActivity(DallanexActivity.class, order).setup().get();
		assertTrue(MarketTests.waitFor(5, () -> ShadowAlertDialog.getLatestAlertDialog() != null));
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(card.isFinishing());

		RechargePayActivity activity = payScreen(0);
		// Passes the card screen's own result to a new pay screen under request code 888; the
		// resulting toast carries retCode 1002 and paid stays false.
		activity.onActivityResult(888, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
		assertEquals("88888  支付失败retCode1002", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.paid);
	}
}
