/*
 * Stand-in for the NetEase SDK (com.netease.nusdk), which no registry serves. Without the SDK
 * there are no callbacks to hand to the GL thread, so init keeps nothing.
 */
package com.netease.nusdk.base;

import android.app.Activity;

public class NENativeAdapter {

    public static void init(Activity activity, NEActionCallback callback) {
    }
}
