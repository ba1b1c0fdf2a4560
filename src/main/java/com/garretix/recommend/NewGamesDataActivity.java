/*
 * Shows the new-games page. It builds a NewGamesController, inflates the page layout, sets the
 * title and back button, and hands the root view to the controller before making it the content
 * view. Lifecycle callbacks report the page to two analytics agents.
 */
package com.garretix.recommend;

import com.garretix.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NewGamesDataActivity extends Activity {
    private ImageView backButton;
    private NewGamesController pageController;
    private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.pageController = new NewGamesController(this);//创建一个商品的管理类
		inflater = this.getLayoutInflater();
		View rootView = inflater.inflate(R.layout.layout_newgames_activity, null);
		TextView titleText = (TextView) rootView.findViewById(R.id.textView1);
		titleText.setText("新品");
		this.backButton = (ImageView) rootView.findViewById(R.id.imageView1);
		this.backButton.setOnClickListener(new CloseClickListener(this));
		this.pageController.bindView(rootView);
		// init runs only when the controller has no download service yet.
		if (this.pageController.getDownloadService() == null) {
			this.pageController.init();
		}
		this.setContentView(rootView);
		// Automatic activity timing is turned off, so the page is timed by name through the
		// onPageStart and onPageEnd calls in onResume and onPause, which use the same name to pair
		// up.
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.statistics.agent.StatisticsAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("新品界面"); // 统计时长
		com.umeng.analytics.MobclickAgent.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		com.statistics.agent.StatisticsAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("新品界面"); // 统计时长
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
