/*
 * Callbacks a channel implements to follow the game Activity's lifecycle, result, permission and
 * key events; every method also receives the Activity concerned.
 */
package com.fentato.sdk.cb;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * 渠道SDK接收游戏Activity生命周期的接口
 */
public interface IActivityListener {

    /**
     * requestCode and resultCode arrive as the Activity got them, so a channel matches them
     * against the codes it used when starting its own screens.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    void onConfigurationChanged(Configuration configuration, Activity activity);

    void onBackPressed(Activity activity);

    /**
     * @return true when the channel handles the back key itself
     */
    boolean onKeyDown(Activity activity, int keyCode, KeyEvent event, ITYRBackCallBack ityrBackCallBack);

    void onAttachedToWindow(Activity activity);

    /**
     * grantResults lines up index by index with permissions, as in Android's own callback.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity);

    void onRestoreInstanceState(Bundle savedInstanceState, Activity activity);

    void onSaveInstanceState(Bundle bundle, Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Intent newIntent, Activity activity);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);
}
