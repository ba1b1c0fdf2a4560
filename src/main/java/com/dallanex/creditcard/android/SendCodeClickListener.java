/*
 * On the send-code click, stores the typed phone number in the owner. A code is requested only
 * when the number is non-empty, at least 11 characters long and accepted by
 * CommonUtils.isValidPhone, and canSend allows sending; otherwise a toast explains the refusal.
 */
package com.dallanex.creditcard.android;

import android.text.TextUtils;
import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
    final SmsVerifyPage owner;

    SendCodeClickListener(SmsVerifyPage owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.phone = owner.phoneInput.getText().toString();
        if ((!TextUtils.isEmpty(owner.phone))
                && (owner.phone.length() >= 11)
                && (CommonUtils.isValidPhone(owner.phone))) {
            // canSend is cleared by SmsVerifyPage after a code has been sent and set again by
            // CodeCooldownTask a minute later.
            if (!owner.canSend) {
                CommonUtils.showToast(owner.activity, "同一笔交易一分钟内只能获取一次验证码");
            } else {
                owner.smsSender.requestSmsCode(owner.activity.tradeNo,
                        owner.phone);
            }
        } else {
            CommonUtils.showToast(owner.activity, "请输入11位手机号码");
        }
    }
}
