/*
 * Shows the user's consumption records in a pull-to-refresh list. Every onResume calls
 * loadRecords, which sends a get request through CustomRecordHandler with this activity's handler.
 * setRecords replaces the list, tells the adapter to redraw and ends the refresh indicator.
 * onCreate shows a progress dialog once and keeps it in loadingDialog.
 */
package com.garretix.usercenter;

import com.garretix.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.pojo.CustomRecord;
import com.garretix.request.CustomRecordHandler;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CustomRecordsActivity extends Activity {
	LoadingDialog loadingDialog;
	/**
	 * Never null: it starts empty, and setRecords assigns either the list it is given or a new
	 * empty list. Records are swapped by reference, not copied.
	 */
	List<CustomRecord> records = new ArrayList<CustomRecord>();
	private Context context;
	private PullToRefreshListView recordList;
	private CustomRecordsAdapter recordAdapter;
	private Handler handler = new CustomRecordsHandler(this);
	/**
	 * Asks for page 1 with 10000 rows, so the whole log normally arrives in one response, and the
	 * value 105 is passed with the handler to tag it. An exception while building the request is
	 * printed and the current list stays as it was.
	 */
	final void loadRecords(){

		CustomRecordHandler getRequest = new CustomRecordHandler("Payment/getPayLog", this);
		try{

			String uid = UserPrefs.getUid(CustomRecordsActivity.this);
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("uid" , uid));
			params.add(new BasicNameValuePair("page" , "1"));
			params.add(new BasicNameValuePair("row" , "10000"));
			getRequest.onPrepared(handler, params, 105, "get");
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	void showToastById(int resourceId){
		showToast(getString(resourceId));
	}
	void showToast(String stringValue){
		Toast toast = Toast.makeText(CustomRecordsActivity.this, stringValue, Toast.LENGTH_SHORT);
		toast.show();
	}
	/**
	 * A null list becomes an empty one so the adapter never sees null. onRefreshComplete runs in
	 * both cases so the pull indicator always stops.
	 */
	void setRecords(List<CustomRecord> recordList){
		if(recordList == null){
			records = new ArrayList<CustomRecord>();
		} else{
			records = recordList;
		}
		recordAdapter.notifyDataSetChanged();

		this.recordList.onRefreshComplete();

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_records);

		context = this;
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		((TextView)findViewById(R.id.special_header_title)).setText("消费记录");
		ImageView closeButton = (ImageView)findViewById(R.id.special_close);
		closeButton.setOnClickListener(new CustomRecordsCloseListener(this));
		recordList = (PullToRefreshListView) findViewById(R.id.record_list);

		// Pull gestures are disabled, so reloads come from onResume rather than from the user
		// pulling.
		recordList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
		recordList.setOnRefreshListener(new CustomRecordsRefreshListener(this));
		recordAdapter = new CustomRecordsAdapter(this);
		recordList.setAdapter(recordAdapter);

		loadingDialog = (LoadingDialog)DialogUtils.showProgressDialog(
				this, 
				null, 
				"正在获取", 
				false, 
				true);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Clears the shared ImageLoader memory cache when the screen is destroyed, which releases
		// bitmaps cached while it was shown.
		imageLoader.clearMemoryCache();
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.statistics.agent.StatisticsAgent.onPause(this, "消费记录");
		com.umeng.analytics.MobclickAgent.onPageEnd("消费记录");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		// Runs on every resume, including the first one right after onCreate, so returning to this
		// screen always fetches the records again.
		loadRecords();
		super.onResume();
		com.statistics.agent.StatisticsAgent.onResume(this, "消费记录");
		com.umeng.analytics.MobclickAgent.onPageStart("消费记录");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
