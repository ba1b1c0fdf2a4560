/*
 * Shows a loading dialog and keeps its activity in a static field. dismissDialog checks that field
 * so it only dismisses while the activity is not finishing. Until showProgressDialog has run,
 * activity is null and dismissDialog does nothing.
 */
package com.garretix.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.garretix.widget.LoadingDialog;

public class DialogUtils
{
  private static Activity activity;

  public static void dismissDialog(LoadingDialog paramLoadingDialog)
  {
    if ((paramLoadingDialog != null) && (paramLoadingDialog.isShowing()) && (activity != null) && (!activity.isFinishing()))
      paramLoadingDialog.dismiss();
  }

  public static Dialog showProgressDialog(Context paramContext, CharSequence paramCharSequence1, CharSequence paramCharSequence2, boolean paramBoolean1, boolean paramBoolean2)
  {
    // Each call replaces the stored activity, so dismissDialog checks the latest caller's activity
    // even for an older dialog.
    activity = (Activity)paramContext;
    LoadingDialog localLoadingDialog = LoadingDialog.createLoadingDialog(paramContext);
    localLoadingDialog.setTitle(paramCharSequence1);
    localLoadingDialog.setCancelable(paramBoolean2);
    localLoadingDialog.setMessage(paramCharSequence2.toString());
    localLoadingDialog.show();
    return localLoadingDialog;
  }
}
