/*
 * Exercises the market screens against stub data. It covers categories leading to a category grid
 * and a commodity, and commodity detail with its banner, photo preview and exchange. It also
 * covers refusals for too few points or coins, virtual and offline gift exchanges, the paged game
 * gift list, and my goods. Each exchange runs as a confirm dialog followed by a result dialog
 * whose action button moves on. The helpers therefore find the newest CustomAlertDialog among the
 * shown dialogs, read its message and click its action. Users are switched with MarketTests.login,
 * and the user id chosen for each case decides which answer the test expects.
 */
package com.garretix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.util.LoginPopup;
import com.garretix.widget.CustomAlertDialog;
import com.garretix.usercenter.MyEntityGiftDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.photoselector.ui.PhotoPreviewActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Goods categories and their grid, commodity detail with banner and preview, exchanging goods and
 * virtual gifts for points or coins, the game gift list, the offline gift detail and my goods.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

	@Before
	public void setUp() {
		MarketTests.setUp();
		// Cleared before each test so the anonymous case can see LoginPopup.appContext set to the
		// activity that asked for login.
		LoginPopup.appContext = null;
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// Sets the target class on the given intent, so an intent captured from one screen can be
		// replayed into the next.
		intent.setClass(RuntimeEnvironment.getApplication(), type);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The latest CustomAlertDialog shown (loading dialogs come and go between them). */
	private static Dialog alert() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Walks back from the newest shown dialog and gives null when no alert has been shown.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof CustomAlertDialog) {
				return shown.get(i);
			}
		}
		return null;
	}

	private static String dialogText() {
		Dialog dialog = alert();
		// Gives an empty string when there is no alert, so polling with equals or startsWith keeps
		// failing until one appears.
		return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.messageTitleView)).getText().toString();
	}

	/** The right button of the latest CustomAlertDialog (its action: exchange, recharge ...). */
	private static void clickDialogAction() {
		// The action is the view with the cancelButton id; the call throws if no alert has been
		// shown.
		alert().findViewById(R.id.cancelButton).performClick();
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void categoriesThenCategoryGridThenCommodity() throws Exception {
		final GoodsCategoryActivity categories = start(GoodsCategoryActivity.class, new Intent());
		assertTrue(MarketTests.waitFor(5, () -> categories.adapter != null && categories.adapter.getCount() > 0));
		CategoryInfo first = (CategoryInfo) categories.adapter.getItem(0);
		categories.categoryList.performItemClick(null, 0, 0);
		Intent grid = next(categories);
		// The category reaches the grid as a serializable extra, and the two are compared by code.
		assertEquals(first.getCode(), ((CategoryInfo) grid.getSerializableExtra("goods_infos")).getCode());

		final RealGiftBagActivity bag = start(RealGiftBagActivity.class, grid);
		// The grid titles itself with the category's code.
		assertEquals(first.getCode(), ((TextView) bag.findViewById(R.id.middle_title)).getText().toString());
		assertTrue(MarketTests.waitFor(5, () -> bag.giftAdapter != null && bag.giftAdapter.getCount() > 0));
		bag.gridView.performItemClick(null, 0, 0);
		// The first cell passes its market item id in the maket_id extra, spelled as the code has
		// it.
		assertEquals(bag.exchangeInfo.getMaketInfo().get(0).getId(), next(bag).getStringExtra("maket_id"));
	}

	@Test
	public void commodityBannerPreviewAndExchange() throws Exception {
		MarketTests.login("1001");
		final PhysicalCommodityActivity detail = start(PhysicalCommodityActivity.class, new Intent().putExtra("maket_id", "312"));
		assertTrue(MarketTests.waitFor(5, () -> detail.goods != null));
		assertEquals("周边3", ((TextView) detail.findViewById(R.id.physi_commo_name)).getText().toString());
		// The private indicator layout is read by reflection, and item 312 must give two children.
		assertEquals(2, ((android.widget.LinearLayout) ReflectionHelpers.getField(detail, "indicatorLayout")).getChildCount());

		// the banner's page opens the photo preview on its image
		ImagePagerAdapter pages = (ImagePagerAdapter) detail.bannerPager.getAdapter();
		// Page 1000 must open the preview at position 0; with the two indicators counted above,
		// 1000 % 2 = 0.
		View page = (View) pages.instantiateItem(detail.bannerPager, 1000);
		page.performClick();
		Intent preview = next(detail);
		assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(0, preview.getIntExtra("position", -1));

		((View) ReflectionHelpers.getField(detail, "exchangeButton")).performClick();
		assertEquals("您确定要兑换么?", dialogText());
		// The first action confirms the exchange; after the success message, the second opens my
		// goods.
		clickDialogAction();
		assertTrue(MarketTests.waitFor(5, () -> dialogText().startsWith("恭喜您获得周边3")));
		clickDialogAction();
		assertEquals(MyGoodsActivity.class.getName(), next(detail).getComponent().getClassName());

		// the exchanged goods are listed in my goods, and open their detail
		final MyGoodsActivity mine = start(MyGoodsActivity.class, new Intent());
		assertTrue(MarketTests.waitFor(5, () -> mine.goodsAdapter != null && mine.goodsAdapter.getCount() >= 1));
		// Position 1 skips the list's header row, so the click opens the first goods entry.
		mine.goodsList.getRefreshableView().performItemClick(null, 1, 1);
		Intent gift = next(mine);
		assertEquals(MyEntityGiftDetailActivity.class.getName(), gift.getComponent().getClassName());
		assertEquals("周边3", gift.getStringExtra("titleName"));
	}

	@Test
	public void exchangeRefusalsShowTheCodesMessages() throws Exception {
		// User "0" is signed out, so tapping exchange goes to the login popup without a confirm
		// dialog and records the activity in appContext.
		MarketTests.login("0");
		PhysicalCommodityActivity anonymous = start(PhysicalCommodityActivity.class, new Intent().putExtra("maket_id", "310"));
		((View) ReflectionHelpers.getField(anonymous, "exchangeButton")).performClick();
		assertSame(anonymous, LoginPopup.appContext);

		MarketTests.login("1002");
		// For item 310, user 1002 gets the too-few-points message after confirming.
		final PhysicalCommodityActivity poor = start(PhysicalCommodityActivity.class, new Intent().putExtra("maket_id", "310"));
		assertTrue(MarketTests.waitFor(5, () -> poor.goods != null));
		((View) ReflectionHelpers.getField(poor, "exchangeButton")).performClick();
		clickDialogAction();
		assertTrue(MarketTests.waitFor(5, () -> "您的友分不足，快去做任务赚友分吧！".equals(dialogText())));

		MarketTests.login("1005");
		// Item 304 is exchanged with the bottom button for coins; user 1005 is refused, and the
		// refusal's action opens recharge.
		final PhysicalCommodityActivity noCoins = start(PhysicalCommodityActivity.class, new Intent().putExtra("maket_id", "304"));
		assertTrue(MarketTests.waitFor(5, () -> noCoins.goods != null));
		((View) ReflectionHelpers.getField(noCoins, "bottomExchangeButton")).performClick();
		clickDialogAction();
		assertTrue(MarketTests.waitFor(5, () -> "您的友币不足，无法兑换！".equals(dialogText())));
		clickDialogAction();
		assertEquals(RechargeNowActivity.class.getName(), next(noCoins).getComponent().getClassName());
	}

	@Test
	public void virtualGiftDetailAndExchange() throws Exception {
		MarketTests.login("1001");
		final InventedGiftDetailActivity gift = start(InventedGiftDetailActivity.class,
				new Intent().putExtra("sgid", "302").putExtra("userScore", "0"));
		// The exchange button turns visible only once the detail has loaded, so the wait uses it
		// as the signal.
		assertTrue(MarketTests.waitFor(5, () -> gift.exchangeButton.getVisibility() == View.VISIBLE));
		assertEquals("礼包2", gift.nameView.getText().toString());
		assertEquals(View.VISIBLE, gift.detailLayout.getVisibility());
		gift.exchangeButton.performClick();
		clickDialogAction();
		// The success text joins the gift name with a hint to look up the code, and its action
		// opens the gift detail.
		assertTrue(MarketTests.waitFor(5, () -> "恭喜您获得礼包2点击查看礼包获取兑换码".equals(dialogText())));
		clickDialogAction();
		assertEquals(MyEntityGiftDetailActivity.class.getName(), next(gift).getComponent().getClassName());

		// For gift 303, user 1004 gets the points refusal after confirming.
		MarketTests.login("1004");
		final InventedGiftDetailActivity poor = start(InventedGiftDetailActivity.class,
				new Intent().putExtra("sgid", "303").putExtra("userScore", "0"));
		assertTrue(MarketTests.waitFor(5, () -> poor.exchangeButton.getVisibility() == View.VISIBLE));
		poor.exchangeButton.performClick();
		clickDialogAction();
		assertTrue(MarketTests.waitFor(5, () -> "友分不足，想获得更多友分就快去做任务吧！".equals(dialogText())));
	}

	@Test
	public void gameGiftListPagesAndOpensTheDetail() throws Exception {
		MarketTests.login("1001");
		final InventedGiftActivity list = start(InventedGiftActivity.class, new Intent());
		assertTrue(MarketTests.waitFor(5, () -> list.adapter != null && list.adapter.getCount() > 0));
		// The points title is awaited separately, because it can fill after the rows.
		assertTrue(MarketTests.waitFor(5, () -> list.titleView.getText().toString().startsWith("我的友分:")));

		// a full page asks for the next one; a short page says all is loaded
		final int shown = list.adapter.getCount();
		// The private refresh listener is read by reflection and called directly instead of a pull
		// gesture.
		PullToRefreshBase.OnRefreshListener2 refresh = ReflectionHelpers.getField(list.listView, "refreshListener");
		refresh.onPullUpToRefresh(list.listView);
		// Pages hold ten rows, so a count that is a multiple of ten means the last page was full
		// and another must load. For example, 10 rows expect more, while 7 rows expect the
		// over_load toast.
		if (shown % 10 == 0) {
			assertTrue(MarketTests.waitFor(5, () -> list.adapter.getCount() > shown));
		} else {
			assertEquals(list.getString(R.string.over_load), ShadowToast.getTextOfLatestToast());
		}

		ListView rows = list.listView.getRefreshableView();
		// Position 1 is the first gift after the header, matching index 0 of giftList.
		rows.performItemClick(null, 1, 1);
		Intent detail = next(list);
		assertEquals(InventedGiftDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(list.giftList.get(0).getId(), detail.getStringExtra("sgid"));
	}

	@Test
	public void offlineGiftDetailAndExchange() throws Exception {
		MarketTests.login("1001");
		final EntityDetailActivity gift = start(EntityDetailActivity.class, new Intent().putExtra("sgid", "314").putExtra("userScore", "0"));
		assertTrue(MarketTests.waitFor(5, () -> gift.exchangeButton.getVisibility() == View.VISIBLE));
		// The sgid extra is kept as goodsId.
		assertEquals("314", gift.goodsId);
		gift.exchangeButton.performClick();
		clickDialogAction();
		assertTrue(MarketTests.waitFor(5, () -> dialogText().startsWith("恭喜您获得")));
		clickDialogAction();
		Intent mine = next(gift);
		assertEquals(MyEntityGiftDetailActivity.class.getName(), mine.getComponent().getClassName());
		// Only the presence of the id extra is checked, since its value comes from the exchange.
		assertNotNull(mine.getStringExtra("id"));
	}
}
