/*
 * Static front for the ad layer: both calls forward to the AdImpl singleton, so the debug flag and
 * the adapter are shared by the whole process.
 */
package com.jalrerex.welsalix.ad.api.bean;

import android.content.Context;

import com.jalrerex.welsalix.ad.core.inner.AdImpl;

/**
 * Entry point of the ad layer. Call setDebugMode before init; init sets up the platform adapter
 * that every AwRewardVideo created afterwards loads and shows through.
 */
public class AdWing {

    public static void setDebugMode(boolean isDebugMode) {
        AdImpl.get().setDebugMode(isDebugMode);
    }

    public static void init(Context context) {
        AdImpl.get().init(context);
    }
}
