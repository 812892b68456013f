/*
 * The SDK is called after the platform's own handling in attachBaseContext, onCreate and
 * onConfigurationChanged, but before it in onTerminate.
 */
package com.fentato.sample;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.fentato.sdk.core.TYRSDK;

/**
 * The sample game's Application: hands its four lifecycle calls to the SDK.
 */
public class SampleApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so the base context is already attached when the SDK receives it
        // together with this Application.
        TYRSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TYRSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TYRSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        TYRSDK.getInstance().onTerminate(this);
        super.onTerminate();
    }
}
