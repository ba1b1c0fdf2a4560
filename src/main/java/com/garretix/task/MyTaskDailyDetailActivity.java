/*
 * Shows the detail of a daily task whose id comes from the launching intent's "id" extra. onCreate
 * binds the views. Each onResume shows a loading dialog and sends a Task/getDailayTaskInfo request
 * with that id and the stored uid, and DailyDetailHandler fills the views from the result and
 * closes the dialog. Pause and resume also report page timing to the analytics agents.
 */
package com.garretix.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.network.RequestCallback;
import com.garretix.request.TaskDetailTask;
import com.garretix.pojo.MyTaskDetailInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint("InlinedApi")
public class MyTaskDailyDetailActivity extends Activity{


	private TextView titleText;
	private ImageView backButton;
	private RequestCallback request;
	LoadingDialog progressDialog;
	private Context context;
	
	MyTaskDetailInfo detailInfo;
	TaskStepAdapter stepAdapter;
	/**
	 * Created during construction on the main thread, so the default Handler constructor binds it
	 * to the main looper and handleMessage may touch views.
	 */
	private Handler handler = new DailyDetailHandler(this);
	ImageView taskIcon;
	TextView titleView;
	TextView awardText;
	TextView validityText;
	ImageView doneIcon;
	ImageView failedIcon;
	ListView stepList;
	
	
	/**
	 * Results go to the handler given to onPrepared. The id parameter comes from taskId, so
	 * initViews must have run before this.
	 */
	private void requestTaskDetail(String tasktype, int id, String title){
		
		String uid = UserPrefs.getUid(this);
		this.request = new TaskDetailTask(
				tasktype, id, this);
		request.addParam(new BasicNameValuePair("id", this.taskId));
		request.addParam(new BasicNameValuePair("uid", uid));
		request.onPrepared(this.handler, null, 0, "get");
	
	}
	
	/**
	 * Must run after setContentView because every lookup searches the inflated layout. It also
	 * loads taskId before onResume needs it.
	 */
	void initViews(){
		taskId = this.getIntent().getStringExtra("id");
		
		titleText = (TextView) this.findViewById(R.id.title_text);
		this.titleText.setText("任务详情");
		backButton = (ImageView) this.findViewById(R.id.back_button);
		validityText = (TextView) this.findViewById(R.id.validity_text);
		doneIcon = (ImageView) this.findViewById(R.id.task_over_but_img);
		failedIcon = (ImageView) this.findViewById(R.id.task_failed_img);
		this.backButton.setOnClickListener(new DailyDetailBackListener(this));
		
		taskIcon = (ImageView) this.findViewById(R.id.task_icon_image);
		titleView = (TextView) this.findViewById(R.id.task_title_text);
		awardText = (TextView) this.findViewById(R.id.award_point_text);
		stepList = (ListView) this.findViewById(R.id.step_list);
		this.stepList.setDivider(null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mytask_daily_detail);
		context = this;
		// With automatic activity timing off, the onPageStart and onPageEnd calls time this screen
		// under its own page name.
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		this.initViews();
	}

	private String taskId;
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.statistics.agent.StatisticsAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("每日任务详情");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Any dialog left from an earlier resume is closed before a new one opens, and the detail
		// is fetched again on every resume.
		DialogUtils.dismissDialog(this.progressDialog);
		this.progressDialog = (LoadingDialog) DialogUtils.showProgressDialog(this,
				null, "正在获取", false, true);
	
		this.requestTaskDetail(
				"Task/getDailayTaskInfo",
				289,
				this.taskId);
		com.statistics.agent.StatisticsAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("每日任务详情");
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}



}
