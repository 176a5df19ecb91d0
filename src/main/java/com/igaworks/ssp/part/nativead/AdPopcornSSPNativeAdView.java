/*
 * Loads one native ad for a placement by fetching a mediation schedule over the network and
 * walking it in order, handing each entry to a cached mediation adapter until one fills or the
 * list runs out. loadAd runs precondition checks and the schedule request, startWaterfall picks
 * the first entry not marked skipped, and the shared adapterEventListener receives every adapter
 * outcome: a failure moves to the next entry, a bidding result loads the winning network, and a
 * success finishes the load. An ADPOPCORN entry first gathers bidding tokens, some synchronously
 * and some through callbacks, before that adapter is started. The fields responseModel,
 * mediationAdapter, mediationIndex, isLoading, isLoaded and requestId are shared by all these
 * steps, so each new load and destroy resets them. After a success, viewability registration and
 * tracker URLs drive impression reporting, and isExpired measures the ad's age from the load time.
 */
package com.igaworks.ssp.part.nativead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.igaworks.ssp.NetworkChecker;
import com.igaworks.ssp.Inspector;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.TestModeManager;
import com.igaworks.ssp.AdFormat2;
import com.igaworks.ssp.common.AdPopcornSSPConstant;
import com.igaworks.ssp.common.CentralProcessor;
import com.igaworks.ssp.common.adapter.BaseMediationAdapter;
import com.igaworks.ssp.common.json.AdPopcornSSPJSON2Converter;
import com.igaworks.ssp.common.model.AdPopcornSSPCampaignModel;
import com.igaworks.ssp.common.model.MediationScheduleModel;
import com.igaworks.ssp.common.model.NetworkResponseModel;
import com.igaworks.ssp.common.network.AdPopcornSSPNetController;
import com.igaworks.ssp.common.network.NetResponseListener;
import com.igaworks.ssp.common.util.AnonymousListener;
import com.igaworks.ssp.common.util.StringUtil;
import com.igaworks.ssp.common.util.ViewAbilityService;
import com.igaworks.ssp.common.util.ViewVisibilityChecker;
import com.igaworks.ssp.common.util.log.APSSPLogger;
import com.igaworks.ssp.BiddingHelper;
import com.igaworks.ssp.FillState;
import com.igaworks.ssp.part.IMediationLogListener;
import com.igaworks.ssp.part.nativead.binder.MediationViewBinder;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;
import com.igaworks.ssp.part.nativead.listener.NativeAdMediationAdapterEventListener;
import com.igaworks.ssp.MediationType;
import com.igaworks.ssp.InspectorReporter;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * As a VisibilityCallback the view receives onVisibilityConditionMet from ViewAbilityService for
 * the impression types registered in registerViewability.
 */
public class AdPopcornSSPNativeAdView extends FrameLayout implements ViewVisibilityChecker.VisibilityCallback {
    private String placementAppKey;
    private String placementId;
    /**
     * Every use reads the context through get() and either fails the load with code 200 or skips
     * its work when the reference has been cleared.
     */
    private WeakReference contextRef;

    private MediationViewBinder mediationViewBinder;
    private AdPopcornSSPNativeAdConfig nativeAdConfig;

    /**
     * Schedule parsed from the placement response; it is replaced on each successful schedule
     * response, receives bidding tokens and campaigns written later, and is set to null by
     * destroy.
     */
    private NetworkResponseModel responseModel;
    /**
     * Adapter that is loading or showing now; it always comes from adapterCache, so switching
     * networks leaves earlier adapters cached rather than discarded.
     */
    private BaseMediationAdapter mediationAdapter;
    private IMediationLogListener mediationLogListener;
    private INativeAdEventCallbackListener eventCallbackListener;

    /**
     * True from the start of a load until notifyLoadSuccess, notifyLoadFailed or destroy; while it
     * is set, further loadAd calls are logged as duplicates and ignored.
     */
    private boolean isLoading = false;
    private boolean isLoaded = false;
    /**
     * Position in the schedule list of the entry being loaded; reset to 0 by loadAd and by the
     * schedule response, and advanced past failed and skipped entries.
     */
    private int mediationIndex = 0;
    /**
     * Set when onBiddingResult starts a winning network and cleared when a waterfall entry starts;
     * it decides whether fill and no-fill reports are labeled BIDDING or WATERFALL.
     */
    private boolean isBiddingStatus = false;
    private Inspector inspector = null;
    /**
     * JSON object mapping each bidding network's code, written as a string, to its token; null
     * when no bidding list is available, and rebuilt for every ADPOPCORN entry.
     */
    private JSONObject biddingToken;
    /**
     * Adapters keyed by AD_NETWORK, created lazily in getOrCreateAdapter and dropped in destroy.
     */
    private ConcurrentHashMap adapterCache;
    private ImageView buildInfoIconView = null;
    /**
     * Lifetime of a loaded ad in seconds; 21600 seconds is six hours.
     */
    private int expireSeconds = 21600;
    /**
     * Wall-clock time of the last successful load; 0 means nothing is loaded, which isExpired
     * treats as expired.
     */
    private long loadedTimeMillis = 0L;
    /**
     * Identifier that ties all InspectorReporter events and results of one load together.
     */
    private String requestId = "";

