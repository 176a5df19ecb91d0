/*
 * Holds the process-wide state of an ad SDK behind a lazily created singleton: the app key and ad
 * id, the user id, consent and child flags, user properties, and a registry of live ad objects of
 * many kinds. Start-up runs init, which resolves the app key and launches a background ad id
 * lookup, then sends an initialize request whose response drives mediation adapter set-up.
 * checkMediationInitialized counts completion reports and fires the listener once, or a ten-second
 * main-thread timeout forces completion. Network and page callbacks are static nested classes that
 * hold weak references back to the processor. Most settings persist in one private
 * SharedPreferences file, and onDestroy tears everything down and drops the singleton.
 */
package com.igaworks.ssp.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.igaworks.ssp.AdCacheManager;
import com.igaworks.ssp.AdPopcornSSPParameter;
import com.igaworks.ssp.AdPopcornSSPUserProperties;
import com.igaworks.ssp.BiddingHelper;
import com.igaworks.ssp.InspectorReporter;
import com.igaworks.ssp.PlacementCacheManager;
import com.igaworks.ssp.RewardPageManager;
import com.igaworks.ssp.RewardVideoCsDialog;
import com.igaworks.ssp.ResourceCleaner;
import com.igaworks.ssp.SdkInitListener;
import com.igaworks.ssp.SessionCacheManager;
import com.igaworks.ssp.TestModeManager;
import com.igaworks.ssp.common.adapter.BaseMediationAdapter;
import com.igaworks.ssp.common.image.AdPopcornSSPDownloader;
import com.igaworks.ssp.common.json.AdPopcornSSPJSON2Converter;
import com.igaworks.ssp.common.model.AdPopcornSSPInitInfoModel;
import com.igaworks.ssp.common.model.RewardAdPlusPlacementStatusModel;
import com.igaworks.ssp.common.network.AdPopcornSSPNetController;
import com.igaworks.ssp.common.network.AdPopcornSSPURLConfig;
import com.igaworks.ssp.common.network.NetResponseListener;
import com.igaworks.ssp.common.network.NetResultListener;
import com.igaworks.ssp.common.util.AnonymousListener;
import com.igaworks.ssp.common.util.DisplayUtil;
import com.igaworks.ssp.common.util.StringUtil;
import com.igaworks.ssp.common.util.ViewAbilityService;
import com.igaworks.ssp.common.util.log.APSSPLogger;
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd;
import com.igaworks.ssp.part.contents.AdPopcornSSPContentsAd;
import com.igaworks.ssp.part.custom.AdPopcornSSPCustomAd;
import com.igaworks.ssp.part.custom.AdPopcornSSPReactNativeAd;
import com.igaworks.ssp.part.custom.OneStoreAd;
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd;
import com.igaworks.ssp.part.mix.AdPopcornSSPVideoMixAd;
import com.igaworks.ssp.part.modalad.AdPopcornSSPModalAd;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAdView;
import com.igaworks.ssp.part.popcontents.AdPopcornSSPPopContentsAd;
import com.igaworks.ssp.part.splash.AdPopcornSSPSplashAd;
import com.igaworks.ssp.part.video.AdPopcornSSPInterstitialVideoAd;
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd;
import com.igaworks.ssp.part.video.activity.AdPopcornSSPRewardPlusWebViewActivity;
import com.igaworks.ssp.part.video.listener.IRewardPlusSettingEventCallbackListener;
import com.igaworks.ssp.part.video.listener.IRewardPlusSettingPageCallbackListener;
import com.igaworks.ssp.rewardplus.activity.AdPopcornSSPRewardAdPlusPageActivity;
import com.igaworks.ssp.rewardplus.listener.IRewardAdEventCallbackListener;
import com.igaworks.ssp.rewardplus.listener.IRewardAdPlusUserStatusCallbackListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton coordinator whose methods mostly swallow exceptions and fall back to defaults instead
 * of throwing to the caller. Persisted values share the preference file opened by name in each
 * accessor. In-memory fields such as usn, gdprAvailable and tagForChild act as caches that each
 * getter refreshes whenever a context is reachable.
 */
public class CentralProcessor {

    /**
     * Created on the first getInstance call and set back to null by onDestroy, so the next
     * getInstance returns a fresh object with default state.
     */
    private static CentralProcessor sInstance;

    /**
     * Set only in init while the ad id has not yet been checked. getContext reads it for all
     * preference access, so before init every preference getter returns its default.
     */
    private WeakReference<Context> contextRef;

    /**
     * Becomes true only inside checkMediationInitialized once the completion count reaches the
     * maximum, and false again in onDestroy. A timeout or empty init response notifies the
     * listener without setting it.
     */
    private boolean isSdkInitialized;
    private boolean gdprAvailable = true;
    /**
     * Set true when the ad id lookup ends, whether or not an id was found. init starts a lookup
     * thread only while this is false.
     */
    private boolean isAdidChecked;
    private boolean tagForChild = false;

    /**
     * Cache of the stored user id, refreshed by getUserId. openSetting and
     * getRewardPlusUserSetting build preference keys from this field directly, so they see the
     * value from the most recent getUserId call.
     */
    private String usn = "";

    /**
     * Static main-looper handler that carries the mediation timeout. It is volatile because
     * getInitHandler creates it lazily with double-checked locking and onDestroy resets it to
     * null.
     */
    private static volatile Handler initHandler;
    private Runnable initRunnable;
    /**
     * Number of completion reports checkMediationInitialized waits for. The eleven network blocks
     * in initializeMediationAdapters each report once on their normal path, which matches this
     * value of 11.
     */
    private static int MEDIATION_INITIALIZE_MAX_COUNT = 11;
    /**
     * Delay in milliseconds (10 * 1000 = 10 000, ten seconds) before SafeInitRunnable forces
     * completion when not every adapter has reported.
     */
    private static int MEDIATION_INITIALIZE_TIMEOUT = 10 * 1000;
    /**
     * Completion reports received since the last successful initialize response, which resets it
     * to 0 so each round counts from zero.
     */
    private int initializeCount = 0;

    /**
     * Callbacks waiting for the end of the ad id lookup. The list is guarded by the processor's
     * monitor, and each entry is run once and then cleared when the lookup finishes.
     */
    private ArrayList<AnonymousListener> mAdidCheckListeners;
    /**
     * Registries of live ad objects, one list per ad type. The add methods create them lazily, and
     * destroyAllAdView drains them by stopping or destroying each entry before clearing the list.
     */
    private ArrayList<AdPopcornSSPInterstitialAd> adPopcornSSPInterstitialAdList;
    private ArrayList<AdPopcornSSPBannerAd> bannerAdList;
    private ArrayList<AdPopcornSSPNativeAd> nativeAdList;
    private ArrayList<AdPopcornSSPInterstitialVideoAd> interstitialVideoAdList;
    private ArrayList<AdPopcornSSPRewardVideoAd> rewardVideoAdList;
    private ArrayList<AdPopcornSSPCustomAd> adPopcornSSPCustomAdList;
    private ArrayList<AdPopcornSSPReactNativeAd> adPopcornSSPReactNativeAdList;
    private ArrayList<OneStoreAd> oneStoreAdList;
    private ArrayList<AdPopcornSSPSplashAd> splashAdList;
    private ArrayList<AdPopcornSSPModalAd> adPopcornSSPModalAdList;
    private ArrayList<AdPopcornSSPContentsAd> adPopcornSSPContentsAdList;
    private ArrayList<AdPopcornSSPPopContentsAd> adPopcornSSPPopContentsAdList;
    private ArrayList<AdPopcornSSPVideoMixAd> adPopcornSSPVideoMixAdListAd;
    private ArrayList<AdPopcornSSPNativeAdView> nativeAdViewList;

    private AdPopcornSSPParameter mAdPopcornSSPParameter;
    private AdPopcornSSPNetController mAdPopcornSSPNetController;

    /**
     * Parsed initialize response. It supplies the third-party keys that gate some adapters, the
     * version-check map, the reward plus target flag and the in-app bidding map.
     */
    private AdPopcornSSPInitInfoModel adPopcornSSPInitInfoModel;
    private IRewardAdEventCallbackListener rewardAdPlusEventListener;

    /**
     * Listener from the latest initWithListener call, replaced on every call. The final completion
     * notification goes to whichever listener the last reporting call passes to
     * checkMediationInitialized.
     */
    private SdkInitListener internalSdkInitListener;
    private AdPopcornSSPUserProperties adPopcornSSPUserProperties = null;

    /**
     * Persisted user identity pair and the token returned for it. setUIDIdentifier loads or stores
     * the pair, and SafeUIDCallback fills the token.
     */
    private String uidIdentifier = "";
    private int uidIdentityType = 0;
    private String uidToken = "";

    //Ad Info List
    private List<String> rewardAdPlusPlacements = new ArrayList<String>();

    /**
     * Private so that instances come only from getInstance.
     */
    private CentralProcessor() {
        isSdkInitialized = false;
        isAdidChecked = false;
    }

    /**
     * Returns the shared instance, creating it on the first call and again after onDestroy has
     * cleared it.
     */
    public static CentralProcessor getInstance() {
        if (sInstance == null) {
            sInstance = new CentralProcessor();
        }
        return sInstance;
    }

    /**
     * Adapter completion callback that holds both the processor and the listener weakly, so a
     * pending adapter set-up keeps neither of them reachable. When the processor is gone the
     * report is dropped. When only the listener is gone the count still advances, but the final
     * notification goes nowhere.
     */
    public static class SafeSdkInitListener implements SdkInitListener {

        private final WeakReference<CentralProcessor> processorRef;
        private final WeakReference<SdkInitListener> internalListenerRef;

        public SafeSdkInitListener(CentralProcessor processor, SdkInitListener internalListener) {
            this.processorRef = new WeakReference<>(processor);
            this.internalListenerRef = new WeakReference<>(internalListener);
        }

        @Override
        public void onInitializationFinished() {
            CentralProcessor processor = processorRef.get();
            SdkInitListener internalListener = internalListenerRef.get();
            if (processor != null) {
                processor.checkMediationInitialized(internalListener);
            }
        }
    }

    /**
     * Posted to the main handler with the ten-second delay after a successful initialize response.
     * If the count is still under the maximum when it runs, it forces completion. If every adapter
     * has already reported, it does nothing.
     */
    public static class SafeInitRunnable implements Runnable {

        private final WeakReference<CentralProcessor> processorRef;
        private final WeakReference<SdkInitListener> listenerRef;

        public SafeInitRunnable(CentralProcessor processor, SdkInitListener listener) {
            this.processorRef = new WeakReference<>(processor);
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void run() {
            CentralProcessor processor = processorRef.get();
            SdkInitListener listener = listenerRef.get();
            if (processor != null && processor.initializeCount < MEDIATION_INITIALIZE_MAX_COUNT) {
                APSSPLogger.i(Thread.currentThread(), "Mediation initialize timeout");
                // Setting the count to the maximum first means the following report lands on 12,
                // which still passes the >= test in checkMediationInitialized and finishes exactly
                // once.
                processor.initializeCount = MEDIATION_INITIALIZE_MAX_COUNT;
                processor.checkMediationInitialized(listener);
            }
        }
    }

