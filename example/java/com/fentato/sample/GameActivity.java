/*
 * Drives the sample game through TYRSDK: onCreate forwards the activity, then calls TYRInit with
 * the listener, and the listener runs the rest of the flow from its callbacks. An init code of 1
 * starts login, and a login code of 2 reports the role and then starts one purchase, so both
 * depend on a successful login. Each overridden callback is also forwarded to the SDK singleton,
 * after super in most cases but before super in onDestroy and onBackPressed. onKeyDown lets the
 * SDK consume the key first and finishes the activity when the SDK reports a game exit.
 */
package com.fentato.sample;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fentato.sdk.bean.TYRLoginBean;
import com.fentato.sdk.bean.TYRPayBean;
import com.fentato.sdk.bean.TYRPayGameParams;
import com.fentato.sdk.bean.TYRUploadInfo;
import com.fentato.sdk.cb.ITYRBackCallBack;
import com.fentato.sdk.cb.TYRSDKListener;
import com.fentato.sdk.constan.UserUploadType;
import com.fentato.sdk.core.TYRSDK;

/**
 * The sample game's main activity: init, login, role report and one purchase, with every
 * lifecycle call handed to the SDK.
 */
public class GameActivity extends Activity {

    /**
     * Shared by reportRole and buy, so the reported role and the purchase's roleid always match.
     */
    private static final String ROLE_ID = "role_1001";

    /**
     * Only the init and login branches lead to further calls; logout, pay and switch-account only
     * print, and the printed onPayResult( line is what SampleGame waits for.
     */
    private final TYRSDKListener listener = new TYRSDKListener() {
        @Override
        public void onInitChange(int code, String msg) {
            System.out.println("onInitChange(" + code + ", " + msg + ")");
            // Code 1 is the only init result that starts login; any other code only prints, so the
            // flow stops there.
            if (code == 1) {
                TYRSDK.getInstance().login();
            }
        }

        @Override
        public void onLoginChange(int code, TYRLoginBean bean) {
            // Only code 2 counts as success and supplies sID and token; other codes print
            // bean.getMsg(), so the bean is dereferenced in both branches.
            if (code == 2) {
                System.out.println("onLoginChange(2, " + bean.getsID() + " " + bean.getToken() + ")");
                // Both run inside the same login callback, with the role report sent before the
                // purchase starts.
                reportRole();
                buy();
            } else {
                System.out.println("onLoginChange(" + code + ", " + bean.getMsg() + ")");
            }
        }

        @Override
        public void onLogout() {
            System.out.println("onLogout()");
        }

        @Override
        public void onPayResult(int code, TYRPayBean bean) {
            System.out.println("onPayResult(" + code + ", " + bean.getMsg() + ")");
        }

        @Override
        public void onSwitchAccount(TYRLoginBean bean) {
            // Unlike onLoginChange and onPayResult, this callback accepts a null bean and prints
            // it as logged out.
            System.out.println("onSwitchAccount(" + (bean == null ? "logged out" : bean.getsID() + " " + bean.getToken()) + ")");
        }
    };

    /**
     * Builds one role report from literal values plus the current time and hands it to
     * reportedRoleInfo; it is reached only after a code-2 login.
     */
    private void reportRole() {
        // Whole seconds as text, e.g. 1234567 ms gives "1234"; the same value is used for both
        // creation and level-up time.
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        TYRUploadInfo role = new TYRUploadInfo();
        role.setType(UserUploadType.JOIN_SERVER);
        role.setRoleid(ROLE_ID);
        role.setRolename("Hero");
        role.setRolelevel("12");
        role.setZoneid("1");
        role.setZonename("Server 1");
        role.setBalance("100");
        role.setVip("2");
        role.setPartyname("Guild");
        role.setRoleCreateTime(now);
        role.setRoleLevelUpTime(now);
        role.setAttach("sample");
        TYRSDK.getInstance().reportedRoleInfo(role);
    }

    /**
     * Starts one purchase of amount 6 for ROLE_ID, reached only after a code-2 login.
     */
    private void buy() {
        TYRPayGameParams params = new TYRPayGameParams();
        params.setRoleid(ROLE_ID);
        // The order number is "cp" plus the current millisecond time, e.g. 1234567 gives
        // "cp1234567".
        params.setCporder_sn("cp" + System.currentTimeMillis());
        params.setAmount(6);
        params.setProduct_name("60 gems");
        params.setAttach("sample");
        TYRSDK.getInstance().pay(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK's onCreate runs before TYRInit, and init receives the listener that drives login
        // and pay.
        TYRSDK.getInstance().onCreate(this);
        TYRSDK.getInstance().TYRInit(this, listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TYRSDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TYRSDK.getInstance().onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TYRSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TYRSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TYRSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        // The SDK is told before super.onDestroy, the reverse of the order used in the other
        // lifecycle calls.
        TYRSDK.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TYRSDK.getInstance().onNewIntent(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TYRSDK.getInstance().onConfigurationChanged(newConfig, this);
    }

    @Override
    public void onBackPressed() {
        // The SDK sees the back press before super, whose default handling finishes the activity.
        TYRSDK.getInstance().onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TYRSDK.getInstance().onSaveInstanceState(outState, this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        TYRSDK.getInstance().onRestoreInstanceState(savedInstanceState, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TYRSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TYRSDK.getInstance().onAttachedToWindow(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK is asked first and gets a callback whose onGameExcit finishes this activity.
        boolean handled = TYRSDK.getInstance().onKeyDown(this, keyCode, event, new ITYRBackCallBack() {
            @Override
            public void onGameExcit() {
                System.out.println("onGameExcit()");
                finish();
            }
        });
        // If the SDK did not handle the key, the platform's default handling runs; true from
        // either side consumes the event.
        return handled || super.onKeyDown(keyCode, event);
    }
}
