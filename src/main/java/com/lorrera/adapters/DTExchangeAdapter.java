/*
 * Connects the Inneractive SDK to the mediation layer's MediationAdListener for banner,
 * interstitial and rewarded video ads. The constructor turns the ad type string into a numeric
 * code (200 or 202 banner, 300 interstitial, 400 rewarded) and starts SDK initialization. load()
 * polls every 500 ms on the main looper until initialization finishes, then sends the type string
 * to one of three loaders. Each loader destroys the previous ad spot, builds a new one with its
 * controllers and listeners, and requests an ad for the stored unit id. The app key and init state
 * are static and shared by all instances, while the spot, controllers and flags belong to one
 * instance, and destroy() releases them.
 */
package com.lorrera.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationAdListener;
import com.lorrera.sdk.CommonUtils;

import java.lang.reflect.Method;

public class DTExchangeAdapter extends AdapterObject {
    /**
     * Receives every translated SDK event and is read at the moment each callback fires. It is
     * null until setAdListener runs and again after destroy(), and while null events are only
     * logged.
     */
    private MediationAdListener mediationAdListener;
    /**
     * Static, so one successful init callback marks the SDK ready for every adapter instance. Only
     * the SDK init callback writes it.
     */
    private static boolean isInitialized;
    /**
     * Set by initSDK(). While it is still empty, load() fails at once and never reaches
     * initialization or the loaders.
     */
    private static String appKey = "";
    /**
     * Set when the SDK init callback reports a failure; load() reports it once and clears it.
     */
    private static boolean isInitFailed;
    /**
     * Main-looper handler that runs the delayed load() retries while initialization is pending.
     * destroy() empties its queue.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Banner container handed out by getAdView(). Each banner load creates a new one, and a failed
     * banner request sets it back to null.
     */
    private LinearLayout bannerView;
    /**
     * Used by the no-argument show(), which can display only when this context is an Activity.
     */
    private Context mContext;
    /**
     * One spot per instance. Every loader destroys the current spot before creating another, so
     * starting any new load drops the ad loaded before it.
     */
    private InneractiveAdSpot mSpot;
    /**
     * Assigned only when an interstitial request succeeds with a ready spot. show() returns false
     * while it is null.
     */
    private InneractiveFullscreenUnitController interstitialController;
    /**
     * Value that isLoaded() returns for type 300. It is reset to false at the start of each
     * interstitial load.
     */
    private boolean isInterstitialAdLoaded = false;
    /**
     * Lets onAdDisplayed fire on the first video progress callback only, once per interstitial
     * load.
     */
    private boolean isInterstitialAdProgressed = false;
    /**
     * Assigned only after a successful rewarded request and cleared at the start of each rewarded
     * load.
     */
    private InneractiveFullscreenUnitController rewardController;
    /**
     * Value that isLoaded() returns for type 400.
     */
    private boolean isRewardedVideoAdLoaded = false;
    /**
     * Same first-progress guard as the interstitial flag, used by the rewarded video content
     * listener.
     */
    private boolean isRewardedAdProgressed = false;
    /**
     * Passed with the adapter name and unit id to every impression report sent through
     * CommonUtils.
     */
    private String mScriptNo;
    private String mUnitId;

    /**
     * Shows the ad using the stored context. It returns true only for types 300 and 400 when the
     * matching controller from a successful load exists, and reports an impression right after
     * calling show on that controller. Banner types fall to default and return false, because
     * banners are displayed through getAdView().
     */
    @Override
    public boolean show() {
        // A context that is not an Activity cannot be passed to the fullscreen controller, so the
        // method returns false without touching any controller.
        if (mContext instanceof Activity) {
            switch (mAdType) {
                case 400: // rewarded video
                    if (rewardController != null) {
                        rewardController.show((Activity) mContext);
                        CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
                    } else {
                        return false;
                    }
                    break;
                case 300: // interstitial
                    if (interstitialController != null) {
                        interstitialController.show((Activity) mContext);
                        CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
                    } else {
                        return false;
                    }
                    break;
                default:
                    return false;
            }

            return true;
        }
        return false;
    }

