/*
 * Bridge object whose callback method page script can call with a JSON string; it parses the text
 * into a JSCallBackBean and hands it to the OnJSCallBack on the main thread.
 */
package com.sdk.tysdk.ui;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.utils.JsonUtil;

/**
 * 网页中的 Tyysdkapp 对象: Tyysdkapp.callback('{"type":2}')
 */
public class TYWebViewJS {

    private ProgressWebView webView;
    private Activity activity;
    private OnJSCallBack onJSCallBack;

    public TYWebViewJS(ProgressWebView webView, Activity activity, OnJSCallBack onJSCallBack) {
        this.webView = webView;
        this.activity = activity;
        this.onJSCallBack = onJSCallBack;
    }

    @JavascriptInterface
    public void callback(String json) {
        Log.w("TYYSDK", "js callback : " + json);
        final JSCallBackBean bean = JsonUtil.parseJsonToBean(json, JSCallBackBean.class);
        // Bad JSON (JsonUtil then returns null), no listener, or a finishing activity ends the
        // call with nothing delivered.
        if (bean == null || onJSCallBack == null || activity.isFinishing()) return;
        // JS 接口在 WebView 的后台线程调用, 回到主线程
        webView.post(new Runnable() {
            @Override
            public void run() {
                onJSCallBack.onCallBack(bean);
            }
        });
    }
}
