/*
 * Shows the task list for one game. onCreate reads the game id and name from the intent and binds
 * the views. initTitle then sets the title, shows a loading dialog and calls loadTasks, which
 * sends one "Task/getTaskList" request for the current uid. The result is delivered to the shared
 * handler under code 313. Back and item clicks are handled by listeners that hold this activity.
 */
package com.garretix.gameDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garretix.R;
import com.garretix.pojo.GetMyTask;
import com.garretix.request.MyTaskRequest;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.statistics.agent.StatisticsAgent;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint("HandlerLeak")
public class GameTasksActivity extends Activity {

    GetMyTask myTask;//任务页面的结果集
    GameTaskAdapter taskAdapter;//任务的适配器
	ListView taskListView;
	private ImageView backButton;
	private TextView titleView;
	private String gameId;
	private String gameName;
    /**
     * Page 0 with 50 rows is requested. Nothing shown here advances page, so each creation fetches
     * only that one page.
     */
    private int page=0;
    private int pageSize=50;
	Context context;
    LoadingDialog loadingDialog;
	private Handler handler = new GameTasksHandler(this);

	
	private void initViews(){
		titleView = (TextView)findViewById(R.id.tv_title_bar);
		backButton=(ImageView)findViewById(R.id.iv_back);
		taskListView = (ListView)findViewById(R.id.lv_tasks);
	
	}
	

	private void initTitle(){
        // A missing name extra is null and would display as "null任务".
        titleView.setText(gameName+"任务");
        loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(context, null, "正在获取", false, true);
        loadTasks();
	}
	

	private void loadTasks() {
        // The handler and code 313 are supplied through the constructor here. That is why
        // onPrepared below receives null and -1.
        MyTaskRequest myTaskRequest = new MyTaskRequest(handler, 313, "Task/getTaskList", context);
        String uid =UserPrefs.getUid(context);//获取用户UID
        myTaskRequest.addParam(new BasicNameValuePair("uid", uid));
        myTaskRequest.addParam(new BasicNameValuePair("platform", "0"));
        myTaskRequest.addParam(new BasicNameValuePair("game_id",gameId));
        myTaskRequest.addParam(new BasicNameValuePair("page", String.valueOf(page)));
        myTaskRequest.addParam(new BasicNameValuePair("row", String.valueOf(pageSize)));
        myTaskRequest.onPrepared(null, null, -1, "get");
    }
	
	
	   
	private void setupListeners(){
		backButton.setOnClickListener(new CloseClickListener(this));
		taskListView.setOnItemClickListener(new GameTasksItemClickListener(this));
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tasks_for_game);
		context = this;
		MobclickAgent.openActivityDurationTrack(false);
		Intent intent = getIntent();
		gameId = intent.getStringExtra("gameinfos_id_for_task");
		gameName = intent.getStringExtra("gameinfos_name_for_task");
		// initTitle needs titleView from initViews, and it starts the request before the listeners
		// are attached.
		initViews();
		initTitle();
		setupListeners();
	}

	/**
	 * 在onPause和onResume中进行页面统计
	 */
	@Override
	public void onPause() {
		 super.onPause();
		 MobclickAgent.onPageEnd("游戏任务");
		 MobclickAgent.onPause(this);
		StatisticsAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		 super.onResume();
		 MobclickAgent.onPageStart("游戏任务");
		 MobclickAgent.onResume(this);
		StatisticsAgent.onResume(this);
		
	}
}
