/*
 * Extends AwRewardVideo so a host can attach a RewardVideoListenerHelper through
 * setListenerByUnity, which forwards reward-video events to AppActivity's native callbacks.
 */
package com.example.adwinghelper;

import android.app.Activity;

import com.jalrerex.welsalix.ad.api.reward.AwRewardVideo;
import com.jalrerex.sumisumi.AppActivity;

public class RewardVideoAdapter extends AwRewardVideo {

    public RewardVideoAdapter(Activity activity, String placementId) {
        super(activity, placementId);
    }

    public void setListenerByUnity(Activity activity) {
        // The activity must be an AppActivity, or the cast throws ClassCastException.
        setListener(new RewardVideoListenerHelper((AppActivity) activity));
    }

}
