/*
 * Shows an ad banner with an article headline in one view, and can reload both on a timer. loadAd
 * fetches the reload-interval config when it is needed, then the view type. That view type builds
 * the layout inside containerFrameLayout, and only then do loadArticle and realLoadAd start.
 * realLoadAd fetches a sort list and gives it to MediationManager, whose callbacks either render
 * JSON ad data through updateUIWith or show the view an adapter filled. Shared flags shape each
 * cycle: isInLoading blocks overlapping loads, isSendedCallback limits onLoadedAdInfo to one
 * report per cycle, and sessionId tags every impression and click report. The setters must run
 * before loadAd, because each request reads mScriptNo, mArticleUnitID and the category model when
 * it is built.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrera.LorreraSDK;
import com.lorrera.adapters.AdapterObject;
import com.lorrera.adapters.JsonAdapter;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationManager;
import com.lorrera.manager.Utils;
import com.lorrera.manager.iMobonMediationCallback;
import com.lorrera.sdk.api.MWRequestArticle;
import com.lorrera.sdk.api.MWRequestFrameClick;
import com.lorrera.sdk.api.MWRequestFrameImpression;
import com.lorrera.sdk.api.MWRequestGetViewType;
import com.lorrera.sdk.api.MWRequestReloadInterval;
import com.lorrera.sdk.api.MWRequestSortList;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWCommonRequestInterface;
import com.lorrera.sdk.callback.iBannerWithArticleCallback;
import com.lorrera.sdk.custom.witharticle.BannerWithArticleViewModel;
import com.lorrera.sdk.loader.MMAdData;
import com.lorrera.sdk.models.AdDataModel;
import com.lorrera.sdk.models.AdDataResponseDataModel;
import com.lorrera.sdk.models.AdDataResponseModel;
import com.lorrera.sdk.models.MWViewTypeResponseModel;
import com.lorrera.sdk.models.LorreraAdCategoryModel;
import com.lorrera.sdk.models.LorreraArticleModel;
import com.lorrera.sdk.models.LorreraConfigModel;
import com.lorrera.sdk.models.LorreraConfigResponseModel;
import com.lorrera.sdk.utils.MainThreadHandler;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreraBannerWithArticleView extends RelativeLayout implements MWCommonRequestInterface {

    /**
     * Lowest refresh interval in seconds that setInterval accepts; getRealInterval applies the
     * same floor of 60 to the server value as a literal.
     */
    private static final int MIN_INTERVAL = 60;


    /**
     * Unit id passed to the config, view-type, sort-list, impression and click requests.
     */
    private String mScriptNo;
    private String mArticleUnitID;

    private final Context mContext;
    private iBannerWithArticleCallback mIBannerAdCallback = null;

    /**
     * Adapter chosen by mediation for the current ad; visibility changes, stop, restart and
     * destroyAd pause, resume or destroy it.
     */
    private AdapterObject mBannerAdapter;

    /**
     * Local refresh interval in seconds, where 0 disables refresh; it is only used while
     * mServerInterval is negative.
     */
    private int mInterval = 0;
    /**
     * The value -999 means no server config has been applied yet, so excuteLoadAd fetches it; any
     * value of 0 or more then takes priority over mInterval in getRealInterval.
     */
    private int mServerInterval = -999;

    LorreraArticleModel articleModel;

    private FrameLayout containerFrameLayout;

    /**
     * Set by loadAd and cleared when a load ends, so a second loadAd during a load returns at
     * once.
     */
    private boolean isInLoading = false;
    /**
     * Keeps loadArticle to one request at a time; every end path of the request clears it.
     */
    private boolean isInLoadArticle = false;

    private Handler mScheduleHandler;

    private LorreraAdCategoryModel lorreraAdCategoryModel;

    private MediationManager mediationManager;

    private BannerWithArticleViewModel bannerWithArticleViewModel = new BannerWithArticleViewModel();

    private boolean viewVisible;
    /**
     * Time in milliseconds of the last timed refresh; it starts at 0, so the first timed run
     * always passes the elapsed check.
     */
    private long prev_scheduleTime;

    /**
     * Set by stop and read by restart, so restart only reschedules after a stop that actually
     * removed a pending refresh.
     */
    private boolean isPaused = false;

    /**
     * Whether onLoadedAdInfo has already been sent for the current cycle; realLoadAd resets it,
     * and the refresh runnable waits until it is true.
     */
    private boolean isSendedCallback;
    /**
     * Counts timed runs in a row that could not refresh; after 100 the runnable stops rescheduling
     * itself.
     */
    private int waitCount;

    public LorreraBannerWithArticleView(Context context) {
        super(context);
        this.mContext = context;
        this.isInLoading = false;
        onInit();
    }

    public LorreraBannerWithArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.isInLoading = false;
        onInit();
    }

    public LorreraBannerWithArticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.isInLoading = false;
        onInit();
    }

    /**
     * Initializes the SDK and builds a fixed-size container from dimension resources; the
     * container is only added to this view once an ad is shown.
     */
    private void onInit() {
        setGravity(Gravity.CENTER);

        LorreraSDK.initSDK(mContext);

        containerFrameLayout = new FrameLayout(mContext);
        containerFrameLayout.setLayoutParams(new FrameLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.rect_banner_width_360), (int) mContext.getResources().getDimension(R.dimen.rect_banner_height_100)));

        setLayoutParams(new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LorreraBannerWithArticleView setLorreraAdCategoryModel(LorreraAdCategoryModel model) {
        lorreraAdCategoryModel = model;
        return this;
    }

    public LorreraBannerWithArticleView setBannerUnitId(String scriptNo) {
        try {
            mScriptNo = scriptNo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LorreraBannerWithArticleView.this;
    }

    public LorreraBannerWithArticleView setArticleUnitID(String unitId) {
        mArticleUnitID = unitId;
        return LorreraBannerWithArticleView.this;
    }

    /**
     * Accepts 0, which disables refresh, or any value from MIN_INTERVAL up; everything else,
     * negatives included, is raised to 60, so 30 gives 60, -5 gives 60 and 90 stays 90.
     */
    public LorreraBannerWithArticleView setInterval(int interval) {
        try {
            if (interval == 0 || interval >= MIN_INTERVAL) {
                mInterval = interval;
            } else {
                mInterval = MIN_INTERVAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LorreraBannerWithArticleView.this;
    }

    /**
     * Any pending refresh is removed before the load, so a timed run cannot fire in the middle of
     * it; realLoadAd schedules a new one.
     */
    public void loadAd() {
        if (isInLoading) {
            return;
        }

        isInLoading = true;
        stopScheduler();

        excuteLoadAd();
    }

    private void excuteLoadAd() {
        // Fetches config while none is applied, or while the server gave a negative interval but a
        // local interval is set. For example, mInterval 60 with a server value of -1 fetches again
        // on every load, while mInterval 0 with -1 skips the fetch.
        if (mServerInterval == -999 || (mInterval > 0 && mServerInterval < 0)) {
            MWRequestReloadInterval.requestWith(mContext, mScriptNo, new LorreRaApiResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    LorreraConfigResponseModel responseModel = (LorreraConfigResponseModel) response;
                    // The result is applied on the main thread, so mServerInterval and the later
                    // view work are touched there.
                    MainThreadHandler.post(() -> applyConfig(responseModel));
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed config fetch still goes on to load the ad, with mServerInterval
                    // unchanged.
                    MainThreadHandler.post(this::requestFrameAndLoad);
                }

                private void applyConfig(LorreraConfigResponseModel responseModel) {
                    LorreraConfigModel configModel = responseModel.getConfigModel(mScriptNo);
                    if (configModel != null) {
                        // With no config for this unit the value stays at -999, so the next load
                        // asks again.
                        mServerInterval = configModel.refreshInterval;
                    }
                    requestFrameCodeAnLoadAd();
                }

                private void requestFrameAndLoad() {
                    requestFrameCodeAnLoadAd();
                }
            });
        } else {
            requestFrameCodeAnLoadAd();
        }
    }

    private void requestFrameCodeAnLoadAd() {
        // The view-type response decides which layout goes into containerFrameLayout; the article
        // and ad requests only start after that layout exists, because both write into it.
        new MWRequestGetViewType(mContext, mScriptNo).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject response = new JSONObject(result);

                    MWViewTypeResponseModel responseModel = new MWViewTypeResponseModel(response);
                    BannerWithArticleViewModel.ViewType type = responseModel.getViewType();
                    bannerWithArticleViewModel.loadView(mContext, type, containerFrameLayout);

                    loadArticle();
                    realLoadAd();
                } catch (Exception e) {
                    // Any error, from JSON parsing to building the layout, is reported as "No
                    // fill" and ends the load.
                    responseFailMessage("No fill");
                }
            }

            @Override
            public void onFailure(IOException e) {
                responseFailMessage("No fill");
            }
        });
    }

    /**
     * Public and guarded by isInLoadArticle. A response without a data object leaves the previous
     * article in place, and parse errors are only logged.
     */
    public void loadArticle() {
        if (isInLoadArticle)
            return;

        isInLoadArticle = true;
        new MWRequestArticle(mContext, mArticleUnitID).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String result) {
                MainThreadHandler.post(() -> handleArticle(result));
            }

            @Override
            public void onFailure(IOException e) {
                MainThreadHandler.post(() -> logError(e));
                // Cleared right away on the callback thread, while the logging is posted to the
                // main thread.
                isInLoadArticle = false;
            }

            private void handleArticle(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    JSONObject data = response.optJSONObject("data");

                    if (data == null) {
                        isInLoadArticle = false;
                        return;
                    }

                    // The article is replaced only when valid data arrives; showAdData and
                    // showBannerView apply it again after they rebuild the views.
                    articleModel = new LorreraArticleModel(data);
                    updateArticleUI();
                } catch (Exception e) {
                    LogPrint.e(e.getLocalizedMessage());
                }

                isInLoadArticle = false;
            }

            private static void logError(IOException e) {
                LogPrint.e(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Does nothing until an article has arrived. A click on the article opens its link and then
     * notifies the listener, and focus is requested so the marquee text scrolls.
     */
    private void updateArticleUI() {
        if (articleModel == null) {
            return;
        }
        bannerWithArticleViewModel.setArticle(articleModel.title);
        bannerWithArticleViewModel.setArticleClickListener(v -> {
            Utils.getBrowserPackageName(mContext, articleModel.linkUrl, false);
            if (mIBannerAdCallback != null) {
                mIBannerAdCallback.onArticleClicked();
            }
        });

        bannerWithArticleViewModel.requestFocusForMarquee();
    }


    public void setAdListener(iBannerWithArticleCallback listener) {
        mIBannerAdCallback = listener;
    }

    /**
     * The failure report is posted to the main thread and is sent at most once per cycle. Stopping
     * the scheduler and clearing isInLoading happen at once on the calling thread, so after a
     * failure there is no timed refresh until loadAd runs again.
     */
    private void responseFailMessage(String message) {
        MainThreadHandler.post(() -> {
            if (mIBannerAdCallback != null && !isSendedCallback) {
                isSendedCallback = true;
                mIBannerAdCallback.onLoadedAdInfo(false, message);
            }
        });

        stopScheduler();
        isInLoading = false;
    }

    /**
     * Posts a single success report for the cycle and clears isInLoading at once on the calling
     * thread.
     */
    private void responseSuccessMessage() {
        MainThreadHandler.post(() -> {
            if (!isSendedCallback) {
                isSendedCallback = true;
                if (mIBannerAdCallback != null) {
                    mIBannerAdCallback.onLoadedAdInfo(true, "");
                }
            }
        });
        isInLoading = false;
    }

    private void stopScheduler() {
        if (mScheduleHandler != null) {
            mScheduleHandler.removeCallbacks(runnableCode);
        }
    }

    /**
     * A server value of 0 or more wins, with 0 kept as "no refresh" and 1–59 raised to 60. For
     * example, server 30 gives 60, server 120 gives 120, and server -1 falls back to mInterval.
     */
    private int getRealInterval() {
        if (mServerInterval >= 0) {
            if (mServerInterval == 0 || mServerInterval >= 60) {
                return mServerInterval;
            } else {
                return 60;
            }
        }
        return mInterval;
    }

    /**
     * The handler is created lazily on the main looper, and any pending run is removed first so
     * that only one refresh waits at a time. The delay is computed as a long, so 60 becomes 60000
     * ms without int overflow.
     */
    private void bannerSchedule() {
        if (mScheduleHandler == null) {
            LogPrint.d("RefreshHnadler - Create New Scheduler");
            mScheduleHandler = new Handler(Looper.getMainLooper());
        } else {
            LogPrint.d("RefreshHnadler - Remove Old Schedule");
            stopScheduler();
        }

        int interval = getRealInterval();
        LogPrint.d("RefreshHnadler - New Schedule Add : " + interval);
        mScheduleHandler.postDelayed(runnableCode, interval * 1000L);
    }

    /**
     * A refresh happens only when the screen is on, the last cycle has reported, and a full
     * interval has passed since the previous refresh. Otherwise the runnable reschedules itself,
     * giving up after 101 blocked runs in a row.
     */
    private final Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            LogPrint.d("RefreshHnadler - Runnable start");

            if (mScheduleHandler != null) {
                PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                LogPrint.d("RefreshHnadler - Refresh Start");

                if (pm.isScreenOn() && isSendedCallback) {
                    waitCount = 0;
                    // For example, with a 60 s interval, a previous refresh at 100000 ms and a run
                    // at 130000 ms, 30000 is below 60000, so it waits one more full interval
                    // instead of reloading.
                    if ((System.currentTimeMillis() - prev_scheduleTime) >= (getRealInterval() * 1000L)) {
                        prev_scheduleTime = System.currentTimeMillis();
                        LogPrint.d("RefreshHnadler - Refresh");
                        // loadAd removes this runnable and sets isInLoading; realLoadAd later
                        // schedules the next run.
                        loadAd();
                    } else {
                        LogPrint.d("RefreshHnadler - Retry " + System.currentTimeMillis() + "," + prev_scheduleTime + "," + (System.currentTimeMillis() - prev_scheduleTime) + "," + (getRealInterval() * 1000));
                        bannerSchedule();
                    }
                } else {
                    waitCount++;
                    if (waitCount > 100) {
                        LogPrint.d("RefreshHnadler - Not Refresh, Count is " + waitCount);
                        return;
                    }

                    bannerSchedule();
                }
            } else {
                waitCount++;
                if (waitCount > 100) {
                    LogPrint.d("RefreshHnadler - Stop Refresh Handler " + waitCount);
                    return;
                }

                LogPrint.d("RefreshHnadler - Not Refresh, Count is " + waitCount);
                bannerSchedule();
            }
        }
    };

    /**
     * Starts a new cycle by clearing sessionId and isSendedCallback. The next refresh is scheduled
     * before the request, so it stays pending while the ad loads unless a failure stops it.
     */
    private void realLoadAd() {
        sessionId = "";

        isSendedCallback = false;
        if (getRealInterval() > 0) {
            bannerSchedule();
        }

        if (!Utils.isConnectNetwork(mContext)) {
            // The scheduler is stopped inside the listener check, so without a listener the
            // scheduled refresh stays in place.
            MainThreadHandler.post(() -> {
                if (mIBannerAdCallback != null) {
                    LogPrint.d("banner loadAd noConnectNetwork");
                    if (!isSendedCallback) {
                        isSendedCallback = true;
                        mIBannerAdCallback.onLoadedAdInfo(false, "noConnectNetwork");
                    }
                    stopScheduler();
                }
            });

            isInLoading = false;

            return;
        }

        new MWRequestSortList(mContext, mScriptNo).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject responseJson = new JSONObject(result);
                    String code = responseJson.optString("code");

                    // Only code "01" goes on to mediation; any other code ends the cycle as "No
                    // fill".
                    if (TextUtils.equals(code, "01")) {
                        // This session id tags the sort-list, frame, DSP and passback reports of
                        // this cycle.
                        sessionId = responseJson.optString("sessionId");

                        JSONObject data = responseJson.getJSONObject("data");
                        sendSortListImpression(mContext, mScriptNo, data.optString("advrtsPrdtCode"), sessionId);
                        // Mediation is given the sort-list data and the native view item from the
                        // view model, which adapters fill when they render their own ad.
                        mediationManager = new MediationManager(mContext, data, "NATIVE_AD",
                                lorreraAdCategoryModel,
                                bannerWithArticleViewModel.toNativeAdViewItem(mContext), false);
                        mediationManager.LoadMediation(new iMobonMediationCallback() {

                            @Override
                            public void onAdAdapter(AdapterObject currentAd) {

                                // Stored first, so showBannerView can check the adapter name and
                                // the lifecycle methods can reach the adapter.
                                mBannerAdapter = currentAd;

                                MMAdData currentAdData = currentAd.getAdData();
                                // Adapter JSON data is rendered by this view. A JsonAdapter
                                // without data counts as a failure. Any other adapter has filled
                                // the native view item itself, so the container is shown and
                                // impressions are reported for the first entry of the sort list.
                                if (currentAdData != null && currentAdData.jsonData != null && !currentAdData.jsonData.isEmpty()) {
                                    MainThreadHandler.post(() -> showAdData(currentAdData));
                                } else if (currentAd instanceof JsonAdapter) {
                                    onAdFailedToLoad(currentAd, "No fill");
                                } else {
                                    MainThreadHandler.post(()-> showBannerView());
                                    try {
                                        JSONObject dataJson = responseJson.getJSONObject("data");
                                        // Takes the first element of the nested data array; if it
                                        // is missing, the error is only logged and the frame
                                        // impression is still sent.
                                        AdDataModel firstAd = new AdDataModel(dataJson.getJSONArray("data").getJSONObject(0));
                                        CommonUtils.sendImpressTrackersEvent(mContext, firstAd);
                                    } catch (Exception e) {
                                        LogPrint.d(e.getMessage());

                                    }
                                    MWRequestFrameImpression.requestWith(mContext, mScriptNo, bannerWithArticleViewModel.getCurrentViewType().toString(), data.optString("advrtsPrdtCode"), sessionId);
                                }

                                // Cleared on the callback thread for every branch, before the
                                // posted UI work runs.
                                isInLoading = false;
                            }

                            // updateUIWith posts its own work, so the views are swapped here
                            // before the ad fields are filled in.
                            private void showAdData(MMAdData currentAdData) {
                                updateUIWith(currentAdData);
                                removeAllViews();

                                containerFrameLayout.removeAllViews();
                                containerFrameLayout.addView(bannerWithArticleViewModel.getAdView());

                                addView(containerFrameLayout);

                                updateArticleUI();
                            }

                            // Shows the container the adapter filled, rebinds the article text
                            // view by its id, hides img_mark for adapters whose name lacks
                            // "MOBON", and reports success once.
                            private void showBannerView() {
                                removeAllViews();

                                addView(containerFrameLayout);
                                bannerWithArticleViewModel.updateArticleTextView(containerFrameLayout.findViewById(R.id.t_articleTitle));

                                if (mBannerAdapter != null) {
                                    if (!mBannerAdapter.getName().contains("MOBON")) {
                                        ImageView img_mark = containerFrameLayout.findViewById(R.id.img_mark);
                                        if (img_mark != null) {
                                            img_mark.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                updateArticleUI();
                                if (!isSendedCallback) {
                                    isSendedCallback = true;
                                    if (mIBannerAdCallback != null) {
                                        mIBannerAdCallback.onLoadedAdInfo(true, "");
                                    }
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                if (mIBannerAdCallback != null) {
                                    mIBannerAdCallback.onAdClicked();
                                }
                                // The product code comes from the sort-list data, while the click
                                // listener in updateUIWith uses the ad's replacement code instead.
                                MWRequestFrameClick.requestWith(mContext, mScriptNo, bannerWithArticleViewModel.getCurrentViewType().toString(), data.optString("advrtsPrdtCode"), sessionId);
                            }

                            @Override
                            public void onAdClosed() {

                            }

                            @Override
                            public void onAdImpression() {

                            }

                            @Override
                            public void onAdComplete() {

                            }

                            @Override
                            public void onAdFailedToLoad(AdapterObject adapterObject, String errorMessage) {
                                if (adapterObject != null) {
                                    LogPrint.d("onAdFailedToLoad : " + adapterObject.getName() );
                                }
                                responseFailMessage("No fill");
                            }

                            @Override
                            public void onAdDisplayed() {

                            }

                            @Override
                            public void onLoadedAdData(String strJson, AdapterObject adapterObject) {
                                if (adapterObject != null) {
                                    LogPrint.d("onLoadedAdData : " + adapterObject.getName() + " : " + strJson);
                                } else {
                                    LogPrint.d("onLoadedAdData : NoAdapter : " + strJson);
                                }
                                // Only logs and releases the loading flag; nothing is shown from
                                // this callback.
                                isInLoading = false;
                            }


                            @Override
                            public void onAdCancel() {

                            }

                            @Override
                            public void onAdFailedToOpen() {

                            }

                            @Override
                            public void onAppFinish() {

                            }

                            @Override
                            public void onAdRequest(String adapterObject, String param) {
                                String advrtsPrdtCode = data.optString("advrtsPrdtCode", "");
                                // Reports a DSP impression for the adapter mediation is
                                // requesting, tagged with this cycle's session id.
                                sendDspImpression(mContext, sessionId, mScriptNo, advrtsPrdtCode, adapterObject, param);
                            }

                            @Override
                            public void onAdFailedAdapterName(String adapterObject, String param) {
                                String advrtsPrdtCode = data.optString("advrtsPrdtCode", "");
                                // Reports a passback for an adapter that failed, so the next one
                                // can be tried.
                                sendPassBackImpression(mContext, sessionId, mScriptNo, advrtsPrdtCode, adapterObject, param);
                            }

                            @Override
                            public void onAdSkip() {

                            }
                        });

                    } else {
                        responseFailMessage("No fill");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    responseFailMessage(e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(IOException e) {
                LogPrint.d("sendCallTime api error : " + e.getLocalizedMessage());
                responseFailMessage(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Parses the adapter JSON. A parse error or a missing first ad fails with "NO FILL", and
     * success is reported before any tracking is sent. Without pCode, creative fields are used
     * with product fallbacks; with pCode, product fields are used and the price serves as the
     * description. For example, an empty pCode and an empty aTitle give pNm as the title.
     */
    private void updateUIWith(MMAdData adData) {

        MainThreadHandler.post(() -> {
            AdDataResponseModel model;
            try {
                JSONObject responseJSON = new JSONObject(adData.jsonData);
                model = new AdDataResponseModel(responseJSON);
            } catch (JSONException e) {
                responseFailMessage("NO FILL");
                return;
            }

            AdDataResponseDataModel dataModel = model.getData();
            String logoUrl = dataModel.getLogoUrl();
            String logoDefault = dataModel.getLogoDefault();
            String impUrl = dataModel.getImpUrl();

            AdDataModel firstAd = dataModel.getFirstAd();
            if(firstAd == null) {
                responseFailMessage("NO FILL");
                return;
            }
            if (!isSendedCallback) {
                isSendedCallback = true;
                if (mIBannerAdCallback != null) {
                    mIBannerAdCallback.onLoadedAdInfo(true, "");
                }
            }
            firstAd.getAdImageModel();

            sendImpressionWith(mContext, firstAd.getCustom08(), impUrl);
            CommonUtils.sendImpressTrackersEvent(mContext, firstAd);

            String pCode = firstAd.getpCode();
            String pUrl = firstAd.getpUrl();

            String thumbnailImage;
            String title;
            String desc;

            if (TextUtils.isEmpty(pCode)) {
                thumbnailImage = TextUtils.isEmpty(firstAd.getaLogoDefault()) ? firstAd.getpImg() : firstAd.getaLogoDefault();
                title = TextUtils.isEmpty(firstAd.getaTitle()) ? firstAd.getpNm() : firstAd.getaTitle();
                desc = TextUtils.isEmpty(firstAd.getaDesc3()) ? firstAd.getDesc() : firstAd.getaDesc3();
            } else {
                thumbnailImage = firstAd.getpImg();
                title = firstAd.getpNm();
                desc = firstAd.getPrice();
            }

            bannerWithArticleViewModel.setTitle(title);
            bannerWithArticleViewModel.setDesc(desc);
            bannerWithArticleViewModel.setThumbnailImage(mContext, thumbnailImage);
            // Whether a logo exists is decided by logoUrl, while the image shown comes from
            // logoDefault; a click on the mark opens logoUrl.
            boolean hasLogo = logoUrl != null && !logoUrl.isEmpty();
            bannerWithArticleViewModel.setInfoMarkShow(hasLogo);
            if (hasLogo) {
                bannerWithArticleViewModel.setInfoMarkImage(mContext, logoDefault);
                bannerWithArticleViewModel.setInfoMarkClickListener(view -> Utils.getBrowserPackageName(mContext, logoUrl, false));
            }
            // A click opens the product URL, notifies the listener, and sends both the frame click
            // and the ad's own click trackers.
            bannerWithArticleViewModel.setAdClickListener(view -> {
                Utils.getBrowserPackageName(mContext, pUrl, false);
                if (mIBannerAdCallback != null) {
                    mIBannerAdCallback.onAdClicked();
                }
                MWRequestFrameClick.requestWith(mContext, mScriptNo, bannerWithArticleViewModel.getCurrentViewType().toString(), firstAd.getAdvrtsReplcCode(), sessionId);
                CommonUtils.sendClickTrackersEvent(mContext, firstAd);
            });

            MWRequestFrameImpression.requestWith(mContext, mScriptNo, bannerWithArticleViewModel.getCurrentViewType().toString(), firstAd.getAdvrtsReplcCode(), sessionId);
        });
    }

    /**
     * Click listeners read this field at click time, so they report the session of the most recent
     * sort-list response.
     */
    private String sessionId;

    /**
     * Asks mediation to move to its next adapter; it does nothing before the first sort-list
     * response.
     */
    public void showNextAd() {
        if (mediationManager != null) {
            mediationManager.next();
        }
    }

    /**
     * The scheduler is stopped at once, but adapter teardown and view removal are posted to the
     * main thread.
     */
    public void destroyAd() {
        stopScheduler();

        MainThreadHandler.post(() -> {
            try {
                if (mBannerAdapter != null) {
                    mBannerAdapter.onPause();
                    mBannerAdapter.destroy();
                    mBannerAdapter = null;
                }
                removeAllViews();
            } catch (Exception e) {
                LogPrint.d("DestroyAd() Error : " + e.getLocalizedMessage());
            }
        });

    }

    @Override
    public int getDescendantFocusability() {
        return super.getDescendantFocusability();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        LogPrint.d("hasWindowFocus = " + hasWindowFocus);

        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Pauses the adapter on GONE and resumes it on VISIBLE, ignoring INVISIBLE; nothing happens
     * before an adapter is chosen.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        LogPrint.d("onWindowVisibilityChanged = " + visibility);

        if (mBannerAdapter != null) {
            if (visibility == GONE) {
                viewVisible = false;
                mBannerAdapter.onPause();
            } else if (visibility == VISIBLE) {
                viewVisible = true;
                mBannerAdapter.onResume();
            }
        }

        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Marks the view as paused only if a scheduler exists, so restart has nothing to resume if
     * stop runs before the first scheduled refresh.
     */
    public void stop() {
        if (mScheduleHandler != null) {
            LogPrint.d("RefreshHnadler - Pause");
            isPaused = true;
            mScheduleHandler.removeCallbacks(runnableCode);
        }

        if (mBannerAdapter != null) {
            mBannerAdapter.onPause();
        }
    }

    /**
     * Reschedules only after a pause and only when a refresh interval applies; the first refresh
     * then waits a full interval. The adapter is resumed in every case.
     */
    public void restart() {
        if (getRealInterval() > 0 && isPaused) {
            LogPrint.d("RefreshHnadler - Restart");
            isPaused = false;
            bannerSchedule();
        }

        if (mBannerAdapter != null) {
            mBannerAdapter.onResume();
        }
    }
}
