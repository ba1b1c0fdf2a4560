/*
 * Inverts the agreement checkbox of RegisterActivity on each click of the attached view, so that
 * view works as a second tap target for the box.
 */
package com.garretix.user.activities;

import android.view.View;

class AgreementToggleListener implements View.OnClickListener {
final RegisterActivity activity;
    AgreementToggleListener(RegisterActivity activity1){
        activity=activity1;
    }
    @Override
    public void onClick(View v) {
        if (!activity.agreementCheckBox.isChecked()) {
            activity.agreementCheckBox.setChecked(true);
        } else {
            activity.agreementCheckBox.setChecked(false);
        }
    }
}
