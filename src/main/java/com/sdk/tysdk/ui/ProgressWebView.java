/*
 * A WebView that lays a thin horizontal progress bar over its top edge and installs a
 * ReWebChromeClient to drive it; the page title and JavaScript alerts go through that same client.
 */
package com.sdk.tysdk.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.sdk.tysdk.utils.web.ReWebChromeClient;

/**
 * 顶部带加载进度条的 WebView
 */
public class ProgressWebView extends WebView {

    private ReWebChromeClient mChromeClient;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView is an AbsoluteLayout, so these params pin the bar at x 0, y 0, full width and 6
        // pixels high, drawn over the page content.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6, 0, 0));
        addView(progressBar);
        mChromeClient = new ReWebChromeClient(progressBar);
        setWebChromeClient(mChromeClient);
    }

    public void setActivity(Activity activity) {
        mChromeClient.setActivity(activity);
    }

    public void setOnTitleGet(ReWebChromeClient.OnTitleGet onTitleGet) {
        mChromeClient.setOnTitleGet(onTitleGet);
    }
}
