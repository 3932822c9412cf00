/*
 * Wraps one AnyThink ATRewardVideoAd for a single placement and translates its events and data
 * into the project's RewardVideoListener, AdInfo and AdError types. requestRewardAd loads the ad,
 * isAdReady polls the SDK's cache status, and the two showRewardAd overloads play it, optionally
 * under a scenario. Playback events pass through convertToAdInfo, which also maps the network firm
 * id to a platform name.
 */
package com.jalrerex.welsalix.ad.adapter.topon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.jalrerex.welsalix.ad.api.bean.AdInfo;
import com.jalrerex.welsalix.ad.api.bean.BeanFactory;
import com.jalrerex.welsalix.ad.api.reward.RewardVideoAdAdapter;
import com.jalrerex.welsalix.ad.api.reward.RewardVideoListener;
import com.jalrerex.welsalix.ad.core.util.AwLog;

public class ToponRewardAdAdapter extends RewardVideoAdAdapter {

    ATRewardVideoAd mRewardVideoAd;

    public ToponRewardAdAdapter(Activity activity, AdInfo info) {
        super(activity, info);
        // One SDK ad object per adapter, created for the placement in AdInfo and reused for every
        // load and show.
        mRewardVideoAd = new ATRewardVideoAd(activity, info.getPlacementId());
    }

    @Override
    public void setListener(RewardVideoListener listener) {
        // The anonymous SDK listener captures the given listener. Deeplink, download-confirm and
        // all "again" callbacks are not forwarded. A second reward play therefore produces no
        // listener events, and onAgainReward only writes a log line.
        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onReward(ATAdInfo entity) {
                listener.onAdReward(convertToAdInfo(entity));

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                listener.onAdPlayStart(convertToAdInfo(entity));
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                listener.onAdClicked(convertToAdInfo(entity));
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                AwLog.i("onRewardedVideoAdPlayEnd\n" + entity.toString());
                listener.onAdPlayEnd(convertToAdInfo(entity));
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo entity) {
                AwLog.i("onRewardedVideoAdPlayFailed\n" + entity.toString());
                // The SDK error's code, description and full info are copied into the project's
                // AdError through BeanFactory.
                listener.onAdPlayFailed(convertToAdInfo(entity),
                        BeanFactory.createAdError(error.getCode(), error.getDesc(), error.getFullErrorInfo()));
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                listener.onAdClose(convertToAdInfo(entity));
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                AwLog.e("onRewardedVideoAdFailed\n" + error.getFullErrorInfo());
                // A load failure carries no ATAdInfo, so only the converted error reaches the
                // listener.
                listener.onAdLoadFailed(BeanFactory.createAdError(error.getCode(), error.getDesc(), error.getFullErrorInfo()));
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError error, ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onAgainReward(ATAdInfo entity) {
                AwLog.i("onAgainReward\n");
            }
        });
    }

    @Override
    public void requestRewardAd(Activity activity) {
        mRewardVideoAd.load(activity);
    }

    @Override
    public void showRewardAd(Activity activity) {
        mRewardVideoAd.show(activity);
    }

    @Override
    public void showRewardAd(Activity activity, Bundle bundle) {
        // The scenario comes from the "sceneId" key. For example, a bundle without that key plays
        // with show(activity, "Default").
        String scenario = bundle.getString("sceneId", "Default");
        mRewardVideoAd.show(activity, scenario);
    }

    @Override
    public boolean isAdReady() {
        // Readiness is read from the SDK's status at call time. Nothing is cached in this adapter.
        ATAdStatusInfo info = mRewardVideoAd.checkAdStatus();
        return info.isReady();
    }


    public AdInfo convertToAdInfo(ATAdInfo entity) {
        // The AdInfo is keyed by the TopOn placement id. The reward name, reward number and scene
        // id come from the scenario data in ATAdInfo.
        return new AdInfo.Builder(entity.getTopOnPlacementId())
                .setAdSourceId(entity.getAdsourceId())
                .setAdPlatform(getPlatformType(entity.getNetworkFirmId()))
                .setRewardName(entity.getScenarioRewardName())
                .setRewardNumber(entity.getScenarioRewardNumber())
                .setSceneId(entity.getScenarioId())
                .build();
    }

    public String getPlatformType(int platformId) {
        // Firm ids with no case return an empty string. For example, 15 gives "pangle", while 99
        // gives "".
        String type = "";
        switch (platformId) {
            case 6:
                type = "Mintegral";
                break;
            case 8:
                type = "GDT";
                break;
            case 15:
                type = "pangle";
                break;

        }
        return type;
    }
}
