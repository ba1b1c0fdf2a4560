/*
 * Handles the result of sending a comment. The loading dialog is closed first. On success (310) it
 * shows a toast, hands the trimmed comment back to the calling screen under "comment_cntent" with
 * result code 1, and closes. Any other code shows the text of msg.obj as a toast, so obj must not
 * be null.
 */
package com.garretix.gameDetail;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.garretix.util.DialogUtils;

/**
 * 发送评论结果handler
 *
 *
 */
class SendCommentsHandler extends Handler {

    final SendCommentsActivity activity;

    SendCommentsHandler(SendCommentsActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
            case 310: // 评论发送成功
                Toast.makeText(activity.context, "评论成功", Toast.LENGTH_SHORT).show();
                // If the trimmed text is empty, no result is set, so the caller gets
                // RESULT_CANCELED.
                String result=activity.reviewEdit.getText().toString().trim();
                if(!TextUtils.isEmpty(result)){
                    Intent intent= new Intent();
                    intent.putExtra("comment_cntent", result);
                    activity.setResult(1,intent);
                }

                activity.finish();
                break;

            default:
                Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }


}
