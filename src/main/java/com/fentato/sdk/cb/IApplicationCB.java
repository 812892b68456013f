/*
 * Callbacks a channel implements to follow the game Application's lifecycle; attachBaseContext
 * also passes the base Context it received.
 */
package com.fentato.sdk.cb;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道SDK的Application生命周期接口
 */
public interface IApplicationCB {

    void onCreate(Application application);

    void onAttachBaseContext(Context context, Application application);

    void onConfigurationChanged(Configuration configuration, Application application);

    void onTerminate(Application application);
}
