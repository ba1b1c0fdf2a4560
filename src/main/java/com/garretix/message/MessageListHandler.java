/*
 * Applies the results of message list requests to MessageListActivity, choosing the action by
 * msg.what. Code 289 carries a page of Messages: on the first load it builds the adapter, and
 * later pages are appended. Codes 290 and 291 set hasDeleted and reload through loadMessages; 291
 * also resets the stored system message count. Codes 20 and 0 end the pull-to-refresh animation,
 * and 0 also asks the user to set up the network.
 */
package com.garretix.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garretix.pojo.Messages;
import com.garretix.request.PreferenceStore;
import com.garretix.util.DialogUtils;
import com.garretix.util.UserPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

class MessageListHandler extends Handler {

    final MessageListActivity activity;

    MessageListHandler(final MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every code, errors included, closes the loading dialog first.
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
            case 289:// 刷新
                @SuppressWarnings("unchecked")
                List<Messages> list = (List<Messages>) msg.obj;
                if (activity.listView != null) {
                    // A null adapter marks the first load. Later pages take the else branch, which
                    // adds them through addMessages and asks the adapter to redraw.
                    if (activity.adapter == null) {// 初始化list
                        activity.setMessages(list);
                        activity.adapter = new MessageListAdapter(activity,
                                activity.messages, activity);
                        activity.listView.setAdapter(activity.adapter);

                        // An empty first page hides the list, footer and edit button and shows the
                        // empty text and the cancel-edit button; a non-empty page does the
                        // reverse.
                        if (activity.messages.size() > 0) {
                            activity.emptyText.setVisibility(View.GONE);
                            activity.cancelEditButton.setVisibility(View.GONE);
                            activity.editButton.setVisibility(View.VISIBLE);
                            activity.listView.setVisibility(View.VISIBLE);
                            activity.footer.setVisibility(View.VISIBLE);
                        } else {
                            activity.emptyText.setVisibility(View.VISIBLE);
                            activity.cancelEditButton.setVisibility(View.VISIBLE);
                            activity.editButton.setVisibility(View.GONE);
                            activity.listView.setVisibility(View.GONE);
                            activity.footer.setVisibility(View.GONE);
                        }

                    } else {// 刷新
                        activity.addMessages(list);
                        activity.adapter.notifyDataSetChanged();
                    }
                    // Ends the refresh animation after both first and later pages.
                    activity.listView.onRefreshComplete();
                }
                break;
            case 290:
                activity.hasDeleted = true;
                activity.selectAllButton.setText("全选");// 还原全选按钮
                activity.loadMessages();
                // If the delete happened in edit mode (button text "取消"), these are the same steps
                // MessageListEditListener runs to return to browse mode.
                if ("取消".equals(activity.editButton.getText().toString())) {
                    activity.selectAllButton.setVisibility(View.GONE);
                    activity.deleteButton.setVisibility(View.GONE);
                    activity.editModeIcon.setVisibility(View.GONE);
                    activity.bottomBar.setVisibility(View.VISIBLE);
                    activity.editButton.setText("编辑");
                    activity.applyItemAction(1);
                    activity.applyItemAction(3);
                    activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                break;
            case 291:
                activity.hasDeleted = true;
                activity.loadMessages();
                // Resets the stored system message count for the current uid to 0.
                PreferenceStore.getInstance().setSystemMessageCount(
                        activity.context, UserPrefs.getUid(activity.context), 0);
                break;
            case 20:
                activity.listView.onRefreshComplete();
                break;
            case 0:
                activity.listView.onRefreshComplete();
                Toast.makeText(activity, "请设置网络连接", Toast.LENGTH_LONG).show();
                break;
            default:
                // Any other code is expected to carry an object in msg.obj; its text is shown as a
                // long toast.
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG)
                        .show();
                break;
        }
    }
}
