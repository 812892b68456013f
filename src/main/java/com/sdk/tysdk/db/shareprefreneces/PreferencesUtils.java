/*
 * Reads the quick-login visibility flag from the private tysdk_preferences store, returning false
 * when the key was never written.
 */
package com.sdk.tysdk.db.shareprefreneces;

import android.content.Context;

public class PreferencesUtils {
    private static final String NAME = "tysdk_preferences";

    /**
     * 是否显示快速登录
     */
    public static boolean getisShowQuikLogin(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("isShowQuikLogin", false);
    }
}
