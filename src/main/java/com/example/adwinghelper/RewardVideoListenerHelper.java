/*
 * Relays reward-video events from the ad layer to static native callbacks on AppActivity. Load
 * success and load failure are reported as one availability boolean. A play failure sends a
 * message string. Open, reward and close each call their own callback. The static
 * AppActivity.mRewardFromVideo flag is cleared when a play starts and set when a reward arrives,
 * so it stays true only from a reward until the next play start.
 */
package com.example.adwinghelper;

import android.util.Log;

import com.jalrerex.welsalix.ad.api.bean.AdError;
import com.jalrerex.welsalix.ad.api.bean.AdInfo;
import com.jalrerex.welsalix.ad.api.reward.RewardVideoListener;
import com.jalrerex.welsalix.ad.core.util.AwLog;
import com.jalrerex.sumisumi.AppActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoListenerHelper implements RewardVideoListener {

    AppActivity mActivity;

    /**
     * The activity is stored in mActivity, but every callback below goes through static
     * AppActivity members.
     */
    public RewardVideoListenerHelper(AppActivity activity) {
        AwLog.e("+++RewardVideoListenerHelper()");
        mActivity = activity;
    }

    @Override
    public void onAdLoaded() {
        AwLog.e("+++onAdLoaded()");
        Log.i("AdwinSDK", "onRewardedVideoAvailabilityChanged. loaded");
        // Only a boolean crosses to the native side, so the native side gets no placement or error
        // detail about availability.
        AppActivity.nativeAdwinSDKVideoAvailableChangedCallback(true);
    }

    @Override
    public void onAdLoadFailed(AdError error) {
        AwLog.e("+++onAdLoadFailed()");
        JSONObject obj = new JSONObject();
        try {
            obj.put("placementId", error.getCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("AdwinSDK", "onRewardedVideoAvailabilityChanged. load failed");
        // A failed load reports false through the same callback as a successful load.
        AppActivity.nativeAdwinSDKVideoAvailableChangedCallback(false);
    }

    @Override
    public void onAdClicked(AdInfo entity) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("placementId", entity.getPlacementId());
            obj.put("adSourceId", entity.getAdSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdPlayStart(AdInfo entity) {
        AwLog.e("+++onAdPlayStart()");
        // Cleared at each play start so a reward from an earlier play is not counted for this one.
        AppActivity.mRewardFromVideo = false;
        JSONObject obj = new JSONObject();
        try {
            obj.put("placementId", entity.getPlacementId());
            obj.put("adSourceId", entity.getAdSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("AdwinSDK", "onRewardedVideoAdOpened");
        AppActivity.nativeOnAdwinSDKVideoOpenCallback();
    }

    @Override
    public void onAdPlayEnd(AdInfo entity) {
        AwLog.e("+++onAdPlayEnd()");
        JSONObject obj = new JSONObject();
        try {
            obj.put("placementId", entity.getPlacementId());
            obj.put("adSourceId", entity.getAdSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdPlayFailed(AdInfo entity, AdError error) {
        AwLog.e("onAdPlayFailed() " + entity.toString());
        AwLog.e("\n" + error.toString());
        Log.i("AdwinSDK", "onRewardedVideoAdShowFailed. " +  error.toString());
        // The native side gets the SDK tag joined to the AdError text, for example "AdwinSDK
        // onRewardedVideoAdShowFailed. " followed by error.toString().
        AppActivity.nativeAdwinSDKOnRewardedVideoAdShowFailedCallback("AdwinSDK onRewardedVideoAdShowFailed. " +  error.toString());
    }

    @Override
    public void onAdReward(AdInfo entity) {
        AwLog.e("+++onAdReward()");
        JSONObject obj = new JSONObject();
        try {
            obj.put("placementId", entity.getPlacementId());
            obj.put("adSourceId", entity.getAdSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getPlacementId() must return non-null here, or toString() throws NullPointerException
        // before the flag is set.
        Log.i("AdwinSDK", "onRewardedVideoAdRewarded. " + entity.getPlacementId().toString());
        // The flag is set before the native reward callback, so the flag is already true while
        // that callback runs.
        AppActivity.mRewardFromVideo = true;
        AppActivity.nativeOnAdwinSDKVideoReceiveRewardCallback();
    }

    @Override
    public void onAdClose(AdInfo entity) {
        AwLog.e("+++onAdClose()");
        JSONObject obj = new JSONObject();
        try {
            obj.put("placementId", entity.getPlacementId());
            obj.put("adSourceId", entity.getAdSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("AdwinSDK", "onRewardedVideoAdClosed");
        // Closing always reports completion, whether or not a reward came; mRewardFromVideo is the
        // only part of this class that records whether a reward arrived.
        AppActivity.nativeOnAdwinSDKVideoCompletedCallback();
    }

}
