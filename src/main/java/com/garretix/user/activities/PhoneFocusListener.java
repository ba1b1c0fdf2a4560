/*
 * Validates the phone field of RegisterActivity as it gains and loses focus and, for a good
 * number, may request an SMS code. Gaining focus disables and dims the submit button and switches
 * the field and agreement backgrounds to their focused look. Losing focus with a valid number
 * reverses that.
 */
package com.garretix.user.activities;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.garretix.R;
import com.garretix.network.TaskDispatcher;
import com.garretix.util.ActivityStack;

class PhoneFocusListener implements View.OnFocusChangeListener {
final RegisterActivity activity;
    PhoneFocusListener(RegisterActivity activity1){
        activity=activity1;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.submitButton.setEnabled(false);
            activity.submitButton.setTextColor(Color.parseColor("#626e72"));
            // An alpha of 80 out of 255, about a third opaque, marks the button as disabled.
            activity.submitButton.getBackground().setAlpha(80);
            activity.rootLayout.setBackgroundResource(R.drawable.edittext_focused);
            activity.clearCodeIcon
                    .setBackgroundColor(activity.getResources().getColor(R.color.text_hint_color));
            activity.clearPasswordIcon.setBackgroundColor(activity.getResources().getColor(
                            R.color.text_hint_color));
            activity.clearPhoneIcon
                    .setBackgroundColor(activity.getResources().getColor(R.color.text_hint_color));
            activity.agreementLayout
                    .setBackgroundResource(R.drawable.edittext_focused);
        } else {
            String mobile = activity.phoneEdit.getText().toString();
            // An invalid number shows a toast and returns early, leaving the button disabled and
            // sending no code.
            if (!ActivityStack.isPhoneNumber(mobile)) {
                Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT)
                        .show();
                return;
            } else {
                activity.submitButton.setEnabled(true);
                activity.submitButton.getBackground().setAlpha(255);
                activity.submitButton.setTextColor(activity.getResources().getColor(
                        R.color.text_tabup_color));
                activity.rootLayout
                        .setBackgroundResource(R.drawable.edittext_normal);
                activity.clearPhoneIcon.setBackgroundColor(activity.getResources().getColor(
                                R.color.text_color_icon));
                activity.clearCodeIcon
                        .setBackgroundColor(activity.getResources().getColor(R.color.text_color_icon));
                activity.clearPasswordIcon.setBackgroundColor(activity.getResources().getColor(
                                R.color.text_color_icon));
                activity.agreementLayout
                        .setBackgroundResource(R.drawable.edittext_normal);
            }

            // countdownSeconds is last set by RegisterHandler from each countdown tick, and a code
            // is sent only when it reads 0 or 1, so leaving the field while a countdown is running
            // does not resend. The request uses type 0, the same as RegisterClickListener.
            if (activity.countdownSeconds == 0 || activity.countdownSeconds == 1) {
                activity.apiRequester = new TaskDispatcher(activity, activity.handler);
                activity.apiRequester.sendCode(mobile, "0");
            }
        }
    }
}
