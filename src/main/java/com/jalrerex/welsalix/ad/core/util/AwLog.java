/*
 * Thin static wrappers over android.util.Log that write every message under the tag "AwLog", at
 * debug, info or error level.
 */
package com.jalrerex.welsalix.ad.core.util;

import android.util.Log;

public class AwLog {

    private static final String TAG = "AwLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
