/*
 * Base for fragments inside the payment page: it keeps the jump listener given to its constructor,
 * takes the hosting activity as mContext on attach, and holds an EventBus registration from
 * onCreate until onDestroy. The current orientation goes to onScreenOrientationChange once when
 * the view is created and again on each configuration change, so subclasses can override that hook
 * to relayout. show and onJump forward to TYRT.show and the listener.
 */
package com.sdk.tysdk.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.fentato.sdk.TYRT;
import com.sdk.tysdk.interfaces.OnFragJumpListener;
import com.sdk.tysdk.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 支付页面中的 fragment: 跳转交给 OnFragJumpListener, 有 @Subscribe 方法的子类收 EventBus 事件
 */
@SuppressLint("ValidFragment")
public class NewBaseF extends Fragment {

    protected OnFragJumpListener onFragJumpListener;
    protected Context mContext;

    public NewBaseF(OnFragJumpListener onFragJumpListener) {
        this.onFragJumpListener = onFragJumpListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws EventBusException for a class with no @Subscribe methods; catching it
        // lets such subclasses share this base without onCreate failing.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法的页面不注册
            Log.w("TYYSDK", getClass().getSimpleName() + " no event : " + e.getMessage());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here with the current orientation because onConfigurationChanged only fires on
        // later changes.
        onScreenOrientationChange(AppUtils.isLand(getActivity()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenOrientationChange(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only fragments whose registration succeeded in onCreate are unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Package-private hook whose default only logs; it receives true for landscape.
     */
    void onScreenOrientationChange(boolean isLand) {
        Log.w("TYYSDK", getClass().getSimpleName() + " isLand : " + isLand);
    }

    public void show(String msg) {
        // mContext is set in onAttach, so a call before attach passes null to TYRT.show.
        TYRT.show(mContext, msg);
    }

    public void onJump(NewBaseF f, String tag, String param) {
        onFragJumpListener.OnJump(f, tag, param);
    }
}
