/*
 * Reacts to the reply to a signature change in ModifyUserSignature. Code 0 asks for a network
 * connection, code 289 confirms the change and returns the new signature, and any other code
 * toasts the message object's text.
 */
package com.garretix.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ModifyUserSignatureHandler extends Handler {
final ModifyUserSignature activity;

ModifyUserSignatureHandler(final ModifyUserSignature aty) {
activity = aty;
}

@Override
public void handleMessage(final Message msg) {
switch (msg.what) {
case 0:
Toast.makeText(activity.context, "请设置网络连接", Toast.LENGTH_LONG).show();
break;

case 289:
Toast.makeText(activity.context, "签名修改成功", Toast.LENGTH_SHORT).show();
Intent intent = new Intent();
intent.putExtra("signature", activity.signature);
// The caller gets result code 3 with the "signature" extra, and finish() then closes the screen so
// that the result is delivered.
activity.setResult(3, intent);
activity.finish();
break;

default:
Toast.makeText(activity.context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
break;
}
}
}
