// Stand-in for the Alipay SDK's pay task (an outside SDK). It takes no payment: pay() answers
// "user cancelled" unless a test has set nextResult, which is used for one call only.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    public static String nextResult = CANCELLED;
    public static String lastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        String result = activity == null ? CANCELLED : nextResult;
        nextResult = CANCELLED;
        return result;
    }
}
