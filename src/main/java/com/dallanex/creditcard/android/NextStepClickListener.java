/*
 * On the next-step click, builds a new DetailPanel page and puts it in the container in place of
 * any child with id 2. It then pushes the current panel onto the shared back stack, makes the new
 * page current and hides the footer.
 */
package com.dallanex.creditcard.android;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {
    final BankSelectView owner;

    NextStepClickListener(BankSelectView owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        ContentPanel smsVerifyPage = new DetailPanel(owner.activity,
                owner.style, 5, owner.container)
                .build();

        View lastPage = owner.container.findViewById(2);
        if (lastPage != null) {
            owner.container.removeView(lastPage);
        }
        owner.container.addView(smsVerifyPage);
        // The push must happen before setCurrentPanel, so that going back returns to the page
        // being left rather than the new one.
        DallanexActivity.viewStack.push(owner.activity.getCurrentPanel());
        owner.activity.setCurrentPanel(smsVerifyPage);
        if (DallanexActivity.footerView.getVisibility() != View.GONE) {
            DallanexActivity.footerView.setVisibility(View.GONE);
        }
    }
}
