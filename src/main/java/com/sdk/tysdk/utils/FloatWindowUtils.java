/*
 * closeFloatWindow removes the view but keeps the singleton; stop also drops the singleton.
 */
package com.sdk.tysdk.utils;

import com.sdk.tysdk.ui.buoy.FloatViewImpl;

/**
 * 悬浮窗的关闭
 */
public class FloatWindowUtils {

    public static void closeFloatWindow() {
        FloatViewImpl.getInstance(null).removeFloat();
    }

    public static void stop() {
        FloatViewImpl.release();
    }
}
