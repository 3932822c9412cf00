package com.jalrerex.welsalix.ad;

import static com.jalrerex.sumisumi.AppActivityTest.nativeCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATAdInfo;
import com.example.adwinghelper.RewardVideoListenerHelper;
import com.jalrerex.sumisumi.AppActivity;
import com.jalrerex.welsalix.ad.adapter.topon.ToponRewardAdAdapter;
import com.jalrerex.welsalix.ad.api.bean.AdInfo;
import com.jalrerex.welsalix.ad.api.bean.BeanFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLog.clear();
    }

    @Test
    public void loadThenPlayRewardsAndCloses() {
        assertFalse(AppActivity.isAdwinSDKRewardVideo("any"));
        AppActivity.loadAdwinSDKInterstitial();
        assertEquals(List.of("nativeAdwinSDKVideoAvailableChangedCallback(true)"), nativeCalls());
        assertTrue(AppActivity.isAdwinSDKRewardVideo("any"));
        assertTrue(AppActivity.isInterstitial("any"));

        // Reset so that the assertTrue after playing proves this play set the static flag.
        AppActivity.mRewardFromVideo = false;
        AppActivity.playAdwinSDKRewardVideo("any");
        // subList(1, 4) skips the availability callback from the load at index 0 and checks these
        // three in this order.
        assertEquals(List.of("nativeOnAdwinSDKVideoOpenCallback()", "nativeOnAdwinSDKVideoReceiveRewardCallback()",
                "nativeOnAdwinSDKVideoCompletedCallback()"), nativeCalls().subList(1, 4));
        assertTrue(AppActivity.mRewardFromVideo);
        assertFalse(AppActivity.isAdwinSDKRewardVideo("any"));
    }

    @Test
    public void playWithNothingLoadedTellsNativeTheFailure() {
        AppActivity.playAdwinSDKRewardVideo("any");
        assertEquals(List.of("nativeAdwinSDKOnRewardedVideoAdShowFailedCallback(AdwinSDK onRewardedVideoAdShowFailed. "
                + "AdError{code=not_ready, desc=no ad is loaded, fullErrorInfo=code[not_ready] desc[no ad is loaded]})"),
                nativeCalls());
    }

    @Test
    public void loadFailureTellsNativeNoVideo() {
        new RewardVideoListenerHelper(activity).onAdLoadFailed(BeanFactory.createAdError("no_fill", "no ad", "no ad"));
        assertEquals(List.of("nativeAdwinSDKVideoAvailableChangedCallback(false)"), nativeCalls());
    }

    @Test
    public void toponAdInfoIsConverted() {
        ToponRewardAdAdapter adapter = new ToponRewardAdAdapter(activity, new AdInfo.Builder("ad_01").build());
        AdInfo info = adapter.convertToAdInfo(new ATAdInfo("ad_01", "aaa"));
        assertEquals("ad_01", info.getPlacementId());
        assertTrue(info.toString().contains("sceneId=aaa"));
        assertEquals("Mintegral", adapter.getPlatformType(6));
        assertEquals("GDT", adapter.getPlatformType(8));
        assertEquals("pangle", adapter.getPlatformType(15));
        // A firm id with no mapped name, such as 1, gives an empty string rather than null.
        assertEquals("", adapter.getPlatformType(1));
    }
}
