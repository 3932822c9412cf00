/*
 * Wraps one RewardVideoAdAdapter, created in the constructor and kept for the object's life. Every
 * call forwards to it and passes the activity given at construction, not one supplied later.
 */
package com.jalrerex.welsalix.ad.api.reward;

import android.app.Activity;
import android.os.Bundle;

import com.jalrerex.welsalix.ad.api.bean.AdInfo;
import com.jalrerex.welsalix.ad.core.inner.AdImpl;

/**
 * A rewarded video for one placement, served by the platform adapter that AdWing.init set up.
 * AdWing.init must have run before one is created.
 */
public class AwRewardVideo {

    private final Activity mActivity;
    private final RewardVideoAdAdapter mAdapter;

    public AwRewardVideo(Activity activity, String placementId) {
        mActivity = activity;
        // The AdInfo carries only the placement id; its other fields keep the builder's defaults.
        mAdapter = AdImpl.get().getPlatformAdapter()
                .createRewardVideoAdapter(activity, new AdInfo.Builder(placementId).build());
    }

    public void setListener(RewardVideoListener listener) {
        mAdapter.setListener(listener);
    }

    public void loadAd() {
        mAdapter.requestRewardAd(mActivity);
    }

    public boolean isReady() {
        return mAdapter.isAdReady();
    }

    public void showAd(String sceneId) {
        // The scene id reaches the adapter as the "sceneId" entry of a Bundle, so an adapter reads
        // it by that key.
        Bundle bundle = new Bundle();
        bundle.putString("sceneId", sceneId);
        mAdapter.showRewardAd(mActivity, bundle);
    }
}
