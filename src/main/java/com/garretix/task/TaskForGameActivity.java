/*
 * Lists the user's game tasks in a pull-to-refresh list, filtered by the intent's "type" extra.
 * onCreate binds the views, shows the empty image when no network is found and opens a loading
 * dialog. Each onResume calls refresh, which drops the adapter and requests page 0. Requests go to
 * Task/getTaskList with code 289 and the TaskMessageHandler held in handler. loadNextPage derives
 * the next page from the adapter's row count.
 */
package com.garretix.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.pojo.GetMyTask;
import com.garretix.request.MyTaskRequest;
import com.garretix.util.DeviceInfo;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TaskForGameActivity extends Activity {
	/**
	 * page is never changed in this class, so refresh always asks for page 0. rows is the page
	 * size sent as "row".
	 */
	private int page = 0;
	private int rows = 50;
	Context context;
	PullToRefreshListView taskList;
	GameTaskAdapter adapter;

	List<GetMyTask.GameTask> gameTasks;
	private Intent intent;
	private String type;
	
	LoadingDialog progressDialog;
	
	public void refresh(){
		// With the adapter cleared, loadNextPage asks for page 0 until another adapter is set.
		this.adapter = null;
		this.requestTaskList(page, rows);
	}
	
	public void requestTaskList(int page, int rows){

		MyTaskRequest request = new MyTaskRequest(
				this.handler, 289, "Task/getTaskList", this);
		String uid = UserPrefs.getUid(this);
		request.addParam(new BasicNameValuePair("uid", uid));
		request.addParam(new BasicNameValuePair("platform", "0"));
		request.addParam(new BasicNameValuePair("page", String.valueOf(page)));
		request.addParam(new BasicNameValuePair("row", String.valueOf(rows)));
		request.addParam(new BasicNameValuePair("type", type));
		request.onPrepared(null, null, -1, "get");

	}
	
	
	
	
	public void setGameTasks(List<GetMyTask.GameTask> list) {
		this.gameTasks = list;
	}


	public void loadNextPage() {
		int nextPage = 0;
		// With rows at 50, a count of 100 gives page 3 and an empty adapter gives page 1. A count
		// of 30 is not a multiple, so it gives page 3 and shows the no-data toast. With no adapter
		// the page is 0.
		if(this.adapter != null && adapter.getCount() % this.rows == 0){
			nextPage = adapter.getCount() / this.rows + 1;
		}else if(this.adapter != null){
			nextPage = adapter.getCount() / this.rows + 3;
			Toast.makeText(this, this.getString(R.string.no_data), Toast.LENGTH_SHORT).show();
		}
		MyTaskRequest request = new MyTaskRequest(
				this.handler, 289, "Task/getTaskList", this);
		String uid = UserPrefs.getUid(this);
		request.addParam(new BasicNameValuePair("uid", uid));
		request.addParam(new BasicNameValuePair("platform", "0"));
		request.addParam(new BasicNameValuePair("page", String.valueOf(nextPage)));
		request.addParam(new BasicNameValuePair("row", String.valueOf(rows)));
		request.addParam(new BasicNameValuePair("type", type));
		request.onPrepared(null, null, -1, "get");
		
	}

	/**
	 * Needs setGameTasks to have set a list first, since addAll on a null gameTasks throws.
	 */
	protected void appendTasks(List<GetMyTask.GameTask> list) {
		this.gameTasks.addAll(list);
		
	}
	/**
	 * Initialised during construction on the main thread, so this handler runs on the main looper.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new TaskMessageHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_game_mytask);
		context = this;
		
		this.intent = this.getIntent();
		this.type = this.intent.getStringExtra("type");

		TextView title = (TextView) this.findViewById(R.id.title_text);
		title.setText("我的任务");
		ImageView back = (ImageView) this.findViewById(R.id.back_button);
		back.setOnClickListener(new FinishClickListener(this));
		
		this.taskList = (PullToRefreshListView) this.findViewById(R.id.task_list);
		//空视图
		emptyView = (ImageView) findViewById(R.id.task_not_thing);
		emptyView.setOnClickListener(retryListener);
		// Only the starting visibility depends on this network check; retrying from the empty
		// image goes through retryListener.
		boolean b = DeviceInfo.isNetworkAvailable(context);
		if (b) {
			this.taskList.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);

		}else {
			this.taskList.setVisibility(View.GONE);
			this.emptyView.setVisibility(View.VISIBLE);
		}
		
		this.taskList.setOnItemClickListener(new TaskItemClickListener(this));
	    // Set a listener to be invoked when the list should be refreshed.
		this.taskList.setOnRefreshListener(new TaskRefreshListener(this));
	
		// The dialog opens once here, before onResume triggers the first refresh.
		DialogUtils.dismissDialog(progressDialog);
		progressDialog = (LoadingDialog) DialogUtils.showProgressDialog(this,
				null, "正在获取", false, true);
	
	}

	
	//空视图的按钮监听器
	private ImageView emptyView;
	private View.OnClickListener retryListener = new PayClickListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.statistics.agent.StatisticsAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onPageEnd("游戏任务");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.statistics.agent.StatisticsAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("游戏任务");
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Refreshing on every resume requests the list again when the user returns from a detail
		// screen.
		this.refresh();
	}

}
