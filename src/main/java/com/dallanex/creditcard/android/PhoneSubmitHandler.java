/*
 * Handles the message posted after a four-digit code is entered. It reads the phone number, stores
 * it as the activity's mobileId, and either sends the code-verification request or asks for an
 * 11-digit number and refocuses the phone field. Messages with any other what value are ignored.
 */
package com.dallanex.creditcard.android;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PhoneSubmitHandler extends Handler {
    final SmsVerifyPage owner;

    PhoneSubmitHandler(SmsVerifyPage owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (owner.messageWhat == msg.what) {
            String phone = owner.phoneInput.getText().toString();
            // mobileId is stored before the number is checked, so it holds the raw input even when
            // validation then fails.
            owner.activity.mobileId = owner.phoneInput.getText().toString();
            if ((!TextUtils.isEmpty(phone))
                    && (CommonUtils.isValidPhone(phone))) {
                owner.smsSender.verifySmsCode(owner.activity.tradeNo,
                        owner.codeInput.getText().toString(), phone);
            } else {
                CommonUtils.showToast(owner.activity, "请输入11位手机号码");
                owner.phoneInput.requestFocus();
            }
        }
    }
}