    /**
     * Same dispatch as show(), but with an Activity supplied by the caller. This works even when
     * the constructor received a context that is not an Activity.
     */
    @Override
    public boolean show(@NonNull Activity activity) {
        switch (mAdType) {
            case 400: // rewarded video
                if (rewardController != null) {
                    rewardController.show(activity);
                    CommonUtils.sendAdSDKImpression(activity, mScriptNo, getName(), mUnitId);
                } else {
                    return false;
                }
                break;
            case 300: // interstitial
                if (interstitialController != null) {
                    interstitialController.show(activity);
                    CommonUtils.sendAdSDKImpression(activity, mScriptNo, getName(), mUnitId);
                } else {
                    return false;
                }
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * Both 320x50 and 320x100 map to 200, and 300x250 maps to 202. A string that matches no case
     * leaves mAdType as the superclass set it, so show() and isLoaded() then return false.
     */
    public DTExchangeAdapter(Context context, String adSdk, String unitId, String adType, boolean isCached, String scriptNo) {
        super(adSdk, unitId, adType, null, isCached);
        this.mContext = context;
        mUnitId = unitId;
        mScriptNo = scriptNo;
        switch (adType) {
            case "BANNER_320x50":
            case "BANNER_320x100":
                mAdType = 200;
                break;
            case "BANNER_300x250":
                mAdType = 202;
                break;
            case "INTERSTITIAL":
                mAdType = 300;
                break;
            case "REWARD_VIDEO":
                mAdType = 400;
                break;
        }

        // Must run after mContext is assigned, because initialize() passes it to the SDK. Once any
        // instance has seen a successful init, this call does nothing.
        initialize();
    }

    /**
     * Builds the interstitial's fullscreen controller and forwards click, dismiss and impression
     * to the current listener. Browser, external-app and display-error events are only logged. The
     * rewarded loader builds its own controller instead, because it also needs a rewarded
     * listener.
     */
    @NonNull
    private InneractiveFullscreenUnitController getInneractiveFullscreenUnitController() {
        InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        controller.setEventsListener(new InneractiveFullscreenAdEventsListener() {
            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                LogPrint.d("onAdClicked");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                LogPrint.d("onAdWillOpenExternalApp");
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                LogPrint.d("onAdWillCloseInternalBrowser");
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
                LogPrint.d("onAdEnteredErrorState");

            }

            // Dismissal is the only event mapped to onAdClosed for interstitials.
            @Override
            public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                LogPrint.d("onAdDismissed");

                if (mediationAdListener != null) {
                    mediationAdListener.onAdClosed();
                }
            }

            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                LogPrint.d("onAdImpression");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdImpression();
                }
            }
        });
        return controller;
    }

    /**
     * Only stores the key. It must run before adapters are constructed, because the constructor's
     * initialize() call passes whatever key is stored at that moment.
     */
    public static void initSDK(String appKeyParam) {
        appKey = appKeyParam;
    }

    /**
     * Starts SDK initialization asynchronously unless an earlier callback already succeeded. Until
     * the callback arrives, isInitialized stays false, so each further call starts another init
     * request.
     */
    private void initialize() {
        if (isInitialized) {
            return;
        }

        InneractiveAdManager.initialize(mContext, appKey, new OnFyberMarketplaceInitializedListener() {
            @Override
            public void onFyberMarketplaceInitialized(FyberInitStatus fyberInitStatus) {
                // Statuses not listed in the cases change neither flag, so load() keeps polling.
                switch (fyberInitStatus) {
                    case SUCCESSFULLY:
                        try {
                            LogPrint.d("DT Exchange Init SUCCESSFULLY");
                            // The flag is set before the user-id calls, so an exception from
                            // reflection is caught below and does not undo a successful init.
                            isInitialized = true;
                            InneractiveAdManager.setUserId("");
                            Class[] argTypes = new Class[]{String.class};
                            // Looks up the static setUserId(String) by reflection and invokes it
                            // with a null receiver, as static methods require.
                            Method setUserIdMethod = InneractiveAdManager.class.getDeclaredMethod("setUserId", argTypes);
                            setUserIdMethod.invoke(null, "");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case FAILED:
                    case INVALID_APP_ID:
                    case FAILED_NO_KITS_DETECTED:

                        LogPrint.d("initSDK - DTExChange SDK init fail - " + fyberInitStatus.name());
                        isInitialized = false;
                        // load() reads this flag once, reports a failure and clears it.
                        isInitFailed = true;
                        break;
                }
            }
        });
    }

    /**
     * Loads a banner. It replaces the spot, creates a new container, then requests an ad. On
     * success it reports loaded and an impression, attaches a view events listener and binds the
     * ad into the container. Not-ready and failed requests null the container, so getAdView()
     * returns null.
     */
    private void loadAdBanner() {
        if (mSpot != null) {
            mSpot.destroy();
        }
        mSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveAdViewUnitController controller = new InneractiveAdViewUnitController();
        InneractiveAdSpot.RequestListener requestListener = new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                // Checks the instance's current spot rather than the callback's spot argument.
                if (mSpot.isReady()) {
                    LogPrint.d("onInneractiveSuccessfulAdRequest");
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdLoaded();
                    }
                    // For banners the impression is reported when the load succeeds, while
                    // fullscreen types report it inside show().
                    CommonUtils.sendAdSDKImpression(mContext, mScriptNo, getName(), mUnitId);
                    // The cast holds because only an InneractiveAdViewUnitController is added to
                    // this spot.
                    InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) mSpot.getSelectedUnitController();
                    controller.setEventsListener(
                            new InneractiveAdViewEventsListener() {
                                @Override
                                public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                                    LogPrint.d("onAdImpression");
                                    if (mediationAdListener != null) {
                                        mediationAdListener.onAdImpression();
                                        // One SDK impression produces both onAdImpression and
                                        // onAdDisplayed for banners.
                                        mediationAdListener.onAdDisplayed();
                                    }
                                }

                                @Override
                                public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                                    LogPrint.d("onAdClicked");
                                    if (mediationAdListener != null) {
                                        mediationAdListener.onAdClicked();
                                    }
                                }

                                @Override
                                public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                                    LogPrint.d("onAdWillOpenExternalApp");
                                }

                                @Override
                                public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                                    LogPrint.d("onAdWillCloseInternalBrowser");
                                }

                                @Override
                                public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {
                                    LogPrint.d("onAdExpanded");

                                }

                                @Override
                                public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {
                                    LogPrint.d("onAdResized");

                                }

                                @Override
                                public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {
                                    LogPrint.d("onAdCollapsed");

                                }

                                @Override
                                public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
                                    LogPrint.d("onAdEnteredErrorState");
                                    // A display error after a successful load is reported as a
                                    // load failure and drops the container.
                                    bannerView = null;
                                    if (mediationAdListener != null) {
                                        mediationAdListener.onAdFailedToLoad("DT Exchange 배너 광고 로드 실패");
                                    }
                                }
                            }
                    );
                    // Binds the ad into the container created before the request. The caller adds
                    // that container to its layout through getAdView().
                    controller.bindView(bannerView);
                } else {
                    bannerView = null;
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdFailedToLoad("DT Exchange 배너 광고 로드 실패 : is not ready");
                    }
                }

            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
                bannerView = null;
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad("DT Exchange 배너 광고 로드 실패 : " + inneractiveErrorCode.name());
                }
            }

        };

        // Created before requestAd so it exists when the success callback binds into it. It
        // replaces any earlier container without removing that one from its parent.
        bannerView = new LinearLayout(mContext);

        // The controller and request listener are attached before requestAd, so the request's
        // callbacks reach them.
        mSpot.addUnitController(controller);
        mSpot.setRequestListener(requestListener);
        InneractiveAdRequest request = new InneractiveAdRequest(mUnitId);
        mSpot.requestAd(request);
    }

    /**
     * Resets the flags and the stored controller first, so isLoaded() and show() report nothing
     * until the new request succeeds.
     */
    private void loadAdInterstitial() {
        isInterstitialAdProgressed = false;
        isInterstitialAdLoaded = false;
        interstitialController = null;
        if (mSpot != null) {
            mSpot.destroy();
        }

        mSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveFullscreenUnitController controller = getInneractiveFullscreenUnitController();
        InneractiveFullscreenVideoContentController contentController = new InneractiveFullscreenVideoContentController();
        contentController.setEventsListener(new VideoContentListener() {
            @Override
            public void onProgress(int i, int i1) {
                LogPrint.d("onProgress");
                if (!isInterstitialAdProgressed) {
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdDisplayed();
                    }
                }
                isInterstitialAdProgressed = true;
            }

            @Override
            public void onCompleted() {
                LogPrint.d("onCompleted");
            }

            @Override
            public void onPlayerError() {
                // A player error maps to onAdFailedToOpen, with the adapter name as the second
                // argument.
                LogPrint.d("onPlayerError");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToOpen("onPlayerError", "DTExchangeAdapter");
                }
            }
        });
        // Create an InneractiveAdSpot.RequestListener to process ad events
        InneractiveAdSpot.RequestListener requestListener = new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot) {
                LogPrint.d("onInneractiveSuccessfulAdRequest");
                if (mSpot.isReady()) {
                    // The flag, the listener call and the stored controller are all set only when
                    // the spot reports ready.
                    isInterstitialAdLoaded = true;
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdLoaded();
                    }
                    interstitialController = (InneractiveFullscreenUnitController) mSpot.getSelectedUnitController();
                } else {
                    isInterstitialAdLoaded = false;
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdFailedToLoad("DT Exchange 전면 광고 로드 실패 : Not Ready");
                    }
                }
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode) {
                LogPrint.d("onInneractiveFailedAdRequest");
                if (mediationAdListener != null) {
                    // The flag is set only inside the null check, but the load start already reset
                    // it to false, so it stays false either way.
                    isInterstitialAdLoaded = false;
                    mediationAdListener.onAdFailedToLoad("DT Exchange 전면 광고 로드 실패 : " + errorCode.toString());
                }
            }
        };

        // The video content controller is attached to the unit controller before that controller
        // is added to the spot.
        controller.addContentController(contentController);
        mSpot.addUnitController(controller);
        mSpot.setRequestListener(requestListener);
        InneractiveAdRequest request = new InneractiveAdRequest(mUnitId);
        mSpot.requestAd(request);
    }

    /**
     * Loads a rewarded video through the same reset, spot, controller and request sequence as the
     * interstitial. It builds its own controller so that it can attach the rewarded listener.
     */
    private void loadAdRewardedVideo() {
        LogPrint.d("loadAdRewardedVideo");
        isRewardedAdProgressed = false;
        isRewardedVideoAdLoaded = false;
        rewardController = null;
        if (mSpot != null) {
            mSpot.destroy();
        }
        mSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        InneractiveFullscreenAdEventsListener eventListener = new InneractiveFullscreenAdEventsListener() {
            @Override
            public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                LogPrint.d("onAdClicked");

                if (mediationAdListener != null) {
                    mediationAdListener.onAdClicked();
                }
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
                LogPrint.d("onAdWillOpenExternalApp");
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
                LogPrint.d("onAdWillCloseInternalBrowser");
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
                LogPrint.d("onAdEnteredErrorState");
            }

            @Override
            public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                LogPrint.d("onAdDismissed");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdClosed();
                }
            }

            @Override
            public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                LogPrint.d("onAdImpression");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdImpression();
                }
            }
        };

        // The SDK's reward event is forwarded as onAdComplete, the listener's signal that the
        // reward was earned.
        InneractiveFullScreenAdRewardedListener rewardedListener = new InneractiveFullScreenAdRewardedListener() {
            @Override
            public void onAdRewarded(InneractiveAdSpot inneractiveAdSpot) {
                LogPrint.d("onAdRewarded");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdComplete();
                }
            }
        };

        controller.setEventsListener(eventListener);
        controller.setRewardedListener(rewardedListener);
        InneractiveFullscreenVideoContentController contentController = new InneractiveFullscreenVideoContentController();
        contentController.setEventsListener(new VideoContentListener() {
            @Override
            public void onProgress(int i, int i1) {
                // Sends onAdDisplayed on the first progress callback only. The flag is reset at
                // the start of each rewarded load.
                if (!isRewardedAdProgressed) {
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdDisplayed();
                    }
                }
                isRewardedAdProgressed = true;
            }

            @Override
            public void onCompleted() {
                LogPrint.d("onCompleted");
            }

            @Override
            public void onPlayerError() {
                LogPrint.d("onPlayerError");
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToOpen("onPlayerError", "DTExchangeAdapter");
                }
            }
        });
        // Built here but sent only after the spot has its controller and request listener.
        InneractiveAdRequest request = new InneractiveAdRequest(mUnitId);

        // Create an InneractiveAdSpot.RequestListener to process ad events
        InneractiveAdSpot.RequestListener rewardRequestListener = new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot) {
                LogPrint.d("onInneractiveSuccessfulAdRequest");
                if (mSpot.isReady()) {
                    isRewardedVideoAdLoaded = true;
                    if (mediationAdListener != null) {
                        mediationAdListener.onAdLoaded();
                    }

                    // The cast holds because only a fullscreen unit controller is added to this
                    // spot.
                    rewardController = (InneractiveFullscreenUnitController) mSpot.getSelectedUnitController();
                } else {
                    if (mediationAdListener != null) {
                        isRewardedVideoAdLoaded = false;
                        mediationAdListener.onAdFailedToLoad("DT Exchange Reward 광고 로드 실패 : Not Ready");
                    }
                }
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode) {
                LogPrint.d("onInneractiveFailedAdRequest");
                if (mediationAdListener != null) {
                    isRewardedVideoAdLoaded = false;
                    mediationAdListener.onAdFailedToLoad("DT Exchange Reward 광고 로드 실패 : " + errorCode.toString());
                }
            }
        };

        // Same attach order as the interstitial: content controller, then unit controller, then
        // listener, then the request.
        controller.addContentController(contentController);
        mSpot.addUnitController(controller);
        mSpot.setRequestListener(rewardRequestListener);
        mSpot.requestAd(request);
    }

    /**
     * Cancels pending load retries first, so a queued load() cannot create a new spot after
     * teardown. It then destroys the spot, detaches the banner from its parent and drops the
     * controllers and listener. Each step checks for null, so it can run whether or not a load
     * happened, and any exception is logged by its message.
     */
    @Override
    public void destroy() {
        try {
            retryHandler.removeCallbacksAndMessages(null);
            if (mSpot != null) {
                mSpot.destroy();
                mSpot = null;
            }

            if (bannerView != null) {
                // The parent is cast to ViewGroup to call removeView, which removes the container
                // from whatever layout holds it.
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
            }
            bannerView = null;
            interstitialController = null;
            rewardController = null;
            mediationAdListener = null;
        } catch (Exception e) {
            LogPrint.d(e.getMessage());
        }
    }

    /**
     * Null before any banner load, after a failed banner request and after destroy(). Fullscreen
     * loads never touch it, so it keeps the last banner container.
     */
    @Override
    public Object getAdView() {
        return bannerView;
    }

    /**
     * Banner codes 200 and 202 always return false here, because only the fullscreen types keep
     * loaded flags.
     */
    @Override
    public boolean isLoaded() {
        if (mAdType == 300) {
            return isInterstitialAdLoaded;
        } else if (mAdType == 400) {
            return isRewardedVideoAdLoaded;
        }

        return false;
    }

    @Override
    public void load(final String type) {
        // The superclass load runs first, before any of this adapter's checks.
        super.load(type);
        if (appKey.isEmpty()) {
            if (mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("DTExChange SDK 초기화 실패(AppId 누락)");
            }

            return;
        }

        // Retry after a short delay until the SDK reports it is initialized
        if (!isInitialized) {
            // Reports the failure to one load only, because the flag is cleared. A later load()
            // finds both flags false and starts a new init attempt.
            if (isInitFailed) {
                isInitFailed = false;
                if (mediationAdListener != null) {
                    mediationAdListener.onAdFailedToLoad("DTExChange SDK 초기화 실패");
                }
                return;
            }
            // Each polling pass calls initialize() again. That call starts another SDK init
            // request while isInitialized is still false.
            initialize();
            // The retry continues while initialization is pending; the loop ends once an SDK
            // callback reports success or failure. Each retry goes through the appKey check again.
            retryHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    load(type);
                }
            }, 500);
            return;
        }

        // Loader choice depends on this type string, not on mAdType. So "INTERSTITIAL_POPUP" loads
        // an interstitial, while show() and isLoaded() still use the constructor's code.
        if (TextUtils.equals(type, "NATIVE_AD")) {
            if (mediationAdListener != null) {
                mediationAdListener.onAdFailedToLoad("해당 DSP에서는 지원하지 않는 기능 입니다.");
            }
        } else if (TextUtils.equals(type, "INTERSTITIAL")
                || TextUtils.equals(type, "INTERSTITIAL_POPUP")){
            loadAdInterstitial();
        } else if (TextUtils.equals(type, "REWARD_VIDEO")){
            loadAdRewardedVideo();
        } else {
            // Any other string, including the banner size names and null, goes to the banner
            // loader.
            loadAdBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Should be called before load(). Callbacks read the field when they fire, so requests already
     * running also report to a replacement listener.
     */
    @Override
    public void setAdListener(MediationAdListener mediationAdListener) {
        this.mediationAdListener = mediationAdListener;
    }
}
