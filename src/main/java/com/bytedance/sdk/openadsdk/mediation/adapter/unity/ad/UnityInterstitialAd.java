/*
 * Loads and shows a Unity Ads interstitial through the static UnityAds API. loadAd checks
 * "adn_slot_id", pushes privacy consent, and starts a load tagged with a fresh random object id.
 * This instance is the load listener and forwards the outcome to the stored load callback. showAd
 * reuses the same ad unit id and object id, so it relies on an earlier loadAd. It maps show start,
 * click, completion and failure onto the interstitial callback when one is set.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.unity.ad;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.unity.UnityAdsAdapterUtils;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.Map;
import java.util.UUID;

/**
 * Unity interstitial ad.
 */
public class UnityInterstitialAd extends PAGMInterstitialAd implements IUnityAdsLoadListener {

    /**
     * Random UUID from the latest loadAd, sent with both the load and the show options to link a
     * show to that load; it is null before loadAd runs.
     */
    private String objectId;

    private String adUnitId;
    /**
     * Kept because the load outcome arrives later through this object's listener methods rather
     * than inside loadAd.
     */
    private PAGMAdLoadCallback<PAGMInterstitialAd> mCallback;

    public void loadAd(PAGMInterstitialAdConfiguration configuration, PAGMAdLoadCallback<PAGMInterstitialAd> mCallback) {
        this.mCallback = mCallback;
        Bundle newServerParameters = configuration.getServerParameters();
        adUnitId = newServerParameters.getString("adn_slot_id");
        // Make sure we have everything we need to request an ad.
        if (TextUtils.isEmpty(adUnitId)) {
            PAGMErrorModel error = new PAGMErrorModel(UnityAdsAdapterUtils.ERROR_INVALID_SERVER_PARAMETERS, "adUnitId might be null");
            this.mCallback.onFailure(error);
            return;
        }
        UnityAdsAdapterUtils.updatePrivacyConsent(configuration.getContext(), configuration.getChildDirected(), configuration.getDoNotSell(), configuration.getGdprConsent());
        // A new id is made on every load, so calling loadAd again replaces the id that showAd will
        // send.
        objectId = UUID.randomUUID().toString();
        UnityAdsLoadOptions loadOptions = new UnityAdsLoadOptions();
        loadOptions.setObjectId(objectId);
        UnityAds.load(adUnitId, loadOptions, this);
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // The placement id is not compared, so any loaded event delivered to this listener counts
        // as success.
        mCallback.onSuccess(this);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        mCallback.onFailure(new PAGMErrorModel(UnityAdsAdapterUtils.getMediationErrorCode(error), message));
    }

    @Override
    public void showAd(Activity activity, Map<String, Object> localExtraParams) {
        UnityAdsShowOptions showOptions = new UnityAdsShowOptions();
        showOptions.setObjectId(objectId);
        UnityAds.show(activity, adUnitId, showOptions, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowStart(String s) {
                // The interstitial callback may be unset; show events are then dropped rather than
                // dereferencing null.
                if (null != pagmInterstitialAdCallback) {
                    pagmInterstitialAdCallback.onAdShowed();
                    pagmInterstitialAdCallback.onAdReturnRevenue(null);
                }
            }

            @Override
            public void onUnityAdsShowClick(String s) {
                if (null != pagmInterstitialAdCallback) {
                    pagmInterstitialAdCallback.onAdClicked();
                }
            }

            @Override
            public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                // Dismissal is reported for every completion state, whether the ad finished or was
                // skipped.
                if (null != pagmInterstitialAdCallback) {
                    pagmInterstitialAdCallback.onAdDismissed();
                }
            }

            @Override
            public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                if (null != pagmInterstitialAdCallback) {
                    pagmInterstitialAdCallback.onAdShowFailed(new PAGMErrorModel(UnityAdsAdapterUtils.getMediationErrorCode(unityAdsShowError), message));
                }
            }
        });
    }
}
