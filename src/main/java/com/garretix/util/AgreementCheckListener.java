/*
 * Keeps a button in step with an agreement checkbox on every click: checked enables it with the
 * blue background, and unchecked disables it with the gray one.
 */
package com.garretix.util;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import com.garretix.R;

class AgreementCheckListener
  implements View.OnClickListener
{
  private final Button button;
  private final CheckBox checkBox;

  AgreementCheckListener(CheckBox paramCheckBox, Button paramButton)
  {
    this.checkBox = paramCheckBox;
    this.button = paramButton;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.checkBox.isChecked())
    {
      this.button.setEnabled(true);
      this.button.setBackgroundResource(R.drawable.blue_corners);
      this.checkBox.setChecked(true);
    }
    else
    {
      this.button.setEnabled(false);
      this.button.setBackgroundResource(R.drawable.gray_corners);
      this.checkBox.setChecked(false);
    }
  }
}
