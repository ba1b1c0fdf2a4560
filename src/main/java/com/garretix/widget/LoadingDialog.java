/*
 * Loading dialog created through a static factory, which stores the new dialog in a static field.
 * setMessage and onWindowFocusChanged act through that field. Each call to createLoadingDialog
 * replaces it.
 */
package com.garretix.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garretix.R;

public class LoadingDialog extends Dialog{
    /**
     * Shared by every caller; creating a new dialog overwrites it, so setMessage and the focus
     * callback act on the most recent dialog, not necessarily this one.
     */
    private static LoadingDialog instance = null;
    private Context context = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog createLoadingDialog(Context context) {
    	instance = new LoadingDialog(context, R.style.loading_dialog_style);
    	instance.setContentView(R.layout.loading_dialog);
        WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
        // Centres the window and sets 0.9 window alpha, making the dialog slightly see-through.
        lp.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER;
        lp.alpha = 0.9f;
        return instance;

    }
    public LoadingDialog setMessage(String msg){
    	TextView messageTV = (TextView)instance.findViewById(R.id.loading_msg);
    	// Only the exact literal is shown as given; any other message, including null, is replaced
    	// by a fixed fallback text.
    	if("正在获取位置".equals(msg)){
    		messageTV.setText("正在获取位置");
    	}else if(messageTV!=null){
    		messageTV.setText("页面在路上...");
    	}
    	return instance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null)
            return;
        // The frame animation starts from the focus callback because an AnimationDrawable started
        // before its window is attached does not run.
        ImageView imageView = (ImageView) instance.findViewById(R.id.loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }
}
