/*
 * Loads one full-screen splash ad for a unit ID and shows it inside a caller-supplied container.
 * loadAd checks the network, tears down any previous ad, inflates the layout, arms a main-thread
 * timeout and requests a sort list; a successful response builds a MediationManager whose callback
 * hands the chosen adapter back on the main thread. initAdData then picks video or banner handling
 * from the first advert entry, and addView and showOnView attach this view, start playback or load
 * the image and impression tracker, and fade in before reporting success. The flags
 * sendSuccessCallback, sendFailCallback and isTimedOut are shared by the timeout, network
 * callbacks and mediation path to drop late results. Setters are meant to be called before loadAd;
 * dismiss or destroyAd tears the view down.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorrera.adapters.AdapterObject;
import com.lorrera.adapters.JsonAdapter;
import com.lorrera.adapters.VideoAdapter;
import com.lorrera.imgmodule.ImageModule;
import com.lorrera.imgmodule.RequestBuilder;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationManager;
import com.lorrera.manager.Utils;
import com.lorrera.manager.iMobonMediationCallback;
import com.lorrera.sdk.api.MWRequestCustomURL;
import com.lorrera.sdk.api.MWRequestSortList;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWCommonRequestInterface;
import com.lorrera.sdk.models.LorreraAdCategoryModel;
import com.lorrera.sdk.models.splash.MWSplashAdResponse;
import com.lorrera.sdk.utils.MainThreadHandler;

import java.io.IOException;

import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONObject;

public class LorreraSplashBannerView extends FrameLayout implements MWCommonRequestInterface {
    private final Context mContext;
    private FrameLayout root;
    private ImageView ivTopAdImage;
    private ImageView ivBottomAdImage;
    private FrameLayout videoContainer;

    private OnSplashAdListener splashAdListener;
    /**
     * Latched by addView so showOnView runs once per load; the timeout runnable also reads it to
     * skip firing after a success.
     */
    private boolean sendSuccessCallback;
    /**
     * Latched by failLoad so the failure callback goes out once per load; loadAd clears it before
     * each new request.
     */
    private boolean sendFailCallback;
    /**
     * Volatile because it is read from network and mediation callbacks as well as the main thread;
     * set by the timeout, destroyAd and dismiss, after which late adapters and results are
     * dropped.
     */
    private volatile boolean isTimedOut = false;


    /**
     * Caller's container; on success this view is added to it at full size.
     */
    private ViewGroup layoutContainer;
    private String mUnitId;
    /**
     * Seconds before the timeout fires; loadAd multiplies it by 1000, so the default 5 becomes a
     * 5000 ms delay.
     */
    private int timeOutSec = 5;
    private AdapterObject mAdapter;

    /**
     * These strings start empty and are filled from the sort list data; they are passed to
     * VideoAdapter constructors and impression reports.
     */
    private String mAdType = "";
    private String advrtsPrdtCode = "";
    private String exlItlMemo = "";
    private String isParallel = "";
    private String adBname = "";

    private MediationManager mediationManager;
    private LorreraAdCategoryModel lorreraAdCategoryModel = null;
    /**
     * Cleared at the start of each load and filled from the sort list response, then reused by
     * every impression report for that load.
     */
    private String mSessionId;

    /**
     * Runs the timeout and the adapter hand-off; removeCallbacksAndMessages(null) on it cancels
     * everything queued, including the pending timeout.
     */
    private final Handler mainHandler =
            new Handler(Looper.getMainLooper());

    /**
     * Used for both the fade-in in showOnView and the fade-out in dismiss.
     */
    private long fadeDurationMs = 500L;


    /**
     * Only stores its arguments; nothing is inflated until loadAd calls init.
     */
    public LorreraSplashBannerView(@Nonnull Context context, @Nonnull ViewGroup container, String unitId) {
        super(context);
        this.mContext = context;
        this.layoutContainer = container;
        this.mUnitId = unitId;
    }

    private void init(Context context) {
        // Clears the previous load's layout so repeated loads do not stack copies of the inflated
        // views.
        removeAllViews();

        int layoutId = R.layout.layout_splash_ad_fullscreen;

        LayoutInflater.from(context).inflate(layoutId, this, true);

        root = findViewById(R.id.root);
        ivTopAdImage = findViewById(R.id.ivTopAdImage);
        ivBottomAdImage = findViewById(R.id.ivBottomAdImage);
        videoContainer = findViewById(R.id.videoContainer);
        // These size this view; the caller's container keeps the params of its own parent's type.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        // Kept invisible until showOnView fades it in from alpha 0.
        setVisibility(View.INVISIBLE);

    }

    /**
     * Only onAdAdapter, onAdRequest, onAdFailedAdapterName and onAdFailedToLoad do anything; the
     * other events are ignored here.
     */
    private final iMobonMediationCallback mediationCallback = new iMobonMediationCallback() {

        // Runs on the main thread; an adapter arriving after the timeout is destroyed instead of
        // shown, and a null adapter fails the load.
        private void handleAdapterResult(AdapterObject adapter) {
            if (isTimedOut) {
                if (adapter != null) adapter.destroy();
                return;
            }

            if (adapter == null) {
                failLoad("adapter is null");
                return;
            }

            initAdData(adapter);
        }

        @Override
        public void onAdAdapter(AdapterObject adapter) {
            // Posting moves view work onto the UI thread and makes the isTimedOut check happen
            // when the post runs, not when the adapter arrived.
            mainHandler.post(() -> handleAdapterResult(adapter));
        }

        @Override
        public void onAdRequest(String adType, String adapterName) {
            sendDspImpression(mContext, mSessionId, mUnitId, advrtsPrdtCode, adType, adapterName);
        }

        @Override
        public void onLoadedAdData(String s, AdapterObject adapterObject) { }

        @Override
        public void onAdFailedAdapterName(String adapterName, String message) {
            sendPassBackImpression(mContext, mSessionId, mUnitId, advrtsPrdtCode, adapterName, message);
        }

        @Override
        public void onAdDisplayed() {
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdFailedToOpen() {
        }

        @Override
        public void onAdCancel() {
        }

        @Override
        public void onAdSkip() {
        }

        @Override
        public void onAdFailedToLoad(AdapterObject adapterObject, String msg) {
            // Only releases the failed adapter; this path does not notify the listener.
            if (adapterObject != null) adapterObject.destroy();
        }

        @Override
        public void onAdComplete() {
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAppFinish() {

        }
    };


    /**
     * For a JsonAdapter, reads the first entry of data.data; a non-empty videoAd or custom10 wraps
     * it in a VideoAdapter, with videoAd and its pUrl taking priority over the VAST value.
     * Otherwise the adapter is kept as is. It returns false only when parsing throws, for example
     * when the "data" object is absent and dataObj is null. The local isParallel shadows the field
     * and comes from the adapter's useParallel flag.
     */
    private boolean checkJsonAd(AdapterObject adapterObject) {

        try {
            if (adapterObject instanceof JsonAdapter) {
                String isParallel = String.valueOf(((JsonAdapter) adapterObject).useParallel);
                JSONObject jsonDDObj = new JSONObject(adapterObject.getAdData().jsonData);
                JSONObject dataObj = jsonDDObj.optJSONObject("data");
                JSONArray adBookArr = dataObj.optJSONArray("data");
                if (adBookArr != null && adBookArr.length() > 0) {
                    String videoAd = adBookArr.getJSONObject(0).optString("videoAd");
                    String vastAd = adBookArr.getJSONObject(0).optString("custom10");

                    if (!videoAd.isEmpty() || !vastAd.isEmpty()) {
                        VideoAdapter videoAdapter = new VideoAdapter(mContext, adapterObject.getName(), adapterObject.getUnitId(), exlItlMemo, mAdType, adapterObject.getAdData(), false, mUnitId, isParallel, adBname);

                        if (!videoAd.isEmpty()) {
                            String pUrl = adBookArr.getJSONObject(0).optString("pUrl");
                            videoAdapter.initVideoAd(videoAd, pUrl, null);
                        } else {
                            videoAdapter.initVastVideo(vastAd,null);
                        }

                        mAdapter = videoAdapter;
                        return true;

                    }

                }
            }

            mAdapter = adapterObject;
            return true;

        } catch (Exception e) {
            return false;
        }

    }


    /**
     * Only JsonAdapter results are handled; the adType of the first advertInfo entry chooses the
     * path: "video" wraps it in a VideoAdapter and shows once the VAST video reports ready,
     * "banner" shows the adapter directly, and any other value destroys it and fails.
     */
    private void initAdData(AdapterObject adapterObject) {

        if (adapterObject instanceof JsonAdapter) {

            JsonAdapter adapter = (JsonAdapter) adapterObject;
            String isParallel = String.valueOf(adapter.useParallel);
            if (adapter.getSplashData() != null && adapter.getSplashData().getAdvertInfo() != null) {


                MWSplashAdResponse.MWAdvertData splashData = adapter.getSplashData();

                if (splashData.getAdvertInfo().get(0).getAdType().equals("video")) {

                    VideoAdapter videoAdapter = new VideoAdapter(mContext, adapter.getName(), adapter.getUnitId(), exlItlMemo, mAdType, adapter.getAdData(), false, mUnitId, isParallel, adBname);
                    videoAdapter.setSplashData(splashData);
                    videoAdapter.initVastVideo(adapter.getSplashData().getAdvertInfo().get(0).getAd(), ready -> {
                        // The ready callback can arrive after the timeout, so it is ignored then
                        // rather than showing a stale ad.
                        if (isTimedOut) return;
                        if (!ready) {
                            failLoad("NOT TO READY VIDEO");
                            return;
                        }
                        addView(layoutContainer);

                    });

                    mAdapter = videoAdapter;


                } else if (splashData.getAdvertInfo().get(0).getAdType().equals("banner")) {

                    mAdapter = adapter;
                    addView(layoutContainer);
                } else {
                    adapter.destroy();
                    failLoad("not supported Ad format");
                }


            } else {
                failLoad("No fill");
            }


        } else {
            adapterObject.destroy();
            failLoad("not supported Ad format");
        }


    }

    /**
     * Overloads ViewGroup.addView(View); calls with a ViewGroup argument resolve here as the more
     * specific signature. The latch makes a second call in the same load a no-op.
     */
    private void addView(ViewGroup targetLayoutContainer) {
        if (sendSuccessCallback || isTimedOut) return;
        sendSuccessCallback = true;
        showOnView(targetLayoutContainer);
    }

    /**
     * Normalises the adapter through checkJsonAd, then shows at once for a banner or waits for the
     * video listener to report ready.
     */
    private void prepareAndShow(AdapterObject adapter) {

        if(!checkJsonAd(adapter)) {
            failLoad("No fill");
            return;
        }

        if (mAdapter instanceof VideoAdapter) {
           ((VideoAdapter) mAdapter).setOnVideoListener(ready -> {
               if (!ready) {
                   failLoad("No fill");
                   return;
               }
               if (isTimedOut) return;
               addView(layoutContainer);
           });

        } else {
            addView(layoutContainer);
        }

    }


    private void showOnView(@Nonnull ViewGroup targetLayoutContainer) {
        // A view can have only one parent, so any old attachment is removed before adding it to
        // the target container.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

        targetLayoutContainer.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        try {
            if (mAdapter instanceof JsonAdapter) {

                MWSplashAdResponse.MWAdvertData splashData = mAdapter.getSplashData();
                if (splashData != null) {

                    // Loads the first advert's ad URL into the bottom image with center crop, then
                    // fires that advert's impression tracker.
                    RequestBuilder builder = (RequestBuilder) ImageModule.with(mContext)
                            .load(splashData.getAdvertInfo().get(0).getAd())
                            .centerCrop();

                    builder.into(ivBottomAdImage);

                    MWRequestCustomURL.requestWith(getContext(), splashData.getAdvertInfo().get(0).getAdImpTracker(), "Impression Trackers");

                }


            } else if (mAdapter instanceof VideoAdapter) {


                VideoAdapter videoAdapter = (VideoAdapter) mAdapter;
                View adView = (View) mAdapter.getAdView();
                // Without a container or ad view there is nothing to display, so the load fails
                // instead.
                if (videoContainer == null || adView == null) {
                    failLoad("No fill");
                    return;
                }

                videoAdapter.playVideo();

                videoContainer.addView(adView);
                videoContainer.setVisibility(VISIBLE);

                // The tracker request has its own try so a tracker error is only logged and does
                // not fail an ad that is already playing.
                if (videoAdapter.getSplashData() != null) {

                    try {
                        MWRequestCustomURL.requestWith(getContext(), videoAdapter.getSplashData().getAdvertInfo().get(0).getAdImpTracker(), "Impression Trackers");

                    } catch (Exception e) {

                        e.printStackTrace();

                    }


                }


            } else {
                failLoad("No fill");
                return;
            }

        } catch (Exception e) {
            failLoad(e.getLocalizedMessage());
            return;
        }

        // Cancels the pending timeout so it cannot report failure after the ad is on screen.
        mainHandler.removeCallbacksAndMessages(null);

        targetLayoutContainer.bringToFront();

        // Fades from transparent to opaque; with the default 500 ms the listener hears of success
        // only when the animation ends.
        setAlpha(0f);
        setVisibility(View.VISIBLE);

        animate().cancel();
        animate()
                .alpha(1f)
                .setDuration(fadeDurationMs)
                .withEndAction(() -> {
                    if (splashAdListener != null) splashAdListener.onSplashAdDidReceived();
                })
                .start();

    }

    /**
     * Always logs; with no listener set it returns before latching or clearing the timeout, so the
     * timeout runnable still runs and does its own listener null check.
     */
    private void failLoad(String message) {
        LogPrint.d("SplashAdView failLoad: " + message);
        if (splashAdListener == null || sendFailCallback) return;
        sendFailCallback = true;

        mainHandler.removeCallbacksAndMessages(null);
        splashAdListener.onSplashAdFailToReceived(message);
    }

    /**
     * Releases the previous adapter and resets views so a new load starts empty; adapter errors
     * are swallowed so the rest of the cleanup still runs.
     */
    private void cleanupPreviousAd() {
        mainHandler.removeCallbacksAndMessages(null);
        animate().cancel();

        if (mAdapter != null) {
            try {
                mAdapter.onPause();
                mAdapter.destroy();
            } catch (Exception ignored) { }
            mAdapter = null;
        }

        if (ivTopAdImage != null) {
            ivTopAdImage.setImageDrawable(null);
            ivTopAdImage.setVisibility(GONE);
        }
        if (ivBottomAdImage != null) {
            ivBottomAdImage.setImageDrawable(null);
            ivBottomAdImage.setVisibility(GONE);
        }

        if (videoContainer != null) {
            videoContainer.removeAllViews();
            videoContainer.setVisibility(GONE);
        }

        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

        setAlpha(1f); // 다음 show를 위해 초기화 권장
        setVisibility(INVISIBLE);
    }

    /**
     * Setters return this for chaining and take effect at the next loadAd.
     */
    public LorreraSplashBannerView setUnitId(String unitId) {
        this.mUnitId = unitId;
        return this;
    }

    public LorreraSplashBannerView setAdListener(@Nonnull OnSplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
        return this;
    }

    /**
     * Read only when loadAd posts the timeout, so changing it mid-load has no effect on the
     * current load.
     */
    public LorreraSplashBannerView setTimeOutSec(int sec) {
        this.timeOutSec = sec;
        return this;
    }

    public LorreraSplashBannerView setFadeDuration(long durationMs) {
        this.fadeDurationMs = durationMs;
        return this;
    }

    /**
     * When offline it resets the fail latch and fails before any cleanup, so a previously shown ad
     * stays in place. Otherwise cleanup, inflation and flag resets run before the timeout is armed
     * and the request is sent.
     */
    public void loadAd() {
        if (!Utils.isConnectNetwork(mContext)) {
            sendFailCallback = false;
            failLoad("noConnectNetwork");
            return;
        }

        cleanupPreviousAd();
        init(mContext);

        mSessionId = "";
        sendSuccessCallback = false;
        sendFailCallback = false;
        isTimedOut = false;


        // If neither outcome is set when this runs, marks the load timed out so later results are
        // dropped, and calls the listener directly with "timeOut".
        mainHandler.postDelayed(() -> {
            if (sendSuccessCallback || sendFailCallback) return;
            LogPrint.d("Ad load timeout: " + timeOutSec + "s");
            isTimedOut = true;
            if (splashAdListener != null) splashAdListener.onSplashAdFailToReceived("timeOut");
        }, timeOutSec * 1000L);


        MWRequestSortList mwRequestSortList = new MWRequestSortList(mContext, mUnitId);
        mwRequestSortList.execute(new LorreRaApiCallback() {
            @Override
            public void onFailure(IOException e) {
                if (isTimedOut) return;
                failLoad(e.getLocalizedMessage());

            }

            @Override
            public void onSuccess(String response) {
                if (isTimedOut) return;

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than "01" fails the load with the server's message.
                    if (!TextUtils.equals(jsonObject.optString("code"), "01")) {
                        failLoad(jsonObject.optString("message"));
                        return;
                    }
                    mSessionId = jsonObject.optString("sessionId");

                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    advrtsPrdtCode = dataObj.optString("advrtsPrdtCode");

                    exlItlMemo = dataObj.optString("exlItlMemo");
                    adBname = dataObj.optString("adBname");
                    isParallel = Utils.checkParallelYn(dataObj.optString("sortListParallelYn"));

                    // Reports the sort list impression before mediation starts.
                    sendSortListImpression(mContext, mUnitId, advrtsPrdtCode, mSessionId);

                    // Checked again because the timeout can fire while the response is being
                    // parsed.
                    if (!isTimedOut) {


                        mediationManager = new MediationManager(mContext, dataObj, "SPLASH_AD", lorreraAdCategoryModel);
                        mediationManager.LoadMediation(mediationCallback);

                    }


                } catch (Exception e) {
                    if (isTimedOut) return;
                    failLoad(e.getLocalizedMessage());
                }

            }

        });


    }

    /**
     * Sets isTimedOut immediately so in-flight callbacks stop, then performs the teardown on the
     * main thread; removeAllViews drops the inflated layout, which loadAd inflates again.
     */
    public void destroyAd() {
        isTimedOut = true;
        MainThreadHandler.post(() -> {
            try {

                if (mAdapter != null) {
                    mAdapter.onPause();
                    mAdapter.destroy();
                    mAdapter = null;
                }

                mainHandler.removeCallbacksAndMessages(null);
                animate().cancel();
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(this);
                }
                removeAllViews();

            } catch (Exception e) {
                LogPrint.d("DestroyAd() Error : " + e.getLocalizedMessage());
            }
        });

    }


    /**
     * Stops the timeout and late results, then fades out over fadeDurationMs before detaching from
     * the parent captured here; alpha is reset to 1 afterwards. If the view is not attached, it
     * returns without animating.
     */
    public void dismiss() {

        isTimedOut = true;
        mainHandler.removeCallbacksAndMessages(null);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;

        animate().cancel();
        animate()
                .alpha(0f)
                .setDuration(fadeDurationMs)
                .withEndAction(() -> {

                    parent.removeView(this);

                    setAlpha(1f);
                })
                .start();
    }

    /**
     * Success is reported after the fade-in completes; failure carries a message such as
     * "timeOut", "No fill", "noConnectNetwork" or the server's message.
     */
    public interface OnSplashAdListener {
        void onSplashAdDidReceived();

        void onSplashAdFailToReceived(String message);
    }

}
