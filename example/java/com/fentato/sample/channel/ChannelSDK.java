/*
 * Implements the channel side of three SDK interfaces: the Application hooks only print, the pay
 * callback prints the order and at once reports success through setPayResult, and the role-report
 * callback only prints. The two onCall overloads are told apart by parameter type, TYRPayResult
 * for pay and TYRUploadInfo for the role report.
 */
package com.fentato.sample.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.fentato.sdk.bean.TYRPayBean;
import com.fentato.sdk.bean.TYRPayResult;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.cb.IApplicationCB;
import com.fentato.sdk.cb.IPayCB;
import com.fentato.sdk.cb.ISubmitCB;
import com.fentato.sdk.core.TYRSDK;

/**
 * The sample channel's Application hooks, pay and role report. Its pay always succeeds: it
 * stands for a channel SDK's cashier.
 */
public class ChannelSDK implements IApplicationCB, IPayCB, ISubmitCB {

    @Override
    public void onAttachBaseContext(Context base, Application application) {
        System.out.println("channel Application.attachBaseContext");
    }

    @Override
    public void onCreate(Application application) {
        System.out.println("channel Application.onCreate");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration, Application application) {
        System.out.println("channel Application.onConfigurationChanged " + configuration.orientation);
    }

    @Override
    public void onTerminate(Application application) {
        System.out.println("channel Application.onTerminate");
    }

    @Override
    public void onCall(TYRPayResult order) {
        System.out.println("channel pay: order " + order.getRelease_order_no() + ", amount " + order.getAmount()
                + ", agent_orderinfo " + order.getAgent_orderinfo());
        TYRPayBean bean = new TYRPayBean();
        bean.setMsg("channel paid " + order.getRelease_order_no());
        // Called synchronously inside onCall, so the SDK hears the result before onCall returns;
        // e.g. order 42 gives the message "channel paid 42".
        TYRSDK.getInstance().setPayResult(true, bean);
    }

    @Override
    public void onCall(TYRUploadInfo role) {
        // This prefix is the text SampleGame's done check searches for; the role is printed
        // through its toString.
        System.out.println("role report reached the channel: " + role);
    }
}
