/*
 * Chrome client that ProgressWebView installs; the activity and title listener are set after
 * construction and may stay null, so the callbacks that use them check first.
 */
package com.sdk.tysdk.utils.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 更新进度条, 把网页标题交给 OnTitleGet, 网页的 alert 在 activity 上弹出
 */
public class ReWebChromeClient extends WebChromeClient {

    public interface OnTitleGet {
        void get(String title);
    }

    private ProgressBar progressBar;
    private OnTitleGet onTitleGet;
    private Activity activity;

    public ReWebChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setOnTitleGet(OnTitleGet onTitleGet) {
        this.onTitleGet = onTitleGet;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar's default maximum is 100, so progress maps straight onto it; at 100 the page is
        // done and the bar hides.
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (onTitleGet != null) {
            onTitleGet.get(title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // With no live activity to host a dialog, the WebView's default alert handling applies.
        if (activity == null || activity.isFinishing()) {
            return super.onJsAlert(view, url, message, result);
        }
        // Not cancelable, so the button, which calls confirm, is the only way to close it; page
        // script stays paused until the JsResult is answered.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .show();
        // True tells the WebView that this client handles the alert itself.
        return true;
    }
}
