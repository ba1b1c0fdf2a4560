/*
 * Covers membership cards. The open-card page is a WebView whose client binds a card when a link
 * with token= is loaded. The card list is a grid that always ends with an add tile. The info
 * screen shows one card and unbinds it. Bound cards live on the server, so each cardList call
 * reloads the state.
 */
package com.garretix.usercenter;

import static com.garretix.user.UserTests.dialogText;
import static com.garretix.user.UserTests.start;
import static com.garretix.user.UserTests.toast;
import static com.garretix.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.garretix.R;
import com.garretix.user.UserTests;
import com.garretix.user.activities.LoginActivity;
import com.garretix.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/** Membership cards: bind through the open-card page, the list, the card's info and unbinding. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The list is used only after both the grid adapter and cardImageInfo are set, since the tile
	 * taps depend on both.
	 */
	private MyCardListActivity cardList() throws Exception {
		final MyCardListActivity list = start(MyCardListActivity.class, new Intent());
		assertTrue(waitFor(() -> list.cardAdapter != null && list.cardImageInfo != null));
		return list;
	}

	@Test
	public void bindListInfoAndUnbind() throws Exception {
		UserTests.newUser();
		// The campaign URL is built from the base address that startForTests returns, so the page
		// loads from BackendServer.
		UserPrefs.setBindVip(app, BackendServer.startForTests() + "System/campaign");
		MyCardListActivity empty = cardList();
		assertEquals("绑定会员卡，享受门店优惠", empty.emptyText.getText().toString());
		assertEquals(1, empty.cardAdapter.getCount()); // only the add tile
		// Position 0 is the add tile while no card is bound.
		empty.cardGrid.getRefreshableView().performItemClick(null, 0, 0);
		Intent add = shadowOf(empty).getNextStartedActivity();
		assertEquals(MyCardsActivity.class.getName(), add.getComponent().getClassName());

		// the page's card link carries token= and binds that card
		final MyCardsActivity page = start(MyCardsActivity.class, add);
		assertEquals(View.VISIBLE, page.webView.getVisibility());
		WebViewClient client = shadowOf(page.webView).getWebViewClient();
		// Calling the client directly stands in for the page following a card link. A bindable
		// token makes the page finish.
		client.shouldOverrideUrlLoading(page.webView, BackendServer.startForTests() + "System/campaign?token=CARD-0002");
		assertTrue(waitFor(() -> page.isFinishing()));

		MyCardListActivity list = cardList();
		// Two tiles now: the bound card first, then the add tile.
		assertEquals(2, list.cardAdapter.getCount());
		list.cardGrid.getRefreshableView().performItemClick(null, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(MyCardsInfoActivity.class.getName(), open.getComponent().getClassName());
		// The card tile passes its image to the info screen as an extra.
		assertEquals(list.cardImageInfo.getImage(), open.getStringExtra("image"));

		final MyCardsInfoActivity info = start(MyCardsInfoActivity.class, open);
		assertTrue(waitFor(() -> "880002".equals(info.cardNoText.getText().toString())));
		assertEquals("所属店面:电玩屋", info.cardTypeText.getText().toString());
		info.findViewById(R.id.close_card).performClick();
		assertEquals("您确定要取消绑定吗？", dialogText());
		// The dialog's cancelButton confirms the unbinding, after which the screen finishes and
		// the list is back to the add tile alone.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
		assertTrue(waitFor(() -> info.isFinishing()));
		assertEquals(1, cardList().cardAdapter.getCount());
	}

	@Test
	public void bindRefusalsAndLoggedOutPage() throws Exception {
		UserTests.newUser();
		MyCardsActivity page = start(MyCardsActivity.class, new Intent());
		shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView,
				BackendServer.startForTests() + "System/campaign?token=CARD-0003");
		// A token already bound to another account is refused with a toast, and the page stays
		// open.
		assertTrue(toast("该会员卡已被绑定"));
		assertTrue(!page.isFinishing());

		UserPrefs.setUid(app, "0");
		MyCardsActivity loggedOut = start(MyCardsActivity.class, new Intent());
		// When logged out the page hides the WebView and shows a login prompt. Its settings
		// control opens LoginActivity.
		assertEquals(View.GONE, loggedOut.webView.getVisibility());
		assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.login_first).getVisibility());
		loggedOut.findViewById(R.id.settings).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
	}
}
