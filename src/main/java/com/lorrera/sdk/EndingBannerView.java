/*
 * A RelativeLayout that loads and shows one ending banner ad. loadAd requests a sort list for the
 * unit id, stores the session and product fields from a "01" response, reports a sort-list
 * impression, and starts a MediationManager wired to mediationCallback. When mediation hands over
 * an adapter, replaceAdapter runs on the main thread, and prepareAd calls checkJsonAd, which may
 * rewrap JSON video data as a VideoAdapter. prepareAd then either attaches the adapter's own view
 * or builds the banner_ending_view template. Outcomes reach the listener through dispatchSuccess
 * and dispatchFail, which post to the main thread and clear the loading flag.
 */
package com.lorrera.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrera.LorreraSDK;
import com.lorrera.adapters.AdapterObject;
import com.lorrera.adapters.JsonAdapter;
import com.lorrera.adapters.LorreRaAdPopcornAdapter;
import com.lorrera.adapters.VideoAdapter;
import com.lorrera.imgmodule.ImageModule;
import com.lorrera.imgmodule.RequestBuilder;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationManager;
import com.lorrera.manager.Utils;
import com.lorrera.manager.iMobonMediationCallback;
import com.lorrera.sdk.api.MWRequestSortList;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWCommonRequestInterface;
import com.lorrera.sdk.callback.iBannerCallback;
import com.lorrera.sdk.models.AdDataResponseModel;
import com.lorrera.sdk.utils.MainThreadHandler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class EndingBannerView extends RelativeLayout implements MWCommonRequestInterface {

    /**
     * mSessionId, mAdvrtsPrdtCode, mExlItlMemo, mIsParallel and mAdBname are filled from the
     * sort-list response and reused in impression reports and in VideoAdapter construction;
     * mUnitId stays null until setBannerUnitId is called.
     */
    private String mUnitId, mSessionId = "", mAdvrtsPrdtCode = "", mExlItlMemo = "", mIsParallel = "", mAdType = "", mAdBname = "";
    /**
     * Per-load guards that loadAd resets; dispatchFail sets both, so once a failure is reported, a
     * later dispatchSuccess for the same load only clears the loading flag.
     */
    private boolean sendSuccessCallback, sendFailCallback;
    /**
     * Set by compareAndSet in loadAd and cleared inside the posted dispatch runnables; while it is
     * true, further loadAd calls return without any callback.
     */
    private final AtomicBoolean isInLoading = new AtomicBoolean(false);
    private MediationManager mediationManager;

    /**
     * Both lists are passed to MediationManager as they are and stay null if their setters are
     * never called.
     */
    private List<String> campaignCodes;
    private List<String> categories;
    /**
     * The adapter currently shown, as chosen by checkJsonAd; replaceAdapter destroys the previous
     * one, and destroy releases it and sets it to null.
     */
    private AdapterObject mBannerAdapter;

    /**
     * Every callback site checks this for null, so once destroy clears it, outcomes posted later
     * are dropped.
     */
    private iBannerCallback mBannerCallback;

    public EndingBannerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);

        // Each new view calls initSDK with its own context.
        LorreraSDK.initSDK(context);
    }

    /**
     * Destroy
     */
    public void destroy() {
        // Any exception during teardown is caught, so destroy does not throw to the caller.
        try {
            if (mBannerAdapter != null) {
                mBannerAdapter.destroy();
                mBannerAdapter = null;
            }

            mBannerCallback = null;
            this.removeAllViews();
        } catch (Exception ignored) {

        }
    }

    /**
     * Load Ad
     */
    public void loadAd() {
        // Only the caller that flips false to true proceeds; a repeat call made before a dispatch
        // clears the flag just returns.
        if (!isInLoading.compareAndSet(false, true)) {
            return; // Ad load is in progress
        }
        // dispatchFail still clears the loading flag, so a later loadAd can try again once a
        // network is available.
        if (!Utils.isConnectNetwork(getContext())) {
            dispatchFail("noConnectNetwork");
            return;
        }

        // The session is cleared before the request so that impression reports from this load do
        // not reuse an earlier session.
        mSessionId = "";
        sendSuccessCallback = false;
        sendFailCallback = false;

        new MWRequestSortList(getContext(), mUnitId).execute(new LorreRaApiCallback() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resCode = jsonObject.optString("code", "");
                    // Only code "01" counts as a fill; a missing code defaults to "" and, like any
                    // other value, reports "No fill".
                    if (TextUtils.equals(resCode, "01")) {
                        mSessionId = jsonObject.optString("sessionId", "");
                        // getJSONObject throws when "data" is absent, and the catch below reports
                        // the exception message as the failure.
                        JSONObject data = jsonObject.getJSONObject("data");
                        mAdvrtsPrdtCode = data.optString("advrtsPrdtCode", "");
                        mExlItlMemo = data.optString("exlItlMemo", "");
                        mAdBname = data.optString("adBname", "");
                        mIsParallel = Utils.checkParallelYn(data.optString("sortListParallelYn"));

                        // The sort-list impression is sent with the new session before mediation
                        // starts.
                        sendSortListImpression(getContext(), mUnitId, mAdvrtsPrdtCode, mSessionId);
                        mediationManager = new MediationManager(getContext(), data, "ENDING_BANNER", null, campaignCodes, categories);
                        mediationManager.LoadMediation(mediationCallback);
                    } else {
                        dispatchFail("No fill");
                    }
                } catch (Exception e) {
                    // getLocalizedMessage can be null, and the listener then receives null as the
                    // message.
                    dispatchFail(e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(IOException e) {
                dispatchFail(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Perform Ad Click
     */
    public void performAdClick() {
        // Runs a click without a touch, with steps chosen by adapter type: a JSON ad repeats the
        // template click (pUrl to getBrowserPackageName, listener, click trackers), while video
        // and AdPopcorn adapters delegate only when they have a view.
        try {
            if (mBannerAdapter instanceof JsonAdapter) {
                if (mBannerAdapter.getAdData() != null) {
                    // jsonData is parsed again here instead of being cached, so malformed data
                    // lands in the outer catch.
                    AdDataResponseModel adModel = new AdDataResponseModel(new JSONObject(mBannerAdapter.getAdData().jsonData));

                    Utils.getBrowserPackageName(getContext(), adModel.getData().getFirstAd().getpUrl(), false);
                    if (mBannerCallback != null) {
                        mBannerCallback.onAdClicked();
                    }

                    CommonUtils.sendClickTrackersEvent(getContext(), adModel.getData().getFirstAd()); // Click Trackers
                } else {
                    LogPrint.d("failed performAdClicked");
                }
            } else if (mBannerAdapter instanceof VideoAdapter) {
                VideoAdapter adapter = ((VideoAdapter) mBannerAdapter);
                View ad = (View) mBannerAdapter.getAdView();
                if (ad == null) {
                    LogPrint.d("failed performAdClicked");
                    return;
                }

                adapter.performAdClick();
            } else if (mBannerAdapter instanceof LorreRaAdPopcornAdapter) {
                try {
                    LorreRaAdPopcornAdapter adapter = ((LorreRaAdPopcornAdapter) mBannerAdapter);
                    if (adapter.getAdView() == null) {
                        LogPrint.d("failed performAdClicked");
                        return;
                    }
                    adapter.performClickForBannerView();

                    return;
                } catch (Exception ignored) {
                }
                LogPrint.d("failed performAdClicked");
            } else {
                LogPrint.d("failed performAdClicked");
            }
        } catch (Exception e) {
            // Any exception, such as jsonData that is not JSON, is only logged; the listener gets
            // no click.
            LogPrint.d("failed performAdClicked");
        }
    }

    /**
     * Dispatch Success
     */
    private void dispatchSuccess() {
        // Posting to the main thread keeps listener calls on the UI thread and orders them with
        // the other posted work. For example, if dispatchFail ran earlier for this load,
        // sendSuccessCallback is already true and only isInLoading is cleared.
        MainThreadHandler.post(() -> {
            try {
                isInLoading.set(false);
                if (!sendSuccessCallback) {
                    sendSuccessCallback = true;
                    if (mBannerCallback != null) {
                        mBannerCallback.onLoadedAdInfo(true, "");
                    }
                }
            } catch (Exception e) {
                if (mBannerCallback != null) {
                    mBannerCallback.onLoadedAdInfo(true, e.getMessage());
                }
            }
        });
    }

    /**
     * Dispatch Fail
     *
     * @param errorMsg the error message
     */
    private void dispatchFail(String errorMsg) {
        // Setting sendSuccessCallback here stops a later success from being reported after a
        // failure in the same load; errorMsg is passed through unchanged and may be null.
        MainThreadHandler.post(() -> {
            try {
                isInLoading.set(false);
                if (!sendFailCallback) {
                    sendFailCallback = true;
                    sendSuccessCallback = true;
                    if (mBannerCallback != null) {
                        mBannerCallback.onLoadedAdInfo(false, errorMsg);
                    }
                }
            } catch (Exception e) {
                if (mBannerCallback != null) {
                    mBannerCallback.onLoadedAdInfo(false, errorMsg);
                }
            }
        });
    }

    /**
     * Receives MediationManager events; the impression reports read the session and product fields
     * stored by the current loadAd.
     */
    private final iMobonMediationCallback mediationCallback = new iMobonMediationCallback() {
        @Override
        public void onAdRequest(String dspNm, String msg) {
            // Each DSP request is reported with its name and message under the current session.
            sendDspImpression(getContext(), mSessionId, mUnitId, mAdvrtsPrdtCode, dspNm, msg);
        }

        @Override
        public void onAdFailedAdapterName(String dspNm, String msg) {
            // A DSP that fails is reported as a passback impression for the same session.
            sendPassBackImpression(getContext(), mSessionId, mUnitId, mAdvrtsPrdtCode, dspNm, msg);
        }

        @Override
        public void onLoadedAdData(String dspNm, AdapterObject mBannerAdapter) {
            // ignore
        }

        // The old adapter is destroyed before prepareAd assigns the new one, and this runs on the
        // main thread because prepareAd adds and removes views.
        public final void replaceAdapter(AdapterObject mBannerAdapter) {
            if (EndingBannerView.this.mBannerAdapter != null) {
                EndingBannerView.this.mBannerAdapter.destroy();
            }
            prepareAd(mBannerAdapter);
        }

        @Override
        public void onAdAdapter(AdapterObject mBannerAdapter) {
            // A null adapter means mediation found nothing to show.
            if (mBannerAdapter == null) {
                dispatchFail("No fill");
            } else {
                MainThreadHandler.post(() -> replaceAdapter(mBannerAdapter));
            }
        }

        @Override
        public void onAdFailedToLoad(AdapterObject mAdapter, String localizedMessage) {
            // The failed adapter is destroyed before the failure is reported, and mBannerAdapter
            // is left unchanged.
            if (mAdapter != null) {
                mAdapter.destroy();
            }
            dispatchFail(localizedMessage);
        }

        @Override
        public void onAdDisplayed() {
            // ignore
        }

        @Override
        public void onAdSkip() {
            // ignore
        }

        @Override
        public void onAdComplete() {
            // ignore
        }

        @Override
        public void onAdFailedToOpen() {
            // ignore
        }

        @Override
        public void onAdImpression() {
            // ignore
        }

        @Override
        public void onAdClosed() {
            // ignore
        }

        // Forwards clicks that the adapters report themselves, as opposed to the template's own
        // click listener.
        @Override
        public void onAdClicked() {
            if (mBannerCallback != null) {
                mBannerCallback.onAdClicked();
            }
        }

        @Override
        public void onAdCancel() {
            // ignore
        }


        @Override
        public void onAppFinish() {
            // ignore
        }
    };

    /**
     * 로드된 Ad 의 타입을 파악
     *
     * @param adapter the ad adapter
     * @return 파악에 성공했는지 여부
     */
    private boolean checkJsonAd(AdapterObject adapter) {
        // Wraps a JsonAdapter in a new VideoAdapter when its first data entry has a non-empty
        // videoAd or custom10, with videoAd taking priority; for example, videoAd "" and custom10
        // set leads to initVastVideo. Any other adapter is stored unchanged, and false is returned
        // only on an exception, such as a missing top-level "data" object.
        try {
            if (adapter instanceof JsonAdapter) {
                // 로드된 어댑터가 JsonAdapter 라면
                String isSorListParalle = String.valueOf(((JsonAdapter) adapter).useParallel);

                // jsonData must be a JSON object whose "data" object holds a "data" array; the
                // first element drives the choice.
                JSONObject jsonObject = new JSONObject(adapter.getAdData().jsonData);
                JSONObject dataObject = jsonObject.optJSONObject("data");

                JSONArray dataArray = dataObject.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    String videoAd = dataArray.getJSONObject(0).optString("videoAd", "");
                    String vastAd = dataArray.getJSONObject(0).optString("custom10", "");
                    if (!videoAd.isEmpty() || !vastAd.isEmpty()) {
                        // 로드된 Ad 가 비디오 동영상 Ad 라면
                        VideoAdapter videoAdapter = new VideoAdapter(
                                getContext(),
                                adapter.getName(),
                                adapter.getUnitId(),
                                mExlItlMemo,
                                mAdType,
                                adapter.getAdData(),
                                false,
                                mUnitId,
                                isSorListParalle,
                                mAdBname);

                        // 비디오 파싱
                        if (!videoAd.isEmpty()) {
                            // 비디오 Ad 초기화
                            videoAdapter.initVideoAd(videoAd, dataArray.getJSONObject(0).optString("pUrl", ""), null);
                        } else {
                            // VAST
                            videoAdapter.initVastVideo(vastAd, null);
                        }

                        // From here on, mBannerAdapter is the video wrapper rather than the JSON
                        // adapter that mediation delivered.
                        mBannerAdapter = videoAdapter;

                        return true;
                    }
                }
            }

            mBannerAdapter = adapter;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 광고 렌더링
     *
     * @param mAdapter the ad adapter
     */
    private void prepareAd(AdapterObject mAdapter) {
        // checkJsonAd returns false only on an exception, which is reported as "No fill".
        if (!checkJsonAd(mAdapter)) {
            LogPrint.d("checkJsonAd false");
            dispatchFail("No fill");
            return;
        }

        // For video, rendering waits for the adapter's listener: true leads to renderAdView, and
        // false reports "No fill".
        if (mBannerAdapter instanceof VideoAdapter) {
            ((VideoAdapter) mBannerAdapter).setOnVideoListener(result -> {
                if (!result) {
                    dispatchFail("No fill");
                    return;
                }

                // 렌더링
                renderAdView();
            });

            return;
        } else if (mBannerAdapter instanceof LorreRaAdPopcornAdapter) {
            // The AdPopcorn view is attached directly, with a click listener that forwards to the
            // banner listener; a null view reports "No fill".
            try {
                this.removeAllViews();

                LorreRaAdPopcornAdapter adapter = ((LorreRaAdPopcornAdapter) mBannerAdapter);
                if (adapter.getAdView() != null) {
                    View ad = (View) adapter.getAdView();

                    ad.setOnClickListener((v) -> {
                        if (mBannerCallback != null) {
                            mBannerCallback.onAdClicked();
                        }
                    });

                    this.addView(ad);
                    dispatchSuccess();

                    return;
                }
                dispatchFail("No fill");
            } catch (Exception e) {
                dispatchFail(e.getMessage());
            }
            return;
        } else if (mBannerAdapter instanceof JsonAdapter) {
            // render ad view
            renderAdView();
            return;
        }

        // Any other adapter supplies a ready view, which replaces the current children; a null
        // view reports "No fill".
        try {
            this.removeAllViews();
            View ad = (View) mBannerAdapter.getAdView();
            if (ad == null) {
                dispatchFail("No fill");
                return;
            }

            this.addView(ad);
            dispatchSuccess();
        } catch (Exception e) {
            dispatchFail("No fill");
        }
    }

    /**
     * 광고 렌더링
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    private void renderAdView() {
        // Inflates the template, fills it from the JSON ad or embeds the video view, attaches it,
        // sends the impression, and reports success only after the view is in place.
        try {
            this.removeAllViews();

            if (mBannerAdapter == null) {
                dispatchFail("No fill");
                return;
            }

            try {
                LogPrint.d("data : " + mBannerAdapter.getAdData());

                LayoutInflater inflate = LayoutInflater.from(getContext());
                // The parent is given only for layout parameters, because attachToRoot is false;
                // when this view has no parent, LayoutInflater accepts a null root.
                View mainView = inflate.inflate(R.layout.banner_ending_view, (ViewGroup) this.getParent(), false);

                FrameLayout mediaContainerView = mainView.findViewById(R.id.mediaContainerView);
                LinearLayout layoutText = mainView.findViewById(R.id.layoutText);
                ImageView imgThumbnail = mainView.findViewById(R.id.imgThumbnail);
                TextView tvTitle = mainView.findViewById(R.id.tvTitle);
                TextView tvDesc = mainView.findViewById(R.id.tvDesc);

                // The layout leaves any parent it has here, before it is added into this view.
                if (mainView.getParent() != null) {
                    ((ViewGroup) mainView.getParent()).removeView(mainView);
                }

                if (mBannerAdapter instanceof JsonAdapter) {
                    if (mBannerAdapter.getAdData() == null) {
                        dispatchFail("No fill");
                        return;
                    }

                    AdDataResponseModel adModel = new AdDataResponseModel(new JSONObject(mBannerAdapter.getAdData().jsonData));

                    // 썸네일 이미지 셋팅
                    ((RequestBuilder) ImageModule.with(getContext()).load(adModel.getData().getFirstAd().getpImg()).fitCenter()).into(imgThumbnail);
                    imgThumbnail.setVisibility(VISIBLE);

                    // An exid starting with "MOBWADS" or "MOBWITHAD" hides the text block, leaving
                    // only the thumbnail.
                    if (mBannerAdapter.getAdData().exid.startsWith("MOBWADS") ||
                            mBannerAdapter.getAdData().exid.startsWith("MOBWITHAD")) {
                        layoutText.setVisibility(GONE);
                    } else {
                        // The title uses pNm and falls back to aTitle when pNm is empty.
                        String tvTitleStr = "";
                        if (!adModel.getData().getFirstAd().getpNm().isEmpty()) {
                            tvTitleStr = adModel.getData().getFirstAd().getpNm();
                        } else {
                            tvTitleStr = adModel.getData().getFirstAd().getaTitle();
                        }

                        tvTitle.setText(tvTitleStr);

                        String tvDescStr = "";
                        // When pCode is set, a price is shown, the getDcPrice value if pDcPrice is
                        // non-empty and otherwise getPrice. Without pCode, the first non-empty of
                        // desc, descWeb and aDesc1 is used; for example, desc "" and descWeb "abc"
                        // gives "abc". If all are empty, tvDesc keeps its layout text.
                        if (!adModel.getData().getFirstAd().getpCode().isEmpty()) {
                            if (!adModel.getData().getFirstAd().getpDcPrice().isEmpty()) {
                                tvDescStr = adModel.getData().getFirstAd().getDcPrice();
                            } else {
                                tvDescStr = adModel.getData().getFirstAd().getPrice();
                            }
                            tvDesc.setText(tvDescStr);
                        } else if (!adModel.getData().getFirstAd().getDesc().isEmpty()) {
                            tvDescStr = adModel.getData().getFirstAd().getDesc();
                            tvDesc.setText(tvDescStr);
                        } else if (!adModel.getData().getFirstAd().getDescWeb().isEmpty()) {
                            tvDescStr = adModel.getData().getFirstAd().getDescWeb();
                            tvDesc.setText(tvDescStr);
                        } else if (!adModel.getData().getFirstAd().getaDesc1().isEmpty()) {
                            tvDescStr = adModel.getData().getFirstAd().getaDesc1();
                            tvDesc.setText(tvDescStr);
                        }
                    }

                    // The whole template is clickable and follows the same steps as performAdClick
                    // for JSON ads.
                    mainView.setOnClickListener((v) -> {
                        Utils.getBrowserPackageName(getContext(), adModel.getData().getFirstAd().getpUrl(), false);

                        if (mBannerCallback != null) {
                            mBannerCallback.onAdClicked();
                        }

                        CommonUtils.sendClickTrackersEvent(getContext(), adModel.getData().getFirstAd()); // Click Trackers
                    });

                    // Impression trackers for the JSON ad fire once its content is bound, before
                    // the template is attached.
                    CommonUtils.sendImpressTrackersEvent(getContext(), adModel.getData().getFirstAd());
                } else if (mBannerAdapter instanceof VideoAdapter) {
                    VideoAdapter adapter = ((VideoAdapter) mBannerAdapter);
                    View ad = (View) mBannerAdapter.getAdView();

                    // Both the container from the layout and the adapter view must exist before
                    // playback starts.
                    if (mediaContainerView == null || ad == null) {
                        dispatchFail("No fill");
                        return;
                    }

                    adapter.playVideo();

                    mediaContainerView.addView(ad);
                } else {
                    dispatchFail("No fill");
                    return;
                }


                // The template fills this view and is centered within it.
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                addView(mainView, params);

                // 광고 데이터가 있으면 노출 트래킹 전송
                if (mBannerAdapter.getAdData() != null && !mBannerAdapter.getAdData().jsonData.isEmpty()) {
                    AdDataResponseModel adModel = new AdDataResponseModel(new JSONObject(mBannerAdapter.getAdData().jsonData));

                    if (adModel.getData() != null) {
                        sendImpressionWith(getContext(), adModel.getData().getFirstAd().getCustom08(), adModel.getData().getImpUrl());
                    }
                }

                // Success is reported only after the view is attached and the impression is sent.
                dispatchSuccess();
            } catch (Exception e) {
                dispatchFail(e.getLocalizedMessage());
            }
        } catch (Exception e) {
            // The outer catch covers failures outside the inner block, such as removeAllViews.
            dispatchFail(e.getLocalizedMessage());
        }
    }

    // Setter Method
    public EndingBannerView setBannerUnitId(String bannerUnitId) {
        // The setters return this for chaining and are read when loadAd or its response runs, so
        // they should be set before loadAd.
        this.mUnitId = bannerUnitId;
        return this;
    }

    public EndingBannerView setListener(iBannerCallback bannerCallback) {
        this.mBannerCallback = bannerCallback;
        return this;
    }

    public EndingBannerView setCampaignCodes(List<String> campaignCodes) {
        this.campaignCodes = campaignCodes;
        return this;
    }

    public EndingBannerView setCategory(List<String> categories) {
        this.categories = categories;
        return this;
    }

}
