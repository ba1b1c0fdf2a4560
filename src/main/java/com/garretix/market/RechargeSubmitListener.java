/*
 * Validates the chosen amount and starts order creation for the selected channel. Box text
 * containing "￥" came from a preset button whose listener already set activity.amount; any other
 * text must parse to an int of at least 1 and becomes the amount. payType 0, 1, 2 and 3 create
 * orders whose replies arrive as codes 293, 304, 295 and 306; other types do nothing.
 */
package com.garretix.market;

import android.view.View;
import android.widget.Toast;

/**
 * 充值提交事件
 */
class RechargeSubmitListener implements View.OnClickListener {
    final RechargePayActivity activity;

    RechargeSubmitListener(RechargePayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String input = activity.amountInput.getText().toString().trim();
        // An empty box shows the "请选择金额" toast and creates no order.
        if (!"".equals(input) && input != null) {
            // 手动输入的金额不带"￥"，需校验后使用
            if (!input.contains("￥")){
                // Non-numeric or out-of-int-range input is treated as invalid and rejected.
                // Zero or negative amounts are rejected.
                int amountValue;
                try {
                    amountValue = Integer.parseInt(input);
                } catch (NumberFormatException e) {
                    // Worked example: "abc" or "3000000000" fails parseInt, becomes 0 and is
                    // rejected by the minimum check, while "5" passes and amount becomes "5".
                    amountValue = 0;
                }
                if(amountValue<1){
                    Toast.makeText(activity, "充值金额最少1元", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.amount = input;
            }

            // The payType number itself is sent as the order's channel value, along with the reply
            // code the order result should use.
            if (activity.payType == 0) {
                activity.createOrder(String.valueOf(activity.payType), 293);
            } else if (1 == activity.payType) {
                 activity.createOrder(String.valueOf(activity.payType), 304);
            } else if (2 == activity.payType) {
                activity.createOrder(String.valueOf(activity.payType), 295);
            }else if(3 == activity.payType){
                activity.createOrder(String.valueOf(activity.payType), 306);
            }
        } else {
            Toast.makeText(activity, "请选择金额", Toast.LENGTH_SHORT).show();
        }
    }
}
