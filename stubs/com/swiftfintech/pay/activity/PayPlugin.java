// Stand-in for the swiftfintech (WFT) payment SDK's entry point (an outside SDK). It takes no
// payment: it only records the last request, so nothing is ever paid through it.
package com.swiftfintech.pay.activity;

import android.app.Activity;

import com.swiftfintech.pay.bean.RequestMsg;

public class PayPlugin {
    public static RequestMsg lastRequest;

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
        lastRequest = msg;
    }
}
