/*
 * A clickable text span that forwards taps to the listener given by ContentPanel.createLinkText
 * and sets the text color to blue before ClickableSpan applies its own drawing updates.
 */
package com.dallanex.creditcard.android;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LinkSpan extends ClickableSpan {

    final ContentPanel owner;
    final View.OnClickListener listener;

    LinkSpan(ContentPanel contentPanel,
                   View.OnClickListener onClickListener) {
        owner = contentPanel;
        listener = onClickListener;
    }

    public void onClick(View view) {
        // The listener must be non-null, since it is called without a check.
        listener.onClick(view);
    }

    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.rgb(0, 102, 255));
        super.updateDrawState(ds);
    }

}
