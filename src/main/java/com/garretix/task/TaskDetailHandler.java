/*
 * Turns results of the game task requests into view updates on MyTaskDetailActivity. Each message
 * closes the loading dialog first. Code 289 stores the detail, copies its game into a GamesInfo
 * and fills the header, badges and step list. Code 290 confirms a claimed award, and the remaining
 * codes show toasts.
 */
package com.garretix.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.GamesInfo;
import com.garretix.pojo.MyTaskDetailInfo;
import com.garretix.util.DateFormatter;
import com.garretix.util.DialogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class TaskDetailHandler extends Handler {
	final MyTaskDetailActivity activity;

	TaskDetailHandler(MyTaskDetailActivity myTaskDetailActivity) {
		this.activity = myTaskDetailActivity;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissDialog(this.activity.progressDialog);
		switch (msg.what) {
		case 289:

			this.activity.detailInfo = (MyTaskDetailInfo) msg.obj;
			// getGame must return non-null here, since every following line reads from it.
			this.activity.game = this.activity.detailInfo.getGame();
			
			//将游戏信息装进GamesInfo
			this.activity.gamesInfo = new GamesInfo();
			this.activity.gamesInfo.setId(this.activity.game.getId());
			this.activity.gamesInfo.setSize(this.activity.game.getSize());
			this.activity.gamesInfo.setVersion(this.activity.game.getVersion());
			this.activity.gamesInfo.setDown_url(this.activity.game.getUrl());
			this.activity.gamesInfo.setGame_logo(this.activity.game.getLogo());
			this.activity.gamesInfo.setGame_score(this.activity.game.getGameScore());
			this.activity.gamesInfo.setName(this.activity.game.getName());
			this.activity.gamesInfo.setDescription(this.activity.game.getDescription());
			this.activity.gamesInfo.setGame_score(this.activity.game.getGameScore());
			

			ImageLoader.getInstance().displayImage(this.activity.detailInfo.getTask_icon(),
					this.activity.taskIcon, BaseApplication.options);
			this.activity.titleView.setText(Html.fromHtml(this.activity.detailInfo
					.getTitle()));
			this.activity.awardText.setText("奖励:"
					+ this.activity.detailInfo.getAward() + "友分");
			// Seconds are scaled to milliseconds, so "1500000000" becomes 1500000000000, and only
			// the date is shown. A non-numeric value makes valueOf throw.
			this.activity.validityText.setText("有效期:"
					+ DateFormatter.formatTime(
							Long.valueOf(this.activity.detailInfo
									.getTask_ends_at()) * 1000, "yyyy-MM-dd"));

			// Status "2" shows the expired mark, "1" shows an enabled claim button and "3" shows
			// the done mark. Any other status leaves the three views as they were.
			if ("2".equals(this.activity.detailInfo.getStatus())) {
				this.activity.receiveButton.setVisibility(View.GONE);
				this.activity.doneIcon.setVisibility(View.GONE);
				this.activity.expiredIcon.setVisibility(View.VISIBLE);
			} else if ("1".equals(this.activity.detailInfo.getStatus())) {
				this.activity.receiveButton.setVisibility(View.VISIBLE);
				this.activity.doneIcon.setVisibility(View.GONE);
				this.activity.expiredIcon.setVisibility(View.GONE);
				this.activity.receiveButton.setText("领奖励");
				this.activity.receiveButton.setBackgroundResource(R.drawable.receive_award);
				this.activity.receiveButton.setEnabled(true);
			} else if ("3".equals(this.activity.detailInfo.getStatus())) {
				this.activity.receiveButton.setVisibility(View.GONE);
				this.activity.doneIcon.setVisibility(View.VISIBLE);
				this.activity.expiredIcon.setVisibility(View.GONE);
			}

			// The adapter is created for the first detail only, so later refetches on resume keep
			// the first step list.
			if (this.activity.stepList != null && this.activity.stepAdapter == null) {
				this.activity.stepAdapter = new TaskStepAdapter2(this.activity,
						this.activity.detailInfo.getTaskStepList());
				this.activity.stepList.setAdapter(this.activity.stepAdapter);
			}

			break;
		case 290:
			// Reads the award from the stored detail, so a 290 must follow a 289 that set
			// detailInfo.
			Toast.makeText(this.activity,
					"已领取"+ this.activity.detailInfo.getAward() + "友分"
					, Toast.LENGTH_SHORT).show();
			// Any receiver registered for this action is told to refresh. The button and mark then
			// switch to the status "3" layout without a refetch.
			Intent intent = new Intent("com.garretix.refresh_score_gold");
			this.activity.sendBroadcast(intent);
			this.activity.receiveButton.setVisibility(View.GONE);
			this.activity.doneIcon.setVisibility(View.VISIBLE);
			break;
		case 0:
			Toast.makeText(this.activity,
					this.activity.getString(R.string.no_connection),
					Toast.LENGTH_SHORT).show();
			break;
		case 20:
			Toast.makeText(this.activity,
					this.activity.getString(R.string.net_error),
					Toast.LENGTH_SHORT).show();
			break;
		case 300:
			Toast.makeText(this.activity, "网络不见了", Toast.LENGTH_SHORT).show();
			break;
		default:
			// Other codes require a non-null msg.obj, whose text becomes the toast.
			String message = msg.obj.toString();
			Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
