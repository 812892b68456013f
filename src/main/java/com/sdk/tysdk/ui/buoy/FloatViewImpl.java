/*
 * Process-wide singleton that holds the floating view and the WindowManager it belongs to;
 * getInstance and release are synchronized on the class, so creating and dropping the instance
 * cannot interleave.
 */
package com.sdk.tysdk.ui.buoy;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮窗: removeFloat 把加在窗口上的悬浮 view 移除, 没有时不做任何事
 */
public class FloatViewImpl {

    private static FloatViewImpl sInstance;
    private WindowManager mWindowManager;
    private View mFloatView;

    public static synchronized FloatViewImpl getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new FloatViewImpl();
        }
        // Recorded only while no view is held, so a null activity, or a call made while a view is
        // held, leaves the earlier manager in place.
        if (activity != null && sInstance.mFloatView == null) {
            sInstance.mWindowManager = activity.getWindowManager();
        }
        return sInstance;
    }

    public void removeFloat() {
        // getParent is null once the view is off the window, so a second removal is skipped; the
        // reference is dropped either way.
        if (mFloatView != null && mFloatView.getParent() != null && mWindowManager != null) {
            mWindowManager.removeViewImmediate(mFloatView);
        }
        mFloatView = null;
    }

    /**
     * 移除悬浮 view 并释放单例
     */
    public static synchronized void release() {
        if (sInstance != null) {
            sInstance.removeFloat();
            sInstance = null;
        }
    }
}
