/*
 * Builds the cell used for each row of the letter index list: a LinearLayout root with row params
 * (full width, height wrapping its content) that holds one TextView with text style 4 and 2 dp
 * padding. The label is child 0 of the root, which LetterIndexAdapter relies on when it reuses a
 * cell.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LetterCellView {
    private LinearLayout root;
    private TextView label;
    private Context context;
    private int padding;

    public LetterCellView(Context context) {
        this.context = context;
        padding = DensityUtil.dpToPx(context, 2);
    }

    private View createLabel() {
        this.label = new TextView(context);
        label.setLayoutParams(createLabelParams());
        ViewUtils.applyTextStyle(4, label);
        label.setPadding(padding, padding, padding, padding);
        return label;
    }

    private AbsListView.LayoutParams createRootParams() {
        // Views returned as list rows need AbsListView params; -1 is MATCH_PARENT and -2 is
        // WRAP_CONTENT.
        return new AbsListView.LayoutParams(-1, -2);
    }

    private LinearLayout.LayoutParams createLabelParams() {
        return new LinearLayout.LayoutParams(-1, -1);
    }

    public View build() {
        root = new LinearLayout(context);
        root.setLayoutParams(createRootParams());
        root.addView(createLabel());
        return root;
    }
}
