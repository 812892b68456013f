/*
 * Error logging under the SDK tag or a given tag; String.valueOf prints null arguments as "null".
 */
package com.fentato.sdk;

import android.util.Log;

/**
 * SDK日志
 */
public class TYRL {

    private static final String TAG = "TYRSDK";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
