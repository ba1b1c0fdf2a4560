/*
 * Runs once on the Timer's thread after the cooldown delay and sets the owner's canSend flag back
 * to true, which allows another code request.
 */
package com.dallanex.creditcard.android;

import java.util.TimerTask;

class CodeCooldownTask extends TimerTask {
    final SmsVerifyPage owner;

    CodeCooldownTask(SmsVerifyPage owner) {
        this.owner = owner;
    }

    public void run() {
        if (!this.owner.canSend)
            this.owner.canSend = true;
    }
}
