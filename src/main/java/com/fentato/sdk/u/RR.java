package com.fentato.sdk.u;

import android.content.Context;

/**
 * 按名字取游戏包内的资源id
 */
public class RR {

    private static Context sContext;

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    /**
     * 0 when the resource does not exist. A null context falls back to the one given to init().
     */
    public static int getId(String name, String type, Context context) {
        Context c = context == null ? sContext : context;
        if (c == null) {
            return 0;
        }
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }
}
