/*
 * Shows a game task's detail and lets the user claim its award. The task id comes from the
 * intent's "id" extra. Each onResume shows a loading dialog and requests the detail from one of
 * two endpoints. TaskDetailHandler fills the views, stores the game data in gamesInfo and reacts
 * to the award result started by ReceiveAwardListener. request, progressDialog and handler are
 * package-visible so those helper classes can replace and use them.
 */
package com.garretix.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.download.DownloadServiceConnection;
import com.garretix.network.RequestCallback;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.MyTaskDetailInfo;
import com.garretix.request.GameTaskDetailTask;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint("InlinedApi")
public class MyTaskDetailActivity extends Activity{
	
	private TextView titleText;
	private ImageView backButton;
	RequestCallback request;
	LoadingDialog progressDialog;
	String taskId;
	
	MyTaskDetailInfo detailInfo;
	MyTaskDetailInfo.Game game;
	TaskStepAdapter2 stepAdapter;
	/**
	 * Built on the main thread during construction, so results are handled on the main looper,
	 * where views may be changed.
	 */
	Handler handler = new TaskDetailHandler(this);
	ImageView taskIcon;
	TextView titleView;
	TextView awardText;
	TextView validityText;
	Button receiveButton;
	ImageView doneIcon;
	ImageView expiredIcon;
	ListView stepList;
	GamesInfo gamesInfo;
	private DownloadServiceConnection downloader;
	
	private Context context;
	
	private static String TAG = "MyTaskDetailActivity";
	
	/**
	 * Sends id and uid and delivers the results to the handler. taskId must already be set by
	 * initViews.
	 */
	private void requestTaskDetail(String tasktype, int id, String title){
		
		String uid = UserPrefs.getUid(this);
		this.request = new GameTaskDetailTask(
				tasktype, id, this);
		request.addParam(new BasicNameValuePair("id", this.taskId));
		request.addParam(new BasicNameValuePair("uid", uid));
		request.onPrepared(this.handler, null, 0, "get");
	
	}
	
	/**
	 * Needs setContentView first. It wires the back button to DetailBackListener and the award
	 * button to ReceiveAwardListener.
	 */
	void initViews(){
		context = this;
		taskId = this.getIntent().getStringExtra("id");
		
		titleText = (TextView) this.findViewById(R.id.title_text);
		this.titleText.setText("任务详情");
		backButton = (ImageView) this.findViewById(R.id.back_button);
		doneIcon = (ImageView) this.findViewById(R.id.task_over_but_img);
		expiredIcon = (ImageView) this.findViewById(R.id.task_expired_img);
		this.backButton.setOnClickListener(new DetailBackListener(this));
		
		taskIcon = (ImageView) this.findViewById(R.id.task_icon_image);
		titleView = (TextView) this.findViewById(R.id.task_title_text);
		awardText = (TextView) this.findViewById(R.id.award_point_text);
		validityText = (TextView) this.findViewById(R.id.validity_text);
		receiveButton = (Button) this.findViewById(R.id.task_failed_img);
		stepList = (ListView) this.findViewById(R.id.step_list);
		this.stepList.setDivider(null);
		this.receiveButton.setOnClickListener(new ReceiveAwardListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mytask_detail);
		// With automatic activity timing off, the page calls in onResume and onPause time this
		// screen by name.
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		this.initViews();
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// If a downloader is present it is told using TAG. Then the references are dropped and the
		// shared image loader's memory cache is cleared.
		if(this.downloader != null)	this.downloader.onTaskRemoved(MyTaskDetailActivity.TAG);
		this.downloader = null;
		this.context = null;
		ImageLoader.getInstance().clearMemoryCache();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.statistics.agent.StatisticsAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("游戏任务详情");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Closes any leftover dialog before showing a new one, so repeated resumes do not stack
		// spinners.
		DialogUtils.dismissDialog(this.progressDialog);
		this.progressDialog = (LoadingDialog) DialogUtils.showProgressDialog(this,
				null, "正在获取", false, true);
		Intent data = this.getIntent();
		String s = data.getStringExtra("my_tast_info_for_image_click");
		// The extra must equal its own key to select Task/getGameTaskInfo. A missing or different
		// value, as sent by GameTaskClickListener, selects Task/getTaskInfo. Both requests use
		// code 289.
		if("my_tast_info_for_image_click".equals(s)){
			this.requestTaskDetail(
					"Task/getGameTaskInfo",
					289,
					this.taskId);
		}else {
			this.requestTaskDetail(
					"Task/getTaskInfo",
					289,
					this.taskId);
		}
		
		com.statistics.agent.StatisticsAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("游戏任务详情");
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}

	
}
