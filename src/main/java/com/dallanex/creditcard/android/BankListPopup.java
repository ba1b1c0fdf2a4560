/*
 * Builds in code the view for the popup that lists other banks: a RelativeLayout holding a
 * background image, a centered title and a ListView placed below the title. All sizes are fixed dp
 * values, converted to pixels once in the constructor. The list is created only inside build(), so
 * getListView returns null until build runs, and each build call replaces it with a new ListView.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BankListPopup {
    private RelativeLayout root;
    private ListView listView;
    private Context context;
    private int popupWidth,popupHeight,titleHeight,titlePadding;
    private int listHeight,listPaddingTop,listPaddingLeft,listPaddingRight;
    /**
     * Id given to the title so that createList can anchor the list below it; the two uses must
     * stay the same value.
     */
    private int labelId = 1;

    public BankListPopup(Context context) {
        this.context = context;
        
        // Each size is a dp value converted to pixels for this context's density, so 180 dp
        // becomes 360 px on a screen with density 2.
        popupWidth = DensityUtil.dpToPx(context,180);
        popupHeight = DensityUtil.dpToPx(context,300);
        titleHeight = DensityUtil.dpToPx(context,20);
        titlePadding = DensityUtil.dpToPx(context,3);
        listHeight = DensityUtil.dpToPx(context, 260);
        listPaddingTop = DensityUtil.dpToPx(context,10);
        listPaddingLeft = DensityUtil.dpToPx(context,8);
        listPaddingRight = DensityUtil.dpToPx(context,6);
    }

    private RelativeLayout.LayoutParams createParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    private View createBackgroundView() {
        ImageView background = new ImageView(context);
        background.setLayoutParams(createParams(popupWidth, popupHeight));
        background.setBackgroundResource(ResourceUtils.getDrawableId(context, "ump_bg_pop1"));
        return background;
    }

    private View createTitle() {
        TextView text = new TextView(context);
        ViewUtils.applyTextStyle(3, text);
        text.setLayoutParams(createParams(popupWidth, titleHeight));
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setPadding(0, titlePadding, 0, 0);
        text.setId(labelId);
        text.setText("其他地方银行");
        return text;
    }

    private View createList() {
        listView = new ListView(context);
        RelativeLayout.LayoutParams params = createParams(popupWidth, listHeight);
        // The bottom margin equals the title height, so 20 dp of title plus 260 dp of list plus 20
        // dp of margin adds up to the 300 dp height of the background.
        params.bottomMargin = titleHeight;
        // Rule 3 is RelativeLayout.BELOW, which places the list under the view whose id is
        // labelId, the title.
        params.addRule(3, labelId);
        listView.setLayoutParams(params);
        listView.setPadding(listPaddingLeft, listPaddingTop, listPaddingRight, 0);
        listView.setDivider(context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "ump_line_h")));
        listView.setSelector(new ColorDrawable(16711680));
        listView.setFadingEdgeLength(0);
        listView.setFooterDividersEnabled(false);
        // A zero cache color hint turns off the solid scrolling cache, so the popup image stays
        // visible behind the rows while scrolling.
        listView.setCacheColorHint(0);
        return listView;
    }

    private RelativeLayout.LayoutParams createWrapParams() {
        // -2 is WRAP_CONTENT, so the root takes its size from its children, here the 180 by 300 dp
        // background.
        return new RelativeLayout.LayoutParams(-2, -2);
    }

    public ListView getListView() {
        return this.listView;
    }

    public View build() {
        this.root = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParams = createWrapParams();
        this.root.setLayoutParams(rootParams);
        // Children draw in the order they are added, so the background goes first and the title
        // and list draw over it.
        this.root.addView(createBackgroundView());
        this.root.addView(createTitle());
        this.root.addView(createList());
        return this.root;
    }
}
