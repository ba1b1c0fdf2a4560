/*
 * Toggles the soft keyboard with hide flag 2 (HIDE_NOT_ALWAYS) whenever an input method is active.
 * Because it toggles, it can also open a closed keyboard.
 */
package com.garretix.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class InputUtil
{
  public static void hideKeyboard(Context paramContext)
  {
    InputMethodManager localInputMethodManager = (InputMethodManager)paramContext.getSystemService("input_method");
    if (localInputMethodManager.isActive())
      localInputMethodManager.toggleSoftInput(0, 2);
  }
}
