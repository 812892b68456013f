/*
 * Appending an empty string logs a null message as the text null.
 */
package com.sdk.tysdk.utils;

import android.util.Log;

public class LG {
    public static void e(String tag, String msg) {
        Log.e(tag, msg + "");
    }
}
