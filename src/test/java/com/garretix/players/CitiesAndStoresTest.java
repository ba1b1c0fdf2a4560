/*
 * Tests for the city picker and the store list that follows it. openCities starts
 * CitiesListActivity with a "tag" extra, which decides the next screen: "city_store" opens the
 * city search, "city_store_shop" makes the city name open the shop search, and no tag opens
 * StoresListActivity. clickCity turns a group/child pair into the flat list position the
 * expandable list clicks on. Choosing a store saves the store and city ids in UserPrefs and
 * returns result 1, which also closes the city screen.
 */
package com.garretix.players;

import static com.garretix.gameDetail.DetailsTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garretix.community.CitySearchResultActivity;
import com.garretix.community.CitySearchShopActivity;
import com.garretix.gameDetail.DetailsTests;
import com.garretix.pojo.DawanjiaCity;
import com.garretix.util.UserPrefs;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pick a city and pick a store. */
@RunWith(RobolectricTestRunner.class)
public class CitiesAndStoresTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		DetailsTests.setUp();
	}

	/**
	 * The tag may be null; the store-choice test relies on that.
	 */
	private CitiesListActivity openCities(String tag) throws Exception {
		Intent intent = new Intent(app, CitiesListActivity.class).putExtra("tag", tag);
		CitiesListActivity a = Robolectric.buildActivity(CitiesListActivity.class, intent).setup().get();
		// The city adapter exists only once the city list has loaded.
		assertTrue(waitFor(10, () -> a.cityAdapter != null));
		return a;
	}

	private static void clickCity(CitiesListActivity a, int group, int child) {
		// Flat positions count group headers as well as children. Here groups 0 and 1 each hold
		// one city, so header 0 is 0, 北京 is 1, header 1 is 2 and 广州 is 3; clickCity(a, 1, 0)
		// clicks position 3.
		int flat = a.cityListView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		// A null view is enough because the click is resolved by position.
		a.cityListView.performItemClick(null, flat, 0);
	}

	@Test
	public void citiesAreGroupedByPinyinAndATapOpensTheCitySearch() throws Exception {
		CitiesListActivity a = openCities("city_store");
		// 北京 | 广州 | 上海 深圳
		assertEquals(3, a.cityAdapter.getGroupCount());
		assertEquals("北京", a.cityAdapter.getChild(0, 0));
		assertEquals("广州", a.cityAdapter.getChild(1, 0));
		assertEquals(2, a.cityAdapter.getChildrenCount(2));
		// Every group starts expanded.
		for (int i = 0; i < 3; i++) {
			assertTrue(a.cityListView.isGroupExpanded(i));
		}
		// the server's default city, as no city is stored
		assertEquals("北京", a.cityNameText.getText().toString());

		clickCity(a, 1, 0);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(CitySearchResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("广州", started.getStringExtra("city"));
		// The full list of four cities goes with the intent, not just the group that was tapped.
		assertEquals(4, ((ArrayList<?>) started.getSerializableExtra("cities")).size());
	}

	@Test
	public void letterBarJumpsToTheGroupAndTheCityNameOpensTheShopSearch() throws Exception {
		// A stored city id replaces the server default, so the header shows 深圳.
		UserPrefs.setCityId(app, "22");
		CitiesListActivity a = openCities("city_store_shop");
		assertEquals("深圳", a.cityNameText.getText().toString());

		View bar = a.findViewById(com.garretix.R.id.assort_view_select);
		// The bar is treated as 27 equal slots. A y at 18.5/27 of the height falls in the middle
		// of slot 18, which the test expects to be "S".
		float y = bar.getHeight() * (18.5f / 27); // "S"
		long now = SystemClock.uptimeMillis();
		// Touching down selects group 2 and shows the letter popup; releasing hides the popup
		// again.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals(2, ExpandableListView.getPackedPositionGroup(a.cityListView.getSelectedPosition()));
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("S", ((TextView) popup.getContentView().findViewById(com.garretix.R.id.txt_cs_letter)).getText().toString());
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
		assertTrue(!popup.isShowing());

		// With this tag, tapping the city name opens the shop search for the current city.
		a.cityNameText.performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(CitySearchShopActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("深圳", started.getStringExtra("city"));
	}

	@Test
	public void choosingAStoreSavesItAndClosesTheCityScreen() throws Exception {
		// With no tag, tapping a city opens the store list.
		CitiesListActivity cities = openCities(null);
		clickCity(cities, 0, 0);
		Intent intent = shadowOf(cities).getNextStartedActivity();
		assertEquals(StoresListActivity.class.getName(), intent.getComponent().getClassName());

		// The store list is built from the same intent the city screen started.
		StoresListActivity a = Robolectric.buildActivity(StoresListActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> a.storeAdapter != null));
		// The city id comes from the city tapped first, 北京.
		assertEquals("11", a.cityId);
		assertTrue(a.stores.size() > 0);
		String first = a.stores.get(0).getId();
		// the list's header row takes position 0
		a.listView.getRefreshableView().performItemClick(null, 1, 0);
		// Picking a store finishes with result 1 and saves both the store id and the city id.
		assertTrue(a.isFinishing());
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals(first, UserPrefs.getStoreId(app));
		assertEquals("11", UserPrefs.getCityId(app));

		// When the city screen gets result 1 back from the store list, it finishes as well.
		shadowOf(cities).receiveResult(intent, 1, null);
		assertTrue(cities.isFinishing());
	}

	@Test
	public void storesOfACityWithoutStoresAreAnEmptyList() throws Exception {
		ArrayList<DawanjiaCity> list = new ArrayList<DawanjiaCity>();
		DawanjiaCity city = new DawanjiaCity();
		city.setId("99");
		city.setName("拉萨");
		list.add(city);
		// Only a single city with its name is passed in; the stores loaded for it must come back
		// empty.
		Intent intent = new Intent(app, StoresListActivity.class).putExtra("cities", list).putExtra("city", "拉萨");
		StoresListActivity a = Robolectric.buildActivity(StoresListActivity.class, intent).setup().get();
		assertTrue(waitFor(10, () -> a.storeAdapter != null));
		// An empty reply still creates the adapter, just with no rows.
		assertEquals(0, a.storeAdapter.getCount());
	}
}
