/*
 * A new Handler is created for each call, so the toast appears only after the caller returns; a
 * null message shows as "null".
 */
package com.fentato.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast，任何线程都可调用，总在主线程显示
 */
public class TYRT {

    public static void show(final Context context, final String msg) {
        // Checked up front because the posted task would hand the context to Toast only later.
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, String.valueOf(msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 错误提示，activity 为 null 时不显示
     */
    public static void show_e(Activity activity, String msg) {
        show(activity, msg);
    }
}
