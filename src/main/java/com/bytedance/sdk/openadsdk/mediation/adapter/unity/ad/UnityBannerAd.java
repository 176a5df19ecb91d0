/*
 * Wraps a Unity Ads BannerView as a mediation banner. loadAd checks the server parameters, the
 * activity and the requested size, pushes privacy consent, then creates and loads the view. The
 * view's listener turns the load outcome into a success or failure on the load callback. It
 * forwards later click and shown events to the banner ad callback when one is set. The instance is
 * added to PAGMObjectRefs once loading starts, and each load-outcome path removes it again.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.unity.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerSize;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.unity.UnityAdsAdapterUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.util.PAGMObjectRefs;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * Unity banner adapter.
 */
public class UnityBannerAd extends PAGMBannerAd {
    /**
     * Created only after every check in loadAd passes, so getBannerView returns null if loadAd
     * failed early or was never called.
     */
    private BannerView mAdView;
    /**
     * Set by loadAd before the size mapping runs, because unityBannerSizeFromPangleBannerSize
     * reads this field and serverParameters rather than taking arguments.
     */
    private PAGMBannerSize pagBannerSize;
    private Bundle serverParameters;

    /**
     * Maps the requested size against Unity's supported size collection via PAGMBannerUtils, also
     * passing the server parameters. A null mapping means no match, and loadAd then fails with
     * ERROR_BANNER_SIZE_MISMATCH.
     */
    private UnityBannerSize unityBannerSizeFromPangleBannerSize() {
        PAGMBannerSize adSize = PAGMBannerUtils.mappingSize(serverParameters, pagBannerSize, UnityAdsAdapterUtils.getBannerSizeCollections());
        if (adSize == null) {
            return null;
        }
        return new UnityBannerSize(adSize.getWidth(), adSize.getHeight());
    }

    @Override
    public View getBannerView() {
        return mAdView;
    }

    public void loadAd(final PAGMBannerAdConfiguration configuration, final PAGMAdLoadCallback<PAGMBannerAd> mCallback) {
        serverParameters = configuration.getServerParameters();
        pagBannerSize = configuration.getPagBannerSize();
        final String adUnitId = serverParameters.getString("adn_slot_id");
        // Checks run in a fixed order: ad unit id, then activity, then size. Each failing check
        // reports one failure and returns before any view is built.
        if (TextUtils.isEmpty(adUnitId)) {
            PAGMErrorModel error = new PAGMErrorModel(UnityAdsAdapterUtils.ERROR_INVALID_SERVER_PARAMETERS, "adUnitId might be null");
            mCallback.onFailure(error);
            return;
        }
        Context context = configuration.getContext();
        Activity activity = configuration.getActivity();
        // The BannerView below is constructed from the Activity, so a Context alone cannot load a
        // banner; the Context is used only for the consent update.
        if (activity == null) {
            PAGMErrorModel error = new PAGMErrorModel(UnityAdsAdapterUtils.ERROR_INVALID_ACTIVITY, "Unity Ads requires an Activity context to load ads.");
            mCallback.onFailure(error);
            return;
        }
        UnityBannerSize size = unityBannerSizeFromPangleBannerSize();
        if (size == null) {
            PAGMErrorModel error = new PAGMErrorModel(UnityAdsAdapterUtils.ERROR_BANNER_SIZE_MISMATCH, "There is no matching Unity Ads ad size");
            mCallback.onFailure(error);
            return;
        }
        //update privacy consent (coppa, ccpa, gdpr)
        UnityAdsAdapterUtils.updatePrivacyConsent(context, configuration.getChildDirected(), configuration.getDoNotSell(), configuration.getGdprConsent());
        // Consent is already pushed at this point, and the listener is attached before load() is
        // called so that the load result reaches it.
        mAdView = new BannerView(activity, adUnitId, size);
        mAdView.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                mCallback.onSuccess(UnityBannerAd.this);
                // Removal comes after the callback on both the loaded and failed paths, pairing
                // with the add that follows load().
                PAGMObjectRefs.remove(UnityBannerAd.this);
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                PAGMErrorModel error = new PAGMErrorModel(UnityAdsAdapterUtils.getMediationErrorCode(bannerErrorInfo), bannerErrorInfo.errorMessage);
                mCallback.onFailure(error);
                PAGMObjectRefs.remove(UnityBannerAd.this);
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                // The banner ad callback may be unset; in that case click and show events are
                // dropped.
                if (null != pagmBannerAdCallback) {
                    pagmBannerAdCallback.onAdClicked();
                }
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }

            @Override
            public void onBannerShown(BannerView bannerView) {
                if (null != pagmBannerAdCallback) {
                    pagmBannerAdCallback.onAdShowed();
                    pagmBannerAdCallback.onAdReturnRevenue(null);
                }
            }
        });
        mAdView.load();
        // Registration happens after load() returns, and the listener paths above remove this
        // instance again.
        PAGMObjectRefs.add(this);
    }
}
