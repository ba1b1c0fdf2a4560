/*
 * Fills the message detail screen once the message has loaded. For code 257 it stores the Messages
 * object on the activity, writes the title, date and body into their views, shows the image if
 * there is one, and decides whether the tag container appears. MessageDetailTagListener later
 * reads the stored message and label when the tag is tapped.
 */
package com.garretix.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garretix.activitis.BaseApplication;
import com.garretix.pojo.Messages;
import com.garretix.util.DateFormatter;
import com.garretix.util.DialogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 消息详情消息处理
 */
class MessageDetailHandler extends Handler {

    final MessageDetailActivity activity;

    MessageDetailHandler(final MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog goes to DialogUtils.dismissDialog for every code, not only for 257.
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
            case 257:
                activity.message = (Messages) msg.obj;
                // 初始化UI
                activity.senderView.setText(activity.message.getMessageTitle());
                // getMessageDate must be a decimal count of seconds. It is scaled to milliseconds
                // before formatting, so "1000" becomes 1000000 ms.
                activity.dateView.setText(DateFormatter.formatTime(
                        Long.valueOf(activity.message.getMessageDate()) * 1000,
                        "yyyy-MM-dd HH:mm"));
                activity.contentView.setText(activity.message.getMessageDescription());
                if (!"".equals(activity.message.getMessageImage())) {
                    activity.avatarView.setVisibility(View.VISIBLE);
                    System.out.println(activity.message.getMessageImage());
                    ImageLoader.getInstance().displayImage(activity.message.getMessageImage(),
                            activity.avatarView,
                            BaseApplication.taskDetailDefaultImg);
                }
                activity.label = activity.message.getMessageTag();
                // A null or empty tag hides the container; any other tag shows it.
                if (!"".equals(activity.label) && activity.label != null) {
                    activity.container.setVisibility(View.VISIBLE);
                } else {

                    activity.container.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

}
