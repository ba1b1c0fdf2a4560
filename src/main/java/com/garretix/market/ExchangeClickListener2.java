/*
 * Handles the exchange button on the entity detail screen. A stored uid of "0" brings up the login
 * popup. Any other uid gets a confirmation dialog whose two callbacks either do nothing or send
 * the exchange request.
 */
package com.garretix.market;

import android.view.View;

import com.garretix.util.LoginPopup;
import com.garretix.util.UserPrefs;
import com.garretix.widget.CustomAlertDialog;

class ExchangeClickListener2 implements android.view.View.OnClickListener{
	final EntityDetailActivity activity;
	
	ExchangeClickListener2(EntityDetailActivity entitydetailactivity)
	{
		activity = entitydetailactivity;
	}

        @Override
        public void onClick(View view)
        {
            if("0".equals(UserPrefs.getUid(activity)))
            {
                LoginPopup.show(activity);
            } else
            {
                // Both dialog callbacks are built from this listener so they can reach the
                // activity through its activity field.
                CustomAlertDialog customalertdialog = new CustomAlertDialog(activity, true, new ExchangeCancelCallback(this), new ExchangeConfirmCallback(this), "\u6E29\u99A8\u63D0\u793A", null, "\u60A8\u786E\u5B9A\u8981\u5151\u6362\u4E48?", "\u53D6\u6D88", "\u786E\u5B9A");
                customalertdialog.show();
            }
        }
}
