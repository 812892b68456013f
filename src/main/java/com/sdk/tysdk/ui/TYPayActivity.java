/*
 * Hosts the payment flow in one container: start packs a TYPayParam into the intent, onCreate
 * shows GamePayFragment with it, and fragments call OnJump and OnBack through the
 * OnFragJumpListener they were given. Each jump stacks a fragment on the back stack; OnBack
 * unwinds it and closes the page once the stack is empty. A FinishSDKEvent on the EventBus, such
 * as the one AppUtils.payResult posts, finishes the page from any thread.
 */
package com.sdk.tysdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.event.FinishSDKEvent;
import com.sdk.tysdk.fragment.GamePayFragment;
import com.sdk.tysdk.fragment.NewBaseF;
import com.sdk.tysdk.interfaces.OnFragJumpListener;
import com.sdk.tysdk.utils.Ry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 平台支付页面: 承载 GamePayFragment 及其跳转的页面, 收到 FinishSDKEvent 时关闭
 */
public class TYPayActivity extends FragmentActivity implements OnFragJumpListener {

    public static void start(Context context, TYPayParam param) {
        Intent intent = new Intent(context, TYPayActivity.class);
        intent.putExtra("param", param);
        // Starting an activity from a non-Activity context such as the application needs a new
        // task, or the platform refuses the call.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 页面的 fragment 以监听器构造, 不能由系统恢复, 每次都重新创建
        super.onCreate(null);
        setContentView(Ry.layout.tysdkn_activity_pay);
        EventBus.getDefault().register(this);
        // Read under the same "param" key that start wrote; null when the intent lacks the key,
        // and that null reaches GamePayFragment.
        TYPayParam param = (TYPayParam) getIntent().getSerializableExtra("param");
        getSupportFragmentManager().beginTransaction()
                .add(Ry.id.tysdkn_pay_container, GamePayFragment.newInstance(param, this), GamePayFragment.TAG)
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishSDKEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so a destroyed page no longer receives
        // FinishSDKEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 新页面盖在当前页面上, 当前页面只隐藏 (保留其状态), 返回时再显示
     */
    @Override
    public void OnJump(NewBaseF base, String action, String actionparam) {
        Log.w("TYYSDK", "OnJump : " + action + "  " + actionparam);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment current = fm.findFragmentById(Ry.id.tysdkn_pay_container);
        if (current != null) {
            ft.hide(current);
        }
        // The action doubles as the fragment tag and the back-stack name; popping this entry
        // removes the new fragment and shows the hidden one again.
        ft.add(Ry.id.tysdkn_pay_container, base, action).addToBackStack(action).commit();
    }

    @Override
    public void OnBack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }
}
