/*
 * Drives the user-center gift screens against the backend. Each test signs in as user 1005 and
 * exchanges mall goods through direct server calls, so the lists have rows. It then starts the
 * activities and waits for their background loads before asserting. The gifts helper seeds and
 * reads back the exchanges of one type, and the tests compare the screens with those server rows.
 * Item clicks are followed to the detail activities through the intents they start.
 */
package com.garretix.usercenter;

import static com.garretix.community.CommunityTests.call;
import static com.garretix.user.UserTests.start;
import static com.garretix.user.UserTests.toast;
import static com.garretix.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.gameDetail.GameDetailsActivity;
import com.garretix.user.UserTests;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** My gifts: the offline and game tabs, paging, and the two gift details (copy code, open game). */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

	/** The user's exchanged gifts of a type ("0" offline, "1" game), exchanging goods first when there are none. */
	private static JSONArray gifts(String type, String... goods) throws Exception {
		for (String id : goods)
			call("Mall/exchange", null, "uid", "1005", "goods_id", id); // a repeat is refused, which is fine
		// Reads back every exchange of the given type in the "data" array of the server's answer,
		// so the tests compare screens with what the server actually holds.
		return call("Mall/getGoodsListByUser", null, "uid", "1005", "type", type).getJSONArray("data");
	}

	@Test
	public void myGiftsTabsPagingAndRows() throws Exception {
		UserTests.signIn("1005");
		gifts("0", "311");
		// The game count is read back after both exchanges rather than assumed to be two, so the
		// assertion holds whether or not either exchange was refused as a repeat.
		int games = gifts("1", "315", "316").length();
		final MyGiftsFragmentActivity activity = start(MyGiftsFragmentActivity.class, new Intent());
		// The two tab fragments are private fields of the activity, so they are read by
		// reflection.
		final MyGiftsFragment offline = ReflectionHelpers.getField(activity, "offlineFragment");
		final GameGiftsFragment game = ReflectionHelpers.getField(activity, "gameFragment");
		// Both tabs load their first page in the background, so counts are only meaningful once
		// both adapters exist.
		assertTrue(waitFor(() -> offline.adapter != null && game.adapter != null));
		// Goods 311 is the only offline exchange, so the offline tab shows exactly one row.
		assertEquals(1, offline.adapter.getCount());
		assertEquals(games, game.adapter.getCount());

		activity.gameTab.performClick();
		// The game tab is the second page of the pager, index 1.
		assertEquals(1, activity.viewPager.getCurrentItem());

		// a short page is the last: pulling up says so and adds nothing
		new GiftsRefreshListener(offline).onPullUpToRefresh(offline.listView);
		assertTrue(toast("亲,没有更多了"));
		// Waiting for the count to stay at 1 checks that the pull-up appended nothing, not even a
		// copy of the single row.
		assertTrue(waitFor(() -> offline.adapter.getCount() == 1));

		// Position 1 is the first data row because the pull-to-refresh list has a header at
		// position 0, so this click belongs to items.get(0).
		offline.listView.getRefreshableView().performItemClick(null, 1, 1);
		// getNextStartedActivity takes the next intent off Robolectric's record of started
		// activities, so each click is checked right after it.
		Intent entity = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyEntityGiftDetailActivity.class.getName(), entity.getComponent().getClassName());
		assertEquals(offline.items.get(0).getId(), entity.getStringExtra("id"));
		// Game gifts open the code-bearing detail screen and offline ones the entity screen; both
		// pass the exchange id as the "id" extra.
		game.listView.getRefreshableView().performItemClick(null, 1, 1);
		Intent invented = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyInventedGiftDetailActivity.class.getName(), invented.getComponent().getClassName());
		assertEquals(game.gifts.get(0).getId(), invented.getStringExtra("id"));
	}

	@Test
	public void giftDetailsCopyTheCodeAndOpenTheGame() throws Exception {
		UserTests.signIn("1005");
		// Row 0 is whichever game exchange the server lists first; its id, title and code feed
		// both the screen and the assertions.
		JSONObject gift = gifts("1", "315").getJSONObject(0);
		final MyInventedGiftDetailActivity detail = start(MyInventedGiftDetailActivity.class,
				new Intent().putExtra("id", gift.getString("id")));
		assertTrue(waitFor(() -> detail.giftInfo != null));
		assertEquals(gift.getString("title"), detail.titleView.getText().toString());
		// For a game gift, the status line shows the exchange code itself.
		assertEquals(gift.getString("code"), detail.statusText.getText().toString());
		detail.findViewById(R.id.detail_copy).performClick();
		assertTrue(toast("复制成功"));
		// The clipboard is read back through the system service, so the test proves the copy
		// happened and not just that a toast appeared.
		ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(gift.getString("code"), clipboard.getText().toString());
		detail.findViewById(R.id.entity_layout_second).performClick();
		Intent game = shadowOf(detail).getNextStartedActivity();
		assertEquals(GameDetailsActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("104", game.getStringExtra("gid"));

		// an offline gift: banner with a dot per picture, its description; it has no code to copy
		JSONObject goods = gifts("0", "311").getJSONObject(0);
		final MyEntityGiftDetailActivity entity = start(MyEntityGiftDetailActivity.class,
				new Intent().putExtra("id", goods.getString("id")));
		assertTrue(waitFor(() -> entity.giftInfo != null));
		// The offline detail puts its fields in the list's header, so its views are found through
		// listView.
		assertEquals("周边2", ((TextView) entity.listView.findViewById(R.id.gift_name)).getText().toString());
		// One dot view is added per banner image, so the dot container's child count equals the
		// image count.
		assertEquals(entity.giftInfo.getImage().size(), ((LinearLayout) entity.listView.findViewById(R.id.points)).getChildCount());
		// Each description entry becomes one adapter row.
		assertEquals(entity.giftInfo.getDescription().size(), entity.listAdapter.getCount());
		// its 30 days from the exchange count down
		assertTrue(waitFor(() -> entity.validityText.getText().toString().startsWith("倒计时")));
		// Offline goods carry no code, so the copy button has nothing to copy and reports failure.
		entity.listView.findViewById(R.id.detail_copy).performClick();
		assertTrue(toast("获取兑换码失败"));

		// someone else's or an unknown exchange is refused by the server
		start(MyInventedGiftDetailActivity.class, new Intent().putExtra("id", "999999"));
		// Id 999999 matches no exchange of this user, and the server's refusal message appears as
		// a toast.
		assertTrue(toast("兑换记录不存在"));
	}
}
