/*
 * Process-wide singleton, created eagerly, that holds the ad layer's state. setDebugMode only
 * stores a flag. init reads the manifest's app id and key, creates a ToponAdapter and initializes
 * it with the flag as it stands at that moment, so a flag set after init never reaches the
 * adapter. getPlatformAdapter then hands that adapter to each AwRewardVideo.
 */
package com.jalrerex.welsalix.ad.core.inner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalrerex.welsalix.ad.adapter.topon.ToponAdapter;
import com.jalrerex.welsalix.ad.core.base.BasePlatformAdapter;
import com.jalrerex.welsalix.ad.core.util.AwLog;

import java.util.HashMap;

/**
 * The ad layer's state: the debug flag and the platform adapter that init sets up.
 */
public class AdImpl {

    private static final AdImpl INSTANCE = new AdImpl();

    // Application meta-data in the manifest
    private static final String META_APP_ID = "com.jalrerex.welsalix.ad.topon.appid";
    private static final String META_APP_KEY = "com.jalrerex.welsalix.ad.topon.appkey";

    // The stored personalized-ad consent
    private static final String PREFS = "adwing";
    private static final String KEY_PERSONALIZED = "personalized_ad_status";

    private boolean mDebugMode;
    private BasePlatformAdapter mPlatformAdapter;

    public static AdImpl get() {
        return INSTANCE;
    }

    public void setDebugMode(boolean isDebugMode) {
        mDebugMode = isDebugMode;
    }

    /**
     * Sets up the TopOn adapter with the app id and key from the manifest's meta-data.
     */
    public void init(Context context) {
        Bundle metaData;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, init logs and returns, leaving any earlier
            // adapter in place, or null on a first call.
            AwLog.e("init: " + e);
            return;
        }
        // Each init call replaces the adapter; AwRewardVideo objects made before keep the child
        // adapters of the old one.
        mPlatformAdapter = new ToponAdapter();
        mPlatformAdapter.init(context, "topon", mDebugMode, metaData.getString(META_APP_ID),
                metaData.getString(META_APP_KEY), new HashMap<String, String>());
    }

    public BasePlatformAdapter getPlatformAdapter() {
        return mPlatformAdapter;
    }

    public boolean getPersonalizedAdStatus(Context context) {
        // Reads from private preferences named "adwing"; gives false when the value was never
        // stored.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PERSONALIZED, false);
    }
}