    /**
     * 초기화 핸들러 (Double-checked locking)
     */
    private Handler getInitHandler() {
        // Double-checked locking. The outer test avoids the lock on the common path, and the inner
        // test stops two threads that both saw null from each creating a handler. The volatile
        // field makes the published handler visible to other threads.
        if (initHandler == null) {
            synchronized (CentralProcessor.class) {
                if (initHandler == null) {
                    initHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return initHandler;
    }

    /**
     * 매개변수 generate
     *
     * @param context
     * @param appKey
     */
    public void init(Context context, String appKey) {
        // Full set-up runs only while no parameter exists or its app key is empty. Once a key is
        // held, later calls only overwrite the key, and only when a non-null one is passed.
        // Example: init(ctx, "k2") after a successful init with key k1 just sets k2, without
        // touching ad views, caches or the ad id lookup.
        if ((mAdPopcornSSPParameter == null) || !StringUtil.isReallyNotNull(mAdPopcornSSPParameter.getAppKey())) {

            // Ads and cached responses from any earlier session are dropped before the new
            // configuration is read.
            destroyAllAdView();
            AdCacheManager.getInstance().clear();

            String sdkPkgName = "com.igaworks.ssp";
            String SDK_MAIN_TAG = "AdPopcornSSP";

            APSSPLogger.init(context, sdkPkgName, false);
            APSSPLogger.setCommonLogTag(SDK_MAIN_TAG);

            // Display scaling is prepared from this context, and the standard scale is fixed to 1.
            DisplayUtil.initScale(context);
            DisplayUtil.setStandardScale(1);

            String mAppKey = appKey;
            String mMarketName = null;

            try {
                // App key precedence: the three manifest metadata keys are tried in order, and the
                // passed key applies only when none of them is present. Metadata values become
                // strings by appending an empty string, so a numeric metadata value is also
                // accepted.
                ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                // Apps without a metadata block get an empty bundle, so the key checks below fall
                // through instead of failing.
                if (bundle == null) {
                    bundle = new Bundle();
                }

                if(bundle.containsKey("adpopcorn_ssp_app_key")){
                    mAppKey = bundle.get("adpopcorn_ssp_app_key") + "";
                } else if(bundle.containsKey("adpopcorn_app_key")){
                    mAppKey = bundle.get("adpopcorn_app_key") + "";
                } else if(bundle.containsKey("igaworks_app_key")){
                    mAppKey = bundle.get("igaworks_app_key") + "";
                } else {
                    // With no metadata key, a non-empty passed key is saved for later launches. An
                    // empty or null key is replaced by the saved one, which is null if none was
                    // ever saved, and a preference failure leaves the key null.
                    try {
                        SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                        if(mAppKey != null && mAppKey.length() > 0){
                            SharedPreferences.Editor edit = pref.edit();
                            edit.putString("adpopcorn_custom_appkey", mAppKey);
                            // commit writes synchronously, so the saved key is on disk before init
                            // continues.
                            edit.commit();
                        } else {
                            mAppKey = pref.getString("adpopcorn_custom_appkey", null);
                        }
                    } catch (Exception e) {
                        mAppKey = null;
                    }
                }

                try {
                    // The market name comes from metadata when present and otherwise takes a fixed
                    // default.
                    if(bundle.containsKey("igaworks_market_info")){
                        mMarketName = bundle.get("igaworks_market_info") + "";
                    } else {
                        mMarketName = "google";
                    }
                } catch (Exception e) {
                    APSSPLogger.exception(Thread.currentThread(), e);
                }

            }catch (Exception e) {
                APSSPLogger.exception(Thread.currentThread(), e);
                // A failure to read package metadata leaves the app key null, which keeps the full
                // set-up path open for the next init call.
                mAppKey = null;
            }

            // The parameter and the net controller are created only once and then reused across
            // repeated init calls.
            if (mAdPopcornSSPParameter == null) {
                mAdPopcornSSPParameter = new AdPopcornSSPParameter();
            }

            if (mAdPopcornSSPNetController == null) {
                mAdPopcornSSPNetController = new AdPopcornSSPNetController();
            }

            // The resolved key can be null here when metadata reading failed or no key was ever
            // saved.
            mAdPopcornSSPParameter.setAppKey(mAppKey);
            mAdPopcornSSPParameter.setMarketName(mMarketName);

            Log.d("AdPopcornSSP", "Initialize SSP SDK " + AdPopcornSSPUpdateLog.SDK_VERSION + ", appKey : " + mAdPopcornSSPParameter.getAppKey());
            // Only the first init, or the first after onDestroy, starts the ad id lookup and
            // records the context. The thread gets the application context, while contextRef keeps
            // the caller's context weakly.
            if (!isAdidChecked) {
                new AdidThread(context.getApplicationContext()).start();
                contextRef = new WeakReference<>(context);
            }
        } else if (appKey != null) {
            // Without a key argument the existing configuration is left as it is.
            mAdPopcornSSPParameter.setAppKey(appKey);
        }
    }

    /**
     * Background lookup of the ad id, with three branches. With no parameter yet, it calls init,
     * which creates one and starts a new thread of this class. With a parameter but no ad id, it
     * asks the loader and finishes in SafeADIDCallbackListener. With an id already present, it
     * marks the check done and runs the waiting listeners itself.
     */
    public class AdidThread extends Thread {
        private WeakReference<Context> mContextRef;

        public AdidThread(Context context) {
            this.mContextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            try {
                if (CentralProcessor.this.mAdPopcornSSPParameter == null) {
                    // init gets a null key here, so metadata or the saved key decides the app key.
                    CentralProcessor.this.init(mContextRef.get(), null);
                } else if (!StringUtil.isReallyNotNull(CentralProcessor.this.mAdPopcornSSPParameter.getAdId())) {
                    // Completion is handled by SafeADIDCallbackListener, which holds the processor
                    // weakly.
                    AdIdLoader.getInstance(mContextRef.get()).load(mContextRef.get(), new SafeADIDCallbackListener(CentralProcessor.this));
                } else {
                    APSSPLogger.d(Thread.currentThread(), "Already Loaded AdInfo onResult, Ad Id : " + CentralProcessor.this.mAdPopcornSSPParameter.getAdId());
                    CentralProcessor.this.isAdidChecked = true;
                    // Listeners are run and cleared under the same monitor that
                    // setAdidCheckListener uses, so a registration cannot change the list during
                    // iteration.
                    synchronized (CentralProcessor.this) {
                        if (CentralProcessor.this.mAdidCheckListeners != null) {
                            for (AnonymousListener listener : CentralProcessor.this.mAdidCheckListeners) {
                                listener.onDone();
                            }
                            CentralProcessor.this.mAdidCheckListeners.clear();
                        }
                    }
                }
            } catch (Throwable e) {
                APSSPLogger.exception(Thread.currentThread(), e);
            }
        }
    }

    /**
     * Receives the loader's result. A null result keeps whatever ad id the parameter already held.
     * Either way the check is marked done, and the waiting listeners are run once and removed.
     */
    public static class SafeADIDCallbackListener implements AdIdCallbacks.Listener {

        private final WeakReference<CentralProcessor> processorRef;

        public SafeADIDCallbackListener(CentralProcessor processor) {
            this.processorRef = new WeakReference<>(processor);
        }

        @Override
        public void onResult(AdIdCallbacks.Result result) {
            CentralProcessor processor = processorRef.get();
            if (processor != null) {
                if (result != null) {
                    processor.mAdPopcornSSPParameter.setAdId(result.getAdId());
                    processor.mAdPopcornSSPParameter.setAdIdSource(result.getAdIdSource());
                }

                APSSPLogger.d(Thread.currentThread(), "AdInfo onResult, Ad Id : " + processor.mAdPopcornSSPParameter.getAdId());
                // Marked done before the listeners run, so isGettingAdidComplete already reports
                // true inside them.
                processor.isAdidChecked = true;

                synchronized (processor) {
                    if (processor.mAdidCheckListeners != null) {
                        for (AnonymousListener listener : processor.mAdidCheckListeners) {
                            listener.onDone();
                        }
                        processor.mAdidCheckListeners.clear();
                    }
                }
            }
        }
    }

    /**
     * Registers a callback for the end of the ad id lookup, ignoring duplicates by equals. It is
     * synchronized on the processor, the same monitor the lookup uses when it drains the list.
     */
    public synchronized void setAdidCheckListener(AnonymousListener listener) {
        if (mAdidCheckListeners == null) {
            mAdidCheckListeners = new ArrayList<AnonymousListener>();
        }
        if (!mAdidCheckListeners.contains(listener)) {
            mAdidCheckListeners.add(listener);
        }
    }

    /**
     * SDK 초기화
     *
     * @param context
     */
    public void initWithListener(Context context, String appKey, SdkInitListener listener) {
        // The listener is stored before anything else, so every later path, including the early
        // return, notifies this one.
        this.internalSdkInitListener = listener;
        // When already initialized and no new key is given, completion is reported at once without
        // another network round trip. A non-empty key reruns init and version collection even when
        // initialized, but the request below is still skipped.
        if (isSdkInitialized && StringUtil.isReallyNull(appKey)) {
            if(this.internalSdkInitListener != null) {
                this.internalSdkInitListener.onInitializationFinished();
            }
            return;
        }

        TestModeManager.getInstance().reset();
        init(context, appKey);

        // Versions are collected after init, so the parameter exists to receive them, and before
        // the initialize request is sent.
        collectAndLogAdapterVersions();

        if (!isSdkInitialized) {
            // true marks the call as coming from start-up, so the stored identity pair is loaded
            // and, if non-empty, sent, instead of a new pair being stored.
            setUIDIdentifier(context, 0, null, true);

            // sendInitialize receives the passed key, which can differ from the resolved key held
            // by the parameter.
            getAdPopcornSSPNetController().sendInitialize(context, appKey, new SafeInitNetCallback(this, context));
        } else {
            if(this.internalSdkInitListener != null) {
                this.internalSdkInitListener.onInitializationFinished();
            }
        }
    }

    /**
     * Handles the initialize response. A timeout, an empty body or any thrown error notifies the
     * listener directly without setting isSdkInitialized, so a later initWithListener sends the
     * request again. A body resets the count, parses the init info, reports version-check entries,
     * arms the timeout and starts adapter set-up.
     */
    public static class SafeInitNetCallback implements NetResponseListener {
        private final WeakReference<CentralProcessor> processorRef;
        private final WeakReference<Context> contextRef;

        public SafeInitNetCallback(CentralProcessor processor, Context context) {
            this.processorRef = new WeakReference<>(processor);
            this.contextRef = new WeakReference<>(context);
        }
        @Override
        public void onNetResponseListener(AdPopcornSSPNetController.RequestType requestType, String res, String applyRawJson, boolean isTimeout) {
            CentralProcessor processor = processorRef.get();
            Context context = contextRef.get();
            // If either the processor or the context has been collected, the response is dropped
            // and the listener is not notified.
            if (processor == null || context == null) return;
            try {
                if (isTimeout) {
                    APSSPLogger.i(Thread.currentThread(), "CentralProcessor initialize timeout");
                    if(processor.internalSdkInitListener != null) {
                        processor.internalSdkInitListener.onInitializationFinished();
                    }
                } else {
                    if (!StringUtil.isReallyNull(res)) {
                        processor.initializeCount = 0;
                        // Parsed before updateAdapterCompatibility and the adapter blocks, because
                        // both read this model.
                        processor.adPopcornSSPInitInfoModel = AdPopcornSSPJSON2Converter.convertInitInfo(res);
                        processor.updateAdapterCompatibility();
                        APSSPLogger.i(Thread.currentThread(), "Mediation initialize...");

                        // One runnable object is kept. If one is already pending from an earlier
                        // response, it is removed first and replaced, so at most one timeout is
                        // queued at a time.
                        if(processor.initRunnable == null){
                            processor.initRunnable = new SafeInitRunnable(processor, processor.internalSdkInitListener);
                        }else{
                            // The pending timeout from an earlier response is cancelled so it
                            // cannot force completion on top of this round's count.
                            if(processor.getInitHandler() != null) {
                                processor.getInitHandler().removeCallbacks(processor.initRunnable);
                            }
                            processor.initRunnable = new SafeInitRunnable(processor, processor.internalSdkInitListener);
                        }
                        // The timeout is armed before the adapters start, so it also covers
                        // adapters whose set-up never calls back.
                        if(processor.getInitHandler() != null) {
                            processor.getInitHandler().postDelayed(processor.initRunnable, MEDIATION_INITIALIZE_TIMEOUT);
                        }

                        processor.initializeMediationAdapters(context);
                    } else {
                        APSSPLogger.i(Thread.currentThread(), "CentralProcessor response null");
                        if(processor.internalSdkInitListener != null) {
                            processor.internalSdkInitListener.onInitializationFinished();
                        }
                    }
                }
            } catch (Throwable e) {
                APSSPLogger.exception(Thread.currentThread(), e);
                if(processor.internalSdkInitListener != null) {
                    processor.internalSdkInitListener.onInitializationFinished();
                }
            }
        }
    }

    /**
     * 미디에이션 초기화
     */
    private void initializeMediationAdapters(Context context) {
        // admob
        try {
            // Each network block follows the same steps: resolve the enum entry, build its
            // adapter, load the adapter class by name, cast to check the type, call
            // checkValidMediation, then call initializeSDK. Any Throwable, such as a missing
            // class, counts as that network's report at once, so absent adapters do not delay
            // completion.
            AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(AdPopcornSSPConstant.AD_NETWORK.ADMOB.getCode());
            BaseMediationAdapter admobSDKAdapter = adNetwork.makeAdapter();

            Class<?> mediationNetworkClass = Class.forName(adNetwork.getMediationAdapterName());
            // cast throws ClassCastException when the built adapter is not an instance of the
            // named class, which sends this block to the catch.
            BaseMediationAdapter admobMediationAdapterClass = (BaseMediationAdapter) mediationNetworkClass.cast(admobSDKAdapter);
            admobMediationAdapterClass.checkValidMediation();

            // Unconditional blocks use SafeSdkInitListener, which captures the current listener
            // weakly at this moment.
            admobSDKAdapter.initializeSDK(context.getApplicationContext(), adPopcornSSPInitInfoModel, new SafeSdkInitListener(this, internalSdkInitListener));
        } catch (Throwable e) {
            checkMediationInitialized(internalSdkInitListener);
        }
        // fan
        try {
            AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(AdPopcornSSPConstant.AD_NETWORK.FAN.getCode());
            BaseMediationAdapter fanSDKAdapter = adNetwork.makeAdapter();

            Class<?> mediationNetworkClass = Class.forName(adNetwork.getMediationAdapterName());
            BaseMediationAdapter fanMediationAdapterClass = (BaseMediationAdapter) mediationNetworkClass.cast(fanSDKAdapter);
            fanMediationAdapterClass.checkValidMediation();

            fanSDKAdapter.initializeSDK(context.getApplicationContext(), adPopcornSSPInitInfoModel, new SafeSdkInitListener(this, internalSdkInitListener));
        } catch (Throwable e) {
            checkMediationInitialized(internalSdkInitListener);
        }
        // fyber
        if (adPopcornSSPInitInfoModel != null && adPopcornSSPInitInfoModel.getThirdPartyKey("fyber_app_id") != null) {
            try {
                AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(AdPopcornSSPConstant.AD_NETWORK.FYBER.getCode());
                BaseMediationAdapter fyberSDKAdapter = adNetwork.makeAdapter();

                Class<?> mediationNetworkClass = Class.forName(adNetwork.getMediationAdapterName());
                BaseMediationAdapter fyberMediationAdapterClass = (BaseMediationAdapter) mediationNetworkClass.cast(fyberSDKAdapter);
                fyberMediationAdapterClass.checkValidMediation();
                // Gated blocks use an anonymous listener that holds the processor strongly and
                // reads internalSdkInitListener when the adapter finishes, not when set-up starts.
                fyberSDKAdapter.initializeSDK(context.getApplicationContext(), adPopcornSSPInitInfoModel, new SdkInitListener() {
                    @Override
                    public void onInitializationFinished() {
                        checkMediationInitialized(internalSdkInitListener);
                    }
                });
            } catch (Throwable e) {
                checkMediationInitialized(internalSdkInitListener);
            }
        } else {
            // No key: counted at once as this network's report.
            checkMediationInitialized(internalSdkInitListener);
        }
        // mezzo
        try {
            AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(AdPopcornSSPConstant.AD_NETWORK.MEZZOMEDIA.getCode());
            BaseMediationAdapter mezzoSDKAdapter = adNetwork.makeAdapter();

            Class<?> mediationNetworkClass = Class.forName(adNetwork.getMediationAdapterName());
            BaseMediationAdapter mezzoMediationAdapterClass = (BaseMediationAdapter) mediationNetworkClass.cast(mezzoSDKAdapter);
            mezzoMediationAdapterClass.checkValidMediation();

            mezzoSDKAdapter.initializeSDK(context.getApplicationContext(), adPopcornSSPInitInfoModel, new SafeSdkInitListener(this, internalSdkInitListener));
        } catch (Throwable e) {
            checkMediationInitialized(internalSdkInitListener);
        }
        // mintegral
        if(adPopcornSSPInitInfoModel != null && adPopcornSSPInitInfoModel.getThirdPartyKey("mintegral_app_id") != null) {
            try {
                AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(AdPopcornSSPConstant.AD_NETWORK.MINTEGRAL.getCode());
                BaseMediationAdapter mintegralSDKAdapter = adNetwork.makeAdapter();

                Class<?> mediationNetworkClass = Class.forName(adNetwork.getMediationAdapterName());
                BaseMediationAdapter mintegralMediationAdapterClass = (BaseMediationAdapter) mediationNetworkClass.cast(mintegralSDKAdapter);
                mintegralMediationAdapterClass.checkValidMediation();
                mintegralSDKAdapter.initializeSDK(context.getApplicationContext(), adPopcornSSPInitInfoModel, new SdkInitListener() {
                    @Override
                    public void onInitializationFinished() {
                        checkMediationInitialized(internalSdkInitListener);
                    }
                });
            } catch (Throwable e) {
                checkMediationInitialized(internalSdkInitListener);
            }
        } else {
            checkMediationInitialized(internalSdkInitListener);
        }
        // nam
        try {
            AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(AdPopcornSSPConstant.AD_NETWORK.NAM.getCode());
            BaseMediationAdapter namSDKAdapter = adNetwork.makeAdapter();

            Class<?> mediationNetworkClass = Class.forName(adNetwork.getMediationAdapterName());
            BaseMediationAdapter namMediationAdapterClass = (BaseMediationAdapter) mediationNetworkClass.cast(namSDKAdapter);
            namMediationAdapterClass.checkValidMediation();

            namSDKAdapter.initializeSDK(context.getApplicationContext(), adPopcornSSPInitInfoModel, new SafeSdkInitListener(this, internalSdkInitListener));
        } catch (Throwable e) {
            checkMediationInitialized(internalSdkInitListener);
        }
        // pangle (ByteDance)
        if(adPopcornSSPInitInfoModel != null && adPopcornSSPInitInfoModel.getThirdPartyKey("pangle_app_id") != null) {
            try {
                AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(AdPopcornSSPConstant.AD_NETWORK.PANGLE.getCode());
                BaseMediationAdapter pangleSDKAdapter = adNetwork.makeAdapter();

                Class<?> mediationNetworkClass = Class.forName(adNetwork.getMediationAdapterName());
                BaseMediationAdapter pangleMediationAdapterClass = (BaseMediationAdapter) mediationNetworkClass.cast(pangleSDKAdapter);
                pangleMediationAdapterClass.checkValidMediation();
                pangleSDKAdapter.initializeSDK(context.getApplicationContext(), adPopcornSSPInitInfoModel, new SdkInitListener() {
                    @Override
                    public void onInitializationFinished() {
                        checkMediationInitialized(internalSdkInitListener);
                    }
                });
            } catch (Throwable e) {
                checkMediationInitialized(internalSdkInitListener);
            }
        } else {
            checkMediationInitialized(internalSdkInitListener);
        }
        // unity
        if(adPopcornSSPInitInfoModel != null && adPopcornSSPInitInfoModel.getThirdPartyKey("unity_game_id") != null) {
            try {
                AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(AdPopcornSSPConstant.AD_NETWORK.UNITY_ADS.getCode());
                BaseMediationAdapter unitySDKAdapter = adNetwork.makeAdapter();

                Class<?> mediationNetworkClass = Class.forName(adNetwork.getMediationAdapterName());
                BaseMediationAdapter unityMediationAdapterClass = (BaseMediationAdapter) mediationNetworkClass.cast(unitySDKAdapter);
                unityMediationAdapterClass.checkValidMediation();
                unitySDKAdapter.initializeSDK(context.getApplicationContext(), adPopcornSSPInitInfoModel, new SdkInitListener() {
                    @Override
                    public void onInitializationFinished() {
                        checkMediationInitialized(internalSdkInitListener);
                    }
                });
            } catch (Throwable e) {
                checkMediationInitialized(internalSdkInitListener);
            }
        } else {
            checkMediationInitialized(internalSdkInitListener);
        }
        // vungle
        if(adPopcornSSPInitInfoModel != null && adPopcornSSPInitInfoModel.getThirdPartyKey("vungle_app_id") != null) {
            try {
                AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(AdPopcornSSPConstant.AD_NETWORK.VUNGLE.getCode());
                BaseMediationAdapter vungleSDKAdapter = adNetwork.makeAdapter();

                Class<?> mediationNetworkClass = Class.forName(adNetwork.getMediationAdapterName());
                BaseMediationAdapter vungleMediationAdapterClass = (BaseMediationAdapter) mediationNetworkClass.cast(vungleSDKAdapter);
                vungleMediationAdapterClass.checkValidMediation();
                vungleSDKAdapter.initializeSDK(context.getApplicationContext(), adPopcornSSPInitInfoModel, new SdkInitListener() {
                    @Override
                    public void onInitializationFinished() {
                        checkMediationInitialized(internalSdkInitListener);
                    }
                });
            } catch (Throwable e) {
                checkMediationInitialized(internalSdkInitListener);
            }
        } else {
            checkMediationInitialized(internalSdkInitListener);
        }
        // inmobi
        if(adPopcornSSPInitInfoModel != null && adPopcornSSPInitInfoModel.getThirdPartyKey("inmobi_account_id") != null) {
            try {
                AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(AdPopcornSSPConstant.AD_NETWORK.INMOBI.getCode());
                BaseMediationAdapter inmobiSDKAdapter = adNetwork.makeAdapter();

                Class<?> mediationNetworkClass = Class.forName(adNetwork.getMediationAdapterName());
                BaseMediationAdapter inmobiMediationAdapterClass = (BaseMediationAdapter) mediationNetworkClass.cast(inmobiSDKAdapter);
                inmobiMediationAdapterClass.checkValidMediation();
                inmobiSDKAdapter.initializeSDK(context.getApplicationContext(), adPopcornSSPInitInfoModel, new SdkInitListener() {
                    @Override
                    public void onInitializationFinished() {
                        checkMediationInitialized(internalSdkInitListener);
                    }
                });
            } catch (Throwable e) {
                checkMediationInitialized(internalSdkInitListener);
            }
        } else {
            checkMediationInitialized(internalSdkInitListener);
        }
        // moloco
        if(adPopcornSSPInitInfoModel != null && adPopcornSSPInitInfoModel.getThirdPartyKey("moloco_app_key") != null) {
            try {
                AdPopcornSSPConstant.AD_NETWORK adNetwork = AdPopcornSSPConstant.AD_NETWORK.fromCode(AdPopcornSSPConstant.AD_NETWORK.MOLOCO.getCode());
                BaseMediationAdapter molocoSDKAdapter = adNetwork.makeAdapter();

                Class<?> mediationNetworkClass = Class.forName(adNetwork.getMediationAdapterName());
                BaseMediationAdapter molocoMediationAdapterClass = (BaseMediationAdapter) mediationNetworkClass.cast(molocoSDKAdapter);
                molocoMediationAdapterClass.checkValidMediation();
                molocoSDKAdapter.initializeSDK(context.getApplicationContext(), adPopcornSSPInitInfoModel, new SdkInitListener() {
                    @Override
                    public void onInitializationFinished() {
                        checkMediationInitialized(internalSdkInitListener);
                    }
                });
            } catch (Throwable e) {
                checkMediationInitialized(internalSdkInitListener);
            }
        } else {
            checkMediationInitialized(internalSdkInitListener);
        }

        // Relies on the init info model that the response callback sets just before this method
        // runs.
        APSSPLogger.i(Thread.currentThread(), "RewardAdPlus isRVPlusTargetMedia : " + adPopcornSSPInitInfoModel.isRVPlusTargetMedia());

        // Target media trigger a second request whose response fills rewardAdPlusPlacements. For
        // other media the list stays as it was.
        if(adPopcornSSPInitInfoModel.isRVPlusTargetMedia()){
            getAdPopcornSSPNetController().sendRewardAdPlusInitialize(context, mAdPopcornSSPParameter.getAppKey(), new SafeRewardAdPlusCallback(this));
        }
    }

    /**
     * On success, replaces the placement list with the parsed response. Timeouts, empty bodies and
     * parse errors leave the previous list in place and are reported to no listener.
     */
    public static class SafeRewardAdPlusCallback implements NetResponseListener {
        private final WeakReference<CentralProcessor> processorRef;

        public SafeRewardAdPlusCallback(CentralProcessor processor) {
            this.processorRef = new WeakReference<>(processor);
        }
        @Override
        public void onNetResponseListener(AdPopcornSSPNetController.RequestType requestType, String res, String applyRawJson, boolean isTimeout) {
            CentralProcessor processor = processorRef.get();
            if (processor == null) return;
            try {
                if (isTimeout) {
                    APSSPLogger.i(Thread.currentThread(), "RewardAdPlus initialize timeout");
                } else {
                    if (StringUtil.isReallyNull(res)) {
                        APSSPLogger.i(Thread.currentThread(), "RewardAdPlus response null");
                    } else {
                        APSSPLogger.i(Thread.currentThread(), "RewardAdPlus initialize success");
                        // The list is replaced, not merged, so placements missing from the new
                        // response stop matching.
                        processor.rewardAdPlusPlacements = AdPopcornSSPJSON2Converter.convertRewardAdPlusInitInfo(res);
                    }
                }
            } catch (Throwable e) {

            }
        }
    }

    /**
     * 미디에이션 초기화 완료 관리
     */
    private void checkMediationInitialized(SdkInitListener listener) {
        // Counting example: with eleven reports, the eleventh call moves the count from 10 to 11
        // and, if not yet initialized, sets isSdkInitialized and notifies. Further calls only
        // raise the count, because the flag blocks a second notification until onDestroy clears
        // it.
        initializeCount++;
        if (!isSdkInitialized && initializeCount >= MEDIATION_INITIALIZE_MAX_COUNT) {
            isSdkInitialized = true;
            APSSPLogger.i(Thread.currentThread(), "AdPopcornSDK Mediation onInitializationFinished...");
            if(listener != null) {
                listener.onInitializationFinished();
            }
        }
    }

    /**
     * Reports whether mediation completion has been reached since the last onDestroy.
     */
    public boolean isInitialized(Context context) {
        return isSdkInitialized;
    }

    /**
     * True once the ad id lookup has finished, whether or not an id was found.
     */
    public boolean isGettingAdidComplete() {
        return isAdidChecked;
    }

    /**
     * 광고 리소스 해제
     */
    public void onDestroy() {
        // Tear-down order: the context is captured first because the cache and resource cleanup
        // need it. Then listeners, the parameter and the net controller are released, ad objects
        // and caches are cleared, and the pending timeout and all handler messages are removed.
        // Finally the singleton is dropped.
        try{
            APSSPLogger.i(Thread.currentThread(), "AdPopcornSSP onDestroy");

            final Context context = getContext();
            if (context != null) {
                AdPopcornSSPDownloader.clearImageCache(context);
                AdPopcornSSPDownloader.deleteVideoCache(context);
            }

            // Pending ad id listeners are dropped without being run.
            if (mAdidCheckListeners != null) {
                mAdidCheckListeners.clear();
                mAdidCheckListeners = null;
            }
            if (internalSdkInitListener != null) {
                internalSdkInitListener = null;
            }
            if (mAdPopcornSSPParameter != null) {
                mAdPopcornSSPParameter.release();
                mAdPopcornSSPParameter = null;
            }
            isAdidChecked = false;
            if (mAdPopcornSSPNetController != null) {
                mAdPopcornSSPNetController = null;
            }
            // destroyAllAdView runs after the parameter is released, and the cache managers are
            // cleared after it.
            destroyAllAdView();

            AdCacheManager.getInstance().clear();
            PlacementCacheManager.getInstance().clear();
            SessionCacheManager.getInstance().clear();

            if (context != null) {
                ResourceCleaner.clean(context);
            }

            MediationInitManager.getInstance().destroy();

            ViewAbilityService.getInstance().clearAll();

            // Removing the timeout before nulling the handler stops a pending SafeInitRunnable
            // from reporting into a torn-down processor. getInitHandler recreates the static
            // handler on demand.
            if (initHandler != null) {
                if (initRunnable != null) {
                    initHandler.removeCallbacks(initRunnable);
                    initRunnable = null;
                }
                initHandler.removeCallbacksAndMessages(null);
                initHandler = null;
            }

            // After this, getInstance creates a new processor. Callbacks that still hold this
            // object through weak references act on the old one until it is collected.
            if(sInstance != null) {
                sInstance = null;
            }

        } catch (Throwable e) {
            APSSPLogger.exception(Thread.currentThread(), e);
        }

        // Cleared outside the try block, so the flag resets even if a tear-down step throws.
        isSdkInitialized = false;
    }

    /**
     * Each ad type is handled in its own try block, so a failure in one list does not stop the
     * rest. Banner and custom ads are stopped, every other type is destroyed, and each list is
     * emptied afterwards. Null lists are skipped.
     */
    public void destroyAllAdView() {
        try {
            if (bannerAdList != null) {
                for (int i = 0; i < bannerAdList.size(); i++) {
                    bannerAdList.get(i).stopAd();
                }
                bannerAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (adPopcornSSPInterstitialAdList != null) {
                for (int i = 0; i < adPopcornSSPInterstitialAdList.size(); i++) {
                    adPopcornSSPInterstitialAdList.get(i).destroy();
                }
                adPopcornSSPInterstitialAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (rewardVideoAdList != null) {
                for (int i = 0; i < rewardVideoAdList.size(); i++) {
                    rewardVideoAdList.get(i).destroy();
                }
                rewardVideoAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (nativeAdList != null) {
                for (int i = 0; i < nativeAdList.size(); i++) {
                    nativeAdList.get(i).destroy();
                }
                nativeAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (nativeAdViewList != null) {
                for (int i = 0; i < nativeAdViewList.size(); i++) {
                    nativeAdViewList.get(i).destroy();
                }
                nativeAdViewList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (oneStoreAdList != null) {
                for (int i = 0; i < oneStoreAdList.size(); i++) {
                    oneStoreAdList.get(i).destroy();
                }
                oneStoreAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (interstitialVideoAdList != null) {
                for (int i = 0; i < interstitialVideoAdList.size(); i++) {
                    interstitialVideoAdList.get(i).destroy();
                }
                interstitialVideoAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (adPopcornSSPCustomAdList != null) {
                for (int i = 0; i < adPopcornSSPCustomAdList.size(); i++) {
                    adPopcornSSPCustomAdList.get(i).stopAd();
                }
                adPopcornSSPCustomAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (adPopcornSSPReactNativeAdList != null) {
                for (int i = 0; i < adPopcornSSPReactNativeAdList.size(); i++) {
                    adPopcornSSPReactNativeAdList.get(i).destroy();
                }
                adPopcornSSPReactNativeAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (splashAdList != null) {
                for (int i = 0; i < splashAdList.size(); i++) {
                    splashAdList.get(i).destroy();
                }
                splashAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (adPopcornSSPModalAdList != null) {
                for (int i = 0; i < adPopcornSSPModalAdList.size(); i++) {
                    adPopcornSSPModalAdList.get(i).destroy();
                }
                adPopcornSSPModalAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (adPopcornSSPContentsAdList != null) {
                for (int i = 0; i < adPopcornSSPContentsAdList.size(); i++) {
                    adPopcornSSPContentsAdList.get(i).destroy();
                }
                adPopcornSSPContentsAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (adPopcornSSPPopContentsAdList != null) {
                for (int i = 0; i < adPopcornSSPPopContentsAdList.size(); i++) {
                    adPopcornSSPPopContentsAdList.get(i).destroy();
                }
                adPopcornSSPPopContentsAdList.clear();
            }
        } catch (Exception e) {
        }
        try {
            if (adPopcornSSPVideoMixAdListAd != null) {
                for (int i = 0; i < adPopcornSSPVideoMixAdListAd.size(); i++) {
                    adPopcornSSPVideoMixAdListAd.get(i).destroy();
                }
                adPopcornSSPVideoMixAdListAd.clear();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Plain membership test against the placement list filled by the reward plus initialize
     * response. An empty or never-filled list gives false, and so does any exception.
     */
    public boolean isRewardPlusAdPlacement(String adPlacement) {
        try {
            if (rewardAdPlusPlacements != null && rewardAdPlusPlacements.contains(adPlacement)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Opens the page only for a null placement id or the one literal value checked here; any other
     * id does nothing. The query carries the app key, the URL-encoded app name, the URL-encoded
     * user id, the SDK version number and the ad id, which starts empty and takes the parameter's
     * value.
     */
    public void openRewardAdPlusPage(Context context, final String placementId) {
        try {
            if (placementId == null || placementId.equals("1.5")) {

                String adid = "";

                String usn = getInstance().getUserId();
                if (mAdPopcornSSPParameter != null) {
                    adid = mAdPopcornSSPParameter.getAdId();
                }

                String pgParam = String.format("media_key=%s&media_name=%s&usn=%s&sdk_version=%s&adid=%s",
                        mAdPopcornSSPParameter.getAppKey(),
                        StringUtil.encodeQueryParam(BiddingHelper.getAppName(context)),
                        StringUtil.encodeQueryParam(usn),
                        AdPopcornSSPUpdateLog.SDK_VERSION_NUM,
                        adid);

                String url = AdPopcornSSPURLConfig.REWARD_AD_PLUS_GLOBAL_URL + pgParam;

                Intent intent = new Intent(context, AdPopcornSSPRewardAdPlusPageActivity.class).putExtra("reward_plus_url", url);

                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
                // context; without it startActivity throws.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);

                // The close listener is registered after the activity starts. It forwards the
                // close event and then clears every page listener.
                RewardPageManager.getInstance().addListener(new SafeRewardAdPlusSettingPageEventListener(this));
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Bridges page close to the app's reward plus event listener. The weak reference means the
     * page manager does not keep the processor alive.
     */
    public static class SafeRewardAdPlusSettingPageEventListener implements RewardPageManager.Listener {
        private final WeakReference<CentralProcessor> processorRef;

        public SafeRewardAdPlusSettingPageEventListener(CentralProcessor processor) {
            this.processorRef = new WeakReference<>(processor);
        }

        @Override
        public void onClose() {
            CentralProcessor processor = processorRef.get();
            if (processor == null) return;

            if (processor.rewardAdPlusEventListener != null) {
                processor.rewardAdPlusEventListener.OnClosedRewardAdPlusPage();
            }
            RewardPageManager.getInstance().clearListener();
        }
    }

    /**
     * With no placement id, asks for the media summary keyed by the app key and reports the total
     * box count plus per-placement limits. With an id, asks for that placement and reports its
     * limit and current count. Failures report false with zero values.
     */
    public void getRewardAdPlusUserStatus(Context context, final String placementId, final IRewardAdPlusUserStatusCallbackListener iRewardAdPlusUserStatusCallbackListener) {

        try {
            String ssp_usn = getInstance().getUserId();
            if (StringUtil.isReallyNull(placementId)) {
                getInstance().getAdPopcornSSPNetController().sendRewardAdPlusSummary(context, AdPopcornSSPNetController.RequestType.REWARD_AD_PLUS_MEDIA_SUMMARY,
                        mAdPopcornSSPParameter.getAppKey(), new NetResultListener() {
                            @Override
                            public void failListener(AdPopcornSSPNetController.RequestType requestType, String res, boolean isTimeout) {
                                APSSPLogger.d(Thread.currentThread(), "getRewardAdPlusUserStatus failListener = " + res);
                                if (iRewardAdPlusUserStatusCallbackListener != null) {
                                    iRewardAdPlusUserStatusCallbackListener.OnRewardAdPlusUserMediaStatus(false, 0, null);
                                }
                            }

                            @Override
                            public void successListener(AdPopcornSSPNetController.RequestType requestType, String res, boolean isTimeout) {
                                try {
                                    APSSPLogger.d(Thread.currentThread(), "getRewardAdPlusUserStatus successListener = " + res);
                                    JSONObject result = new JSONObject(res);

                                    List<RewardAdPlusPlacementStatusModel> rewardAdPlusPlacementStatusModelList = new ArrayList<>();

                                    // Example: a body with total_box_count 3 and a limit_info
                                    // entry {placement_id p1, current 1, limit 5} yields
                                    // OnRewardAdPlusUserMediaStatus(true, 3, [p1, 1, 5]). An empty
                                    // limit_info object produces no callback at all, and a missing
                                    // field throws and reports false.
                                    int total_box_count = result.getInt("total_box_count");
                                    JSONObject summary_group_info = result.getJSONObject("limit_info");
                                    if (summary_group_info.length() > 0) {
                                        Iterator<String> keys = summary_group_info.keys();
                                        while (keys.hasNext()) {
                                            String key = keys.next();
                                            JSONObject groupInfo = summary_group_info.getJSONObject(key);
                                            String placement_id = groupInfo.getString("placement_id");
                                            int current_limit = groupInfo.getInt("current");
                                            int limit = groupInfo.getInt("limit");
                                            rewardAdPlusPlacementStatusModelList.add(
                                                    new RewardAdPlusPlacementStatusModel(placement_id, current_limit, limit)
                                            );
                                        }
                                        if (iRewardAdPlusUserStatusCallbackListener != null)
                                        iRewardAdPlusUserStatusCallbackListener.OnRewardAdPlusUserMediaStatus(true, total_box_count, rewardAdPlusPlacementStatusModelList);
                                    }
                                } catch (Exception e) {
                                    if (iRewardAdPlusUserStatusCallbackListener != null) {
                                        iRewardAdPlusUserStatusCallbackListener.OnRewardAdPlusUserMediaStatus(false, 0, null);
                                    }
                                }
                            }
                        });
            } else {
                getInstance().getAdPopcornSSPNetController().sendRewardAdPlusSummary(context, AdPopcornSSPNetController.RequestType.REWARD_AD_PLUS_PLACEMENT_SUMMARY,
                        placementId, new NetResultListener() {
                            @Override
                            public void failListener(AdPopcornSSPNetController.RequestType requestType, String res, boolean isTimeout) {
                                APSSPLogger.d(Thread.currentThread(), "getRewardAdPlusUserStatus failListener = " + res);
                                if (iRewardAdPlusUserStatusCallbackListener != null)
                                    iRewardAdPlusUserStatusCallbackListener.OnRewardAdPlusUserPlacementStatus(false, placementId, 0, 0);
                            }

                            @Override
                            public void successListener(AdPopcornSSPNetController.RequestType requestType, String res, boolean isTimeout) {
                                // An empty body returns without any callback.
                                if (res == null || res.isEmpty()) {
                                    return;
                                }
                                try {
                                    APSSPLogger.d(Thread.currentThread(), "getRewardAdPlusUserStatus successListener = " + res);
                                    JSONObject result = new JSONObject(res);
                                    // The callback takes limit before current. Example: a body
                                    // with current 2 and limit 10 gives
                                    // OnRewardAdPlusUserPlacementStatus(true, id, 10, 2).
                                    int current = result.getInt("current");
                                    int limit = result.getInt("limit");
                                    if (iRewardAdPlusUserStatusCallbackListener != null)
                                        iRewardAdPlusUserStatusCallbackListener.OnRewardAdPlusUserPlacementStatus(true, placementId, limit, current);
                                } catch (Exception e) {
                                    if (iRewardAdPlusUserStatusCallbackListener != null)
                                        iRewardAdPlusUserStatusCallbackListener.OnRewardAdPlusUserPlacementStatus(false, placementId, 0, 0);
                                }
                            }
                        });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public IRewardAdEventCallbackListener getRewardAdPlusEventListener() {
        return rewardAdPlusEventListener;
    }

    /**
     * Receives the close event forwarded by SafeRewardAdPlusSettingPageEventListener; any earlier
     * listener is replaced.
     */
    public void setRewardAdPlusEventListener(IRewardAdEventCallbackListener rewardAdListener) {
        this.rewardAdPlusEventListener = rewardAdListener;
    }

    /**
     * 자체 리워드 플러스
     */
    public static void openRewardVideoCSPage(Activity activity, String placementId) {
        // Chooses a full-screen dialog style when the activity window is full screen, and passes
        // the current orientation so the dialog can lay out for landscape.
        try {
            int style = getDialogStyle(activity);
            // fullscreen is derived from the chosen style, not read again from the window.
            boolean fullscreen = (style == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

            boolean isLandscape = false;
            Configuration config = activity.getResources().getConfiguration();
            // A null configuration or any orientation other than landscape is treated as not
            // landscape.
            if (config != null && config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                isLandscape = true;

            RewardVideoCsDialog dialog = new RewardVideoCsDialog(activity, style, isLandscape, fullscreen, placementId);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 전체 화면 여부에 따른 다이얼로그 스타일
     */
    private static int getDialogStyle(Context context) {
        int result = android.R.style.Theme_Translucent_NoTitleBar;
        try {
            // Bitwise test of the window flags. A context that is not an Activity throws on the
            // cast, and the catch keeps the non-full-screen default.
            if ((((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                result = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Returns the stored third-party id, or null when none is stored or no context is reachable.
     */
    public String getSavedDfnId() {
        String adid = null;

        try {
            final Context context = getContext();
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                adid = pref.getString("adpopcorn_ssp_dfnid", null);
            }
        } catch (Exception e) {
        }

        return adid;
    }

    /**
     * True only when the stored match value equals the given adid. On a mismatch, or when nothing
     * is stored, putString with null removes the match entry and false is returned. A null adid
     * with a stored value throws in contentEquals, and the catch returns false without removing
     * anything.
     */
    public boolean getThirdpartyIdMatchInfo(String adid) {
        try {
            final Context context = getContext();
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                String savedId = pref.getString("adpopcorn_ssp_dfnid_match_adid", null);
                if (savedId != null && savedId.contentEquals(adid)) {
                    return true;
                }

                SharedPreferences.Editor edit = pref.edit();
                edit.putString("adpopcorn_ssp_dfnid_match_adid", null);
                edit.apply();
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Records the current parameter ad id as the match value and, when given, the third-party id,
     * so getThirdpartyIdMatchInfo later recognises the same ad id. With a null parameter or no
     * context, nothing is written.
     */
    public void setThirdpartyIdMatchInfo(String dfnid) {
        try {
            final Context context = getContext();
            if (context != null && mAdPopcornSSPParameter != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putString("adpopcorn_ssp_dfnid_match_adid", mAdPopcornSSPParameter.getAdId());
                if (dfnid != null) {
                    edit.putString("adpopcorn_ssp_dfnid", dfnid);
                }
                edit.apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Integer setting writer. commit writes synchronously, so an immediate read sees the value.
     */
    public void setRewardPlusSettingValue(String key, int value) {
        try {
            final Context context = getContext();
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putInt(key, value);
                edit.commit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns -1 when the key is absent or no context is reachable; callers treat -1 as unset.
     */
    public int getRewardPlusSettingValue(String key) {
        try {
            final Context context = getContext();
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                return pref.getInt(key, -1);
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * String setting writer using apply, which updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    public void setRewardPlusSettingSValue(String key, String value) {
        try {
            final Context context = getContext();
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putString(key, value);
                edit.apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns an empty string when the key is absent or no context is reachable.
     */
    public String getRewardPlusSettingSValue(String key) {
        try {
            final Context context = getContext();
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                return pref.getString(key, "");
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Fetches the user's current reward plus figures with an empty JSON body before opening the
     * settings page. The callback caches them and then opens the page whatever the response.
     */
    public void openRewardPlusSetting(Context context, final IRewardPlusSettingPageCallbackListener iRewardPlusSettingPageCallbackListener) {
        try {
            getInstance().getAdPopcornSSPNetController().sendRewardPlusRequest(context,
                    AdPopcornSSPNetController.RequestType.NPAY_GET_USER,
                    new JSONObject(), new SafeRewardPlusSettingNetCallback(context, iRewardPlusSettingPageCallbackListener, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class SafeRewardPlusSettingNetCallback implements NetResponseListener {
        private final WeakReference<Context> contextRef;
        private final WeakReference<IRewardPlusSettingPageCallbackListener> listenerRef;
        private final WeakReference<CentralProcessor> processorRef;

        public SafeRewardPlusSettingNetCallback(Context context, IRewardPlusSettingPageCallbackListener listener, CentralProcessor processor) {
            this.contextRef = new WeakReference<>(context);
            this.listenerRef = new WeakReference<>(listener);
            this.processorRef = new WeakReference<>(processor);
        }
        @Override
        public void onNetResponseListener(AdPopcornSSPNetController.RequestType requestType, String res1, String applyRawJson, boolean isTimeout) {
            Context context = contextRef.get();
            IRewardPlusSettingPageCallbackListener listener = listenerRef.get();
            CentralProcessor processor = processorRef.get();
            // If the context or the processor has been collected, nothing is cached and the page
            // is not opened.
            if (context == null || processor == null) return;
            // Keys are suffixed with the stored user id, so figures for different users are kept
            // apart.
            String ssp_usn = CentralProcessor.getInstance().getUserId();
            if (res1 != null && !res1.isEmpty()) {
                try {
                    APSSPLogger.d(Thread.currentThread(), "openRewardPlusSetting getUser result = " + res1);
                    JSONObject result = new JSONObject(res1);
                    // -1 marks a field missing from the response. Only present fields overwrite
                    // stored values, so missing ones keep earlier figures. A parse error is
                    // ignored, and the page still opens with whatever is stored.
                    int DailyUserCount = -1;
                    if (result.has("DailyUserCount")) {
                        DailyUserCount = result.getInt("DailyUserCount");
                    }
                    int DailyUserLimit = -1;
                    if (result.has("DailyUserLimit")) {
                        DailyUserLimit = result.getInt("DailyUserLimit");
                    }
                    String NaverMaskingId = "";
                    if (result.has("NaverMaskingId")) {
                        NaverMaskingId = result.getString("NaverMaskingId");
                    }

                    if (DailyUserCount > -1)
                        CentralProcessor.getInstance().setRewardPlusSettingValue("reward_plus_apssp_daily_user_count_" + ssp_usn, DailyUserCount);

                    if (DailyUserLimit > -1)
                        CentralProcessor.getInstance().setRewardPlusSettingValue("reward_plus_apssp_daily_user_limit_" + ssp_usn, DailyUserLimit);

                    if (!NaverMaskingId.isEmpty())
                        CentralProcessor.getInstance().setRewardPlusSettingSValue("reward_plus_apssp_npay_masking_id_" + ssp_usn, NaverMaskingId);
                } catch (Throwable e) {

                }
            }
            // Called after caching, so the page URL reflects the freshly stored figures.
            processor.openSetting(context, listener);
        }
    }

    private void openSetting(Context context, final IRewardPlusSettingPageCallbackListener listener) {
        try {
            // useNPay is true only when the stored value is exactly 1. Notification is on unless
            // the value is exactly 0, so an absent value (-1) counts as on. Example with nothing
            // stored: use_npay=false, use_notification=true, point_count=-1, daily_cap=-1 and an
            // empty id.
            boolean useNPay = (getInstance().getRewardPlusSettingValue("reward_plus_use_state_" + usn) == 1) ? true : false;
            boolean pushAlarm = (getInstance().getRewardPlusSettingValue("reward_plus_enable_notice_" + usn) != 0) ? true : false;
            // These keys use the usn field, which holds the value read by the getUserId call in
            // the response callback just before this method.
            int pointCount = getInstance().getRewardPlusSettingValue("reward_plus_apssp_daily_user_count_" + usn);
            int dailyCap = getInstance().getRewardPlusSettingValue("reward_plus_apssp_daily_user_limit_" + usn);
            String naverMaskingId = getInstance().getRewardPlusSettingSValue("reward_plus_apssp_npay_masking_id_" + usn);

            // Only the app name is URL-encoded. The stored id, the app key and the ad id go into
            // the query as they are.
            String pgParam = String.format("use_npay=%b&use_notification=%b&point_count=%d&daily_cap=%d&naver_id=%s&media_key=%s&media_name=%s&adid=%s", useNPay, pushAlarm, pointCount, dailyCap, naverMaskingId,
                    mAdPopcornSSPParameter.getAppKey(), StringUtil.encodeQueryParam(BiddingHelper.getAppName(context)), mAdPopcornSSPParameter.getAdId());
            String url = AdPopcornSSPURLConfig.REWARD_PLUS_SETTING + pgParam;

            Intent intent = new Intent(context, AdPopcornSSPRewardPlusWebViewActivity.class).putExtra("reward_plus_url", url);

            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

            // Registered after the activity starts. It forwards the close to the caller's listener
            // and then clears every page listener.
            RewardPageManager.getInstance().addListener(new SafeRewardPlusSettingPageEventListener(listener));
        } catch (Throwable e) {

        }
    }

    /**
     * Holds the caller's listener weakly. If the listener has been collected the close is not
     * reported, but the page listeners are still cleared.
     */
    public static class SafeRewardPlusSettingPageEventListener implements RewardPageManager.Listener {
        private final WeakReference<IRewardPlusSettingPageCallbackListener> listenerRef;

        public SafeRewardPlusSettingPageEventListener(IRewardPlusSettingPageCallbackListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void onClose() {
            IRewardPlusSettingPageCallbackListener listener = listenerRef.get();
            if(listener != null) {
                listener.OnClosedSettingPage();
            }
            RewardPageManager.getInstance().clearListener();
        }
    }

    /**
     * 현재 유저의 설정값을 불러옴
     */
    @Deprecated
    public void getRewardPlusUserSetting(final IRewardPlusSettingEventCallbackListener iRewardPlusSettingEventCallbackListener) {
        // When the stored use state is exactly 1, fetches the figures again and reports them
        // through the callback. Otherwise it reports ("", 0, 0) at once. With the use state on but
        // no context reachable, no callback is made.
        try {
            String ssp_usn = getInstance().getUserId();
            // The key is built from the usn field, which the getUserId call on the line above
            // refreshes when it runs on this same instance.
            boolean useNPay = (getInstance().getRewardPlusSettingValue("reward_plus_use_state_" + usn) == 1) ? true : false;
            APSSPLogger.i(Thread.currentThread(), "getRewardPlusUserSetting  useNPay : " + useNPay);

            if (useNPay) {
                final Context context = getContext();
                if (context != null) {
                    getInstance().getAdPopcornSSPNetController().sendRewardPlusRequest(context, AdPopcornSSPNetController.RequestType.NPAY_GET_USER,
                            new JSONObject(), new SafeDeprecatedRewardPlusUserSettingNetCallback(iRewardPlusSettingEventCallbackListener));
                }
            } else {
                if(iRewardPlusSettingEventCallbackListener != null) {
                    iRewardPlusSettingEventCallbackListener.OnRewardPlusUserSettingInfo("", 0, 0);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if(iRewardPlusSettingEventCallbackListener != null) {
                iRewardPlusSettingEventCallbackListener.OnRewardPlusUserSettingInfo("", 0, 0);
            }
        }
    }

    /**
     * Caches the fetched figures under user-id-suffixed keys, as SafeRewardPlusSettingNetCallback
     * does, then reports id, limit and count in that order. Absent fields are reported as -1 or an
     * empty id. An empty body returns with no callback, and a parse error reports ("", 0, 0).
     */
    public static class SafeDeprecatedRewardPlusUserSettingNetCallback implements NetResponseListener {
        private final WeakReference<IRewardPlusSettingEventCallbackListener> listenerRef;

        public SafeDeprecatedRewardPlusUserSettingNetCallback(IRewardPlusSettingEventCallbackListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }
        @Override
        public void onNetResponseListener(AdPopcornSSPNetController.RequestType requestType, String res1, String applyRawJson, boolean isTimeout) {
            IRewardPlusSettingEventCallbackListener listener = listenerRef.get();
            String ssp_usn = CentralProcessor.getInstance().getUserId();
            if (res1 == null || res1.isEmpty()) {
                return;
            }

            try {
                APSSPLogger.d(Thread.currentThread(), "getRewardPlusUserSetting getUser result = " + res1);
                JSONObject result = new JSONObject(res1);

                int DailyUserCount = -1;
                if (result.has("DailyUserCount")) {
                    DailyUserCount = result.getInt("DailyUserCount");
                }
                int DailyUserLimit = -1;
                if (result.has("DailyUserLimit")) {
                    DailyUserLimit = result.getInt("DailyUserLimit");
                }
                String NaverMaskingId = "";
                if (result.has("NaverMaskingId")) {
                    NaverMaskingId = result.getString("NaverMaskingId");
                }

                if (DailyUserCount > -1)
                    CentralProcessor.getInstance().setRewardPlusSettingValue("reward_plus_apssp_daily_user_count_" + ssp_usn, DailyUserCount);

                if (DailyUserLimit > -1)
                    CentralProcessor.getInstance().setRewardPlusSettingValue("reward_plus_apssp_daily_user_limit_" + ssp_usn, DailyUserLimit);

                if (!NaverMaskingId.isEmpty())
                    CentralProcessor.getInstance().setRewardPlusSettingSValue("reward_plus_apssp_npay_masking_id_" + ssp_usn, NaverMaskingId);

                if(listener != null) {
                    listener.OnRewardPlusUserSettingInfo(NaverMaskingId, DailyUserLimit, DailyUserCount);
                }
            } catch (Exception e) {
                if(listener != null) {
                    listener.OnRewardPlusUserSettingInfo("", 0, 0);
                }
            }
        }
    }

    /**
     * Adapter SDK 버전 수집 및 InspectorReporter 전송
     *
     * 동작 방식:
     * 1. Adapter SDK로 모든 SDK 버전 정보 추출
     * 2. InspectorReporter 전송
     * 3. 네트워크별 SDK/Adapter 버전을 파라미터에 설정
     */
    private void collectAndLogAdapterVersions() {
        // Each of the 23 listed networks ends in one of three outcomes. A missing adapter or a
        // thrown error is logged and reported as not found. A null or N/A SDK version is logged as
        // N/A and reported with a placeholder. Otherwise the versions are logged, reported and
        // added to a JSON object keyed by the network code as a string, e.g. {"<code>": {"sdk":
        // ..., "adapter": ...}}.
        try {
            APSSPLogger.i(Thread.currentThread(), "Collecting adapter SDK versions for AdInspector...");

            // 네트워크별 Adapter SDK 버전을 저장할 JSONObject
            // 형식: {"네트워크 코드": {"sdk": SDK 버전, "adapter": Adapter 버전}, ...}
            JSONObject networkVersions = new JSONObject();

            //StringBuilder로 버전 정보 구성
            StringBuilder networkVersionBuilder = new StringBuilder();
            networkVersionBuilder.append("\n[Adapter SDK Versions]");

            // 모든 광고 네트워크 정의 (Admob, AdOp 등)
            // makeAdapter() → getSDKVersion() 로 버전 조회
            AdPopcornSSPConstant.AD_NETWORK[] adNetworksArray = {
                    AdPopcornSSPConstant.AD_NETWORK.ADFIT,
                    AdPopcornSSPConstant.AD_NETWORK.ADMOB,
                    AdPopcornSSPConstant.AD_NETWORK.ADOP,
                    AdPopcornSSPConstant.AD_NETWORK.ADFORUS,
                    AdPopcornSSPConstant.AD_NETWORK.APPLOVIN,
                    AdPopcornSSPConstant.AD_NETWORK.APPLOVIN_MAX_DYNAMIC_BID,
                    AdPopcornSSPConstant.AD_NETWORK.CAULY,
                    AdPopcornSSPConstant.AD_NETWORK.COUPANG,
                    AdPopcornSSPConstant.AD_NETWORK.COUPANG_CPM,
                    AdPopcornSSPConstant.AD_NETWORK.FAN,
                    AdPopcornSSPConstant.AD_NETWORK.FYBER,
                    AdPopcornSSPConstant.AD_NETWORK.GAM,
                    AdPopcornSSPConstant.AD_NETWORK.MEZZOMEDIA,
                    AdPopcornSSPConstant.AD_NETWORK.MINTEGRAL,
                    AdPopcornSSPConstant.AD_NETWORK.MOBON,
                    AdPopcornSSPConstant.AD_NETWORK.LORRERA,
                    AdPopcornSSPConstant.AD_NETWORK.NAM,
                    AdPopcornSSPConstant.AD_NETWORK.PANGLE,
                    AdPopcornSSPConstant.AD_NETWORK.UNITY_ADS,
                    AdPopcornSSPConstant.AD_NETWORK.VUNGLE,
                    AdPopcornSSPConstant.AD_NETWORK.INMOBI,
                    AdPopcornSSPConstant.AD_NETWORK.MAIO,
                    AdPopcornSSPConstant.AD_NETWORK.MOLOCO
            };

            // 각 네트워크별 Adapter SDK 버전 수집
            for (AdPopcornSSPConstant.AD_NETWORK possibleAdNetworks : adNetworksArray) {
                try {
                    // A null adapter and a thrown error both end in a not-found report.
                    BaseMediationAdapter adapter = possibleAdNetworks.makeAdapter();

                    // Adapter가 없음 (SDK 미설치)
                    if (adapter == null) {
                        // %-20s left-aligns the network name in a 20-character column so the log
                        // lines up.
                        networkVersionBuilder.append(String.format("\n%-20s : %s", possibleAdNetworks.getValue(), "Not Found"));

                        // InspectorReporter - Adapter 미설치
                        InspectorReporter.reportNotFound(possibleAdNetworks.getValue());

                    } else {
                        String sdkVersion = adapter.getSDKVersion();
                        String adapterVersion = adapter.getAdapterVersion(); // Adapter 버전

                        // Adapter는 있지만 SDK 버전 확인 불가
                        if (sdkVersion == null || sdkVersion.equals("N/A")) {
                            networkVersionBuilder.append(String.format("\n%-20s : %s", possibleAdNetworks.getValue(), "N/A"));

                            // InspectorReporter - SDK 버전 확인 불가
                            InspectorReporter.reportAdapterVersion(possibleAdNetworks.getValue(), "확인 불가", adapterVersion);

                        } else {
                            String networkName = possibleAdNetworks.getValue();
                            String networkCode = String.valueOf(possibleAdNetworks.getCode());

                            // 정상 케이스: SDK/Adapter 버전 확인
                            networkVersionBuilder.append(String.format("\n%-20s : %s", networkName, sdkVersion));

                            // InspectorReporter - 정상 Adapter 버전
                            InspectorReporter.reportAdapterVersion(networkName, sdkVersion, adapterVersion);

                            // 네트워크별 버전 정보를 JSONObject에 추가
                            JSONObject networkVersionInfo = new JSONObject();
                            networkVersionInfo.put("sdk", sdkVersion);
                            networkVersionInfo.put("adapter", adapterVersion);
                            // Only networks with a readable SDK version enter the JSON object.
                            // Not-found and N/A networks appear only in the log and the reports.
                            networkVersions.put(networkCode, networkVersionInfo);
                        }
                    }

                } catch (Throwable e) {
                    // Adapter 로드 실패 = SDK 자체가 없음
                    networkVersionBuilder.append(String.format("\n%-20s : %s", possibleAdNetworks.getValue(), "Not Found"));

                    // InspectorReporter - Adapter 미설치
                    InspectorReporter.reportNotFound(possibleAdNetworks.getValue());
                }
            }

            // 전체 버전 정보 한 번에 출력
            APSSPLogger.i(Thread.currentThread(), networkVersionBuilder.toString());
            APSSPLogger.i(Thread.currentThread(), "Adapter SDK version collection completed");

            // 네트워크 버전을 파라미터에 설정
            if (mAdPopcornSSPParameter != null) {
                mAdPopcornSSPParameter.setNetworkVersions(networkVersions);
            }
            APSSPLogger.i(Thread.currentThread(), "Network versions cached for API params");

        } catch (Throwable e) {

        }
    }

    /**
     * 초기화 정보의 네트워크별 버전 체크 값이 30인 네트워크를 InspectorReporter로 전송
     */
    private void updateAdapterCompatibility() {
        // Runs after the init info is parsed. A missing model or map skips reporting entirely.
        if (adPopcornSSPInitInfoModel == null || adPopcornSSPInitInfoModel.getNetworkVersionCheckMap() == null) {
            return;
        }

        // 네트워크별 버전 체크 값 확인
        for (Map.Entry<Integer, Integer> entry : adPopcornSSPInitInfoModel.getNetworkVersionCheckMap().entrySet()) {
            int networkCode = entry.getKey();
            int versionType = entry.getValue();

            // Only entries whose value equals 30 are reported, and codes that fromCode cannot
            // resolve are skipped.
            if (versionType == 30) {
                AdPopcornSSPConstant.AD_NETWORK network = AdPopcornSSPConstant.AD_NETWORK.fromCode(networkCode);
                if (network != null) {
                    InspectorReporter.reportVersionCheck(network.getValue(), null);
                }
            }
        }
    }


    /**
     * Created on demand, including after onDestroy has nulled it.
     */
    public AdPopcornSSPNetController getAdPopcornSSPNetController() {
        if (mAdPopcornSSPNetController == null) {
            mAdPopcornSSPNetController = new AdPopcornSSPNetController();
        }
        return mAdPopcornSSPNetController;
    }

    /**
     * Created on demand, including after onDestroy has released it. init checks the app key as
     * well as the reference, so a parameter created here without a key does not by itself skip
     * init's full set-up.
     */
    public AdPopcornSSPParameter getAdPopcornSSPParameter() {
        if (mAdPopcornSSPParameter == null) {
            mAdPopcornSSPParameter = new AdPopcornSSPParameter();
        }
        return mAdPopcornSSPParameter;
    }

    /**
     * Returns the bidding list for an ad unit from the init info map. It returns null when the
     * unit is absent, when the map is null, or when init info has not arrived, because the
     * resulting exception is caught.
     */
    public List<Integer> getInAppBiddingListInfo(String ad_unit) {

        try {
            if (adPopcornSSPInitInfoModel.getInAppBiddingHashMap() != null) {
                APSSPLogger.i(Thread.currentThread(), "getInAppBiddingListInfo : " + adPopcornSSPInitInfoModel.getInAppBiddingHashMap().toString());
                return adPopcornSSPInitInfoModel.getInAppBiddingHashMap().get(ad_unit);
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 광고 logger 설정
     */
    public static void setLogEnable(boolean isTestMode) {
        // Static, so it works before getInstance. The switch is logged through the platform log
        // even when debug logging is being turned off.
        Log.d("AdPopcornSSP", "setLogEnable : " + isTestMode);
        APSSPLogger.setDebugActivated(isTestMode);
    }

    /**
     * 유저 프로퍼티 설정
     *
     * @param props 유저 프로퍼티 (null이면 무시)
     */
    public void setUserProperties(AdPopcornSSPUserProperties props) {
        // The object is kept in memory even when no context is reachable. Persisted fields are
        // written only when meaningful: a year of birth above 0, a gender of 0 or more, and
        // non-null country and language. A field left out keeps whatever an earlier call stored,
        // because nothing is removed.
        if (props == null) return;
        try {
            adPopcornSSPUserProperties = props;
            final Context context = getContext();
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("adpopcorn_sdk_use_user_properties", true);
                if (props.yearOfBirth > 0) edit.putInt("adpopcorn_sdk_yob", props.yearOfBirth);
                if (props.gender >= 0) edit.putInt("adpopcorn_sdk_gender", props.gender);
                if (props.country != null) edit.putString("adpopcorn_sdk_country", props.country);
                if (props.language != null) edit.putString("adpopcorn_sdk_language", props.language);
                edit.apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 자녀 보호(Reject Ads)
     */
    public void tagForChildDirectedTreatment(Context context, boolean isTagForChildDirectedTreatment) {
        // Persists the flag with commit and updates the in-memory copy even if the write fails.
        try {
            APSSPLogger.i(Thread.currentThread(), "tagForChildDirectedTreatment : " + isTagForChildDirectedTreatment);
            SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
            pref.edit().putBoolean("ssp_tag_for_child", isTagForChildDirectedTreatment).commit();
        } catch (Exception e) {

        }
        tagForChild = isTagForChildDirectedTreatment;
    }
    /**
     * 자녀 보호(Reject Ads)
     */
    public boolean getTagForChildDirectedTreatment() {
        // Reads the stored flag when a context is reachable, defaulting to false. Otherwise it
        // returns the last in-memory value.
        try {
            final Context context = getContext();
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                tagForChild = pref.getBoolean("ssp_tag_for_child", false);
            }
        } catch (Exception e) {
        }

        return tagForChild;
    }

    // 유저 식별값 설정, Type(int), UID
    public void setUIDIdentifier(Context context, int identityType, String identifier, boolean isInitialized) {
        // Two modes. From start-up (isInitialized true), it loads the stored type and identifier.
        // Otherwise a non-null identifier replaces and stores the pair, while a null one keeps the
        // current pair. In both modes a non-empty identifier is sent, so each start-up with a
        // stored pair sends it again.
        try {
            APSSPLogger.i(Thread.currentThread(), "setUIDIdentifier : " + identityType + ", identifier : " + identifier + ", fromInit : " + isInitialized);

            if (isInitialized) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                uidIdentityType = pref.getInt("uid_identity_type", 0);
                uidIdentifier = pref.getString("uid_identifier", "");
            } else {
                if (identifier != null) {
                    uidIdentityType = identityType;
                    uidIdentifier = identifier;
                    SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = pref.edit();
                    edit.putInt("uid_identity_type", uidIdentityType);
                    edit.putString("uid_identifier", identifier);
                    edit.apply();
                }
            }

            if (StringUtil.isReallyNotNull(uidIdentifier)) {
                getAdPopcornSSPNetController().sendUIDRequest(context, uidIdentityType, uidIdentifier, new SafeUIDCallback(this));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the returned token on the processor and, when a parameter exists, on the parameter as
     * well. Timeouts and empty bodies only log, leaving any earlier token in place.
     */
    public static class SafeUIDCallback implements NetResponseListener {
        private final WeakReference<CentralProcessor> processorRef;

        public SafeUIDCallback(CentralProcessor processor) {
            this.processorRef = new WeakReference<>(processor);
        }

        @Override
        public void onNetResponseListener(AdPopcornSSPNetController.RequestType requestType, String res1, String applyRawJson, boolean isTimeout) {
            CentralProcessor processor = processorRef.get();
            if (processor == null) return;
            try {
                if (isTimeout) {
                    APSSPLogger.i(Thread.currentThread(), "CentralProcessor sendUIDRequest timeout");
                } else {
                    if (StringUtil.isReallyNull(res1)) {
                        APSSPLogger.i(Thread.currentThread(), "CentralProcessor sendUIDRequest response null");
                    } else {
                        // A null token from the converter replaces the cached one but is not
                        // pushed to the parameter.
                        processor.uidToken = AdPopcornSSPJSON2Converter.convertJsonToUID(res1);
                        APSSPLogger.i(Thread.currentThread(), "CentralProcessor uidToken : " + (processor.uidToken != null ? "received" : "null"));
                        if(processor.uidToken != null) {
                            if(processor.mAdPopcornSSPParameter != null) {
                                processor.mAdPopcornSSPParameter.setUidToken(processor.uidToken);
                            }
                        }
                    }
                }
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Returns the in-memory properties. It builds them from preferences only while none are in
     * memory, and only when setUserProperties has set the use flag. The defaults 0 and -1 match
     * the write conditions, so unset fields stay unset on the builder. Returns null when nothing
     * was ever stored or no context is reachable.
     */
    public AdPopcornSSPUserProperties getUserProperties() {
        try {
            if (adPopcornSSPUserProperties == null) {
                final Context context = getContext();
                if (context != null) {
                    SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                    boolean useUserProperties = pref.getBoolean("adpopcorn_sdk_use_user_properties", false);
                    if (useUserProperties) {
                        int yearOfBirth = pref.getInt("adpopcorn_sdk_yob", 0);
                        int gender = pref.getInt("adpopcorn_sdk_gender", -1);
                        String country = pref.getString("adpopcorn_sdk_country", null);
                        String language = pref.getString("adpopcorn_sdk_language", null);

                        AdPopcornSSPUserProperties.Builder builder = new AdPopcornSSPUserProperties.Builder();
                        if (yearOfBirth > 0) builder.yob(yearOfBirth);
                        if (gender >= 0) builder.gender(gender);
                        if (country != null) builder.country(country);
                        if (language != null) builder.language(language);

                        adPopcornSSPUserProperties = builder.build();
                    }
                }
            }
        } catch (Exception e) {
        }
        return adPopcornSSPUserProperties;
    }

    /**
     * Stores the user id with commit without caching it. getUserId reads it back and refreshes the
     * usn field.
     */
    public void setUserId(Context context, String usn) {
        try {
            APSSPLogger.i(Thread.currentThread(), "setUserId : " + usn);
            context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE)
                    .edit().putString("ssp_usn", usn).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Refreshes the usn field from preferences when a context is reachable, defaulting to an empty
     * string. Without a context it returns the last cached value, which starts empty.
     */
    public String getUserId() {
        try {
            final Context context = getContext();
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                usn = pref.getString("ssp_usn", "");
            }
        } catch (Exception e) {
        }
        getContext();
        APSSPLogger.i(Thread.currentThread(), "getUserId : " + usn);
        return usn;
    }

    /**
     * Consent defaults to true when it was never stored. Without a context, the in-memory value,
     * which also starts true, is returned.
     */
    public boolean getGdprAvailable() {
        try {
            final Context context = getContext();
            APSSPLogger.i(Thread.currentThread(), "context : " + context + ", getGdprAvailable : " + gdprAvailable);
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                gdprAvailable = pref.getBoolean("ssp_gdpr_consent", true);
            }
        } catch (Exception e) {
        }
        return gdprAvailable;
    }

    /**
     * Writes consent with commit and then updates the in-memory value on every path, so the
     * setting holds for this run even without a context.
     */
    public void gdprConsentAvailable(boolean gdprAvailable) {
        try {
            final Context context = getContext();
            APSSPLogger.i(Thread.currentThread(), "context : " + context + ", gdprConsentAvailable : " + gdprAvailable);
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                edit.putBoolean("ssp_gdpr_consent", gdprAvailable);
                edit.commit();
            }
        } catch (Exception e) {

        }
        this.gdprAvailable = gdprAvailable;
    }


    /**
     * Context / 광고 캐쉬 관리
     */
    private Context getContext() {
        // Returns null before init has stored a context or after the context has been collected;
        // every preference accessor then falls back to its default.
        if (contextRef != null) {
            return contextRef.get();
        }
        return null;
    }
    /**
     * Each add method creates its list on first use and ignores an object already present by
     * equals, so registering the same ad twice does not make destroyAllAdView act on it twice.
     */
    public void addInterstitialAd(AdPopcornSSPInterstitialAd adPopcornSSPInterstitialAd) {
        try {
            if (adPopcornSSPInterstitialAdList == null) {
                adPopcornSSPInterstitialAdList = new ArrayList<AdPopcornSSPInterstitialAd>();
            }
            if (!adPopcornSSPInterstitialAdList.contains(adPopcornSSPInterstitialAd)) {
                adPopcornSSPInterstitialAdList.add(adPopcornSSPInterstitialAd);
            }
        } catch (Exception e) {
        }
    }
    public void addBannerAd(AdPopcornSSPBannerAd adPopcornSSPBannerAd) {
        try {
            if (bannerAdList == null) {
                bannerAdList = new ArrayList<AdPopcornSSPBannerAd>();
            }
            if (!bannerAdList.contains(adPopcornSSPBannerAd)) {
                bannerAdList.add(adPopcornSSPBannerAd);
            }
        } catch (Exception e) {
        }
    }
    public void addNativeAd(AdPopcornSSPNativeAd adPopcornSSPNativeAd) {
        try {
            if (nativeAdList == null) {
                nativeAdList = new ArrayList<AdPopcornSSPNativeAd>();
            }
            if (!nativeAdList.contains(adPopcornSSPNativeAd)) {
                nativeAdList.add(adPopcornSSPNativeAd);
            }
        } catch (Exception e) {
        }
    }
    public void addNativeAdView(AdPopcornSSPNativeAdView adPopcornSSPNativeAdView) {
        try {
            if (nativeAdViewList == null) {
                nativeAdViewList = new ArrayList<AdPopcornSSPNativeAdView>();
            }
            if (!nativeAdViewList.contains(adPopcornSSPNativeAdView)) {
                nativeAdViewList.add(adPopcornSSPNativeAdView);
            }
        } catch (Exception e) {
        }
    }
    public void addRewardVideoAd(AdPopcornSSPRewardVideoAd adPopcornSSPRewardVideoAd) {
        try {
            if (rewardVideoAdList == null) {
                rewardVideoAdList = new ArrayList<AdPopcornSSPRewardVideoAd>();
            }
            if (!rewardVideoAdList.contains(adPopcornSSPRewardVideoAd)) {
                rewardVideoAdList.add(adPopcornSSPRewardVideoAd);
            }
        } catch (Exception e) {
        }
    }
    public void addInterstitialVideoAd(AdPopcornSSPInterstitialVideoAd adPopcornSSPInterstitialVideoAd) {
        try {
            if (interstitialVideoAdList == null) {
                interstitialVideoAdList = new ArrayList<AdPopcornSSPInterstitialVideoAd>();
            }
            if (!interstitialVideoAdList.contains(adPopcornSSPInterstitialVideoAd)) {
                interstitialVideoAdList.add(adPopcornSSPInterstitialVideoAd);
            }
        } catch (Exception e) {
        }
    }

    public void addOneStoreAd(OneStoreAd oneStoreAd) {
        try {
            if (oneStoreAdList == null) {
                oneStoreAdList = new ArrayList<OneStoreAd>();
            }
            if (!oneStoreAdList.contains(oneStoreAd)) {
                oneStoreAdList.add(oneStoreAd);
            }
        } catch (Exception e) {
        }
    }

    public void addAdPopcornSSPCustomAd(AdPopcornSSPCustomAd adPopcornSSPCustomAd) {
        try {
            if (adPopcornSSPCustomAdList == null) {
                adPopcornSSPCustomAdList = new ArrayList<AdPopcornSSPCustomAd>();
            }
            if (!adPopcornSSPCustomAdList.contains(adPopcornSSPCustomAd)) {
                adPopcornSSPCustomAdList.add(adPopcornSSPCustomAd);
            }
        } catch (Exception e) {
        }
    }

    public void addAdPopcornSSPReactNativeAd(AdPopcornSSPReactNativeAd adPopcornSSPReactNativeAd) {
        try {
            if (adPopcornSSPReactNativeAdList == null) {
                adPopcornSSPReactNativeAdList = new ArrayList<AdPopcornSSPReactNativeAd>();
            }
            if (!adPopcornSSPReactNativeAdList.contains(adPopcornSSPReactNativeAd)) {
                adPopcornSSPReactNativeAdList.add(adPopcornSSPReactNativeAd);
            }
        } catch (Exception e) {
        }
    }

    public void addSplashAd(AdPopcornSSPSplashAd adPopcornSSPSplashAd) {
        try {
            if (splashAdList == null) {
                splashAdList = new ArrayList<AdPopcornSSPSplashAd>();
            }
            if (!splashAdList.contains(adPopcornSSPSplashAd)) {
                splashAdList.add(adPopcornSSPSplashAd);
            }
        } catch (Exception e) {
        }
    }

    public void addAdPopcornSSPModalAd(AdPopcornSSPModalAd adPopcornSSPModalAd) {
        try {
            if (adPopcornSSPModalAdList == null) {
                adPopcornSSPModalAdList = new ArrayList<AdPopcornSSPModalAd>();
            }
            if (!adPopcornSSPModalAdList.contains(adPopcornSSPModalAd)) {
                adPopcornSSPModalAdList.add(adPopcornSSPModalAd);
            }
        } catch (Exception e) {
        }
    }

    public void addAdPopcornSSPContentsAd(AdPopcornSSPContentsAd adPopcornSSPContentsAd) {
        try {
            if (adPopcornSSPContentsAdList == null) {
                adPopcornSSPContentsAdList = new ArrayList<AdPopcornSSPContentsAd>();
            }
            if (!adPopcornSSPContentsAdList.contains(adPopcornSSPContentsAd)) {
                adPopcornSSPContentsAdList.add(adPopcornSSPContentsAd);
            }
        } catch (Exception e) {
        }
    }

    public void addAdPopcornSSPPopContentsAd(AdPopcornSSPPopContentsAd adPopcornSSPPopContentsAd) {
        try {
            if (adPopcornSSPPopContentsAdList == null) {
                adPopcornSSPPopContentsAdList = new ArrayList<AdPopcornSSPPopContentsAd>();
            }
            if (!adPopcornSSPPopContentsAdList.contains(adPopcornSSPPopContentsAd)) {
                adPopcornSSPPopContentsAdList.add(adPopcornSSPPopContentsAd);
            }
        } catch (Exception e) {
        }
    }

    public void addAdPopcornSSPVideoMixAd(AdPopcornSSPVideoMixAd adPopcornSSPVideoMixAd) {
        try {
            if (adPopcornSSPVideoMixAdListAd == null) {
                adPopcornSSPVideoMixAdListAd = new ArrayList<AdPopcornSSPVideoMixAd>();
            }
            if (!adPopcornSSPVideoMixAdListAd.contains(adPopcornSSPVideoMixAd)) {
                adPopcornSSPVideoMixAdListAd.add(adPopcornSSPVideoMixAd);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each remove method does nothing while its list has not been created, and removing an object
     * that is not in the list has no effect.
     */
    public void removeBannerAd(AdPopcornSSPBannerAd adPopcornSSPBannerAd) {
        try {
            if (bannerAdList != null) {
                bannerAdList.remove(adPopcornSSPBannerAd);
            }
        } catch (Exception e) {
        }
    }
    public void removeInterstitialVideoAd(AdPopcornSSPInterstitialVideoAd adPopcornSSPInterstitialVideoAd) {
        try {
            if (interstitialVideoAdList != null) {
                interstitialVideoAdList.remove(adPopcornSSPInterstitialVideoAd);
            }
        } catch (Exception e) {
        }
    }
    public void removeOneStoreAd(OneStoreAd oneStoreAd) {
        try {
            if (oneStoreAdList != null) {
                oneStoreAdList.remove(oneStoreAd);
            }
        } catch (Exception e) {
        }
    }
    public void removeAdPopcornSSPCustomAd(AdPopcornSSPCustomAd adPopcornSSPCustomAd) {
        try {
            if (adPopcornSSPCustomAdList != null) {
                adPopcornSSPCustomAdList.remove(adPopcornSSPCustomAd);
            }
        } catch (Exception e) {
        }
    }
    public void removeAdPopcornSSPReactNativeAd(AdPopcornSSPReactNativeAd adPopcornSSPReactNativeAd) {
        try {
            if (adPopcornSSPReactNativeAdList != null) {
                adPopcornSSPReactNativeAdList.remove(adPopcornSSPReactNativeAd);
            }
        } catch (Exception e) {
        }
    }
    public void removeNativeAd(AdPopcornSSPNativeAd adPopcornSSPNativeAd) {
        try {
            if (nativeAdList != null) {
                nativeAdList.remove(adPopcornSSPNativeAd);
            }
        } catch (Exception e) {
        }
    }
    public void removeNativeAdView(AdPopcornSSPNativeAdView adPopcornSSPNativeAdView) {
        try {
            if (nativeAdViewList != null) {
                nativeAdViewList.remove(adPopcornSSPNativeAdView);
            }
        } catch (Exception e) {
        }
    }
    public void removeRewardVideoAd(AdPopcornSSPRewardVideoAd adPopcornSSPRewardVideoAd) {
        try {
            if (rewardVideoAdList != null) {
                rewardVideoAdList.remove(adPopcornSSPRewardVideoAd);
            }
        } catch (Exception e) {
        }
    }
    public void removeSplashAd(AdPopcornSSPSplashAd adPopcornSSPSplashAd) {
        try {
            if (splashAdList != null) {
                splashAdList.remove(adPopcornSSPSplashAd);
            }
        } catch (Exception e) {
        }
    }
    public void removeAdPopcornSSPContentsAd(AdPopcornSSPContentsAd adPopcornSSPContentsAd) {
        try {
            if (adPopcornSSPContentsAdList != null) {
                adPopcornSSPContentsAdList.remove(adPopcornSSPContentsAd);
            }
        } catch (Exception e) {
        }
    }
    public void removeAdPopcornSSPPopContentsAd(AdPopcornSSPPopContentsAd adPopcornSSPPopContentsAd) {
        try {
            if (adPopcornSSPPopContentsAdList != null) {
                adPopcornSSPPopContentsAdList.remove(adPopcornSSPPopContentsAd);
            }
        } catch (Exception e) {
        }
    }
    public void removeAdPopcornSSPModalAd(AdPopcornSSPModalAd adPopcornSSPModalAd) {
        try {
            if (adPopcornSSPModalAdList != null) {
                adPopcornSSPModalAdList.remove(adPopcornSSPModalAd);
            }
        } catch (Exception e) {
        }
    }
    public void removeAdPopcornSSPVideoMixAd(AdPopcornSSPVideoMixAd adPopcornSSPVideoMixAd) {
        try {
            if (adPopcornSSPVideoMixAdListAd != null) {
                adPopcornSSPVideoMixAdListAd.remove(adPopcornSSPVideoMixAd);
            }
        } catch (Exception e) {
        }
    }
}
