/*
 * Covers the screens for finding people and following them: name search, a city's shops, a shop's
 * members, and the @-friend picker. Every test signs in through CommunityTests and builds each
 * screen with Robolectric. Where one screen starts another, the test builds the next screen from
 * the very intent that was started, following the same path the user takes. A follow is checked
 * twice: the button text flips immediately, and the server's friend list is then polled until the
 * new uid appears.
 */
package com.garretix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.garretix.R;
import com.garretix.players.CitiesListActivity;
import com.garretix.pojo.DawanjiaCity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Finding friends: search by name, a city's shops, a shop's members, and the @-friend picker with its search. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest {

	/**
	 * Inflates a fresh row for this position from the list's adapter, with no recycled view, and
	 * returns the button with this id.
	 */
	private static Button button(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return (Button) row.findViewById(id);
	}

	/**
	 * True once the signed-in user's friend list, fetched whole with rows 999, holds this uid as a
	 * friend_uid.
	 */
	private static boolean follows(String uid) throws Exception {
		JSONArray friends = CommunityTests.call("Forum/Friend/listsFriend", CommunityTests.token(), "rows", "999").getJSONArray("data");
		for (int i = 0; i < friends.length(); i++) {
			if (uid.equals(friends.getJSONObject(i).getString("friend_uid"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Two cities, with ids 11 and 12, passed to the city screens as the cities extra. The city
	 * extra picks one of them by name.
	 */
	private static ArrayList<DawanjiaCity> cities() {
		ArrayList<DawanjiaCity> cities = new ArrayList<DawanjiaCity>();
		DawanjiaCity beijing = new DawanjiaCity();
		beijing.setId("11");
		beijing.setName("北京");
		cities.add(beijing);
		DawanjiaCity shanghai = new DawanjiaCity();
		shanghai.setId("12");
		shanghai.setName("上海");
		cities.add(shanghai);
		return cities;
	}

	@Test
	public void searchByNameThenFollowAndOpenTheHomepage() throws Exception {
		// A new user follows nobody yet, so each follow made here can be checked on its own.
		CommunityTests.loginNew("找朋友");
		AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
		add.findViewById(R.id.search_btn).performClick();
		// An empty search is refused with a toast, and no screen is started.
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.input_frame)).setText("大壮");
		add.findViewById(R.id.search_btn).performClick();
		// A search does not list results in place; it starts SearchResultActivity with the text in
		// the searchContent extra.
		Intent search = shadowOf(add).getNextStartedActivity();
		assertEquals("大壮", search.getStringExtra("searchContent"));

		final SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
		assertTrue(CommunityTests.waitFor(5, () -> results.results != null));
		// The search is expected to match exactly one user.
		assertEquals(1, results.results.size());
		Button follow = button(results.resultListView, 0, R.id.search_result_item_follow_btn);
		follow.performClick();
		// The text flips before the server answers; the wait below checks that the follow was
		// really stored.
		assertEquals("已关注", follow.getText().toString());
		assertTrue(CommunityTests.waitFor(5, () -> follows("1004")));
		results.resultListView.performItemClick(null, 0, 0);
		// Tapping the result opens that user's page, with the uid passed in
		// send_invitation_user_id.
		assertEquals("1004", shadowOf(results).getNextStartedActivity().getStringExtra("send_invitation_user_id"));
	}

	@Test
	public void cityEntriesOpenTheCityListWithTheirTags() throws Exception {
		CommunityTests.loginNew("找朋友");
		AddFriendsActivity add = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
		add.findViewById(R.id.city_stores_btn).performClick();
		// Both entries open CitiesListActivity, and only the tag extra tells them apart.
		Intent stores = shadowOf(add).getNextStartedActivity();
		assertEquals(CitiesListActivity.class.getName(), stores.getComponent().getClassName());
		assertEquals("city_store", stores.getStringExtra("tag"));
		add.findViewById(R.id.city_shops_btn).performClick();
		assertEquals("city_store_shop", shadowOf(add).getNextStartedActivity().getStringExtra("tag"));
	}

	@Test
	public void cityShopsAreListedAndFollowed() throws Exception {
		CommunityTests.loginNew("找朋友");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySearchResultActivity.class)
				.putExtra("cities", cities()).putExtra("city", "北京");
		final CitySearchResultActivity shops = Robolectric.buildActivity(CitySearchResultActivity.class, intent).setup().get();
		// results is set once the request answers, even when it finds no shops.
		assertTrue(CommunityTests.waitFor(5, () -> shops.results != null));
		assertEquals(2, shops.results.size());
		String shopUid = shops.results.get(0).getUid();
		Button follow = button(shops.resultList, 0, R.id.user_add_btn);
		follow.performClick();
		assertEquals("已关注", follow.getText().toString());
		assertTrue(CommunityTests.waitFor(5, () -> follows(shopUid)));
	}

	@Test
	public void cityWithoutShopsShowsTheEmptyText() throws Exception {
		CommunityTests.loginNew("找朋友");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySearchResultActivity.class)
				.putExtra("cities", cities()).putExtra("city", "上海");
		final CitySearchResultActivity shops = Robolectric.buildActivity(CitySearchResultActivity.class, intent).setup().get();
		assertTrue(CommunityTests.waitFor(5, () -> shops.results != null));
		// For 上海 the list comes back empty, and the empty text is shown instead.
		assertEquals(View.VISIBLE, shops.emptyText.getVisibility());
	}

	@Test
	public void shopMembersAreListedAndFollowed() throws Exception {
		CommunityTests.loginNew("找朋友");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySearchShopActivity.class)
				.putExtra("cities", cities()).putExtra("city", "北京");
		final CitySearchShopActivity shops = Robolectric.buildActivity(CitySearchShopActivity.class, intent).setup().get();
		assertTrue(CommunityTests.waitFor(5, () -> shops.shops != null && shops.shops.size() == 2));
		// The server's shop order is not relied on, so the row holding uid 2001 is located first.
		int position = "2001".equals(shops.shops.get(0).getUid()) ? 0 : 1;
		shops.shopList.performItemClick(null, position, position);
		Intent members = shadowOf(shops).getNextStartedActivity();
		// Tapping a shop starts its member list, with the shop's uid in the uid extra.
		assertEquals("2001", members.getStringExtra("uid"));

		final ShopSearchResultActivity result = Robolectric.buildActivity(ShopSearchResultActivity.class, members).setup().get();
		assertTrue(CommunityTests.waitFor(5, () -> result.searchResults != null));
		// At least two members are expected, and the first one is followed.
		assertTrue(result.searchResults.size() >= 2);
		String member = result.searchResults.get(0).getUid();
		button(result.listView, 0, R.id.user_add_btn).performClick();
		assertTrue(CommunityTests.waitFor(5, () -> follows(member)));
	}

	@Test
	public void atPickerReturnsAFollowedNameOrASearchedOne() throws Exception {
		CommunityTests.login("13800000001");
		final AiteFriendsActivity picker = Robolectric.buildActivity(AiteFriendsActivity.class).setup().get();
		assertTrue(CommunityTests.waitFor(5, () -> picker.friends != null));
		String first = picker.friends.get(0).getNickname();
		picker.friendsList.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// Picking a followed user ends the picker with RESULT_OK and the nickName extra.
		assertEquals(first, shadowOf(picker).getResultIntent().getStringExtra("nickName"));

		final AiteFriendsActivity again = Robolectric.buildActivity(AiteFriendsActivity.class).setup().get();
		((EditText) again.findViewById(R.id.input_frame)).setText("小明");
		again.findViewById(R.id.search_btn).performClick();
		// Searching from the picker starts AiteSearchResultActivity for a result.
		Intent search = shadowOf(again).getNextStartedActivityForResult().intent;
		final AiteSearchResultActivity found = Robolectric.buildActivity(AiteSearchResultActivity.class, search).setup().get();
		assertTrue(CommunityTests.waitFor(5, () -> found.results != null));
		found.resultList.performItemClick(null, 0, 0);
		assertEquals("小明", shadowOf(found).getResultIntent().getStringExtra("nickName"));
		// Feeds the search screen's result back into the picker. The picker passes the same
		// nickName on as its own result and finishes.
		shadowOf(again).receiveResult(search, Activity.RESULT_OK, shadowOf(found).getResultIntent());
		assertEquals("小明", shadowOf(again).getResultIntent().getStringExtra("nickName"));
		assertTrue(again.isFinishing());
	}
}
