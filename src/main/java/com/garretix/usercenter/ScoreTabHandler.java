/*
 * Receives score replies and status codes for the three score tabs and updates the controller's
 * lists. Every message first dismisses the shared loading dialog. For codes 289, 290 and 291 the
 * payload is a list of score records: if the tab has no adapter, the list becomes the tab's record
 * list and a new adapter, with empty-state views toggled; otherwise it is appended and the adapter
 * notified. Other codes show a toast or are ignored.
 */
package com.garretix.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.pojo.UserScore;
import com.garretix.util.DialogUtils;

import java.util.List;

class ScoreTabHandler extends Handler {
    final ScoreTabController controller;

    ScoreTabHandler(ScoreTabController controller) {
	this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {

	DialogUtils.dismissDialog(controller.loadingDialog);

	switch (msg.what) {
	// Code 0 shows a network setup toast; code 20 does nothing beyond dismissing the dialog.
	case 0:
	    Toast.makeText(ScoreTabController.appContext, "请设置网络连接", Toast.LENGTH_LONG).show();
	    break;

	case 20:
	    break;

	case 289:
	    List<UserScore> userScores = (List<UserScore>) msg.obj;
	    // If the tab's list view was never set up, the reply is dropped and no refresh indicator
	    // is completed.
	    if (controller.allList != null) {
	        if (controller.allAdapter == null) {
	            // The received list object itself becomes the record list and the adapter's
	            // backing list, so later addAll calls appear after notifyDataSetChanged.
	            controller.setAllScores(userScores);
	            controller.allAdapter = new ScoreAdapter(ScoreTabController.appContext, controller.allScores);
	            controller.allList.setAdapter(controller.allAdapter);
	            // An empty first page hides the list and shows the empty text and icon; a
	            // non-empty one does the reverse.
	            if (userScores.size() > 0) {
	                controller.allEmptyText.setVisibility(View.GONE);
	                controller.allEmptyIcon.setVisibility(View.GONE);
	                controller.allList.setVisibility(View.VISIBLE);
	            } else {
	                controller.allEmptyText.setVisibility(View.VISIBLE);
	                controller.allEmptyIcon.setVisibility(View.VISIBLE);
	                controller.allList.setVisibility(View.GONE);
	            }
	        } else {
	            controller.addAllScores(userScores);
	            controller.allAdapter.notifyDataSetChanged();
	        }
	        // Stops the pull-to-refresh indicator for both first-page and appended replies.
	        controller.allList.onRefreshComplete();
	    }
	    break;

	case 290:
	    // Same flow as code 289, applied to the earned tab's fields.
	    List<UserScore> userEarnedScores = (List<UserScore>) msg.obj;
	    if (controller.earnedList != null) {
	        if (controller.earnedAdapter == null) {
	            controller.setEarnedScores(userEarnedScores);
	            controller.earnedAdapter = new ScoreAdapter(ScoreTabController.appContext, controller.earnedScores);
	            controller.earnedList.setAdapter(controller.earnedAdapter);
	            if (userEarnedScores.size() > 0) {
	                controller.earnedEmptyText.setVisibility(View.GONE);
	                controller.earnedEmptyIcon.setVisibility(View.GONE);
	                controller.earnedList.setVisibility(View.VISIBLE);
	            } else {
	                controller.earnedEmptyText.setVisibility(View.VISIBLE);
	                controller.earnedEmptyIcon.setVisibility(View.VISIBLE);
	                controller.earnedList.setVisibility(View.GONE);
	            }
	        } else {
	            controller.addEarnedScores(userEarnedScores);
	            controller.earnedAdapter.notifyDataSetChanged();
	        }
	        controller.earnedList.onRefreshComplete();
	    }
	    break;

	case 291:
	    // Same flow as code 289, applied to the spent tab's fields.
	    List<UserScore> userSpentScores = (List<UserScore>) msg.obj;
	    if (controller.spentList != null) {
	        if (controller.spentAdapter == null) {
	            controller.setSpentScores(userSpentScores);
	            controller.spentAdapter = new ScoreAdapter(ScoreTabController.appContext, controller.spentScores);
	            controller.spentList.setAdapter(controller.spentAdapter);
	            if (userSpentScores.size() > 0) {
	                controller.spentEmptyText.setVisibility(View.GONE);
	                controller.spentEmptyIcon.setVisibility(View.GONE);
	                controller.spentList.setVisibility(View.VISIBLE);
	            } else {
	                controller.spentEmptyText.setVisibility(View.VISIBLE);
	                controller.spentEmptyIcon.setVisibility(View.VISIBLE);
	                controller.spentList.setVisibility(View.GONE);
	            }
	        } else {
	            controller.addSpentScores(userSpentScores);
	            controller.spentAdapter.notifyDataSetChanged();
	        }

	        controller.spentList.onRefreshComplete();
	    }
	    break;

	default:
	    // Any other code shows msg.obj as text, so such messages need a non-null obj.
	    Toast.makeText(ScoreTabController.appContext, msg.obj.toString(), Toast.LENGTH_LONG).show();
	    break;
	}
    }

}
