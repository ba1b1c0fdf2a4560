/*
 * Builds a confirm layout: a full-size vertical LinearLayout holding a row of two WheelViews that
 * share the width, followed by a full-width confirm button. The returned view exposes its parts
 * only through the fixed ids 9896, 6897 and 6997 set here, so callers look the wheels and the
 * button up by those values.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ConfirmLayoutBuilder {
    private Context context;
    private int padding;

    public ConfirmLayoutBuilder(Context context) {
        this.context = context;
        // One 10 dp value, in pixels, serves both as the row's side padding and as the button's
        // margins on all four sides.
        this.padding = DensityUtil.dpToPx(context, 10);
    }

    public View build() {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        layout.setPadding(padding, 0, padding, 0);

        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        WheelView text = new WheelView(context);
        text.setId(9896);
        LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(-1, -2);
        // Both wheels are MATCH_PARENT wide with weight 1, so the horizontal row splits its width
        // equally between them.
        textLayout.weight = 1.0F;
        text.setLayoutParams(textLayout);
        layout.addView(text);

        WheelView text2 = new WheelView(context);
        text2.setId(6897);
        LinearLayout.LayoutParams textLayout2 = new LinearLayout.LayoutParams(-1, -2);
        textLayout2.weight = 1.0F;
        text2.setLayoutParams(textLayout2);
        layout.addView(text2);

        linearLayout.addView(layout);

        Button button = new Button(context);
        LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(-1, -2);
        buttonLayout.setMargins(padding, padding, padding, padding);
        button.setLayoutParams(buttonLayout);
        button.setText("确定");
        button.setId(6997);
        linearLayout.addView(button);
        return linearLayout;
    }
}
