/*
 * Turns message codes posted by background requests and timers into work on the main activity:
 * update prompts, a pending-download broadcast, sign-in state, menu loading, QR-code navigation,
 * push-id binding and splash-image caching. Each branch casts msg.obj to the type its sender is
 * expected to post, so a sender must pair each code with that payload. Several branches write the
 * activity's fields and its static views directly, so the activity must have created them before
 * such messages arrive. The bind request sent under code 369 reports back with code 370 through
 * the same activity handler.
 */
package com.garretix.activitis;

import com.garretix.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garretix.download.StatsReporter;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.SystemNotificationInfo;
import com.garretix.pojo.VersionModel;
import com.garretix.request.CreateIdRequest;
import com.garretix.request.PreferenceStore;
import com.garretix.util.DeviceInfo;
import com.garretix.util.LoadingImageCache;
import com.garretix.util.UserPrefs;
import com.dallanex.creditcard.android.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class MainActivityHandler extends Handler {
	final MainActivity activity;
	MainActivityHandler(MainActivity activity){
		this.activity = activity;
	}
	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// The update dialog appears only for an enforce flag of "0" or "1"; any other value,
			// null included, shows nothing.
			case 289:{
				VersionModel versionModel = new VersionModel();
				versionModel = (VersionModel)msg.obj;
				String downloadLink = versionModel.getLink();
				String isForce = versionModel.getIs_enforce();
				if("0".equals(isForce) || "1".equals(isForce)){
					activity.showConfirmDialog(downloadLink, isForce,versionModel.getUpdate_msg(),versionModel.getUpdate_info());
				}
				break;
			}
			// Pending count is unfinished downloads plus games whose install status is not zero;
			// for example, 2 unfinished tasks and 1 such game broadcast a count of 3.
			case 290:{
				List<GamesInfo> games = (List<GamesInfo>)msg.obj;
				int count = 0;
				activity.downloader = StatsReporter.getInstance(activity);
				count = activity.downloader.countUnfinished();
				// The list is rebuilt on each message, so entries from earlier messages don't pile
				// up.
				activity.games = new ArrayList<GamesInfo>();
				for(int i=0;i<games.size();i++){
					GamesInfo game = games.get(i);
					if(game.getGameInstallStatus() != 0){
						activity.games.add(game);
					}
				}
				// Nothing is broadcast when the total is zero, so receivers keep whatever count
				// they last got.
				if(activity.games.size() + count > 0){
					//发送广播通知小红点
					Intent downNumber = new Intent();
					downNumber.putExtra("downNumber", activity.games.size() + count);
					downNumber.setAction("com.garretix.downNumber");
					activity.sendBroadcast(downNumber);
				}
				break;
			}
			// Marks both sign-in buttons as done with the success icon and colours, sets the texts
			// to zero points left today, and removes the click listeners so these buttons can't
			// send the sign-in again; msg.obj carries the points shown in the alert.
			case 291:{
				MainActivity.signInScoreText.setText(Html.fromHtml("点击签到按钮,今日可获得<font color = '#41c56e'>0友分</font>"));
				MainActivity.offlineScoreText.setText(Html.fromHtml("用户可在大玩家店面扫描签到二<br>维码进行签到,今日签到可以获得<br><font color = '#41c56e'>0友分</font>"));
				Drawable signInDraw = activity.getResources().getDrawable(R.drawable.signin_success_icon);
                // Compound drawables are drawn only with bounds set, so each icon gets its own
                // minimum size here.
                signInDraw.setBounds(0, 0, signInDraw.getMinimumWidth(), signInDraw.getMinimumHeight());
				MainActivity.signInButton.setCompoundDrawables(null, signInDraw, null, null);
				MainActivity.signInButton.setBackgroundColor(activity.getResources().getColor(R.color.signin_success));
				MainActivity.signInButton.setTextColor(activity.getResources().getColor(R.color.signin_success_text));
				MainActivity.signInButton.setOnClickListener(null);
				
				Drawable offlineSignInDraw = activity.getResources().getDrawable(R.drawable.signin_success_icon);
				offlineSignInDraw.setBounds(0, 0, offlineSignInDraw.getMinimumWidth(), offlineSignInDraw.getMinimumHeight());
				MainActivity.offlineSignInButton.setCompoundDrawables(null, offlineSignInDraw, null, null);
				MainActivity.offlineSignInButton.setBackgroundColor(activity.getResources().getColor(R.color.signin_success));
				MainActivity.offlineSignInButton.setTextColor(activity.getResources().getColor(R.color.signin_success_text));
				MainActivity.offlineSignInButton.setOnClickListener(null);
				
				CommonUtils.showAlert(activity, "签到成功", "友分+"+msg.obj.toString());
				activity.refreshScoreGold();
				break;
				
			}
			// Posted by the refresh timer: hides the background image, then loads the menu and
			// notifications only when the stored first-run value equals versionParts[1] and the
			// network is up.
			case 296:{
				activity.backgroundImage.setVisibility(View.GONE);
				activity.backgroundImage.setClickable(false);
				if(activity.versionParts[1].equals(UserPrefs.getFirst(activity))){
					if(DeviceInfo.isNetworkAvailable(activity)){
						MainActivity.initMenu(activity);
						activity.requestNotification();
					}
				}
				break;
			}
			case 393:
				Intent intent = new Intent(activity, AutoLoginActivity.class);
				// When the scanned text contains "type=" at an index above zero, the parsed QR
				// token is passed; otherwise the raw scan result is used as the token.
				if(activity.scanResult.indexOf("type=") > 0){
    				intent.putExtra("token", activity.qrToken);
    			}else{
    				intent.putExtra("token", activity.scanResult);
    			}
    			activity.startActivity(intent);
				break;
			case 409:
				//二维码跳转到绑定页面
				Intent bindingIntent = new Intent(activity, BindingActivity.class);
				bindingIntent.putExtra("token", activity.qrToken);
				activity.startActivity(bindingIntent);
				break;
			case 547:
				// Clears the first-login flag in the preference store.
				PreferenceStore.getInstance().setFirstLogin(activity.context, false);
				break;
			// Although written before other cases, default only handles unlisted codes and ends in
			// break; it ignores a null payload and toasts only when the text holds either keyword
			// at an index above zero.
			default:
				if(msg.obj != null){
					if(msg.obj.toString().indexOf("签到") > 0 || msg.obj.toString().indexOf("二维码") > 0){
						Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			// Shows the notification, then, for a user whose uid is neither empty nor "0", posts
			// the stored push client id to the bind endpoint with reply code 370 on the activity
			// handler.
			case 369:
				SystemNotificationInfo info = (SystemNotificationInfo)msg.obj;
				activity.showNotificationInfo(info);
				//保存ClientId
				if(!"0".equals(UserPrefs.getUid(activity.context)) && !TextUtils.isEmpty(UserPrefs.getUid(activity.context))){
					CreateIdRequest request = new CreateIdRequest("Forum/BindClient/GetTuiClientIdBind", 370);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					String clientId = PreferenceStore.getInstance().getGetuiClientId(activity.context);
					params.add(new BasicNameValuePair("client_id",clientId));
					request.onPrepared(activity.handler, params, 370, "post");
				}
				break;
			case 370:
				System.out.println("个推clientid绑定成功");
				break;
			// Downloads the splash image only when the URL yields a file name and the saved name
			// is empty, differs, or no image is cached; the same name with a cached image skips
			// the download.
			case 2748:
				String imageUrl = (String)msg.obj;
				if(!TextUtils.isEmpty(imageUrl)){
					String fileName = LoadingImageCache.extractFileName(imageUrl);
					String saveName = LoadingImageCache.getSavedImageName(activity);
					if(!TextUtils.isEmpty(fileName)){
						if(TextUtils.isEmpty(saveName) || !fileName.equals(saveName) || !LoadingImageCache.isImageCached()){
							LoadingImageCache.startDownload(activity, imageUrl);
						}
					}
				}
				break;
		}
	}
}
