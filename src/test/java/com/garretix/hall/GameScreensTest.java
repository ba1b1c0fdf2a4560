/*
 * Opens the must-play game list and the two web view activities directly with Robolectric. For the
 * list it checks the title and a row; for the web views it checks the address each one loaded
 * last. The list fills from the stub server asynchronously, so it is polled before its rows are
 * read.
 */
package com.garretix.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.download.GamesTests;
import com.garretix.pojo.GamesInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The must-play list and the two web pages started from the recommend grid and banners. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
	@Before
	public void setUp() throws Exception {
		GamesTests.setUp();
	}

	@Test
	public void mustPlayListShowsTheTaggedGamesAndCloses() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class);
		intent.putExtra("title", "必玩");
		// The title extra is shown as given, and tag 3 selects which games the list asks for.
		intent.putExtra("tag", 3);
		GameListActivity activity = Robolectric.buildActivity(GameListActivity.class, intent).setup().get();
		assertEquals("必玩", ((TextView) activity.findViewById(R.id.header_title_text)).getText().toString());
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.gamelist_game_list)).getRefreshableView();
		// Polls until an adapter exists with more than one item, since item 1 is read next.
		assertTrue(GamesTests.waitFor(5, () -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
		assertEquals("极速赛车", ((GamesInfo) list.getAdapter().getItem(1)).getName());
		activity.findViewById(R.id.header_back_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webPagesLoadTheirAddress() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallWebViewActivity.class);
		intent.putExtra("title", "活动");
		intent.putExtra("url", "http://example.com/page");
		HallWebViewActivity page = Robolectric.buildActivity(HallWebViewActivity.class, intent).setup().get();
		assertEquals("http://example.com/page", shadowOf((WebView) page.findViewById(R.id.hall_webview)).getLastLoadedUrl());

		// Built without extras, the campaign page loads the System/campaign path under the server
		// base from the garretix.server system property.
		CampaignWebViewActivity campaign = Robolectric.buildActivity(CampaignWebViewActivity.class).setup().get();
		assertEquals(System.getProperty("garretix.server") + "System/campaign",
				shadowOf((WebView) campaign.findViewById(R.id.hall_webview)).getLastLoadedUrl());
	}
}
