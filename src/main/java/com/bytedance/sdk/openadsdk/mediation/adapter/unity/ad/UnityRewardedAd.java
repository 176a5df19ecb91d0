/*
 * Loads and shows a Unity Ads rewarded ad through the static UnityAds API. loadAd checks
 * "adn_slot_id", pushes privacy consent, and starts a load tagged with a new random object id.
 * This instance, as load listener, forwards the outcome to the stored callback. showAd sends the
 * same ad unit id and object id, so it depends on a prior loadAd. Its listener reports show,
 * click, failure, reward and dismissal to the reward callback when one is set.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.unity.ad;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardItem;
import com.bytedance.sdk.openadsdk.mediation.adapter.unity.UnityAdsAdapterUtils;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.Map;
import java.util.UUID;

/**
 * Pangle adapter for Unity Ads rewarded.
 */
public class UnityRewardedAd extends PAGMRewardAd implements IUnityAdsLoadListener {

    /**
     * Random UUID from the latest loadAd, sent in both the load and the show options; it stays
     * null until loadAd passes the ad unit check.
     */
    private String objectId;

    /**
     * Stored because the load outcome arrives asynchronously through onUnityAdsAdLoaded or
     * onUnityAdsFailedToLoad.
     */
    private PAGMAdLoadCallback<PAGMRewardAd> mCallback;

    /**
     * Read again by showAd; an empty value stops loadAd before UnityAds.load is reached.
     */
    private String adUnitId;

    public void loadAd(PAGMRewardAdConfiguration configuration, PAGMAdLoadCallback<PAGMRewardAd> callback) {
        mCallback = callback;

        final Bundle serverParameters = configuration.getServerParameters();
        adUnitId = serverParameters.getString("adn_slot_id");

        // Make sure we have everything we need to request an ad.
        if (TextUtils.isEmpty(adUnitId)) {
            PAGMErrorModel error = new PAGMErrorModel(UnityAdsAdapterUtils.ERROR_INVALID_SERVER_PARAMETERS, "adUnitId might be null");
            mCallback.onFailure(error);
            return;
        }

        //update privacy consent (coppa, ccpa, gdpr)
        UnityAdsAdapterUtils.updatePrivacyConsent(configuration.getContext(), configuration.getChildDirected(), configuration.getDoNotSell(), configuration.getGdprConsent());

        // Regenerated per load, so a second loadAd replaces the id the next show will use.
        objectId = UUID.randomUUID().toString();
        final UnityAdsLoadOptions loadOptions = new UnityAdsLoadOptions();
        loadOptions.setObjectId(objectId);

        UnityAds.load(adUnitId, loadOptions, this);
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // Success is reported without comparing placementId to adUnitId.
        mCallback.onSuccess(this);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        PAGMErrorModel errorModel = new PAGMErrorModel(UnityAdsAdapterUtils.getMediationErrorCode(error), message);
        mCallback.onFailure(errorModel);
    }

    @Override
    public void showAd(Activity activity, Map<String, Object> localExtraParams) {
        final UnityAdsShowOptions showOptions = new UnityAdsShowOptions();
        showOptions.setObjectId(objectId);
        UnityAds.show(activity, adUnitId, showOptions, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowStart(String placementId) {
                if (null != pagmRewardAdCallback) {
                    pagmRewardAdCallback.onAdShowed();
                    pagmRewardAdCallback.onAdReturnRevenue(null);
                }
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                if (null != pagmRewardAdCallback) {
                    pagmRewardAdCallback.onAdClicked();
                }
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // Grant the reward only when the ad was watched to completion.
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    if (null != pagmRewardAdCallback) {
                        // The reward item is the fixed PAGMRewardItem(1, ""), independent of
                        // placement and server parameters.
                        pagmRewardAdCallback.onUserEarnedReward(new PAGMRewardItem(1, ""));
                    }
                }
                // Dismissal is reported for every completion state, after any reward, so the
                // reward always comes first.
                if (null != pagmRewardAdCallback) {
                    pagmRewardAdCallback.onAdDismissed();
                }
            }

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // Show failures map the Unity show error through getMediationErrorCode and keep
                // Unity's message text.
                if (null != pagmRewardAdCallback) {
                    pagmRewardAdCallback.onAdShowFailed(new PAGMErrorModel(UnityAdsAdapterUtils.getMediationErrorCode(error), message));
                }
            }
        });
    }
}