    /**
     * One listener instance is attached to whichever adapter is current, so adapter outcomes
     * always re-enter the waterfall through these methods.
     */
    private NativeAdMediationAdapterEventListener adapterEventListener = new NativeAdMediationAdapterEventListener() {

        @Override
        public void onAdHidden() {
            APSSPLogger.i(
                    placementId,
                    Thread.currentThread(),
                    "NativeAdView onAdHidden adapter: " + (mediationAdapter != null ? mediationAdapter.getNetworkName() : "null")
            );
            notifyAdHidden();
        }

        // Runs when the ADPOPCORN adapter reports an auction winner: the winner's adapter is
        // loaded in bidding mode at the same schedule index, using the campaigns from the self-win
        // response. A winner that test mode skips ends the whole load with code 5002 instead of
        // trying the next entry, and any exception ends it with code 200.
        @Override
        public void onBiddingResult(final int currentMediationIndex, int winNetworkNo, final NetworkResponseModel selfWinBiddingResponseModel) {
            try {
                APSSPLogger.d(placementId, Thread.currentThread(), "onBiddingResult winnerNetwork: " + winNetworkNo);

                // Checked before anything else, so a skipped winner never gets an adapter created.
                if(TestModeManager.getInstance().isSkippedNetwork(winNetworkNo)) {
                    APSSPLogger.d(placementId, Thread.currentThread(), "Test mode skipped bidding winner: " + winNetworkNo);
                    notifyLoadFailed(5002);
                    return;
                }

                // Bidding results use their own code table, so the winner number is translated to
                // an AD_NETWORK before an adapter is looked up.
                AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.INAPP_BIDDING_NETWORK.adNetworkFromBiddingCode(winNetworkNo);

                mediationAdapter = getOrCreateAdapter(adNetwork);
                mediationAdapter.setNativeMediationAdapterEventListener(adapterEventListener);

                // Set before the load so the later fill or no-fill report from this adapter is
                // labeled BIDDING.
                isBiddingStatus = true;

                // Copies the winning campaigns into the shared response model, which the winning
                // adapter receives below and which registerViewability and manualClickEvent read
                // later.
                responseModel.setCampaignList(selfWinBiddingResponseModel.getCampaignList());

                if(mediationLogListener != null) {
                    mediationLogListener.OnMediationLoadStart(placementId, getCurrentNetwork());
                }

                Context context = (Context) contextRef.get();
                if (context == null) {
                    notifyLoadFailed(200);
                    return;
                }

                // Passing currentMediationIndex keeps the ADPOPCORN entry's position, so if the
                // winner fails, the next attempt starts from the entry after it.
                mediationAdapter.loadNativeAd(context, responseModel, true, currentMediationIndex, AdPopcornSSPNativeAdView.this);

            } catch (Exception e) {
                APSSPLogger.exception(Thread.currentThread(), e);
                notifyLoadFailed(200);
            }
        }

        @Override
        public void onClicked() {
            APSSPLogger.i(
                    placementId,
                    Thread.currentThread(),
                    "NativeAdView onClicked adapter: " + (mediationAdapter != null ? mediationAdapter.getNetworkName() : "null")
            );
            notifyClicked();
        }

        @Override
        public void onImpression() {
            APSSPLogger.i(
                    placementId,
                    Thread.currentThread(),
                    "NativeAdView onImpression adapter: " + (mediationAdapter != null ? mediationAdapter.getNetworkName() : "null")
            );
            notifyImpression();
        }

        // Advances the waterfall from the failed index: the failed adapter is destroyed and
        // reported as no fill, skipped entries after it are reported and passed over, and the next
        // usable entry is loaded. For example, with entries [X, Y marked skipped, Z], a failure at
        // index 0 reports Y as skipped and loads Z at index 2; if Y were the last entry, the load
        // would end with code 5002.
        @Override
        public void onNativeAdLoadFailed(final int currentMediationIndex, int internalAdErrorCode, String adapterErrorReason) {
            try {

                if (mediationLogListener != null) {
                    mediationLogListener.OnMediationLoadFailed(placementId, getCurrentNetwork());
                }

                if (mediationAdapter != null) {

                    APSSPLogger.d(
                            placementId,
                            Thread.currentThread(),
                            "Fail in adapter : " + mediationAdapter.getNetworkName() + ", internalReason : " + internalAdErrorCode);

                    // The failed adapter is only torn down here; it stays in adapterCache and is
                    // reused if the same network appears later in the schedule.
                    destroyAdapter(mediationAdapter);

                    if (isBiddingStatus) {
                        InspectorReporter.reportNetworkResultWithReason(
                                requestId,
                                mediationAdapter.getNetworkName(),
                                FillState.NO_FILL.getValue(),
                                MediationType.BIDDING.getValue(),
                                adapterErrorReason
                        );

                    } else {
                        InspectorReporter.reportNetworkResultWithReason(
                                requestId,
                                mediationAdapter.getNetworkName(),
                                FillState.NO_FILL.getValue(),
                                MediationType.WATERFALL.getValue(),
                                adapterErrorReason);
                    }
                }

                // 3: invalid native asset
                if (internalAdErrorCode == 3) {
                    APSSPLogger.e(
                            placementId,
                            Thread.currentThread(),
                            "Native asset error : " + mediationAdapter.getNetworkName()
                    );
                }

                // Without a schedule there is nothing to fall back to, so the load fails with code
                // 5002.
                if (responseModel != null && responseModel.getMediation() != null) {
                    Context context = (Context) contextRef.get();
                    if (context == null) {
                        notifyLoadFailed(200);
                        return;
                    }
                    // The next index comes from the callback's argument rather than the field, so
                    // a failed bidding winner, which was loaded at the ADPOPCORN entry's index,
                    // continues after that entry.
                    final int nextIndex = currentMediationIndex + 1;
                    if(nextIndex < responseModel.getMediation().getMediationScheduleModelArrayList().size()){
                        mediationIndex = nextIndex;
                        // Same skip loop as in startWaterfall: each skipped entry is logged and
                        // reported with its own status and reason before moving on.
                        while(mediationIndex < responseModel.getMediation().getMediationScheduleModelArrayList().size() && responseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).isSkipStatus()) {
                            MediationScheduleModel mediationSchedule = responseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex);
                            String skippedNetworkName = AdPopcornSSPConstant.AD_NETWORK.fromCode(mediationSchedule.getAdNetworkNo()).getValue();
                            APSSPLogger.d(placementId, Thread.currentThread(), mediationSchedule.getSkipLogMessage() + skippedNetworkName);
                            InspectorReporter.reportNetworkResultWithReason(requestId, skippedNetworkName, mediationSchedule.getInspectorSkipStatus(), MediationType.WATERFALL.getValue(), mediationSchedule.getInspectorSkipReason());
                            mediationIndex++;
                        }
                        // Every remaining entry was skipped, so the load ends with code 5002.
                        if(mediationIndex >= responseModel.getMediation().getMediationScheduleModelArrayList().size()) {
                            notifyLoadFailed(5002);
                            return;
                        }
                        AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(responseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getAdNetworkNo());

                        isBiddingStatus = false;
                        // An ADPOPCORN entry is not loaded directly; it first collects bidding
                        // tokens and is started from startBiddingAdapter.
                        if (adNetwork.getCode() == AdPopcornSSPConstant.AD_NETWORK.ADPOPCORN.getCode()) {
                            collectBiddingAndLoad(mediationIndex);
                            return;
                        }

                        mediationAdapter = getOrCreateAdapter(adNetwork);
                        // Here this is the anonymous listener itself, the same object as
                        // adapterEventListener.
                        mediationAdapter.setNativeMediationAdapterEventListener(this);

                        if(mediationLogListener != null) {
                            mediationLogListener.OnMediationLoadStart(placementId, getCurrentNetwork());
                        }

                        mediationAdapter.loadNativeAd(context, responseModel, isBiddingStatus, mediationIndex, AdPopcornSSPNativeAdView.this);

                    }else{
                        notifyLoadFailed(5002);
                    }

                }else{
                    notifyLoadFailed(5002);
                }
            } catch (Exception e) {
                APSSPLogger.exception(Thread.currentThread(), e);
                notifyLoadFailed(200);
            }
        }

        // Records the index that filled, reports fill under the current bidding or waterfall
        // label, and completes the load.
        @Override
        public void onNativeAdLoadSuccess(int currentMediationIndex) {
            APSSPLogger.i(
                    placementId,
                    Thread.currentThread(),
                    "NativeAdView onNativeAdLoadSuccess adapter: " + (mediationAdapter != null ? mediationAdapter.getNetworkName() : "null") + ", index: " + currentMediationIndex
            );

            if (mediationLogListener != null) {
                mediationLogListener.OnMediationLoadSuccess(placementId, getCurrentNetwork());
            }

            // Kept in step with the filled entry's index as reported by the adapter.
            mediationIndex = currentMediationIndex;

            if (mediationAdapter != null) {
                if (isBiddingStatus) {
                    InspectorReporter.reportNetworkResult(requestId, mediationAdapter.getNetworkName(), FillState.FILL.getValue(), MediationType.BIDDING.getValue());
                } else {
                    InspectorReporter.reportNetworkResult(requestId, mediationAdapter.getNetworkName(), FillState.FILL.getValue(), MediationType.WATERFALL.getValue());
                }
            }
            notifyLoadSuccess();
        }
    };

    private void notifyImpression() {
        if (eventCallbackListener != null) {
            eventCallbackListener.onImpression();
        }

        InspectorReporter.logEvent(requestId, "OnNativeAdImpression()");
    }

    private void notifyClicked() {
        if (eventCallbackListener != null) {
            eventCallbackListener.onClicked();
        }

        InspectorReporter.logEvent(requestId, "OnNativeAdClicked()");
    }

    private void notifyAdHidden() {
        if (eventCallbackListener != null) {
            eventCallbackListener.onAdHidden();
        }

        InspectorReporter.logEvent(requestId, "OnNativeAdHidden()");
    }

    /**
     * Marks the ad loaded, starts impression tracking for the ADPOPCORN case, stamps the load time
     * used by isExpired, fires the one-time mediation impression URL, then tells the app and the
     * inspector. Reporting errors are ignored so they cannot undo the success state.
     */
    private void notifyLoadSuccess() {
        isLoading = false;
        isLoaded = true;

        registerViewability();

        loadedTimeMillis = Calendar.getInstance().getTimeInMillis();

        // Runs after isLoaded is set and before the app callback, and its URL uses
        // getCurrentNetwork, which reads the adapter that filled.
        callMediationImpTracking();

        if (eventCallbackListener != null) {
            eventCallbackListener.onNativeAdLoadSuccess();
        }

        try {
            InspectorReporter.logEvent(requestId, "OnNativeAdLoadSuccess()");
            InspectorReporter.reportResult(requestId,
                    (mediationAdapter != null ? mediationAdapter.getNetworkName() : ""),
                    FillState.FILL
            );
        } catch (Exception ex) {
        }

        // Passing false makes the view visible; it does not remove the children the adapter added.
        setViewVisible(false);
    }

    /**
     * Only the ADPOPCORN adapter is handled: the Type1 impression either waits for the viewability
     * service or fires at once, depending on the response's checkViewability flag, and Type2 is
     * registered only when the winning campaign has native event trackers. For other networks,
     * impressions arrive through the adapter's onImpression callback.
     */
    private void registerViewability() {
        try {
            if (mediationAdapter != null) {
                if (mediationAdapter.getNetworkName().equals(AdPopcornSSPConstant.AD_NETWORK.ADPOPCORN.getValue())) {

                    boolean isBiddingWin = BiddingHelper.hasValidCampaign(responseModel);
                    boolean isCheckViewability = responseModel.isCheckViewability();

                    // When viewability checking is off, the Type1 trackers and the app impression
                    // fire immediately at load success.
                    if (isCheckViewability) {
                        ViewAbilityService.getInstance().registerView(placementId, this, ViewAbilityService.ImpressionTrackingEventType.Type1, this);
                    } else {
                        notifyImpressionTracking(ViewAbilityService.ImpressionTrackingEventType.Type1);
                    }

                    // The first campaign in the list is the one whose trackers are used here and
                    // in notifyImpressionTracking.
                    if (isBiddingWin) {
                        AdPopcornSSPCampaignModel campaign = (AdPopcornSSPCampaignModel) (responseModel.getCampaignList()).get(0);
                        if (campaign.isHasNativeEventTrackerList()) {
                            ViewAbilityService.getInstance().registerView(placementId, this, ViewAbilityService.ImpressionTrackingEventType.Type2, this);
                        }
                    }
                }
            }
        } catch (Exception e) {
            APSSPLogger.exception(Thread.currentThread(), e);
        }
    }

    /**
     * Resets the load state, tells the app with an SSPErrorCode built from the code, reports
     * NO_AD, then empties and hides the view.
     */
    private void notifyLoadFailed(int code) {
        isLoaded = false;
        isLoading = false;
        loadedTimeMillis = 0L;

        if (eventCallbackListener != null) {
            eventCallbackListener.onNativeAdLoadFailed(new SSPErrorCode(code));
        }

        InspectorReporter.logEvent(requestId, "OnNativeAdLoadFailed()");
        InspectorReporter.reportResult(requestId, "", FillState.NO_AD);

        // Passing true removes all child views and sets GONE; hideView then logs and sets GONE
        // again.
        setViewVisible(true);
        hideView();
    }

    private void hideView() {
        APSSPLogger.i(placementId, Thread.currentThread(), "internalStopAd nativeAd");
        setVisibility(GONE);
    }

    /**
     * Holds the view through a weak reference so a pending ADID check does not keep it reachable;
     * when the check finishes, loadAd is retried on the main thread.
     */
    public static class AdidCheckListener extends AnonymousListener {
        private final WeakReference viewRef;

        public AdidCheckListener(AdPopcornSSPNativeAdView view) {
            this.viewRef = new WeakReference(view);
        }

        @Override
        public void onDone() {
            AdPopcornSSPNativeAdView view = (AdPopcornSSPNativeAdView) this.viewRef.get();
            if (view == null) return;
            new Handler(Looper.getMainLooper()).post(new AdPopcornSSPNativeAdView.LoadAdRunnable(view));
        }
    }

    /**
     * Retries loadAd for a view that still exists. Clearing isLoading first is needed because the
     * first loadAd set it before starting the ADID check; without that the retry would be rejected
     * as a duplicate, and with it a new requestId is created.
     */
    public static class LoadAdRunnable implements Runnable {
        private final WeakReference viewRef;

        public LoadAdRunnable(AdPopcornSSPNativeAdView view) {
            this.viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            AdPopcornSSPNativeAdView view = (AdPopcornSSPNativeAdView) this.viewRef.get();
            if (view == null) return;
            view.isLoading = false;
            view.loadAd();
        }
    }

    /**
     * Resets load state, destroys and detaches the current adapter, drops the response model,
     * unregisters from the viewability service and CentralProcessor, and empties the adapter
     * cache. Only the current adapter receives destroyNativeAd; other cached adapters are simply
     * dropped with the map. Any Throwable is logged and swallowed.
     */
    public void destroy() {
        try {
            APSSPLogger.i(placementId, Thread.currentThread(), "nativeAd destroy");

            isLoaded = false;
            isLoading = false;
            loadedTimeMillis = 0L;

            if (mediationAdapter != null) {

                mediationAdapter.destroyNativeAd();
                mediationAdapter.setNativeMediationAdapterEventListener(null);
                mediationAdapter = null;
            }

            if (responseModel != null) {
                responseModel = null;
            }

            ViewAbilityService.getInstance().unregisterView(placementId, this);
            CentralProcessor.getInstance().removeNativeAdView(this);
            clearAdapterCache();

        } catch (Throwable ex) {
            APSSPLogger.exception(Thread.currentThread(), ex);
        }
    }

    /**
     * Maps the current adapter's network name back to its AD_NETWORK code; returns -1 when there
     * is no adapter or the lookup throws.
     */
    public int getCurrentNetwork() {
        int result = -1;
        try {
            if (mediationAdapter != null) {
                result = AdPopcornSSPConstant.AD_NETWORK.fromString(mediationAdapter.getNetworkName()).getCode();
            }
        } catch (Exception ex) {
        }
        return result;
    }

    public MediationViewBinder getMediationViewBinder() {
        return mediationViewBinder;
    }

    public AdPopcornSSPNativeAdConfig getNativeAdConfig() {
        return nativeAdConfig;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * An ad counts as expired when it was never loaded or when the whole seconds since loading
     * reach expireSeconds. Example: with 21,599,999 ms elapsed, integer division gives 21599
     * seconds and 21600 - 21599 = 1, so it is not expired; at 21,600,000 ms the result is 0 and it
     * is expired.
     */
    public boolean isExpired() {

        boolean isExpired = false;

        if (loadedTimeMillis > 0) {

            try {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // Elapsed time is truncated to whole seconds before the subtraction.
                long calculateResult = expireSeconds - ((currentTime - loadedTimeMillis) / 1000);

                if (calculateResult <= 0) {
                    isExpired = true;
                }
            } catch (Exception ex) {
                isExpired = true;
            }

        } else {
            isExpired = true;
        }

        APSSPLogger.i(placementId, Thread.currentThread(), "isExpired : " + isExpired);

        return isExpired;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Each call made while no load is in progress creates a new requestId for reporting. The GDPR
     * check runs before the duplicate check, so it fails even while another load is in progress.
     */
    public void loadAd() {
        try {

            if (!isLoading) {
                requestId = InspectorReporter.createRequestId(placementId, AdFormat2.NATIVE.getValue());
            }
            APSSPLogger.i(placementId, Thread.currentThread(), "load nativeAd");

            if(!CentralProcessor.getInstance().getGdprAvailable()) {

                APSSPLogger.d(placementId, Thread.currentThread(), "GDPR_CONSENT_UNAVAILABLE");
                notifyLoadFailed(5008);
                InspectorReporter.logEvent(requestId, "GDPR_CONSENT_UNAVAILABLE");
                return;
            }

            if (isLoading) {
                APSSPLogger.e(placementId, Thread.currentThread(), "nativeAd In Progress!!");
                // A separate request id is created for the duplicate log, so the requestId of the
                // load in progress is left untouched.
                InspectorReporter.logEvent(InspectorReporter.createRequestId(placementId, AdFormat2.NATIVE.getValue()), "Duplicate request");
                return;
            }

            // From here isLoading stays true until a notify method runs; the failure returns below
            // all go through notifyLoadFailed to clear it, while the ADID path leaves it set for
            // LoadAdRunnable to clear.
            mediationIndex = 0;
            isLoading = true;

            if (placementId == null || placementId.isEmpty() == true) {
                notifyLoadFailed(2030);
                InspectorReporter.logEvent(requestId, "Invalid placement id");
                return;
            }

            // Until the advertising id has been read, the load is deferred: a listener is
            // registered and an ADID thread started, and AdidCheckListener later retries loadAd on
            // the main thread.
            if (!CentralProcessor.getInstance().isGettingAdidComplete()) {
                APSSPLogger.i(placementId, Thread.currentThread(), "Checking ADID...");
                CentralProcessor.getInstance().setAdidCheckListener(new AdidCheckListener(this));

                Context context = (Context) contextRef.get();

                if (context == null) {
                    notifyLoadFailed(200);
                    return;
                }

                // Returns right after starting the thread; the retry comes later through the
                // listener.
                CentralProcessor.getInstance().new AdidThread(context.getApplicationContext()).start();
                return;
            }

            Context context = (Context) contextRef.get();

            if (context == null) {
                notifyLoadFailed(200);
                return;
            }

            if (!NetworkChecker.isOnline(context.getApplicationContext())) {
                notifyLoadFailed(100001);
                InspectorReporter.logEvent(requestId, "Network is not online");
                return;
            }

            // Cleared before the request so isExpired reports expired while the new load is
            // pending.
            loadedTimeMillis = 0L;

            // The schedule arrives asynchronously; the callback repeats the context and
            // connectivity checks because both can change while the request is in flight.
            CentralProcessor.getInstance().getAdPopcornSSPNetController().getPlacementSchedule(context.getApplicationContext(), placementAppKey, placementId, new NetResponseListener() {

                @Override
                public void onNetResponseListener(AdPopcornSSPNetController.RequestType requestType, String message, String errorMessage, boolean hasError) {
                    try {

                        // Resets the index so the waterfall starts from the first entry of the new
                        // schedule.
                        mediationIndex = 0;

                        if (hasError) {
                            notifyLoadFailed(5000);
                            return;
                        }

                        if (StringUtil.isReallyNull(message)) {
                            notifyLoadFailed(9999);
                            return;
                        }

                        Context context = (Context) contextRef.get();

                        if (context == null) {
                            notifyLoadFailed(200);
                            return;
                        }

                        if (!NetworkChecker.isOnline(context.getApplicationContext())) {
                            notifyLoadFailed(100001);
                            return;
                        }

                        NetworkResponseModel responseModel = AdPopcornSSPJSON2Converter.convertJson2NetworkResponseModel(message);
                        // A parsed response whose result code is not 1 fails the load, passing
                        // that result code straight to the app.
                        if (responseModel != null && responseModel.getResultCode() != 1) {
                            notifyLoadFailed(responseModel.getResultCode());
                            return;
                        }

                        // The field is assigned explicitly because the local variable of the same
                        // name shadows it.
                        AdPopcornSSPNativeAdView.this.responseModel = responseModel;
                        startWaterfall();

                    } catch (Exception e) {
                        APSSPLogger.exception(Thread.currentThread(), e);
                        notifyLoadFailed(200);
                    }
                }
            });

        } catch (Exception e) {
            // An exception in this method clears isLoading only; no failure callback is sent.
            isLoading = false;
        }
    }

    /**
     * Replays a click for the ADPOPCORN adapter's winning campaign: each non-empty click tracker
     * URL is requested, then the landing URL is opened and the click reported to the app only if
     * that URL is present. Any exception is swallowed, so a failure ends the call silently.
     */
    public void manualClickEvent() {
        try {
            Context context = (Context) contextRef.get();

            if (context != null
                    && mediationAdapter.getNetworkName().equals(AdPopcornSSPConstant.AD_NETWORK.ADPOPCORN.getValue())) {

                boolean isBiddingWin = BiddingHelper.hasValidCampaign(responseModel);

                if (isBiddingWin) {
                    AdPopcornSSPCampaignModel campaignModel = (AdPopcornSSPCampaignModel) responseModel.getCampaignList().get(0);
                    String landingURL = campaignModel.getLandingURL();

                    // Click trackers are sent before the landing page opens.
                    for (int i = 0; i < campaignModel.getClickTrackersList().size(); i++) {
                        String clickReportURL = (String) campaignModel.getClickTrackersList().get(i);
                        if (StringUtil.isReallyNotNull(clickReportURL)) {
                            APSSPLogger.i(placementId, Thread.currentThread(), String.format("manualClickEvent Click Report URL Called in nativeAd : %s ", clickReportURL));
                            CentralProcessor.getInstance().getAdPopcornSSPNetController().sendRequest(context, AdPopcornSSPNetController.RequestType.CLICK_REPORT_URL, clickReportURL);
                        }
                    }

                    if (StringUtil.isReallyNotNull(landingURL)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not
                        // an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(campaignModel.getLandingURL()));
                        context.startActivity(intent);
                        notifyClicked();
                    }
                }
            }

        } catch (Exception ignore) {

        }
    }

    /**
     * Called by ViewAbilityService once a registered view meets its visibility condition; the type
     * selects which trackers fire.
     */
    @Override
    public void onVisibilityConditionMet(View view, int type, int percentageViewVisible) {
        try {
            APSSPLogger.i(
                    placementId,
                    Thread.currentThread(),
                    "nativeAd onVisibilityConditionMet eventTrackingType : " + type + ", percentage : " + percentageViewVisible + "%"
            );

            notifyImpressionTracking(type);

        } catch (Exception e) {
            APSSPLogger.exception(Thread.currentThread(), e);
        }
    }

    /**
     * With a valid winning campaign, Type1 fires the impression trackers and Type2 fires the
     * native event trackers. Independently, the app's onImpression is notified for every type
     * except Type2, so an impression is reported once per Type1 event even without a campaign.
     */
    private void notifyImpressionTracking(int type) {
        boolean isBiddingWin = BiddingHelper.hasValidCampaign(responseModel);
        if (isBiddingWin) {
            AdPopcornSSPCampaignModel campaign = (AdPopcornSSPCampaignModel) (responseModel.getCampaignList()).get(0);
            if (type == ViewAbilityService.ImpressionTrackingEventType.Type1) {
                sendTrackers(campaign.getImpTrackersList(), "<Impression in nativeAd url : %s>");
            } else if (type == ViewAbilityService.ImpressionTrackingEventType.Type2) {
                sendTrackers(campaign.getNativeEventTrackersList(), "<Mrc500-Impression in nativeAd url : %s>");
            }
        }

        if(type != ViewAbilityService.ImpressionTrackingEventType.Type2) {
            notifyImpression();
        }
    }

    public void setBuildInfoIconView(ImageView buildInfoIconView) {
        this.buildInfoIconView = buildInfoIconView;
    }

    public void setMediationLogListener(IMediationLogListener mediationLogListener) {
        this.mediationLogListener = mediationLogListener;
    }

    public void setMediationViewBinder(MediationViewBinder mediationViewBinder) {
        this.mediationViewBinder = mediationViewBinder;
    }

    public void setNativeAdConfig(AdPopcornSSPNativeAdConfig config) {
        nativeAdConfig = config;
    }

    public void setNativeAdEventCallbackListener(INativeAdEventCallbackListener listener) {
        eventCallbackListener = listener;
    }

    public void setPI(Inspector inspector) {
        this.inspector = inspector;
    }

    public void setPlacementAppKey(String placementAppKey) {
        this.placementAppKey = placementAppKey;
    }

    /**
     * Also registers the view with CentralProcessor, which destroy undoes; loadAd reads
     * placementId, so this must run before loading.
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        CentralProcessor.getInstance().addNativeAdView(this);
    }

    /**
     * Applies a self-win auction response onto the current schedule, copying its campaigns and
     * checkViewability flag; nothing happens if either model is null.
     */
    public void setSelfWinBiddingResponse(NetworkResponseModel responseModel) {
        try {
            if (this.responseModel != null && responseModel != null) {
                this.responseModel.setCampaignList(responseModel.getCampaignList());
                this.responseModel.setCheckViewability(responseModel.isCheckViewability());

                APSSPLogger.i(placementId, Thread.currentThread(), "nativeAd self-win campaign applied. checkViewability : " + responseModel.isCheckViewability());
            }
        } catch (Throwable ex) {
            APSSPLogger.exception(Thread.currentThread(), ex);
        }
    }

    /**
     * Builds biddingToken for the ADPOPCORN entry and then starts that adapter. Three networks are
     * asked for tokens synchronously; two others deliver tokens through callbacks, and
     * startBiddingAdapter runs only after the last of those answers. When there is no bidding
     * list, the adapter starts without tokens.
     */
    private void collectBiddingAndLoad(int currentAdapterIndex) {
        APSSPLogger.d(placementId, Thread.currentThread(), "collectBiddingTokenAndLoadAdapter");

        List<Integer> adNetworkList = CentralProcessor.getInstance().getInAppBiddingListInfo(placementId);

        // In test mode this list can be narrowed; an empty result means the fixed test network
        // cannot bid.
        final List<Integer> biddingNetworkList = TestModeManager.getInstance().filterBiddingList(adNetworkList);

        // Only an empty list in test mode skips bidding; a null list still reaches
        // startBiddingAdapter, without tokens.
        if(TestModeManager.getInstance().isTestModeEnabled() && biddingNetworkList != null && biddingNetworkList.isEmpty()) {
            APSSPLogger.d(placementId, Thread.currentThread(), "Test mode: fixed network not in bidding list, skip bidding");
            mediationAdapter = getOrCreateAdapter(AdPopcornSSPConstant.AD_NETWORK.ADPOPCORN);
            // The ADPOPCORN adapter is made current first so the failure path has an adapter to
            // destroy and report as no fill, after which the waterfall moves to the next entry.
            adapterEventListener.onNativeAdLoadFailed(currentAdapterIndex, 2, "test mode skip bidding");
            return;
        }

        // A fresh token object for each ADPOPCORN entry keeps tokens from an earlier entry out of
        // this request.
        if (biddingNetworkList != null) {
            biddingToken = new JSONObject();
        } else {
            biddingToken = null;
        }

        if (biddingNetworkList != null) {
            Context context = (Context) contextRef.get();
            if (context == null) {
                notifyLoadFailed(200);
                return;

            } else {
                int asyncCount = 0;
                boolean requestPangleToken = false;
                boolean requestMolocoToken = false;

                // An exception from any synchronous token call leaves later networks unasked,
                // including the async flags set further down, and bidding continues with what was
                // collected.
                try {
                    if (biddingNetworkList.contains(AdPopcornSSPConstant.INAPP_BIDDING_NETWORK.FAN.getValue())
                            && BiddingHelper.isBiddingAvailable(AdPopcornSSPConstant.AD_NETWORK.FAN, adapterCache)) {
                        BaseMediationAdapter adapter = getOrCreateAdapter(AdPopcornSSPConstant.AD_NETWORK.FAN);
                        String token = adapter.getBiddingToken(context.getApplicationContext());
                        biddingToken.put(AdPopcornSSPConstant.INAPP_BIDDING_NETWORK.FAN.getValue() + "", token);
                    }

                    if (biddingNetworkList.contains(AdPopcornSSPConstant.INAPP_BIDDING_NETWORK.MINTEGRAL.getValue())
                            && BiddingHelper.isBiddingAvailable(AdPopcornSSPConstant.AD_NETWORK.MINTEGRAL, adapterCache)) {
                        BaseMediationAdapter adapter = getOrCreateAdapter(AdPopcornSSPConstant.AD_NETWORK.MINTEGRAL);
                        String token = adapter.getBiddingToken(context.getApplicationContext());
                        biddingToken.put(AdPopcornSSPConstant.INAPP_BIDDING_NETWORK.MINTEGRAL.getValue() + "", token);
                    }

                    if (biddingNetworkList.contains(AdPopcornSSPConstant.INAPP_BIDDING_NETWORK.FYBER.getValue())
                            && BiddingHelper.isBiddingAvailable(AdPopcornSSPConstant.AD_NETWORK.FYBER, adapterCache)) {
                        BaseMediationAdapter adapter = getOrCreateAdapter(AdPopcornSSPConstant.AD_NETWORK.FYBER);
                        String token = adapter.getBiddingToken(context.getApplicationContext());
                        biddingToken.put(AdPopcornSSPConstant.INAPP_BIDDING_NETWORK.FYBER.getValue() + "", token);
                    }

                    if (biddingNetworkList.contains(AdPopcornSSPConstant.INAPP_BIDDING_NETWORK.PANGLE.getValue())
                            && BiddingHelper.isBiddingAvailable(AdPopcornSSPConstant.AD_NETWORK.PANGLE, adapterCache)) {
                        requestPangleToken = true;
                    }

                    if (biddingNetworkList.contains(AdPopcornSSPConstant.INAPP_BIDDING_NETWORK.MOLOCO.getValue())
                            && BiddingHelper.isBiddingAvailable(AdPopcornSSPConstant.AD_NETWORK.MOLOCO, adapterCache)) {
                        requestMolocoToken = true;
                    }
                } catch (Exception ignore) {
                }

                if (requestPangleToken) {
                    asyncCount++;
                }
                if (requestMolocoToken) {
                    asyncCount++;
                }

                if (asyncCount > 0) {
                    // Counts outstanding async tokens; whichever callback brings it to zero starts
                    // the adapter. For example, with both async networks asked the count starts at
                    // 2, the first reply lowers it to 1 and returns, and the second lowers it to 0
                    // and calls startBiddingAdapter.
                    AtomicInteger pendingAsyncTokenCount = new AtomicInteger(asyncCount);

                    if (requestMolocoToken) {
                        BaseMediationAdapter adapter = getOrCreateAdapter(AdPopcornSSPConstant.AD_NETWORK.MOLOCO);
                        adapter.getAsyncBiddingToken(context.getApplicationContext(), new AnonymousListener() {
                            @Override
                            public void onDone(Object o) {
                                try {
                                    // Locks the shared JSONObject, since both token callbacks
                                    // write into it.
                                    synchronized (biddingToken) {
                                        biddingToken.put(AdPopcornSSPConstant.INAPP_BIDDING_NETWORK.MOLOCO.getValue() + "", (String) o);
                                    }
                                } catch (Exception ignore) {
                                } finally {
                                    // Decrementing in finally means a token that fails to store
                                    // still counts as answered.
                                    if (pendingAsyncTokenCount.decrementAndGet() == 0) {
                                        startBiddingAdapter(currentAdapterIndex);
                                    }
                                }
                            }

                            // A reply without a token still counts down, so bidding proceeds
                            // without that network's entry.
                            @Override
                            public void onDone() {
                                if (pendingAsyncTokenCount.decrementAndGet() != 0) return;
                                startBiddingAdapter(currentAdapterIndex);
                            }
                        });
                    }

                    if (requestPangleToken) {
                        BaseMediationAdapter adapter = getOrCreateAdapter(AdPopcornSSPConstant.AD_NETWORK.PANGLE);
                        adapter.getAsyncBiddingToken(context.getApplicationContext(), new AnonymousListener() {
                            @Override
                            public void onDone(Object o) {
                                try {
                                    synchronized (biddingToken) {
                                        biddingToken.put(AdPopcornSSPConstant.INAPP_BIDDING_NETWORK.PANGLE.getValue() + "", (String) o);
                                    }
                                } catch (Exception ignore) {
                                } finally {
                                    if (pendingAsyncTokenCount.decrementAndGet() == 0) {
                                        startBiddingAdapter(currentAdapterIndex);
                                    }
                                }
                            }

                            @Override
                            public void onDone() {
                                if (pendingAsyncTokenCount.decrementAndGet() != 0) return;
                                startBiddingAdapter(currentAdapterIndex);
                            }
                        });
                    }
                } else {
                    // No async tokens are outstanding, so the adapter starts at once with the
                    // synchronous tokens.
                    startBiddingAdapter(currentAdapterIndex);
                }
            }

        } else {
            //biddingNetworkList null
            startBiddingAdapter(currentAdapterIndex);
        }
    }

    /**
     * Puts the collected tokens, request type and app key onto the response model and loads the
     * ADPOPCORN adapter at the given schedule index. When the context or response model is gone it
     * only logs and returns, so no load callback follows and isLoading stays set.
     */
    private void startBiddingAdapter(final int currentAdapterIndex) {
        APSSPLogger.d(placementId, Thread.currentThread(), "startAdPopcornNativeAdapter biddingToken : " + biddingToken);

        Context context = (Context) contextRef.get();
        final BaseMediationAdapter adPopcornSSPNativeAdapter;

        if (context == null) {
            APSSPLogger.d(placementId, Thread.currentThread(), "startAdPopcornNativeAdapter: context is null, skip");
            return;
        }

        if (responseModel == null) {
            APSSPLogger.d(placementId, Thread.currentThread(), "startAdPopcornNativeAdapter: responseModel is null, skip");
            return;
        }

        responseModel.setBiddingTokenParameter(biddingToken);
        responseModel.setBiddingRequestType(AdPopcornSSPNetController.RequestType.NATIVE_AD);
        responseModel.setPlacementAppKey(placementAppKey);

        adPopcornSSPNativeAdapter = getOrCreateAdapter(AdPopcornSSPConstant.AD_NETWORK.ADPOPCORN);
        mediationAdapter = adPopcornSSPNativeAdapter;
        adPopcornSSPNativeAdapter.setNativeMediationAdapterEventListener(adapterEventListener);

        if(mediationLogListener != null) {
            mediationLogListener.OnMediationLoadStart(placementId, getCurrentNetwork());
        }

        // The bidding flag is false for this adapter; isBiddingStatus becomes true only when
        // onBiddingResult loads a winning network.
        adPopcornSSPNativeAdapter.loadNativeAd(context, responseModel, false/**isBidding*/, currentAdapterIndex, AdPopcornSSPNativeAdView.this);
    }

    /**
     * Starts the first usable schedule entry: prepareSchedule runs over the schedule, leading
     * entries marked skipped are reported and passed over, and the remaining entry goes either to
     * bidding collection or straight to its adapter. A missing schedule, or a list whose entries
     * are all skipped, fails with code 5002.
     */
    private void startWaterfall() {
        try {
            Context context = (Context) contextRef.get();

            if (context == null) {
                notifyLoadFailed(200);
                return;
            }

            if (BiddingHelper.hasMediationSchedule(responseModel)) {
                // Runs before the skip loop below, which reads each entry's skip status.
                BiddingHelper.prepareSchedule(placementId, responseModel, adapterCache, requestId);

                // Starts from mediationIndex, which the schedule callback has just set to 0.
                while(mediationIndex < responseModel.getMediation().getMediationScheduleModelArrayList().size() && responseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).isSkipStatus()) {
                    MediationScheduleModel mediationSchedule = responseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex);
                    String skippedNetworkName = AdPopcornSSPConstant.AD_NETWORK.fromCode(mediationSchedule.getAdNetworkNo()).getValue();
                    APSSPLogger.d(placementId, Thread.currentThread(), mediationSchedule.getSkipLogMessage() + skippedNetworkName);
                    InspectorReporter.reportNetworkResultWithReason(requestId, skippedNetworkName, mediationSchedule.getInspectorSkipStatus(), MediationType.WATERFALL.getValue(), mediationSchedule.getInspectorSkipReason());
                    mediationIndex++;
                }

                if(mediationIndex >= responseModel.getMediation().getMediationScheduleModelArrayList().size()) {
                    notifyLoadFailed(5002);
                    return;
                }

                final AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(responseModel.getMediation().getMediationScheduleModelArrayList().get(mediationIndex).getAdNetworkNo());

                isBiddingStatus = false;
                // isBiddingStatus was cleared just above, so a non-ADPOPCORN entry is always
                // loaded in waterfall mode.
                if (adNetwork.getCode() == AdPopcornSSPConstant.AD_NETWORK.ADPOPCORN.getCode()) {
                    collectBiddingAndLoad(mediationIndex);

                } else {
                    mediationAdapter = getOrCreateAdapter(adNetwork);
                    mediationAdapter.setNativeMediationAdapterEventListener(adapterEventListener);

                    if(mediationLogListener != null) {
                        mediationLogListener.OnMediationLoadStart(placementId, getCurrentNetwork());
                    }
                    mediationAdapter.loadNativeAd(context, responseModel, isBiddingStatus, mediationIndex, AdPopcornSSPNativeAdView.this);
                }


            } else {
                notifyLoadFailed(5002);
            }

        } catch (Exception e) {
            APSSPLogger.exception(Thread.currentThread(), e);
            notifyLoadFailed(200);
        }
    }

    /**
     * Fires the schedule's mediation impression URL at most once per response model, with the
     * advertising id, current network code and placement id appended as query parameters. The
     * fired flag is set before the URL is checked, so a missing URL also counts as fired.
     */
    private void callMediationImpTracking() {
        try {
            if(responseModel != null && !responseModel.isFiredMediationImpTracking()) {
                responseModel.setFiredMediationImpTracking(true);
                // getCurrentNetwork gives -1 here when no adapter is current.
                String mediationImpTrackingParameter = String.format(
                        "&advertising_id=%s&ad_network_no=%d&placement_id=%s",
                        CentralProcessor.getInstance().getAdPopcornSSPParameter().getAdvertisingId(),
                        getCurrentNetwork(),
                        placementId
                );

                // A null or empty URL ends here without a request.
                if(!StringUtil.isReallyNotNull(responseModel.getMediationImpTrackingURL())) {
                    APSSPLogger.d(placementId, Thread.currentThread(), "callMediationImpTracking skipped. invalid MediationImpTrackingURL.");
                    return;
                }

                final String mediationImpTrackingURL = responseModel.getMediationImpTrackingURL() + mediationImpTrackingParameter;
                Context context = (Context) contextRef.get();
                if(context != null) {
                    CentralProcessor.getInstance().getAdPopcornSSPNetController()
                            .sendRequest(
                                    context.getApplicationContext(),
                                    AdPopcornSSPNetController.RequestType.IMPRESSION,
                                    mediationImpTrackingURL
                            );
                }
            } else {
                APSSPLogger.d(placementId, Thread.currentThread(), "callMediationImpTracking null or already fired.");
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns the cached adapter for the network, creating and caching it on first use; a null
     * from makeAdapter is returned as is and not cached. The placement id is written to the
     * adapter on every lookup, so a cached adapter always carries the current placement.
     */
    private BaseMediationAdapter getOrCreateAdapter(AdPopcornSSPConstant.AD_NETWORK adNetwork) {
        if (adapterCache == null) {
            adapterCache = new ConcurrentHashMap();
        }
        BaseMediationAdapter adapter = (BaseMediationAdapter) adapterCache.get(adNetwork);
        if (adapter == null) {
            adapter = adNetwork.makeAdapter();
            if (adapter != null) {
                adapterCache.put(adNetwork, adapter);
            }
        }
        if (adapter != null) {
            adapter.setAPPlacementId(placementId);
        }
        return adapter;
    }

    /**
     * Detaches this view's listener and then destroys the adapter's native ad; the adapter remains
     * in adapterCache.
     */
    private void destroyAdapter(BaseMediationAdapter adapter) {
        if (adapter == null) return;
        adapter.setNativeMediationAdapterEventListener(null);
        adapter.destroyNativeAd();
    }

    /**
     * Also nulls the map so the next getOrCreateAdapter call builds a fresh one.
     */
    private void clearAdapterCache() {
        if (adapterCache != null) {
            adapterCache.clear();
            adapterCache = null;
        }
    }

    /**
     * True removes all children and hides the view with GONE; false only sets VISIBLE.
     */
    private void setViewVisible(boolean isVisible) {
        try {
            if (isVisible) {
                removeAllViews();
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }

        } catch (Exception e) {
            APSSPLogger.exception(Thread.currentThread(), e);
        }
    }

    /**
     * Sends an impression request for each non-empty URL; a null or empty list, or a cleared
     * context, sends nothing.
     */
    private void sendTrackers(List<String> urlList, String format) {
        if (urlList == null || urlList.isEmpty()) {
            return;
        }

        Context context = (Context) contextRef.get();

        if (context == null) {
            return;
        }

        for (String url : urlList) {
            if (StringUtil.isReallyNotNull(url)) {
                APSSPLogger.i(placementId, Thread.currentThread(), String.format(format, url));
                CentralProcessor.getInstance().getAdPopcornSSPNetController().sendRequest(context, AdPopcornSSPNetController.RequestType.IMPRESSION, url);
            }
        }
    }

    /**
     * placementAppKey stays null until setPlacementAppKey is called.
     */
    public AdPopcornSSPNativeAdView(Context context) {
        super(context);
        contextRef = new WeakReference(context);
    }

    public AdPopcornSSPNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference(context);
    }

    /**
     * Stores the app key passed to getPlacementSchedule and to the bidding response model.
     */
    public AdPopcornSSPNativeAdView(Context context, String placementAppKey) {
        super(context);
        contextRef = new WeakReference(context);
        this.placementAppKey = placementAppKey;
    }
}
