/*
 * Shows a web page inside the payment page. newInstance stores the url and title in the arguments,
 * and onCreateView sets the title, wires the back button and hands the ProgressWebView, url, title
 * view and TYAppService.token to a WebHandler. Both the back button and the WebHandler close
 * callback call onFragJumpListener.OnBack.
 */
package com.sdk.tysdk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.tysdk.handle.WebHandler;
import com.sdk.tysdk.interfaces.OnFragJumpListener;
import com.sdk.tysdk.ui.ProgressWebView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.Ry;

/**
 * 支付页面中打开的网页 (充值记录等)
 */
@SuppressLint("ValidFragment")
public class WebViewFragment extends NewBaseF {

    public static final String TAG = WebViewFragment.class.getSimpleName();

    public WebViewFragment(OnFragJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    public static WebViewFragment newInstance(String url, String title, OnFragJumpListener onFragJumpListener) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebViewFragment fragment = new WebViewFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(Ry.layout.tysdkn_web_fragment, container, false);
        TextView titleTv = (TextView) v.findViewById(Ry.id.tysdkn_web_title);
        titleTv.setText(getArguments().getString("title"));
        v.findViewById(Ry.id.tysdkn_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragJumpListener.OnBack();
            }
        });
        ProgressWebView webView = (ProgressWebView) v.findViewById(Ry.id.tysdkn_web_view);
        // The WebHandler is not kept in a field; it gets the title TextView and the token current
        // at view creation, and its onClose pops this fragment.
        new WebHandler(getActivity(), webView, getArguments().getString("url"), titleTv, TYAppService.token, new WebHandler.OnWBClose() {
            @Override
            public void onClose() {
                onFragJumpListener.OnBack();
            }
        });
        return v;
    }
}
