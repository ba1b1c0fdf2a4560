/*
 * Watches the recharge amount field of RechargePayActivity. After each edit it checks the text for
 * "￥" and, when the symbol is absent, resets all six amount buttons to the normal color. Text with
 * the symbol leaves the button colors as they are.
 */
package com.garretix.market;

import com.garretix.R;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入框监听：手动输入金额时取消金额按钮的选中状态
 */
class AmountWatcher implements TextWatcher {
    final RechargePayActivity activity;

    AmountWatcher(RechargePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Preset amounts carry "￥"; any other text is typed by hand, so no button stays highlighted.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().contains("￥")) {
            // Read once and applied to every button, including the "other" one.
            int normal = activity.getResources().getColor(R.color.market_recharge_normal);
            activity.btnAmount10.setTextColor(normal);
            activity.btnAmount20.setTextColor(normal);
            activity.btnAmount30.setTextColor(normal);
            activity.btnAmount50.setTextColor(normal);
            activity.btnAmount100.setTextColor(normal);
            activity.btnAmountOther.setTextColor(normal);
        }
    }
}
