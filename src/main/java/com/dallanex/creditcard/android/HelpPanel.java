/*
 * Lists every FAQ title from CreditCardFaq.faqItems as a tappable row with an arrow, under the
 * title from getTitle(). Each row's id is idBase plus its position in the list. One shared
 * HelpTouchListener turns that id back into an index to open a DetailPanel. Building the list also
 * hides the activity's footer.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HelpPanel extends ContentPanel {

    /**
     * One listener instance serves every row and tells them apart by the tapped row's id.
     */
    View.OnTouchListener touchListener = new HelpTouchListener(this);
    /**
     * Row ids start here; for example, the entry at index 2 gets id 0x21012.
     */
    int idBase = 0x21010;

    public HelpPanel(DallanexActivity activity, ViewGroup parent, int type) {
        super(activity, parent, type);
    }

    /**
     * Builds one row, with the title at the left and the arrow at the right, both vertically
     * centered, and 10dp of padding above and 11dp below.
     */
    private View createHelpItem(int index, String frage) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutSizeConfig.rowParams);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setPadding(0, DensityUtil.dpToPx(activity, 10), 0,
                DensityUtil.dpToPx(activity, 11));

        relativeLayout.setId(idBase + index);

        TextView textView = new TextView(activity);
        RelativeLayout.LayoutParams paramsTv = new RelativeLayout.LayoutParams(
                LayoutSizeConfig.itemParams);
        paramsTv.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsTv.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(paramsTv);
        textView.setText(frage);
        textView.setTextSize(18);
        textView.setTextColor(0xff4d4d4d);
        relativeLayout.addView(textView);

        ImageView arrowImage = new ImageView(activity);
        RelativeLayout.LayoutParams paramsIv = new RelativeLayout.LayoutParams(
                LayoutSizeConfig.itemParams);
        paramsIv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsIv.addRule(RelativeLayout.CENTER_VERTICAL);

        arrowImage.setLayoutParams(paramsIv);
        arrowImage.setImageResource(ResourceUtils.getDrawableId(activity,
                "ump_help_arrow_off"));
        // The arrow does not handle clicks, so touches on it reach the row's touch listener.
        arrowImage.setClickable(false);

        relativeLayout.addView(arrowImage);

        relativeLayout.setOnTouchListener(touchListener);

        return relativeLayout;
    }

    @Override
    protected String getTitle() {
        return "帮助中心";
    }

    @Override
    protected void buildContent(LinearLayout content) {
        // footerView is static on the activity, so hiding it here affects the whole screen, not
        // just this panel.
        DallanexActivity.footerView
                .setVisibility(View.GONE);
        
        LinearLayout faqListWrap = new LinearLayout(activity);
        faqListWrap.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutSizeConfig.rowParams));
        faqListWrap.setOrientation(1);
        faqListWrap.setBackgroundResource(ResourceUtils.getDrawableId(activity,"ump_part_content_bg"));
        
        // i counts positions in faqItems, so each row id matches the index that DetailPanel later
        // passes to get().
        int i = 0;
        
        for (FaqItem item : CreditCardFaq.faqItems) {
            View activityItem = createHelpItem(i++, item.getTitle());
            faqListWrap.addView(activityItem);
            // no separator after the last entry
            if (!"\u8054\u52a8\u4f18\u52bfU\u4ed8\u6536\u94f6\u53f0\u670d\u52a1\u534f\u8bae".equals(item.getTitle())) {
            	faqListWrap.addView(createThinLine());
            }
        }
        
        content.addView(faqListWrap);

        content.setTag("help_list");
    }
}
