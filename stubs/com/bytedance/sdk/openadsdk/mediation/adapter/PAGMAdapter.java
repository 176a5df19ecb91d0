// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.PAGMNativeAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.PAGMNativeAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.PAGMRtbCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.PAGMRtbConfiguration;

/** Base of a network adapter; a format the adapter does not override answers "unsupported". */
public abstract class PAGMAdapter {
    public static final int ERROR_UNSUPPORTED = 1001;

    public abstract String getAdapterVersion();

    public abstract String getSDKVersionInfo();

    public abstract void initialize(PAGMInitConfiguration configuration, PAGMInitializationCompleteCallback callback);

    public void getBiddingToken(PAGMRtbConfiguration configuration, PAGMRtbCallback callback) {
        callback.onFailure(unsupported());
    }

    public void loadBannerAd(PAGMBannerAdConfiguration configuration, PAGMAdLoadCallback<PAGMBannerAd> callback) {
        callback.onFailure(unsupported());
    }

    public void loadInterstitialAd(PAGMInterstitialAdConfiguration configuration, PAGMAdLoadCallback<PAGMInterstitialAd> callback) {
        callback.onFailure(unsupported());
    }

    public void loadRewardAd(PAGMRewardAdConfiguration configuration, PAGMAdLoadCallback<PAGMRewardAd> callback) {
        callback.onFailure(unsupported());
    }

    public void loadAppOpenAd(PAGMAppOpenAdConfiguration configuration, PAGMAdLoadCallback<PAGMAppOpenAd> callback) {
        callback.onFailure(unsupported());
    }

    public void loadNativeAd(PAGMNativeAdConfiguration configuration, PAGMAdLoadCallback<PAGMNativeAd> callback) {
        callback.onFailure(unsupported());
    }

    public PAGMBannerUtils.PAGMBannerCollection supportBannerSizeCollection(Context context) {
        return new PAGMBannerUtils.PAGMBannerCollection();
    }

    private PAGMErrorModel unsupported() {
        return new PAGMErrorModel(ERROR_UNSUPPORTED, getClass().getSimpleName() + " does not support this format");
    }
}
