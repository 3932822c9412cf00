/*
 * Connects the project's ad layer to the AnyThink (TopOn) SDK. init sets network debug logging,
 * runs the integration check in debug mode, fixes the area to mainland China, maps the stored
 * personalized-ad preference to the SDK status, and then initializes the SDK with the app
 * credentials. createRewardVideoAdapter wraps one placement in a ToponRewardAdAdapter.
 */
package com.jalrerex.welsalix.ad.adapter.topon;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AreaCode;
import com.jalrerex.welsalix.ad.api.bean.AdInfo;
import com.jalrerex.welsalix.ad.api.reward.RewardVideoAdAdapter;
import com.jalrerex.welsalix.ad.core.base.BasePlatformAdapter;
import com.jalrerex.welsalix.ad.core.inner.AdImpl;
import com.jalrerex.welsalix.ad.core.util.AwLog;

import java.util.Map;

public class ToponAdapter extends BasePlatformAdapter {

    @Override
    public void init(Context context, String name, boolean isDebugMode, String appId, String appKey, Map<String, String> mediationInfo) {
        ATSDK.setNetworkLogDebug(isDebugMode);
        if (isDebugMode) {
            ATSDK.integrationChecking(context);
        }
        //仅中国国内
        ATSDK.setSDKArea(AreaCode.CHINESE_MAINLAND);
        // The preference comes from AdImpl for this context; true is passed to the SDK as status 2
        // and false as status 1.
        if (AdImpl.get().getPersonalizedAdStatus(context)) {
            ATSDK.setPersonalizedAdStatus(2);
        } else {
            ATSDK.setPersonalizedAdStatus(1);
        }
        // The area and personalization settings are applied before ATSDK.init, so they are already
        // in place when the SDK starts.
        ATSDK.init(context, appId, appKey);
        AwLog.d(String.format("ATSDK init,appId = %s", appId));
    }

    @Override
    public RewardVideoAdAdapter createRewardVideoAdapter(Activity activity, AdInfo info) {
        AwLog.i("createRewardVideoAdapter:" + info.getPlacementId());
        return new ToponRewardAdAdapter(activity, info);
    }

}
