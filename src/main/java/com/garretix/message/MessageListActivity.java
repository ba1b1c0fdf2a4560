/*
 * Shows the user's message list, with an edit mode for selecting and deleting messages and an
 * action to mark unread ones as read. Every onResume reloads page 0 through MessageListRequest,
 * and pull-to-refresh, item clicks and the buttons go to listener classes that receive this
 * activity. Selection lives in selectedIds. registerItem keeps one ViewLifecycleListener per
 * message id so that applyItemAction can switch every row at once. Back returns result code 2 with
 * the hasDeleted flag.
 */
package com.garretix.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.hall.downloadView.ViewLifecycleListener;
import com.garretix.pojo.Messages;
import com.garretix.request.MessageListRequest;
import com.garretix.request.SimpleRequest;
import com.garretix.util.ActivityStack;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomDialogBuilder;
import com.garretix.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MessageListActivity extends Activity {
	PullToRefreshListView listView;
	private ImageView backButton;
	ImageView editModeIcon;
	ImageView cancelEditButton;
	TextView selectAllButton;
	TextView deleteButton;
	private TextView markAllReadButton;
	TextView editButton;
	TextView emptyText;
	LinearLayout bottomBar;
	LinearLayout footer;
	/**
	 * Used as a set of selected ids: values are always true, and unselecting removes the key.
	 */
	private Map<String, Boolean> selectedIds;
	/**
	 * Keyed by message id, so registering the same id again replaces the earlier listener.
	 */
	private Map<String,ViewLifecycleListener> itemViews;
	Context context;
	protected MessageListAdapter adapter;
	List<Messages> messages;
	LoadingDialog loadingDialog;
	public void setMessages(List<Messages> messages) {
		this.messages = messages;
	}
	public void addMessages(List<Messages> list) {
		messages.addAll(list);
	}
	boolean hasDeleted;
	/**
	 * Clearing adapter makes a later loadPage ask for page 0 again. Sends page "0" with pageSize
	 * rows under code 289, the same code that loadPage uses.
	 */
	final void loadMessages() {
		adapter = null;
		String uid = UserPrefs.getUid(this);
		MessageListRequest request = new MessageListRequest();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("page", "0"));
		params.add(new BasicNameValuePair("row",String.valueOf(pageSize)));
		request.onPrepared(handler, params, 289, "get");
	}
	private int pageSize = 20;
	private boolean editMode = false;
	private void selectAllMessages(){
		for(Messages message:messages){
			selectMessage(message.getId());
		}
	}
	/**
	 * Does nothing outside edit mode and shows a toast when nothing is selected. Otherwise it
	 * joins the ids with commas and trims the last comma, e.g. "12,15", then asks for
	 * confirmation. HashMap keys have no fixed order, so the id order in the string is not
	 * defined.
	 */
	public void deleteSelected() {
		if (editMode) {
			if (selectedIds == null || selectedIds.size() < 1) {
				Toast.makeText(context, "请选择要删除的消息", Toast.LENGTH_SHORT).show();
				return;
			}
			StringBuffer selectedString = new StringBuffer();
			for (String id : selectedIds.keySet()) {
				selectedString.append(id).append(",");
				System.out.println(id+",");
			}
			if(selectedString.length()>0)
				selectedString.deleteCharAt(selectedString.length()-1);
			showDeleteConfirm(context,selectedString.toString());
		}
	}
	// mode 0..3 is passed on to every registered item view
	public void applyItemAction(int mode){
		// Runs only when items are registered, so with none, editMode is left as it was. Modes 0,
		// 2 and 3 set editMode to true; mode 1 stops each view but does not clear editMode. Mode 2
		// reselects all messages once per item, which only repeats the same puts. Other values do
		// nothing.
		if(itemViews!=null&&itemViews.size()>0)
			for (Map.Entry<String, ViewLifecycleListener> entry: itemViews.entrySet()) {
				ViewLifecycleListener view = entry.getValue();
				switch(mode){
				case 0:
					editMode = true;
					view.onStart();
					break;
				case 1:
					view.onStop();
					break;
				case 2:
					editMode = true;
					view.onPause();
					selectAllMessages();
					break;
				case 3:
					editMode = true;
					view.onResume();
					break;
				}
				
			}
	}
	public void showDeleteConfirm(final Context context,final String selectedString){
		if(context==null)
			return;
		CustomDialogBuilder builder = new CustomDialogBuilder(context);
		builder.setTitle("温馨提示").setExtraText(android.R.drawable.ic_dialog_alert)
				.setMessage("您确认要删除该消息吗？")
				.setNegativeButton("取消", new MessageListDismissListener(this))
				.setPositiveButton("确定", new MessageDeleteListener(this,selectedString));
		builder.build().show();
	}
	public void selectMessage(String id){
		if(selectedIds==null)
			selectedIds = new HashMap<String,Boolean>();
		selectedIds.put(id, true);
	}
	public void registerItem(String id,ViewLifecycleListener listener){
		if(itemViews==null)
			itemViews = new HashMap<String, ViewLifecycleListener>();
		itemViews.put(id, listener);
	}
	private int selectedCount;
	/**
	 * Collects the ids of messages with status "0": statuses "0","1","0" for ids a,b,c give "a,c".
	 * These are posted to "Message/message_read" with code 291, and nothing is sent when none
	 * match. selectedCount grows with each match and is never reset here.
	 */
	public void markAllRead(){
		StringBuffer selectedString = new StringBuffer();
		for(int i=0;i<messages.size();i++){
			if("0".equals(messages.get(i).getMessageStatus())){
				selectedString.append(messages.get(i).getId()).append(",");
				selectedCount++;
			}
		}
		if(selectedString.length()>0){
			selectedString.deleteCharAt(selectedString.length()-1);
			SimpleRequest request = new SimpleRequest("Message/message_read",0);
			String uid =UserPrefs.getUid(this);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uid",uid));
			params.add(new BasicNameValuePair("id",selectedString.toString()));
			request.onPrepared(handler,params, 291,"post");
		}
	}
	public void unselectMessage(String id){
		if(selectedIds!=null)
			selectedIds.remove(id);
	}
	public void loadPage() {
		// next page index derived from the number of loaded items
		int nextPage = 0;
		if (adapter != null && adapter.getCount() % pageSize == 0) {
			nextPage = adapter.getCount()/pageSize+1;
		} else if(adapter != null){
			nextPage = adapter.getCount()/pageSize+3;
			Toast.makeText(context, getString(R.string.pull_to_refresh_no_more_label), Toast.LENGTH_SHORT).show();
		}
		
		String uid = UserPrefs.getUid(this);
		MessageListRequest request = new MessageListRequest();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("page", String.valueOf(nextPage)));
		params.add(new BasicNameValuePair("row",String.valueOf(pageSize)));
		request.onPrepared(handler, params, 289, "get");
	}
	/**
	 * Created at field initialization with this activity, so it already exists when loadMessages
	 * or loadPage hands it to a request.
	 */
	Handler handler = new MessageListHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		context = this;
		ActivityStack.activities.add(this);
		listView = (PullToRefreshListView) findViewById(R.id.messagelist_listview);
		backButton = (ImageView) findViewById(R.id.header_left);
		selectAllButton = (TextView) findViewById(R.id.making_all_read);
		deleteButton = (TextView) findViewById(R.id.delete_all);
		markAllReadButton = (TextView) findViewById(R.id.header_edit);
		editButton = (TextView) findViewById(R.id.messagelist_header_right);
		emptyText = (TextView) findViewById(R.id.messagelist_emptyview);
		cancelEditButton = (ImageView) findViewById(R.id.write_cancel);
		editModeIcon = (ImageView) findViewById(R.id.write_make);
		bottomBar = (LinearLayout) findViewById(R.id.message_bottom_bar);
		footer = (LinearLayout) findViewById(R.id.footer);
		// initialize listeners for views
		backButton.setOnClickListener(new MessageListBackListener(this));
		editButton.setOnClickListener(new MessageListEditListener(this));
		markAllReadButton.setOnClickListener(new MessageListRefreshListener2(this));
		selectAllButton.setOnClickListener(new SelectAllClickListener(this));
		deleteButton.setOnClickListener(new ManageClickListener(this));
		listView.setOnRefreshListener(new MessageListRefreshListener(this));
		listView.setOnItemClickListener(new MessageListItemClickListener(this));
		listView.setOnItemLongClickListener(new MessageListItemLongClickListener(this));
		// No request is sent here. The first load comes from onResume, which runs after onCreate,
		// so the dialog is already showing by then.
		loadingDialog = (LoadingDialog) DialogUtils.showProgressDialog(this, null, "加载中", false, true);
	}
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		boolean result = true;
	    // Only the first back event, with repeat count 0, is consumed: it returns code 2 with
	    // hasDeleted and a true "read_center_count_for_sys" extra, then finishes. Other keys and
	    // repeats go to the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK   
	            && event.getRepeatCount() == 0) {
	       Intent intent = new Intent();
	       intent.putExtra("messagelistactivity_for_result", hasDeleted);
	       intent.putExtra("read_center_count_for_sys", true);
	       this.setResult(2, intent);
	       finish();
	    }else{
	    	result = super.onKeyDown(keyCode, event);
	    }
	    return result;   
	}   
	@Override 
	public void onPause() {
	    super.onPause();
	    com.statistics.agent.StatisticsAgent.onPause(this);
	    com.umeng.analytics.MobclickAgent.onPageEnd("消息列表");
	    com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Reloads from page 0 every time the activity returns to the foreground, including right
		// after onCreate.
		loadMessages();
		com.statistics.agent.StatisticsAgent.onResume(this);
		com.umeng.analytics.MobclickAgent.onPageStart("消息列表");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
}
