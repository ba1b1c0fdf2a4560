/*
 * Shows one FAQ entry, picked by index from CreditCardFaq.faqItems, as a detail screen. The screen
 * has a bold centered title, a thin rule, the body text converted to half-width characters, and
 * the entry's first image when it has any. HelpTouchListener creates and builds this panel when a
 * help row is tapped.
 */
package com.dallanex.creditcard.android;

import com.garretix.util.DensityUtil;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DetailPanel extends ContentPanel {

    private FaqItem section;

    public DetailPanel(DallanexActivity activity, int type, int index, ViewGroup contentFrame) {
        super(activity, contentFrame, type);
        // index must be a valid position in faqItems, or get() throws IndexOutOfBoundsException.
        this.section = CreditCardFaq.faqItems.get(index);
    }

    /**
     * Maps full-width forms to ASCII one char at a time. Characters from 65281 to 65374 are
     * shifted down by 65248, so 65281 becomes 33 ('!') and 65374 becomes 126 ('~'), and all other
     * characters stay as they are. The length is kept the same, and a null argument throws
     * NullPointerException.
     */
    public static String toHalfWidth(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) { // full-width space to ASCII space
                c[i] = (char) 32;
            } else {
                if (c[i] > 65280 && c[i] < 65375)
                    c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    protected void buildContent(LinearLayout content) {
        TextView titleLabel = new TextView(activity);
        titleLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LayoutSizeConfig.rowParams);

        param.setMargins(0, DensityUtil.dpToPx(activity, 10), 0, 0);
        titleLabel.setLayoutParams(param);
        SpannableString title = new SpannableString(section.getTitle());
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, section.getTitle().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new ForegroundColorSpan(0xff4d4d4d), 0, section.getTitle().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleLabel.setText(title);
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        content.addView(titleLabel);

        View thinLine = createThinLine();
        content.addView(thinLine);

        TextView contentLabel = new TextView(activity);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                LayoutSizeConfig.rowParams);
        param2.setMargins(0, DensityUtil.dpToPx(activity, 10), 0, 0);
        
        contentLabel.setLayoutParams(param2);
        
        // The spans use the length of the unconverted content, which stays correct only because
        // toHalfWidth keeps the length the same.
        SpannableString question = new SpannableString(
                toHalfWidth(section.getContent()));
        question.setSpan(new StyleSpan(Typeface.NORMAL), 0, section.getContent()
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        question.setSpan(new ForegroundColorSpan(0xff4d4d4d), 0, section.getContent()
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentLabel.setText(question);
        contentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        content.addView(contentLabel);

        // Only the first image name is shown and any later ones are ignored. A null or empty array
        // adds no image.
        if (section.getImages() != null && section.getImages().length != 0) {
            ImageView step = new ImageView(activity);
            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
                    LayoutSizeConfig.rowParams);
            param3.gravity = Gravity.CENTER_HORIZONTAL;
            
            step.setLayoutParams(param3);
            
            step.setImageResource(ResourceUtils.getDrawableId(activity,
                    section.getImages()[0]));
            content.addView(step);
        }
    }

}
