/*
 * Stand-in for the game's native (C++) half, which is not part of this build: a Robolectric
 * shadow of AppActivity's native methods that the Java side calls. Each call is logged under the
 * tag "native" as name(arguments); getLocalizedString returns its tag.
 * Registered in src/test/resources/robolectric.properties.
 */
package com.jalrerex.gamenative;

import android.util.Log;

import com.jalrerex.sumisumi.AppActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {

    public static final String TAG = "native";

    private static void called(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ", ").append(args[i]);
        }
        Log.i(TAG, call.append(')').toString());
    }

    @Implementation
    protected static void nativeOnAdwinSDKVideoOpenCallback() {
        called("nativeOnAdwinSDKVideoOpenCallback");
    }

    @Implementation
    protected static void nativeOnAdwinSDKVideoCompletedCallback() {
        called("nativeOnAdwinSDKVideoCompletedCallback");
    }

    @Implementation
    protected static void nativeOnAdwinSDKVideoReceiveRewardCallback() {
        called("nativeOnAdwinSDKVideoReceiveRewardCallback");
    }

    @Implementation
    protected static void nativeAdwinSDKOnRewardedVideoAdShowFailedCallback(String error) {
        called("nativeAdwinSDKOnRewardedVideoAdShowFailedCallback", error);
    }

    @Implementation
    protected static void nativeAdwinSDKVideoAvailableChangedCallback(boolean isAvailable) {
        called("nativeAdwinSDKVideoAvailableChangedCallback", isAvailable);
    }

    @Implementation
    protected static void nativeLoginCallback(String token) {
        called("nativeLoginCallback", token);
    }

    @Implementation
    protected static void nativeLogoutCallback() {
        called("nativeLogoutCallback");
    }

    @Implementation
    protected static void nativeRefreshCallback() {
        called("nativeRefreshCallback");
    }

    @Implementation
    protected static String getLocalizedString(String tag) {
        called("getLocalizedString", tag);
        return tag;
    }

    @Implementation
    protected static void nativeCopyFileCallback(boolean isSuc) {
        called("nativeCopyFileCallback", isSuc);
    }

    @Implementation
    protected static void nativeWeiXinShareResultCallback(boolean isSuc) {
        called("nativeWeiXinShareResultCallback", isSuc);
    }

    @Implementation
    protected static void nativeOnGetSubChannelId(String chlId) {
        called("nativeOnGetSubChannelId", chlId);
    }
}
