/*
 * Sets up a ProgressWebView to open a given url with SDK identity headers and a user agent that
 * carries the token, and exposes TYWebViewJS to page scripts as "Tyysdkapp". Page titles are
 * written into titletv, and a script callback of type 2 calls OnWBClose. Every navigation is
 * intercepted: links on the same host as the first url are loaded again with the token agent and
 * headers, and other hosts get the original agent and no headers. All of this runs from the
 * constructor, so the view and title view must be ready when it is built.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.ui.ProgressWebView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.TYWebViewJS;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.LG;
import com.sdk.tysdk.utils.web.ReWebChromeClient;

import java.util.HashMap;
import java.util.Map;

public class WebHandler {
    private Activity activity;
    private ProgressWebView webView;
    private TextView titletv;
    private String url;
    private OnWBClose onWBClose;
    private String   token;


    public interface OnWBClose{
        void onClose();
    }
    public WebHandler(Activity activity, ProgressWebView view, String url, TextView titletv,String token,OnWBClose onWBClose) {
        this.activity = activity;
        this.webView = view;
        this.titletv = titletv;
        this.url = url;
        this.onWBClose = onWBClose;
        this.token = token;
        init();
    }

    private void init() {
        // Header values are strings: flags become "1" or "0", and a null field becomes "null"
        // through the + "" join.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        boolean isShowQuikLogin = PreferencesUtils.getisShowQuikLogin(activity);
        extraHeaders.put("isautologin", (isShowQuikLogin ? 1 : 0) + "");
        extraHeaders.put("sdkversion", "v4.2.0");//sdk version number
        extraHeaders.put("token", token + "");
        extraHeaders.put("appid", TYAppService.appid + "");//tyk platform app id
        extraHeaders.put("agentid", TYAppService.agentid + "");//tyk platform agent id
        extraHeaders.put("clientId", TYAppService.clientId + "");//tyk platform clientId app
        extraHeaders.put("clientKey", TYAppService.clientKey + "");//tyk platform clientKey app
        extraHeaders.put("switchuser", (TYSDKManager.sSwitchUserCallBack == null ? 0 : 1) + "");//1 when a switch-user callback is set, otherwise 0
        extraHeaders.put("istest", "0");
        extraHeaders.put("island", (AppUtils.isLand(activity) ? 1 : 0) + "");//1 when in landscape, otherwise 0

        webView.setActivity(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        TYWebViewJS mWebViewJS = new TYWebViewJS(webView, activity, new OnJSCallBack() {
            @Override
            public void onCallBack(JSCallBackBean bean) {
                // Only type 2 acts here; jump and onWebBack do nothing in this handler.
                if (bean.type == 2) {
                    if (onWBClose != null) {
                        onWBClose.onClose();
                    }
                }
            }

            @Override
            public void jump(String action, String actionparam) {

            }

            @Override
            public void onWebBack() {

            }
        });

        webView.addJavascriptInterface(mWebViewJS, "Tyysdkapp");

        webView.setOnTitleGet(new ReWebChromeClient.OnTitleGet() {
            @Override
            public void get(String title) {
                titletv.setText(title + "");
            }
        });

        // The original agent is saved before it is changed, so loads on other hosts can switch
        // back to it.
        final String userAgent = webView.getSettings().getUserAgentString();
        // For example, agent "X" and token "abc" give
        // "X;tianyuyou_logininfo;tysdk:v4.2.0;token=abc".
        final String loginAgent = userAgent + ";tianyuyou_logininfo" + ";tysdk:" + "v4.2.0" + ";token=" + token;
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameHost(url)) {
                    view.getSettings().setUserAgentString(loginAgent);// 与初始页面同域名的url请求附带token
                    view.loadUrl(url, extraHeaders);// 与初始页面同域名的url请求附带extraHeaders请求头
                } else {
                    view.getSettings().setUserAgentString(userAgent);
                    view.loadUrl(url);
                }
                // Returning true stops the WebView from loading the url itself, since loadUrl has
                // already been called above with the right agent.
                return true;

            }

        });
        // The agent is set before the first load so that the initial request carries the token
        // too.
        webView.getSettings().setUserAgentString(loginAgent);
        webView.loadUrl(url, extraHeaders);
        LG.e("oprnUrl", url);
    }

    /**
     * Hosts are compared without regard to case, so "A.com" matches "a.com", but a different
     * subdomain does not; a null url, or a first url with no host, gives false.
     */
    private boolean isSameHost(String target) {
        if (url == null || target == null) return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }
}
