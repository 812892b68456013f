/*
 * Static helpers for the SDK screens: orientation checks, button styling, installed-app checks,
 * and the end of a payment, which reports the result to TYRSDK and then closes the payment page
 * through a FinishSDKEvent.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import com.fentato.sdk.TYRT;
import com.fentato.sdk.bean.TYRPayBean;
import com.fentato.sdk.core.TYRSDK;
import com.sdk.tysdk.event.FinishSDKEvent;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

public class AppUtils {

    /**
     * 按当前配置判断横屏
     */
    public static boolean isLand(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 按屏幕宽高判断横屏, tag 只用于日志
     */
    public static boolean isLand(Activity activity, String tag) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.w("TYYSDK", "isLand " + tag + " : " + dm.widthPixels + "x" + dm.heightPixels);
        // Width above height means landscape: 1920x1080 gives true, while 1080x1920 or a square
        // 1080x1080 gives false.
        return dm.widthPixels > dm.heightPixels;
    }

    /**
     * 按钮背景: 橙色圆角
     */
    public static void setTextViewBackground(TextView textView) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFF5A623);
        // The radius is 8 dp turned into pixels; at density 3 it is 24 pixels. Each call makes a
        // new drawable, so buttons share no background state.
        drawable.setCornerRadius(8 * textView.getResources().getDisplayMetrics().density);
        textView.setBackground(drawable);
    }

    public static BigDecimal double2BigDecimal(double d) {
        // valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than the long
        // binary expansion that new BigDecimal(0.1) gives.
        return BigDecimal.valueOf(d);
    }

    /**
     * 支付成功: 结果交给游戏, 关闭支付页面
     */
    public static void onPayReqSuc(Activity activity, String msg, double money) {
        payResult(true, msg, money);
    }

    /**
     * 支付失败或取消: 结果交给游戏, 关闭支付页面
     */
    public static void onPayReqFail(Activity activity, String msg, double money) {
        payResult(false, msg, money);
    }

    private static void payResult(boolean suc, String msg, double money) {
        Log.w("TYYSDK", "payResult " + suc + " : " + msg + "  money : " + money);
        TYRPayBean bean = new TYRPayBean();
        bean.setMsg(msg);
        // The result is handed to TYRSDK before the close event is posted, so the game side gets
        // it before the page goes away.
        TYRSDK.getInstance().setPayResult(suc, bean);
        // Every registered TYPayActivity finishes on this event, on the main thread, whatever
        // thread posted it.
        EventBus.getDefault().post(new FinishSDKEvent());
    }

    public static String getApplicationName(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static boolean isWeixinAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean checkAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException when the package is absent; on Android 11 and later a
            // package this app is not allowed to see also lands in the catch.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void show(Context context, String msg) {
        TYRT.show(context, msg);
    }
}
