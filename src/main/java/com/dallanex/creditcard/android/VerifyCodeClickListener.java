/*
 * Checks the code length when verify is clicked. Exactly four characters posts messageWhat to
 * phoneHandler, which then checks the phone number and sends the verification request. Any other
 * length drops a still-pending message and shows a toast.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class VerifyCodeClickListener implements View.OnClickListener {
    final SmsVerifyPage owner;

    VerifyCodeClickListener(SmsVerifyPage owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        String code = this.owner.codeInput.getText().toString();
        if ((code == null) || (code.length() != 4)) {
            // Removing a pending message keeps an earlier valid tap from running verification
            // after the code has been changed to a wrong length.
            if (this.owner.phoneHandler.hasMessages(this.owner.messageWhat)) {
                this.owner.phoneHandler
                        .removeMessages(this.owner.messageWhat);
            }
            CommonUtils.showToast(this.owner.activity, "请输入正确的短信验证码");
        } else {
            this.owner.phoneHandler.sendEmptyMessage(this.owner.messageWhat);
        }
    }
}
