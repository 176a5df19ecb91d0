/*
 * Serves as the mediation entry point for the Five ad SDK. It starts the SDK and hands each ad
 * request to a new banner, interstitial or rewarded loader. initialize checks the configuration,
 * the app id and the context in that order, builds a FiveAdConfig with the GDPR and child-directed
 * settings, and calls FiveAd.initialize at most once per process. A static AtomicBoolean shared by
 * all instances guards that call. The banner sizes offered to the mediation layer come from
 * LineAdsAdapterUtils, the same collection LineBannerAd uses when it maps a requested size.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.line;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitializationCompleteCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.line.ad.LineBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.line.ad.LineInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.line.ad.LineRewardedAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAdConfiguration;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.NeedChildDirectedTreatment;
import com.five_corp.ad.NeedGdprNonPersonalizedAdsTreatment;

import java.util.concurrent.atomic.AtomicBoolean;

public class LineMediationAdapter extends PAGMAdapter {

    public static final String TAG = "adapter.line";


    /**
     * 使用 AtomicBoolean 做进行标记，防止多次初始化。
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    @Override
    public String getAdapterVersion() {
        return "2.9.20250110.2";
    }

    @Override
    public String getSDKVersionInfo() {
        // Reports the version read from the Five SDK at runtime, separately from the fixed adapter
        // version above.
        return FiveAd.getSdkSemanticVersion();
    }

    @Override
    public void initialize(@NonNull PAGMInitConfiguration pagmInitConfiguration, @NonNull PAGMInitializationCompleteCallback initializationCompleteCallback) {

        // The checks below run on every call. The flag is set only once they pass, so the SDK is
        // initialized once and later calls report success straight away.
        if (pagmInitConfiguration == null) {
            initializationCompleteCallback.onInitializationFailed(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_INVALID_CONFIGURATION));
            return;
        }

        String appId = null;
        // The app id comes from the server parameters under "app_id". A missing bundle or a
        // missing key leaves it null, and TextUtils.isEmpty treats null and empty alike, so both
        // end in ERROR_INVALID_APP_ID (102).
        BaseBundle serverParameters = pagmInitConfiguration.getServerParameters();
        if (serverParameters != null) {
            appId = serverParameters.getString("app_id");
        }

        if (TextUtils.isEmpty(appId)) {
            initializationCompleteCallback.onInitializationFailed(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_INVALID_APP_ID));
            return;
        }

        Context context = pagmInitConfiguration.getContext();

        if (null == context){
            initializationCompleteCallback.onInitializationFailed(LineErrorWrapper.getAdapterErrorInfo(LineErrorWrapper.ERROR_INVALID_CONTEXT));
            return;
        }

        FiveAdConfig config = new FiveAdConfig(appId);
        // A GDPR value of 1 means consent, so non-personalized treatment is FALSE, and 0 sets it
        // to TRUE. Any other value, such as -1, leaves the FiveAdConfig field at its SDK default.
        if (pagmInitConfiguration.getGdprConsent() == 1) {
            config.needGdprNonPersonalizedAdsTreatment = NeedGdprNonPersonalizedAdsTreatment.FALSE;
        } else if (pagmInitConfiguration.getGdprConsent() == 0) {
            config.needGdprNonPersonalizedAdsTreatment = NeedGdprNonPersonalizedAdsTreatment.TRUE;
        }

        // A child-directed value of 1 maps to TRUE and 0 to FALSE. Any other value leaves the SDK
        // default in place.
        if (pagmInitConfiguration.getChildDirected() == 1) {
            config.needChildDirectedTreatment = NeedChildDirectedTreatment.TRUE;
        } else if (pagmInitConfiguration.getChildDirected() == 0) {
            config.needChildDirectedTreatment = NeedChildDirectedTreatment.FALSE;
        }

        // Only the caller that flips the flag from false to true reaches FiveAd.initialize, even
        // under concurrent calls. Every later caller gets success, and the config built for it is
        // dropped, so a different app id or different consent values passed afterwards never reach
        // the SDK.
        if (!initialized.compareAndSet(false, true)) {
            initializationCompleteCallback.onInitializationSucceeded();
            return;
        }
        FiveAd.initialize(context, config);
        // Success is reported as soon as FiveAd.initialize returns, on the calling thread.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(@NonNull PAGMBannerAdConfiguration mPAGMBannerAdConfiguration, @NonNull PAGMAdLoadCallback<PAGMBannerAd> mPAGMAdLoadCallback) {
        // Each request builds its own loader with its own configuration and callback, and that
        // loader reports the outcome through the callback from loadAd.
        LineBannerAd mLineBannerAd = new LineBannerAd(mPAGMBannerAdConfiguration, mPAGMAdLoadCallback);
        mLineBannerAd.loadAd();
    }

    @Override
    public void loadInterstitialAd(@NonNull PAGMInterstitialAdConfiguration mPAGMInterstitialAdConfiguration, @NonNull PAGMAdLoadCallback<PAGMInterstitialAd> pagmAdLoadCallback) {
        LineInterstitialAd mLineInterstitialAd = new LineInterstitialAd(mPAGMInterstitialAdConfiguration, pagmAdLoadCallback);
        mLineInterstitialAd.loadAd();
    }

    @Override
    public void loadRewardAd(@NonNull PAGMRewardAdConfiguration mPAGMRewardAdConfiguration, @NonNull PAGMAdLoadCallback<PAGMRewardAd> pagmAdLoadCallback) {
        LineRewardedAd mLineRewardedAd = new LineRewardedAd(mPAGMRewardAdConfiguration, pagmAdLoadCallback);
        mLineRewardedAd.loadAd();
    }


    @Override
    public PAGMBannerUtils.PAGMBannerCollection supportBannerSizeCollection(@NonNull Context context) {
        // The context is not consulted. The supported sizes are the same for every caller.
        return LineAdsAdapterUtils.getBannerSizeCollections();
    }
}
