/*
 * Applies a pick from the gender dialog. It shows the chosen name, maps the item index to a gender
 * code kept in the activity's userId field, and passes that code to updateGender before closing
 * the dialog.
 */
package com.garretix.usercenter;

import android.content.DialogInterface;

class GenderItemClickListener implements DialogInterface.OnClickListener{
    final GenderClickListener owner;

    GenderItemClickListener(GenderClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.genderText.setText(owner.activity.genderNames[which]);
        // The preset "0" covers any index past 2. Index 0 becomes "1", index 1 becomes "2", and
        // index 2 stays "0".
        owner.activity.userId = "0";
        switch (which) {
            case 0:
                owner.activity.userId = "1";
                break;
            case 1:
                owner.activity.userId = "2";
                break;
            case 2:
                owner.activity.userId = "0";
                break;
        }
        // UserInfoHandler reads userId again on message 544, so this field carries the code to
        // that step.
        owner.activity.updateGender(owner.activity.userId);
        dialog.dismiss();
    }
}
