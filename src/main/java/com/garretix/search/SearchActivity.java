/*
 * Hosts the game search screen: a search box, up to nine keyword tag buttons in three rows, and a
 * pull-to-refresh result list. On creation it builds a SearchController, which starts and binds
 * the download service, then looks up the views and requests keywords; the reply reaches
 * ActivityHandler, which calls showKeywords. Searches start from the editor action, the search
 * icon or a tag click, and all of them go through controller.search. The replies to a search
 * switch the screen between tags and results by posting 274 and 275 to this activity's handler.
 * Lifecycle methods report resume and pause to two analytics agents and mark this screen as a
 * named page.
 */
package com.garretix.search;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.statistics.agent.StatisticsAgent;
import com.garretix.R;
import com.garretix.request.KeywordSearchLoader;
import com.garretix.util.DialogUtils;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchActivity extends FragmentActivity {
	EditText searchBox;
	PullToRefreshListView resultList;
	LinearLayout tagRow1;
	private LinearLayout tagRow2, tagRow3;

	/**
	 * Created with the activity and passed to the controller as its parent handler, so 274 and 275
	 * from search replies land in ActivityHandler.
	 */
	Handler handler = new ActivityHandler(this);
	/**
	 * One listener of each kind is shared: every tag button uses searchListener, and the hint
	 * button uses hotWordListener.
	 */
	View.OnClickListener searchListener = new SearchButtonListener(this),
			hotWordListener = new HotWordListener(this);
	/**
	 * Shared by requestKeywords and ActivityHandler: each request replaces it after closing the
	 * old one, and the 273 reply closes it.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Holds the last searched text, which the three search listeners write before they call the
	 * controller.
	 */
	protected String keyword;
	SearchController controller;
	private Button tagButton1, tagButton2, tagButton3, tagButton4, tagButton5,
			tagButton6, tagButton7, tagButton8, tagButton9, hintButton;
	private ImageView searchIcon;

	/**
	 * Posts a keyword request whose reply comes back to handler as 273. The show value is sent as
	 * the change parameter: "0" on creation and "1" from the hint button.
	 */
	final void requestKeywords(String show) {
		// Closes any dialog still open before the field is replaced, so a repeated request does
		// not leave an earlier dialog on screen with no reference to it.
		DialogUtils.dismissDialog(loadingDialog);
		loadingDialog = (LoadingDialog) DialogUtils
				.showProgressDialog(this, null, "获取关键字", false, true);
		KeywordSearchLoader loader = new KeywordSearchLoader(273);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("change", show));
		loader.onPrepared(handler,
				list, 273, "get");
	}

	/**
	 * Keeps the raw keyword response from the last 273 reply; showMode holds its show value, which
	 * decides whether the hint button appears.
	 */
	Map<?, ?> responseData;
	String showMode;

	/**
	 * Fills the tag buttons from the keyword reply and hides the result list; the title goes into
	 * the search box with the cursor placed after it.
	 */
	protected void showKeywords(String title, String[] keywords) {
		searchBox.setText(title);
		searchBox.setSelection(title.length());
		resultList.setVisibility(View.GONE);
		if (keywords != null) {
			// At most nine tags are shown, one per button, and extra keywords are dropped; for
			// example, twelve keywords fill all nine buttons.
			int length = keywords.length > 9 ? 9 : keywords.length;
			// Splitting an empty string on ';' yields one empty element, so a lone empty keyword
			// counts as none and hides the tags.
			if (length == 1) {
				if (TextUtils.isEmpty(keywords[0])) {
					length = 0;
				}
			}
			// Rows follow the count: 1 to 3 tags show row one only, 4 to 6 show rows one and two,
			// and 7 to 9 show all three. Only the first length buttons get text and the selector
			// background; the rest keep whatever they had before.
			switch (length) {
			case 0:
				// Only the first row is hidden here; rows two and three keep their earlier
				// visibility.
				tagRow1.setVisibility(View.GONE);
				break;
			case 1:
				tagRow1.setVisibility(View.VISIBLE);
				tagRow2.setVisibility(View.GONE);
				tagRow3.setVisibility(View.GONE);
				tagButton1.setText(keywords[0]);
				tagButton1.setBackgroundResource(R.drawable.search_btn_bj_selector);
				break;
			case 2:
				tagRow1.setVisibility(View.VISIBLE);
				tagRow2.setVisibility(View.GONE);
				tagRow3.setVisibility(View.GONE);
				tagButton1.setText(keywords[0]);
				tagButton2.setText(keywords[1]);
				tagButton1.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton2.setBackgroundResource(R.drawable.search_btn_bj_selector);
				break;
			case 3:
				tagRow1.setVisibility(View.VISIBLE);
				tagRow2.setVisibility(View.GONE);
				tagRow3.setVisibility(View.GONE);
				tagButton1.setText(keywords[0]);
				tagButton2.setText(keywords[1]);
				tagButton3.setText(keywords[2]);
				tagButton1.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton2.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton3.setBackgroundResource(R.drawable.search_btn_bj_selector);
				break;
			case 4:
				tagRow1.setVisibility(View.VISIBLE);
				tagRow2.setVisibility(View.VISIBLE);
				tagRow3.setVisibility(View.GONE);
				tagButton1.setText(keywords[0]);
				tagButton2.setText(keywords[1]);
				tagButton3.setText(keywords[2]);
				tagButton4.setText(keywords[3]);
				tagButton1.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton2.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton3.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton4.setBackgroundResource(R.drawable.search_btn_bj_selector);
				break;
			case 5:
				tagRow1.setVisibility(View.VISIBLE);
				tagRow2.setVisibility(View.VISIBLE);
				tagRow3.setVisibility(View.GONE);
				tagButton1.setText(keywords[0]);
				tagButton2.setText(keywords[1]);
				tagButton3.setText(keywords[2]);
				tagButton4.setText(keywords[3]);
				tagButton5.setText(keywords[4]);
				tagButton1.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton2.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton3.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton4.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton5.setBackgroundResource(R.drawable.search_btn_bj_selector);
				break;
			case 6:
				tagRow1.setVisibility(View.VISIBLE);
				tagRow2.setVisibility(View.VISIBLE);
				tagRow3.setVisibility(View.GONE);
				tagButton1.setText(keywords[0]);
				tagButton2.setText(keywords[1]);
				tagButton3.setText(keywords[2]);
				tagButton4.setText(keywords[3]);
				tagButton5.setText(keywords[4]);
				tagButton6.setText(keywords[5]);
				tagButton1.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton2.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton3.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton4.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton5.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton6.setBackgroundResource(R.drawable.search_btn_bj_selector);
				break;
			case 7:
				tagRow1.setVisibility(View.VISIBLE);
				tagRow2.setVisibility(View.VISIBLE);
				tagRow3.setVisibility(View.VISIBLE);
				tagButton1.setText(keywords[0]);
				tagButton2.setText(keywords[1]);
				tagButton3.setText(keywords[2]);
				tagButton4.setText(keywords[3]);
				tagButton5.setText(keywords[4]);
				tagButton6.setText(keywords[5]);
				tagButton7.setText(keywords[6]);
				tagButton1.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton2.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton3.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton4.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton5.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton6.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton7.setBackgroundResource(R.drawable.search_btn_bj_selector);
				break;
			case 8:
				tagRow1.setVisibility(View.VISIBLE);
				tagRow2.setVisibility(View.VISIBLE);
				tagRow3.setVisibility(View.VISIBLE);
				tagButton1.setText(keywords[0]);
				tagButton2.setText(keywords[1]);
				tagButton3.setText(keywords[2]);
				tagButton4.setText(keywords[3]);
				tagButton5.setText(keywords[4]);
				tagButton6.setText(keywords[5]);
				tagButton7.setText(keywords[6]);
				tagButton8.setText(keywords[7]);
				tagButton1.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton2.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton3.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton4.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton5.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton6.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton7.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton8.setBackgroundResource(R.drawable.search_btn_bj_selector);
				break;
			case 9:
				tagRow1.setVisibility(View.VISIBLE);
				tagRow2.setVisibility(View.VISIBLE);
				tagRow3.setVisibility(View.VISIBLE);
				tagButton1.setText(keywords[0]);
				tagButton2.setText(keywords[1]);
				tagButton3.setText(keywords[2]);
				tagButton4.setText(keywords[3]);
				tagButton5.setText(keywords[4]);
				tagButton6.setText(keywords[5]);
				tagButton7.setText(keywords[6]);
				tagButton8.setText(keywords[7]);
				tagButton9.setText(keywords[8]);
				tagButton1.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton2.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton3.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton4.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton5.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton6.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton7.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton8.setBackgroundResource(R.drawable.search_btn_bj_selector);
				tagButton9.setBackgroundResource(R.drawable.search_btn_bj_selector);
				break;
			// Not reached, since length is always between 0 and 9.
			default:
				break;
			}
		}
		// The hint button is made visible only here, when show is "1"; any other value leaves it
		// as the layout or an earlier reply set it.
		if (!TextUtils.isEmpty(showMode)) {
			if (showMode.equals("1")) {
				hintButton.setVisibility(View.VISIBLE);
				hintButton.setOnClickListener(hotWordListener);
			}
		}
		// Listeners are attached on every reply, whether or not a button received text;
		// SearchButtonListener skips buttons whose text is empty.
		tagButton1.setOnClickListener(searchListener);
		tagButton2.setOnClickListener(searchListener);
		tagButton3.setOnClickListener(searchListener);
		tagButton4.setOnClickListener(searchListener);
		tagButton5.setOnClickListener(searchListener);
		tagButton6.setOnClickListener(searchListener);
		tagButton7.setOnClickListener(searchListener);
		tagButton8.setOnClickListener(searchListener);
		tagButton9.setOnClickListener(searchListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_game_layout);
		// Turns off the agent's automatic activity timing, because onResume and onPause mark this
		// screen as a page by name instead.
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		// The controller is built and started before the views are looked up; init starts and
		// binds the download service and does not touch these views.
		controller = new SearchController(this, handler);
		controller.init();
		searchIcon = (ImageView) this.findViewById(R.id.search_icon);
		searchBox = (EditText) this.findViewById(R.id.search_edit_text);
		resultList = (PullToRefreshListView) this
				.findViewById(R.id.search_result_list);
		tagButton1 = (Button) this.findViewById(R.id.tag_button1);
		tagButton4 = (Button) this.findViewById(R.id.tag_button4);
		tagButton7 = (Button) this.findViewById(R.id.tag_button7);
		tagButton2 = (Button) this.findViewById(R.id.tag_button2);
		tagButton5 = (Button) this.findViewById(R.id.tag_button5);
		tagButton8 = (Button) this.findViewById(R.id.tag_button8);
		tagButton3 = (Button) this.findViewById(R.id.tag_button3);
		tagButton6 = (Button) this.findViewById(R.id.tag_button6);
		tagButton9 = (Button) this.findViewById(R.id.tag_button9);
		tagRow1 = (LinearLayout) this.findViewById(R.id.tag_row1);
		tagRow2 = (LinearLayout) this.findViewById(R.id.tag_row2);
		tagRow3 = (LinearLayout) this.findViewById(R.id.tag_row3);
		hintButton = (Button) this.findViewById(R.id.hint_button);
		// Requested only after every view is looked up, because the 273 reply calls showKeywords,
		// which writes to the box, list, rows and buttons.
		requestKeywords("0");
		// Three entry points lead to a search: the icon click, the keyboard search action, and the
		// tag clicks wired in showKeywords; a text watcher is attached to the box as well.
		searchIcon.setOnClickListener(new SearchClickListener(this));
		ImageView backIcon = (ImageView) findViewById(R.id.back_icon);
		backIcon.setOnClickListener(new BackClickListener(this));
		searchBox.setOnEditorActionListener(new EditorActionListener(this));
		searchBox.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The controller bound the download service through the application context.
		getApplicationContext().unbindService(controller.downloadClient);
		// Clears the two shared listener fields; views that already hold these listeners keep
		// their own references.
		searchListener = null;
		hotWordListener = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports the pause to both analytics agents and ends the named page that onResume began,
		// so the two methods must stay paired.
		StatisticsAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("搜索游戏");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("搜索游戏");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
