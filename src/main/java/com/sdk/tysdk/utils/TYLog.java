/*
 * Logs errors under the fixed TYYSDK tag, with a null message printed as null.
 */
package com.sdk.tysdk.utils;

import android.util.Log;

public class TYLog {
    public static void e(String msg) {
        Log.e("TYYSDK", msg + "");
    }
}
