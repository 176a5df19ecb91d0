/*
 * Wraps the Unity Ads SDK as one mediation adapter, serving full-screen (interstitial and
 * rewarded) ads and banners and relaying SDK callbacks to a MediationAdListener. The static
 * initSDK starts SDK setup once per process and tracks its progress in two static flags that every
 * adapter instance reads. load() checks those flags: it retries while setup is running, requests a
 * full-screen ad or builds a BannerView once setup is done, and fails otherwise. A successful
 * full-screen load sets interstitialLoaded, which show() consumes so that each loaded ad is shown
 * at most once. setAdListener should be called before load or show, because callbacks that arrive
 * while the listener is null are dropped.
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
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.concurrent.atomic.AtomicInteger;

public class UnityAdapter extends AdapterObject {
    /**
     * Static flags shared by all instances: isInitialized turns true only in the initialization
     * success callback, and isInInitialize stays true from the initialize call until either
     * callback runs.
     */
    private static boolean isInitialized = false;
    private static boolean isInInitialize = false;

    /**
     * Counts consecutive load() calls made while the SDK is still initializing, so the 100 ms
     * polling loop can give up.
     */
    private final AtomicInteger RetryCount = new AtomicInteger(0);
    private final Context mContext;
    private MediationAdListener mediationAdListener;
    private BannerView mAdView = null;
    private final String mUnitId;
    /**
     * Used for full-screen ads only; banner loads never change it, so isLoaded() stays false for
     * banners.
     */
    private boolean interstitialLoaded = false;
    private final String mScriptNo;

    @Override
    public boolean show() {
        // Clears the flag before showing, so a second call returns false until another load
        // succeeds; it also returns false when the context is not an Activity.
        if (interstitialLoaded && mContext instanceof Activity) {
            interstitialLoaded = false;
            UnityAds.show((Activity) mContext, mUnitId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowStart(String placementId) {
                    if (mediationAdListener != null) mediationAdListener.onAdDisplayed();
                }
                @Override
                public void onUnityAdsShowClick(String placementId) {
                    if (mediationAdListener != null) mediationAdListener.onAdClicked();
                }
                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    // Exactly one of complete or skip is reported, followed by closed; only the
                    // COMPLETED state counts as complete.
                    if (mediationAdListener != null) {
                        if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                            mediationAdListener.onAdComplete();
                        } else {
                            mediationAdListener.onAdSkip();
                        }
                        mediationAdListener.onAdClosed();
                    }
                }
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    if (mediationAdListener != null) mediationAdListener.onAdFailedToOpen(error.toString(), getName());
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public boolean show(@NonNull Activity activity) {
        // Same flow as show() but with the caller's Activity, so it does not depend on the kind of
        // context given at construction.
        if (interstitialLoaded) {
            interstitialLoaded = false;
            UnityAds.show(activity, mUnitId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowStart(String placementId) {
                    if (mediationAdListener != null) mediationAdListener.onAdDisplayed();
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    if (mediationAdListener != null) mediationAdListener.onAdClicked();
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    if (mediationAdListener != null) {
                        if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                            mediationAdListener.onAdComplete();
                        } else {
                            mediationAdListener.onAdSkip();
                        }
                        mediationAdListener.onAdClosed();
                    }
                }

                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    if (mediationAdListener != null)
                        mediationAdListener.onAdFailedToOpen(error.toString(), getName());
                }
            });
            return true;
        }
        return false;
    }

    public UnityAdapter(final Context context, final String name, final String adUnitId, final String adType, final boolean channelWriteLog, String scriptNo) {
        super(name, adUnitId, adType, null, channelWriteLog);
        mUnitId = adUnitId;
        mContext = context;
        mScriptNo = scriptNo;

        // Maps the type string to a numeric code in mAdType; an unrecognized type returns early
        // and leaves the value set by the superclass.
        if (adType.equals("INTERSTITIAL")) {
            mAdType = 300;
        } else if (adType.equals("BANNER_320x50") || adType.equals("BANNER_320x100")) {
            mAdType = 200;
        } else if (adType.equals("BANNER_300x250")) {
            mAdType = 202;
        } else if (adType.equals("REWARD_VIDEO")) {
            mAdType = 400;
        } else {
            return;
        }

    }

    public static void initSDK(final Context context, String gameId) {
        // Setup proceeds only when either the SDK or the static flag reports not initialized and
        // gameId is non-empty; if both report initialized, the call does nothing.
        if(!UnityAds.isInitialized() || !isInitialized) {
            if (gameId == null || gameId.isEmpty())
                return;
        }else{
            return;
        }

        // Set before initialize so that load() calls made in the meantime are postponed instead of
        // failing at once.
        isInInitialize = true;
        // Uses the application context, so the SDK keeps no reference to the Activity that
        // triggered setup.
        UnityAds.initialize(context.getApplicationContext(), gameId, false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                LogPrint.d("UnityAds initialization complete");
                isInitialized = true;
                isInInitialize = false;
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                LogPrint.e("UnityAds initialization failed: " + error +", " +message);
                isInitialized = false;
                isInInitialize = false;
            }
        });
    }

    @Override
    public boolean canUseNativeAdView() {
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Destroys the banner and clears the full-screen flag; any exception is logged and not
        // rethrown, so destroy never fails.
        try {
            if (mAdView != null) {
                mAdView.destroy();
                mAdView = null;
            }
            interstitialLoaded = false;
        } catch (Exception e) {
            LogPrint.d( "[UnityAdapter] " + e.getLocalizedMessage());
        }
    }

    @Override
    public Object getAdView()
    {
        return mAdView;
    }

    @Override
    public boolean isLoaded() {
        // Reports only the full-screen load flag; it is true between a successful UnityAds.load
        // callback and the next show.
        return interstitialLoaded ? true : false;
    }

    @Override
    public void load(final String adType) {
        super.load(adType);
        // Example: while setup is still running, calls 1 through 10 each schedule a retry 100 ms
        // later, and call 11 pushes the count to 11, reports failure and resets the count. This
        // gives setup about one second.
        if(RetryCount.incrementAndGet() > 10) {
            LogPrint.d("RetryCount limit");
            RetryCount.set(0);
            if (mediationAdListener != null)
                mediationAdListener.onAdFailedToLoad("Unity Ad SDK 초기화 실패");
        }else if(isInInitialize){
            // Retry once the SDK initialization has finished
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-enters load with the same ad type, so the superclass load runs again on
                    // every retry.
                    load(adType);
                }
            },100);
        } else {
            // Setup is no longer in progress, so the retry budget resets for the next load.
            RetryCount.set(0);
            // NativeAd
            if(TextUtils.equals(adType, "NATIVE_AD")) {
                if(mediationAdListener != null) mediationAdListener.onAdFailedToLoad("해당 DSP에서는 지원하지 않는 기능 입니다.");
            } else if (TextUtils.equals(adType, "INTERSTITIAL")
                    || TextUtils.equals(adType, "INTERSTITIAL_POPUP")
                    || TextUtils.equals(adType, "REWARD_VIDEO")) {
                // Setup has finished but may have failed; in that case the load fails right away
                // instead of retrying.
                if(isInitialized) {
                    UnityAds.load(mUnitId, new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            LogPrint.d("UnityAds interstitial loaded : " + placementId);
                            // The flag is written from the SDK load callback; show() reads it to
                            // decide whether an ad is ready.
                            interstitialLoaded = true;
                            if (mediationAdListener != null) mediationAdListener.onAdLoaded();
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            LogPrint.d("UnityAds interstitial failed to load : " + message);
                            interstitialLoaded = false;
                            if (mediationAdListener != null)
                                mediationAdListener.onAdFailedToLoad(message);
                        }
                    });
                } else {
                    if (mediationAdListener != null) mediationAdListener.onAdFailedToLoad("UnityAds 초기화 실패");
                }
            } else if (TextUtils.equals(adType, "ENDING")) {
                if(mediationAdListener != null) mediationAdListener.onAdFailedToLoad("해당 DSP에서는 지원하지 않는 기능 입니다.");
            } else {
                // Any type not matched above, including BANNER_320x50 and unknown strings, falls
                // through to the 320x50 size.
                UnityBannerSize unityBannerSize;

                if(TextUtils.equals(adType, "BANNER_300x250")) {
                    unityBannerSize = new UnityBannerSize(300, 250);
                } else if(TextUtils.equals(adType, "BANNER_320x100")){
                    unityBannerSize = new UnityBannerSize(320, 100);
                } else {
                    unityBannerSize = new UnityBannerSize(320, 50);
                }

                // Destroys the old banner before replacing it, so repeated loads leave only one
                // live BannerView.
                if (mAdView != null) mAdView.destroy();
                // The banner is built with the construction context cast to Activity.
                mAdView = new BannerView((Activity) mContext, mUnitId, unityBannerSize);
                mAdView.setListener(new BannerView.IListener() {
                    @Override
                    public void onBannerLoaded(BannerView bannerView) {
                        if (mediationAdListener != null) mediationAdListener.onAdLoaded();
                    }

                    @Override
                    public void onBannerClick(BannerView bannerView) {
                        if (mediationAdListener != null) mediationAdListener.onAdClicked();
                    }

                    @Override
                    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                        if (mediationAdListener != null)
                            mediationAdListener.onAdFailedToLoad(bannerErrorInfo.errorMessage);
                    }

                    @Override
                    public void onBannerLeftApplication(BannerView bannerView) {
                    }

                    @Override
                    public void onBannerShown(BannerView bannerView) {
                    }
                });
                // The result arrives through the listener above; onAdLoaded is fired on banner
                // load and not on banner shown.
                mAdView.load();
            }

            // Runs after each non-deferred load attempt, including the unsupported NATIVE_AD and
            // ENDING types and the uninitialized case, but not when a retry is scheduled or the
            // retry limit is hit.
            CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
        }
    }

    @Override
    public void setAdListener(MediationAdListener listener) {
        // Replaces any earlier listener; callbacks from ads already in flight go to the new
        // listener.
        mediationAdListener = listener;
    }
}
