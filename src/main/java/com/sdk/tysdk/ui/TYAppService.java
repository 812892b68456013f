/*
 * Static fields hold the platform parameters and balances for the whole process, so any class
 * reads them without a reference to the service; each start of the service fetches the data again,
 * and clearServiceData wipes all of it.
 */
package com.sdk.tysdk.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.handle.NetHandler;

import java.math.BigDecimal;

/**
 * 平台的后台服务: 持有平台参数, 启动时加载平台初始化数据和宇币余额
 */
public class TYAppService extends Service {

    public static String appid;
    public static String agentid;
    public static String clientId;
    public static String clientKey;
    public static String token;
    public static float rate;//支付折扣
    public static BigDecimal usertyb;//宇币余额
    public static NewInitSdkBean sNewInitSdkBean;

    /**
     * Set in onCreate and cleared in onDestroy; isServiceRunning reports only this flag, so its
     * Context argument changes nothing.
     */
    private static boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NetHandler.initSdk(null);
        NetHandler.getpayaccount(null);
        // START_NOT_STICKY: if the process is killed the system does not restart the service, so
        // the fetch runs again only on a new start call.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static boolean isServiceRunning(Context context) {
        return running;
    }

    public static void clearServiceData() {
        appid = null;
        agentid = null;
        clientId = null;
        clientKey = null;
        token = null;
        rate = 0;
        usertyb = null;
        sNewInitSdkBean = null;
    }
}
