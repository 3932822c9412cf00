/*
 * AdImpl.init creates one subclass and calls its init; createRewardVideoAdapter is then called
 * once for each AwRewardVideo.
 */
package com.jalrerex.welsalix.ad.core.base;

import android.app.Activity;
import android.content.Context;

import com.jalrerex.welsalix.ad.api.bean.AdInfo;
import com.jalrerex.welsalix.ad.api.reward.RewardVideoAdAdapter;

import java.util.Map;

/**
 * One ad platform: its SDK set-up and the rewarded videos it serves.
 */
public abstract class BasePlatformAdapter {

    /**
     * AdImpl passes the name "topon", its debug flag, the manifest's app id and key, and an empty
     * mediation map.
     */
    public abstract void init(Context context, String name, boolean isDebugMode, String appId, String appKey, Map<String, String> mediationInfo);

    public abstract RewardVideoAdAdapter createRewardVideoAdapter(Activity activity, AdInfo info);
}
