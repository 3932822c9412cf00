/*
 * Stand-in for the TopOn ad SDK (com.anythink), which no registry serves. It runs a rewarded
 * video's flow with no network: a load succeeds once ATSDK.init has been called, and showing a
 * loaded ad plays it through to the reward and the close at once.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {

    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean loaded;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        if (!ATSDK.isSDKInited()) {
            listener.onRewardedVideoAdFailed(new AdError("not_inited", "ATSDK.init was not called"));
            return;
        }
        loaded = true;
        // The listener is called before load returns, unlike TopOn, which fetches the ad over the
        // network and calls back later.
        listener.onRewardedVideoAdLoaded();
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    public void show(Activity activity) {
        show(activity, "");
    }

    public void show(Activity activity, String scenario) {
        ATAdInfo info = new ATAdInfo(placementId, scenario);
        if (!loaded) {
            listener.onRewardedVideoAdPlayFailed(new AdError("not_ready", "no ad is loaded"), info);
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
