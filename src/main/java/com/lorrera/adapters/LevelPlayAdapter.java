/*
 * Wraps the LevelPlay mediation SDK behind the AdapterObject interface for banner, interstitial
 * and rewarded ads. The static initSDK starts SDK initialization and records its progress in
 * static flags shared by every adapter instance. load polls those flags on the main thread every
 * 500 ms until initialization has finished or ten retries have passed. Once initialized, load
 * picks a format from the adType string, builds the matching LevelPlay object and forwards its
 * callbacks to the MediationAdListener given through setAdListener. show, isLoaded, onPause,
 * onResume and destroy then act on whichever object load created, and impressions are reported
 * through CommonUtils.
 */
package com.lorrera.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.sdk.CommonUtils;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class LevelPlayAdapter extends AdapterObject {
    private final Context mContext;
    private final String mUnitId;
    private final String mScriptNo;
    private MediationAdListener mediationAdListener;
    /**
     * Static, so all adapter instances share one SDK initialization state; initSDK sets it just
     * before LevelPlay.init, and either init callback clears it.
     */
    private static boolean isInInitialize = false;
    /**
     * Set only by onInitSuccess; after a failed init it stays false, so every later load keeps
     * polling until its retry limit fails it.
     */
    private static boolean isInitialized = false;
    /**
     * Holds the key from the most recent initSDK call and is used only to build that call's init
     * request.
     */
    private static String appKey = "";
    /**
     * Per instance, unlike the init flags; it counts load calls in one polling run and is reset to
     * 0 when load either gives up or reaches the SDK, so the next load starts with a fresh budget.
     */
    private final AtomicInteger RetryCount = new AtomicInteger(0);
    /**
     * Banner view from the latest banner load; it stays null for fullscreen formats and is nulled
     * again by destroy.
     */
    private LevelPlayBannerAdView mAdView = null;
    /**
     * Replaced by a new instance on every interstitial load; show and isLoaded read only the
     * latest one.
     */
    private LevelPlayInterstitialAd mInterstitialAd;
    private LevelPlayRewardedAd mRewardedAd;

    /**
     * adType must be non-null, since a switch on a null String throws NullPointerException;
     * strings other than the five cases leave mAdType as the superclass constructor set it. Both
     * 320-wide banners map to 200, so mAdType alone cannot tell them apart, while load still
     * distinguishes them by the adType string.
     */
    public LevelPlayAdapter(Context context, String name, String id, String adType, boolean autoRefresh, String scriptNo) {
        super(name, id, adType, null, autoRefresh);
        this.mUnitId = id;
        this.mContext = context;
        this.mScriptNo = scriptNo;
        switch (adType) {
            case "BANNER_320x50": mAdType = 200; break;
            case "BANNER_320x100": mAdType = 200; break;
            case "BANNER_300x250": mAdType = 202; break;
            case "INTERSTITIAL": mAdType = 300; break;
            case "REWARD_VIDEO": mAdType = 400; break;
        }
    }

    /**
     * Can be called again, for example after a failure: it overwrites appKey, marks init as in
     * progress and issues a new LevelPlay.init.
     */
    public static void initSDK(Context context, String appKey_) {
        appKey = appKey_;

        LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder(appKey)
                .build();

        // Marked before LevelPlay.init so that, while the request is in flight, load sees the
        // in-progress state and waits.
        isInInitialize = true;

        Arrays.asList(LevelPlay.AdFormat.BANNER, LevelPlay.AdFormat.INTERSTITIAL, LevelPlay.AdFormat.REWARDED);

        // Initialize the LevelPlay SDK
        LevelPlay.init(context, initRequest, new LevelPlayInitListener() {
            /**
             * Called when the LevelPlay SDK init request is completed successfully
             *
             * @param configuration The configuration object returned by the SDK
             */
            @Override
            public void onInitSuccess(LevelPlayConfiguration configuration) {
                // isInitialized is set before isInInitialize is cleared, so at no point between
                // the two writes does load see both flags false.
                isInitialized = true;
                isInInitialize = false;
            }

            @Override
            public void onInitFailed(LevelPlayInitError error) {
                // Only the in-progress flag is cleared, so load falls into its not-started branch
                // and keeps retrying until the count passes ten.
                isInInitialize = false;
            }
        });
    }

    /**
     * Creates a new rewarded ad on each call, replacing mRewardedAd, and attaches a listener
     * before loadAd so that no load callback is missed.
     */
    private void loadRewardAd(){
        LogPrint.d("loadRewardAd : " + mUnitId);
        mRewardedAd = new LevelPlayRewardedAd(mUnitId);
        // Set the ad listener to handle different ad events
        mRewardedAd.setListener(new LevelPlayRewardedAdListener() {
            /**
             * Invoked when the RewardedVideo ad view has loaded successfully
             * @param adInfo - The adInfo object includes information about the ad that was loaded successfully
             */

            public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
                LogPrint.d( "rewardedVideo onAdLoaded : " + mUnitId);
                if (mediationAdListener != null) {
                    // Loaded, failed, clicked, closed and rewarded events are forwarded; display
                    // and display-failed events are only logged.
                    mediationAdListener.onAdLoaded(0, 0);
                }
            }

            /**
             * Invoked when the RewardedVideo ad view failed to load
             * @param error - An object which represents the reason of loading failure
             */
            public void onAdLoadFailed(@NonNull LevelPlayAdError error) {
                LogPrint.d( "rewardedVideo onAdLoadFailed " + mUnitId + " error : " + error);
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad("rewardedVideo Load Failed : " + error.getErrorMessage());
                }
            }

            /**
             * Invoked when the RewardedVideo ad view is displayed on the screen
             * @param adInfo - The adInfo object includes information about the ad that was loaded successfully
             */
            public void onAdDisplayed(@NonNull LevelPlayAdInfo adInfo) {
                // The rewarded impression is not sent here but by show, right after showAd is
                // called.
                LogPrint.d( "rewardedVideo onAdShowSucceeded : " + mUnitId);
            }

            /**
             * Invoked when the RewardedVideo ad view failed to display on the screen
             * @param error - An object which includes a reason for ad display failure
             * @param adInfo - The adInfo object includes information about the ad that was loaded successfully
             */
            @Override
            public void onAdDisplayFailed(@NonNull LevelPlayAdError error, @NonNull LevelPlayAdInfo adInfo) {
                // A display failure is logged only; the mediation listener receives no callback
                // for it.
                LogPrint.d( "rewardedVideo onAdDisplayFailed : " + mUnitId + " " + error.getErrorMessage());
            }

            /**
             * Callback to notify that a RewardedVideo ad was clicked/tapped.
             */
            public void onAdClicked(@NonNull LevelPlayAdInfo adInfo) {
                LogPrint.d( "rewardedVideo onAdClicked : " + mUnitId);
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }

            /**
             * Invoked when the video ad closed.
             */
            public void onAdClosed(@NonNull LevelPlayAdInfo adInfo) {
                LogPrint.d( "onAdClosed : " + mUnitId);
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClosed();
                }
            }

            @Override
            public void onAdRewarded(@NonNull LevelPlayReward levelPlayReward, @NonNull LevelPlayAdInfo levelPlayAdInfo) {
                if (mediationAdListener != null) {
                    mediationAdListener.onAdRewarded();
                }
            }
        });
        // Load the rewarded ad
        mRewardedAd.loadAd();
    }

    /**
     * Releases the banner view and drops the interstitial reference; any exception is logged and
     * not rethrown, so destroy always returns normally after super.destroy.
     */
    @Override
    public void destroy() {
        super.destroy();
        try {
            if (mAdView != null) {
                mAdView.destroy();
                mAdView = null;
            }
            mInterstitialAd = null;
        } catch (Exception e) {
            LogPrint.d("[UnityAdapter] " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns null for fullscreen formats and before any banner has been loaded.
     */
    @Override
    public Object getAdView() {
        return mAdView;
    }

    /**
     * Only mAdType 300 and 400 are checked against the SDK's ready state; banners and any other
     * code always report false.
     */
    @Override
    public boolean isLoaded() {
        if (mAdType == 300) {
            if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
                return true;
            }
        } else if (mAdType == 400) {
            if (mRewardedAd != null && mRewardedAd.isAdReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call, including each delayed retry, first runs super.load and increments RetryCount.
     * Example: with the SDK still initializing, the first call makes the count 1 and reposts
     * itself, and the eleventh call makes it 11 and fails, so load waits about ten retries of 500
     * ms, roughly five seconds, before giving up.
     */
    @Override
    public void load(final String adType) {
        super.load(adType);

        // On the limit the count is reset and the listener gets a fixed failure message; no
        // further retry is posted.
        if (RetryCount.incrementAndGet() > 10) {
            RetryCount.set(0);
            if (mediationAdListener != null)
                mediationAdListener.onAdFailedToLoad("LevelPlay SDK \ucd08\uae30\ud654 \uc2e4\ud328");

        } else if (!isInInitialize && !isInitialized) {
            // Init has not started or has failed: the retry is posted to the main looper, so the
            // repeated load runs on the main thread whatever thread made the first call.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(() -> {
                load(adType);
            }, 500);
        } else if (isInInitialize) {
            // Init is still running, so the same 500 ms delayed retry is used.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(() -> {
                load(adType);
            }, 500);

        } else {
            // Reaching the SDK resets the count, so a later load gets its own ten retries.
            RetryCount.set(0);
            if (!isInitialized) {
                if (mediationAdListener != null)
                    mediationAdListener.onAdFailedToLoad("LevelPlay SDK \ucd08\uae30\ud654 \uc2e4\ud328");

            } else {
                // NATIVE_AD gets a fixed failure message at once and nothing is requested from the
                // SDK.
                if (TextUtils.equals(adType, "NATIVE_AD")) {
                    if (mediationAdListener != null)
                        mediationAdListener.onAdFailedToLoad("\ud574\ub2f9 DSP\uc5d0\uc11c\ub294 \uc9c0\uc6d0\ud558\uc9c0 \uc54a\ub294 \uae30\ub2a5 \uc785\ub2c8\ub2e4.");
                } else if (TextUtils.equals(adType, "INTERSTITIAL") || TextUtils.equals(adType, "INTERSTITIAL_POPUP")) {
                    // INTERSTITIAL_POPUP is loaded the same way as INTERSTITIAL.
                    mInterstitialAd = new LevelPlayInterstitialAd(mUnitId);

                    // Set the ad listener to handle different ad events
                    mInterstitialAd.setListener(new LevelPlayInterstitialAdListener() {
                        @Override
                        public void onAdDisplayed(@NonNull LevelPlayAdInfo levelPlayAdInfo) {
                            LogPrint.d( "Interstitial onAdShowSucceeded : " + mUnitId);
                            if (mediationAdListener != null) {
                                mediationAdListener.onAdDisplayed();
                            }
                        }

                        @Override
                        public void onAdDisplayFailed(@NonNull LevelPlayAdError error, @NonNull LevelPlayAdInfo adInfo) {
                            LogPrint.d( "interstitial onAdShowFailed : " + mUnitId + " error - " + error);
                            if (mediationAdListener != null) {
                                // A show failure is reported through onAdFailedToLoad, the same
                                // callback as a load failure.
                                mediationAdListener.onAdFailedToLoad("interstitial Ad Show failed : " + error.getErrorMessage());
                            }
                        }

                        /**
                         * Callback to notify that an interstitial ad was clicked.
                         */
                        public void onAdClicked(@NonNull LevelPlayAdInfo adInfo) {
                            LogPrint.d("Interstitial onAdClicked " + mUnitId);
                            if (mediationAdListener != null) {
                                mediationAdListener.onAdClicked();
                            }
                        }

                        public void onAdClosed(@NonNull LevelPlayAdInfo adInfo) {
                            LogPrint.d( "Interstitial onAdClosed " + mUnitId);

                            if (mediationAdListener != null) {
                                // Interstitial close uses the two-argument onAdClosed, while the
                                // rewarded and banner paths call the no-argument one.
                                mediationAdListener.onAdClosed(0, 0);
                            }
                        }

                        @Override
                        public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
                            LogPrint.d("Interstitial onAdLoaded " + mUnitId);
                            if (mediationAdListener != null) {
                                mediationAdListener.onAdLoaded(0, 0);
                            }
                        }

                        @Override
                        public void onAdLoadFailed(@NonNull LevelPlayAdError error) {
                            LogPrint.d( "Interstitial onAdLoadFailed " + mUnitId + " error : " + error);
                            if (mediationAdListener != null) {
                                mediationAdListener.onAdFailedToLoad("Interstitial Load Failed : " + error.getErrorMessage());
                            }
                        }
                    });

                    // Load the Interstitial ad
                    mInterstitialAd.loadAd();

                } else if (TextUtils.equals(adType, "REWARD_VIDEO")) {
                    // The rewarded path sets up its listener in loadRewardAd before loading.
                    loadRewardAd();
                } else if (TextUtils.equals(adType, "ENDING")) {
                    // ENDING, like NATIVE_AD, is answered with the same fixed failure message.
                    if (mediationAdListener != null)
                        mediationAdListener.onAdFailedToLoad("\ud574\ub2f9 DSP\uc5d0\uc11c\ub294 \uc9c0\uc6d0\ud558\uc9c0 \uc54a\ub294 \uae30\ub2a5 \uc785\ub2c8\ub2e4.");
                } else {
                    // Every adType not matched above is loaded as a banner: BANNER_300x250 gets
                    // MEDIUM_RECTANGLE, BANNER_320x100 gets LARGE, and anything else,
                    // BANNER_320x50 included, gets BANNER.
                    LevelPlayBannerAdView.Config config;
                    if (TextUtils.equals(adType, "BANNER_300x250")) {
                        config =
                                new LevelPlayBannerAdView.Config.Builder()
                                        .setAdSize(LevelPlayAdSize.MEDIUM_RECTANGLE)
                                        .build();

                    } else if (TextUtils.equals(adType, "BANNER_320x100")) {
                        config =
                                new LevelPlayBannerAdView.Config.Builder()
                                        .setAdSize(LevelPlayAdSize.LARGE)
                                        .build();

                    } else {
                        config =
                                new LevelPlayBannerAdView.Config.Builder()
                                        .setAdSize(LevelPlayAdSize.BANNER)
                                        .build();
                    }

                    // The previous view is destroyed before being replaced, so only the newest
                    // banner is kept and returned by getAdView.
                    if (mAdView != null)
                        mAdView.destroy();
                    mAdView = new LevelPlayBannerAdView(mContext, mUnitId, config);
                    mAdView.setBannerListener(new LevelPlayBannerAdViewListener() {
                        @Override
                        public void onAdLoaded(@NonNull LevelPlayAdInfo adInfo) {
                            if (mediationAdListener != null) {
                                mediationAdListener.onAdLoaded(0, 0);
                            }
                        }

                        @Override
                        public void onAdLoadFailed(@NonNull LevelPlayAdError error) {
                            if (mediationAdListener != null) {
                                mediationAdListener.onAdFailedToLoad("Banner Load Failed : " + error.getErrorMessage());
                            }
                        }

                        @Override
                        public void onAdDisplayed(@NonNull LevelPlayAdInfo adInfo) {
                            // For banners the impression is sent when the SDK reports a display,
                            // rather than from show, which returns false for banners.
                            CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
                        }

                        @Override
                        public void onAdDisplayFailed(@NonNull LevelPlayAdInfo adInfo, @NonNull LevelPlayAdError error) {
                            if (mediationAdListener != null) {
                                // Banner display failures, like interstitial show failures, arrive
                                // through onAdFailedToLoad.
                                mediationAdListener.onAdFailedToLoad("Banner Display Failed : " + error.getErrorMessage());
                            }
                        }

                        @Override
                        public void onAdClicked(@NonNull LevelPlayAdInfo adInfo) {
                            if (mediationAdListener != null) {
                                mediationAdListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdLeftApplication(@NonNull LevelPlayAdInfo adInfo) {
                            if (mediationAdListener != null) {
                                mediationAdListener.onAdLeftApplication();
                            }
                        }

                        @Override
                        public void onAdExpanded(@NonNull LevelPlayAdInfo adInfo) {
                            if (mediationAdListener != null) {
                                // Expand and collapse are mapped to the listener's open and close
                                // callbacks.
                                mediationAdListener.onAdOpen();
                            }
                        }

                        @Override
                        public void onAdCollapsed(@NonNull LevelPlayAdInfo adInfo) {
                            if (mediationAdListener != null) {
                                mediationAdListener.onAdClosed();
                            }
                        }
                    });
                    // Loading starts only after the listener is set, so the first load result
                    // reaches it.
                    mAdView.loadAd();

                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume affect only banner auto-refresh; fullscreen ads are left as they are.
        if (mAdView != null)
            mAdView.pauseAutoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resumeAutoRefresh();

    }

    @Override
    public boolean show() {
        // Needs mContext to be an Activity, since showAd takes one; with any other context nothing
        // is shown and false is returned.
        if (!(mContext instanceof Activity))
            return false;

        if (mAdType == 300) {

            if (mInterstitialAd == null || !mInterstitialAd.isAdReady())
                return false;

            mInterstitialAd.showAd((Activity) mContext);
        } else if (mAdType == 400) {
            if (mRewardedAd == null || !mRewardedAd.isAdReady())
                return false;
            mRewardedAd.showAd((Activity) mContext);
        } else {
            return false;
        }

        // true means showAd was called and the impression sent, not that display succeeded; a
        // later display failure arrives only through the listener.
        CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
        return true;
    }

    /**
     * Same as show() but uses the given Activity both to show the ad and as the context for the
     * impression, so it works even when mContext is not an Activity.
     */
    @Override
    public boolean show(@NonNull Activity activity) {
        if (mAdType == 300) {

            if (mInterstitialAd == null || !mInterstitialAd.isAdReady())
                return false;

            mInterstitialAd.showAd(activity);
        } else if (mAdType == 400) {
            if (mRewardedAd == null || !mRewardedAd.isAdReady())
                return false;
            mRewardedAd.showAd(activity);
        } else {
            return false;
        }

        CommonUtils.sendAdSDKImpression(activity, mScriptNo, getName(), mUnitId);
        return true;
    }

    /**
     * Every callback checks this field for null, so it may be left unset; it has to be set before
     * load for load results to be delivered.
     */
    @Override
    public void setAdListener(MediationAdListener mediationAdListener) {
        this.mediationAdListener = mediationAdListener;
    }

}
