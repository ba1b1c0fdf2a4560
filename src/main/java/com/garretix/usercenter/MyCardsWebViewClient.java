/*
 * Keeps navigation in MyCardsActivity's web view inside the app. The loading dialog is dismissed
 * when a page finishes or fails, and each link is either handed to bindCard or loaded back into
 * the same web view.
 */
package com.garretix.usercenter;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garretix.util.DialogUtils;

class MyCardsWebViewClient extends WebViewClient{
final MyCardsActivity activity;

MyCardsWebViewClient(final MyCardsActivity aty){
activity=aty;
}

@Override
public void onPageFinished(final WebView view, final String url) {
DialogUtils.dismissDialog(activity.loadingDialog);
super.onPageFinished(view, url);
}

@Override
public void onPageStarted(final WebView view, final String url,
final Bitmap favicon) {
super.onPageStarted(view, url, favicon);
}

@Override
public void onReceivedError(final WebView view, final int errorCode,
final String description, final String failingUrl) {
DialogUtils.dismissDialog(activity.loadingDialog);
super.onReceivedError(view, errorCode, description, failingUrl);
}

@Override
public boolean shouldOverrideUrlLoading(final WebView view,
final String url) {
// indexOf > 0 needs "token=" after the first character; a URL without it, or one that starts with
// it, is loaded normally. Returning true tells the WebView that the app has handled the URL
// itself.
if (url.indexOf("token=") > 0) {
activity.bindCard(url);
} else {
activity.webView.loadUrl(url);
}
return true;
}

}
