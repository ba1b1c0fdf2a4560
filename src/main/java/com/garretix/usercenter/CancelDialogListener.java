/*
 * Negative-button listener for the gender dialog: it only dismisses the dialog, leaving the chosen
 * gender unchanged.
 */
package com.garretix.usercenter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
    final GenderClickListener owner ;

    CancelDialogListener(GenderClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
