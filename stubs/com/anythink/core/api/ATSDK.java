/*
 * Stand-in for the TopOn ad SDK (com.anythink), which no registry serves. It only records that
 * init was called, which ATRewardVideoAd needs before it can load; the settings are logged.
 */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    private static final String TAG = "ATSDK";
    private static boolean inited;

    public static void setNetworkLogDebug(boolean debug) {
        Log.d(TAG, "network log debug " + debug);
    }

    public static void integrationChecking(Context context) {
        Log.d(TAG, "integration checking");
    }

    public static void setSDKArea(int area) {
        Log.d(TAG, "area " + area);
    }

    public static void setPersonalizedAdStatus(int status) {
        Log.d(TAG, "personalized ad status " + status);
    }

    public static void init(Context context, String appId, String appKey) {
        // The app id and key are ignored here; the real SDK initializes with them.
        inited = true;
    }

    public static boolean isSDKInited() {
        return inited;
    }
}
