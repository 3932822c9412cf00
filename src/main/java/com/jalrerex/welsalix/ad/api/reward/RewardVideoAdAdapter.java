/*
 * Holds the activity and AdInfo it was created with, for subclasses to use. AwRewardVideo calls
 * only setListener, requestRewardAd, isAdReady and the Bundle form of showRewardAd.
 */
package com.jalrerex.welsalix.ad.api.reward;

import android.app.Activity;
import android.os.Bundle;

import com.jalrerex.welsalix.ad.api.bean.AdInfo;

/**
 * One platform's rewarded video for one placement. A platform adapter creates it, and
 * AwRewardVideo hands each call on to it.
 */
public abstract class RewardVideoAdAdapter {

    protected final Activity mActivity;
    protected final AdInfo mAdInfo;

    public RewardVideoAdAdapter(Activity activity, AdInfo info) {
        mActivity = activity;
        mAdInfo = info;
    }

    public abstract void setListener(RewardVideoListener listener);

    public abstract void requestRewardAd(Activity activity);

    public abstract void showRewardAd(Activity activity);

    /**
     * The Bundle carries call-time options, such as "sceneId" from AwRewardVideo.showAd.
     */
    public abstract void showRewardAd(Activity activity, Bundle bundle);

    public abstract boolean isAdReady();
}
