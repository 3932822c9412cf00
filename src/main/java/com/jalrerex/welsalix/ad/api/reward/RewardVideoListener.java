/*
 * Callbacks across one rewarded video's life. A load failure carries only the error, while click,
 * play, reward and close events also carry the ad's AdInfo.
 */
package com.jalrerex.welsalix.ad.api.reward;

import com.jalrerex.welsalix.ad.api.bean.AdError;
import com.jalrerex.welsalix.ad.api.bean.AdInfo;

public interface RewardVideoListener {

    void onAdLoaded();

    void onAdLoadFailed(AdError error);

    void onAdClicked(AdInfo entity);

    void onAdPlayStart(AdInfo entity);

    void onAdPlayEnd(AdInfo entity);

    void onAdPlayFailed(AdInfo entity, AdError error);

    void onAdReward(AdInfo entity);

    void onAdClose(AdInfo entity);
}
