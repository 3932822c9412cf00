/*
 * Stand-in for the NetEase SDK (com.netease.nusdk), which no registry serves. onCreate answers
 * the init listener with "success"; the lifecycle and result calls have nothing to do without the
 * SDK.
 */
package com.netease.nusdk.helper;

import android.app.Activity;
import android.content.Intent;

public class NEOnlineHelper {

    public static void onCreate(Activity activity, NEOnlineInitListener listener) {
        listener.onResponse("success", "");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }
}
