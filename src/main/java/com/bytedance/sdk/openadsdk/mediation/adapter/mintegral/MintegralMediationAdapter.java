/*
 * Connects the Mintegral SDK to the mediation layer: it initialises the SDK once per process,
 * produces bidding tokens and hands each load request to a Mintegral ad class. initialize reads
 * app_key and app_id into instance fields, sets consent and do-not-track, starts the SDK on the UI
 * thread and then applies the COPPA setting. Banner, interstitial and app-open loads pick an ad
 * class from the sub_ad_type server parameter. Every load method runs loadAd through
 * PAGMUtils.runOnUiThread and turns any error thrown inside that task into error 108 on the load
 * callback.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.mintegral;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdLoadCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMInitializationCompleteCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.appopenad.PAGMAppOpenAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.PAGMNativeAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.feed.PAGMNativeAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.interstitial.PAGMInterstitialAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad.MintegralAppOpenAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad.MintegralAppOpenInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad.MintegralBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad.MintegralInterstitialAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad.MintegralInterstitialRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad.MintegralNativeAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad.MintegralNativeBannerAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.mintegral.ad.MintegralRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAd;
import com.bytedance.sdk.openadsdk.mediation.adapter.reward.PAGMRewardAdConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.PAGMRtbCallback;
import com.bytedance.sdk.openadsdk.mediation.adapter.rtb.PAGMRtbConfiguration;
import com.bytedance.sdk.openadsdk.mediation.adapter.util.PAGMLog;
import com.bytedance.sdk.openadsdk.mediation.adapter.util.PAGMUtils;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.foundation.same.net.RequestConfig;
import com.mbridge.msdk.mbbid.out.BidConstants;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MintegralMediationAdapter extends PAGMAdapter {
    /**
     * Shared by all adapter instances, so only the first initialize call in the process does any
     * work. Later calls report success. A failed call clears the flag so that setup can be retried.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Process-wide public maps from a string key to a reward or interstitial handler; HashMap does
     * no locking of its own.
     */
    public static final Map<String, MBRewardVideoHandler> S_REWARD_VIDEO_HANDLER_HASH_MAP = new HashMap<>();
    public static final Map<String, MBNewInterstitialHandler> S_INTERSTITIAL_VIDEO_HANDLER_HASH_MAP = new HashMap<>();
    /**
     * Set by initialize and read later by the UI-thread task, so they hold the values from the
     * last call on this instance that got past the flag.
     */
    private String appId;
    private String appKey;

    private void privacySettingAfterInit(Context context, MBridgeSDK mBSDKInstance, int coppaStatus) {
        // -1 means unset and leaves the SDK alone; 1 turns COPPA on and any other value, for
        // example 0, turns it off. Unlike the consent and do-not-track settings, this is applied
        // after init.
        if (coppaStatus != -1) {
            mBSDKInstance.setCoppaStatus(context, coppaStatus == 1);
        }
    }

    private void privacySettingBeforeInit(Context context, MBridgeSDK mBSDKInstance, int ccpaStatus, int gdprStatus) {
        boolean z = false;
        // A GDPR value of 1 becomes consent 1 and any other value except -1 becomes 0; a CCPA
        // value of 1 sets do-not-track to true and any other value except -1 sets it to false. -1
        // skips the setting in both cases.
        if (gdprStatus != -1) {
            mBSDKInstance.setConsentStatus(context, gdprStatus == 1 ? 1 : 0);
        }
        if (ccpaStatus != -1) {
            if (ccpaStatus == 1) {
                z = true;
            }
            mBSDKInstance.setDoNotTrackStatus(context, z);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter
    public String getAdapterVersion() {
        // The adapter version and the SDK version string are fixed literals, returned with no
        // lookup.
        return "17.1.61.0";
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter
    public String getSDKVersionInfo() {
        return "MAL_17.1.61";
    }

    /**
     * Maps the mediation ad format to a Mintegral bid filter value: 1 is banner, 5 native, 7
     * reward video and 8 interstitial video; anything else, including the -1 default, becomes the
     * string -1.
     */
    private String toMTGAdType(int adFormat) {
        if (adFormat != 1) {
            if (adFormat != 5) {
                if (adFormat != 7) {
                    if (adFormat != 8) {
                        return "-1";
                    }
                    return BidConstants.BID_FILTER_VALUE_AD_TYPE_INTERSTITIAL_VIDEO;
                }
                return BidConstants.BID_FILTER_VALUE_AD_TYPE_REWARD_VIDEO;
            }
            return BidConstants.BID_FILTER_VALUE_AD_TYPE_NATIVE;
        }
        return BidConstants.BID_FILTER_VALUE_AD_TYPE_BANNER;
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter
    public void getBiddingToken(PAGMRtbConfiguration rtbConfiguration, PAGMRtbCallback callback) {
        HashMap<String, String> hashMap = new HashMap<>();
        BaseBundle serverParameter = rtbConfiguration.getServerParameters();
        // adn_slot_id goes into the filter map under the unit-id key, and adn_unit_id under the
        // placement-id key.
        String string = serverParameter.getString("adn_slot_id");
        String string2 = serverParameter.getString("adn_unit_id");
        // A missing ad_type reads as -1, which toMTGAdType turns into the string -1.
        hashMap.put(BidConstants.BID_FILTER_KEY_AD_TYPE, toMTGAdType(serverParameter.getInt("ad_type", -1)));
        hashMap.put(BidConstants.BID_FILTER_KEY_UNIT_ID, string);
        hashMap.put(BidConstants.BID_FILTER_KEY_PLACEMENT_ID, string2);
        String buyerUid = BidManager.getBuyerUid(rtbConfiguration.getContext(), hashMap);
        // A null or empty buyer uid is reported as error 107; otherwise the uid itself is the
        // bidding token.
        if (TextUtils.isEmpty(buyerUid)) {
            callback.onFailure(MintegralAdapterUtils.getAdapterError(107));
        } else {
            callback.onSuccess(buyerUid);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter
    public void initialize(final PAGMInitConfiguration initConfiguration, final PAGMInitializationCompleteCallback callback) {
        // compareAndSet lets only one caller run setup while the flag is false; the flag is raised
        // before any check, so each failure path below lowers it again.
        if (initialized.compareAndSet(false, true)) {
            // Passes a value to the SDK's hidden method RequestConfig.b through reflection
            try {
                RequestConfig aa = new RequestConfig();
                Method declaredMethod = RequestConfig.class.getDeclaredMethod("b", String.class);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(aa, "Y+H6DFttYrPQYcIBf2KwJQKQYrN=");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
            BaseBundle serverParameter = initConfiguration.getServerParameters();
            final Context context = initConfiguration.getContext();
            this.appKey = serverParameter.getString("app_key");
            this.appId = serverParameter.getString("app_id");
            // app_key is checked before app_id, so when both are empty the error is 101 rather
            // than 102.
            if (TextUtils.isEmpty(this.appKey)) {
                initialized.set(false);
                callback.onInitializationFailed(MintegralAdapterUtils.getAdapterError(101));
            } else if (TextUtils.isEmpty(this.appId)) {
                initialized.set(false);
                callback.onInitializationFailed(MintegralAdapterUtils.getAdapterError(102));
            } else {
                // The SDK work runs through PAGMUtils.runOnUiThread, and the callback is answered
                // from inside that task, not when this method returns.
                PAGMUtils.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        try {
                            MBridgeSDK mBSDKInstance = MBridgeSDKFactory.getMBridgeSDK();
                            // Consent and do-not-track are set on the SDK instance before init is
                            // called with the configuration map built from appId and appKey.
                            MintegralMediationAdapter.this.privacySettingBeforeInit(context, mBSDKInstance, initConfiguration.getDoNotSell(), initConfiguration.getGdprConsent());
                            mBSDKInstance.init(mBSDKInstance.getMBConfigurationMap(MintegralMediationAdapter.this.appId, MintegralMediationAdapter.this.appKey), context, new SDKInitStatusListener() {

                                @Override // com.mbridge.msdk.out.SDKInitStatusListener
                                public void onInitFail(String reason) {
                                    // Lowering the flag lets a later initialize try again; the PA
                                    // consent is still passed on after a failure, and only after
                                    // the callback has been told.
                                    initialized.set(false);
                                    callback.onInitializationFailed(MintegralAdapterUtils.getAdnError(reason));
                                    MintegralAdapterUtils.setPAConsent(initConfiguration.getPaConsent());
                                    PAGMLog.e("mintegral_in_pangle", "Mintegral onInitFail(), reason is: ", reason);
                                }

                                @Override // com.mbridge.msdk.out.SDKInitStatusListener
                                public void onInitSuccess() {
                                    // The flag stays raised on success, and the PA consent is
                                    // stored after the callback, as on the failure path.
                                    callback.onInitializationSucceeded();
                                    MintegralAdapterUtils.setPAConsent(initConfiguration.getPaConsent());
                                }
                            });
                            // Runs right after init is called, not from onInitSuccess, so it
                            // applies whether or not init later succeeds.
                            MintegralMediationAdapter.this.privacySettingAfterInit(context, mBSDKInstance, initConfiguration.getChildDirected());
                        } catch (Throwable th) {
                            // Any throwable from the SDK setup, including one thrown by init
                            // itself, lowers the flag and becomes error 108 carrying its message.
                            initialized.set(false);
                            callback.onInitializationFailed(new PAGMErrorModel(108, "Failed to init ADN, internal error: " + th.getMessage()));
                            PAGMLog.e("mintegral_in_pangle", "init mintegral fail", th.getMessage());
                        }
                    }
                });
            }
        } else {
            // A call that loses the race, or comes after setup, gets success at once without
            // waiting for the first setup to report.
            callback.onInitializationSucceeded();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter
    public void loadBannerAd(final PAGMBannerAdConfiguration banner, final PAGMAdLoadCallback<PAGMBannerAd> callback) {
        // sub_ad_type 4 selects the native banner; a missing value defaults to 3 and takes the
        // standard banner path below.
        if (banner.getServerParameters().getInt("sub_ad_type", 3) == 4) {
            // The ad object is built on the calling thread, so a constructor error is not caught
            // by the try in the task; only loadAd runs inside it.
            final MintegralNativeBannerAd nativeBannerAd = new MintegralNativeBannerAd(banner, callback);
            PAGMUtils.runOnUiThread(new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    try {
                        nativeBannerAd.loadAd();
                    } catch (Throwable th) {
                        callback.onFailure(new PAGMErrorModel(108, "Failed to load ad from ADN, internal error: " + th.getMessage()));
                        PAGMLog.e("mintegral_in_pangle", "loadBannerAd-1", th.getMessage());
                    }
                }
            });
            return;
        }
        final MintegralBannerAd mintegralBannerAd = new MintegralBannerAd(banner, callback);
        PAGMUtils.runOnUiThread(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                try {
                    mintegralBannerAd.loadAd();
                } catch (Throwable th) {
                    callback.onFailure(new PAGMErrorModel(108, "Failed to load ad from ADN, internal error: " + th.getMessage()));
                    PAGMLog.e("mintegral_in_pangle", "loadBannerAd-2", th.getMessage());
                }
            }
        });
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter
    public void loadInterstitialAd(PAGMInterstitialAdConfiguration interstitialAdConfiguration, final PAGMAdLoadCallback<PAGMInterstitialAd> callback) {
        // sub_ad_type 17 selects the interstitial-reward class; a missing value defaults to 16 and
        // falls through to the plain interstitial.
        if (interstitialAdConfiguration.getServerParameters().getInt("sub_ad_type", 16) == 17) {
            final MintegralInterstitialRewardAd mintegralInterstitialAd = new MintegralInterstitialRewardAd(interstitialAdConfiguration, callback);
            PAGMUtils.runOnUiThread(new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    try {
                        mintegralInterstitialAd.loadAd();
                    } catch (Throwable th) {
                        callback.onFailure(new PAGMErrorModel(108, "Failed to load ad from ADN, internal error: " + th.getMessage()));
                        PAGMLog.e("mintegral_in_pangle", "loadInterstitialAd", th.getMessage());
                    }
                }
            });
            return;
        }
        final MintegralInterstitialAd mintegralInterstitialAd2 = new MintegralInterstitialAd(interstitialAdConfiguration, callback);
        PAGMUtils.runOnUiThread(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                try {
                    mintegralInterstitialAd2.loadAd();
                } catch (Throwable th) {
                    callback.onFailure(new PAGMErrorModel(108, "Failed to load ad from ADN, internal error: " + th.getMessage()));
                    PAGMLog.e("mintegral_in_pangle", "loadInterstitialAd", th.getMessage());
                }
            }
        });
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter
    public void loadAppOpenAd(final PAGMAppOpenAdConfiguration adConfiguration, final PAGMAdLoadCallback<PAGMAppOpenAd> callback) {
        // No default is passed, so a missing sub_ad_type reads as 0 from the Bundle and goes to
        // the plain app-open ad; only 15 picks the interstitial-style one.
        if (adConfiguration.getServerParameters().getInt("sub_ad_type") == 15) {
            PAGMUtils.runOnUiThread(new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    try {
                        // Unlike the banner and interstitial paths, the ad object is created
                        // inside the try, so a constructor error is also reported as 108.
                        new MintegralAppOpenInterstitialAd(adConfiguration, callback).loadAd();
                    } catch (Throwable th) {
                        callback.onFailure(new PAGMErrorModel(108, "Failed to load ad from ADN, internal error: " + th.getMessage()));
                        PAGMLog.e("mintegral_in_pangle", "loadInterstitialAd", th.getMessage());
                    }
                }
            });
        } else {
            PAGMUtils.runOnUiThread(new Runnable() {

                @Override // java.lang.Runnable
                public void run() {
                    try {
                        new MintegralAppOpenAd(adConfiguration, callback).loadAd();
                    } catch (Throwable th) {
                        callback.onFailure(new PAGMErrorModel(108, "Failed to load ad from ADN, internal error: " + th.getMessage()));
                        PAGMLog.e("mintegral_in_pangle", "loadInterstitialAd", th.getMessage());
                    }
                }
            });
        }
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter
    public void loadRewardAd(PAGMRewardAdConfiguration rewardedAdConfiguration, final PAGMAdLoadCallback<PAGMRewardAd> callback) {
        // Reward and native loads have no sub-type choice; each request gets one new ad object,
        // and its loadAd runs on the UI thread.
        final MintegralRewardAd mintegralRewardAd = new MintegralRewardAd(rewardedAdConfiguration, callback);
        PAGMUtils.runOnUiThread(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                try {
                    mintegralRewardAd.loadAd();
                } catch (Throwable th) {
                    // The message holds th.getMessage(), which is null for a throwable without a
                    // message, so the text can end in null.
                    callback.onFailure(new PAGMErrorModel(108, "Failed to load ad from ADN, internal error: " + th.getMessage()));
                    PAGMLog.e("mintegral_in_pangle", "loadRewardAd", th.getMessage());
                }
            }
        });
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter
    public void loadNativeAd(PAGMNativeAdConfiguration nativeConfiguration, final PAGMAdLoadCallback<PAGMNativeAd> callback) {
        final MintegralNativeAd nativeAd = new MintegralNativeAd(nativeConfiguration, callback);
        PAGMUtils.runOnUiThread(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                try {
                    nativeAd.loadAd();
                } catch (Throwable th) {
                    callback.onFailure(new PAGMErrorModel(108, "Failed to load ad from ADN, internal error: " + th.getMessage()));
                    PAGMLog.e("mintegral_in_pangle", "loadNativeAd", th.getMessage());
                }
            }
        });
    }

    @Override // com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdapter
    public PAGMBannerUtils.PAGMBannerCollection supportBannerSizeCollection(Context context) {
        // The supported sizes come from MintegralAdapterUtils and do not depend on the context
        // passed in.
        return MintegralAdapterUtils.getBannerSizeCollection();
    }
}
