/*
 * Renders a mediated native ad, either into caller-supplied NativeAdView templates or, for network
 * adapters that supply their own view, straight into containerView. loadAd checks connectivity and
 * the unit id, then runs MWRequestSortList with a SortListCallback. SortListCallback builds the
 * MediationManager, and MediationAdCallback returns results here. JSON ad data goes through
 * updateUIWith, which fills a template on the main looper. It also records pUrl, logoUrl and
 * adDataModel, which the click listeners read later. The second constructor adds a separate
 * template that is used for ads whose exId lacks the MOBWADS/MOBWITHAD prefixes.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lorrera.LorreraSDK;
import com.lorrera.adapters.AdapterObject;
import com.lorrera.adapters.JsonAdapter;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationManager;
import com.lorrera.manager.Utils;
import com.lorrera.manager.nativeadview.NativeAdView;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.manager.nativeadview.NativeAdViewItemModel;
import com.lorrera.sdk.api.MWRequestSortList;
import com.lorrera.sdk.api.common.MWCommonRequestInterface;
import com.lorrera.sdk.callback.iBannerCallback;
import com.lorrera.sdk.loader.MMAdData;
import com.lorrera.sdk.models.AdDataModel;
import com.lorrera.sdk.models.LorreraAdCategoryModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields without modifiers are package-private, because SortListCallback and MediationAdCallback
 * read and write them directly.
 */
public class LorreraFrameBannerView extends FrameLayout implements MWCommonRequestInterface {
    Context mContext;
    /**
     * Receives adapter-supplied ad views directly. It is also the parent passed to every
     * NativeAdViewItem built here.
     */
    FrameLayout containerView;

    MediationManager mediationManager;
    AdDataModel adDataModel;
    /**
     * Stays null until setUnitID is called. loadAd then reports "No UnitId" and sends no request.
     */
    String mBannerUnitID = null;

    String mSessionId;
    /**
     * Passed to MediationManager by SortListCallback. In the second constructor it holds the
     * networkModel layout, not the item layout.
     */
    NativeAdViewItem nativeAdViewItem;
    LorreraAdCategoryModel lorreraAdCategoryModel;
    iBannerCallback mIBannerAdCallback = null;

    private NativeAdView nativeAdView;
    /**
     * Only the second constructor sets this. When it is null, updateUIWith always uses
     * nativeAdView.
     */
    private NativeAdView networkAdnativeAdView;

    /**
     * Both URLs come from the latest updateUIWith. Until then, clicks open nothing and only the
     * trackers may fire.
     */
    private String pUrl;
    private String logoUrl;

    /**
     * Single-template constructor: every JSON ad is shown with one layout, whose views are given
     * by resource ids. Here the info logo click only opens logoUrl and sends no click trackers.
     */
    public LorreraFrameBannerView(@NonNull Context context,
                                  String mUnitId,
                                  FrameLayout containerView,
                                  int viewLayoutID,
                                  int mediaViewContainerID,
                                  int adImageViewID,
                                  int adLogoImageViewID,
                                  int titleViewID,
                                  int descriptionViewID,
                                  int gotoSiteButtonID,
                                  int infoLogoImageViewContainerID,
                                  int infoLogoImageViewID

    ) {
        super(context);

        mContext = context;
        this.containerView = containerView;
        // The unit id may be null here; loadAd checks it later.
        setUnitID(mUnitId);

        nativeAdViewItem = new NativeAdViewItem(mContext, containerView,
                viewLayoutID,
                mediaViewContainerID,
                adImageViewID,
                adLogoImageViewID,
                titleViewID,
                descriptionViewID,
                gotoSiteButtonID,
                infoLogoImageViewContainerID,
                infoLogoImageViewID);

        nativeAdView = new NativeAdView(mContext, nativeAdViewItem);

        // The CTA button and the whole ad view share one click path, so both open pUrl and send
        // trackers in the same way.
        nativeAdView.setCtaButtonOnClickListener((View v) -> {
            performAdClicked();
        });
        nativeAdView.setOnClickListener((View v) -> {
            performAdClicked();
        });

        nativeAdView.setInfoLogoViewOnClickListener((View v) -> {
            // An empty or missing logoUrl makes the info logo click do nothing.
            if (logoUrl != null && !logoUrl.isEmpty()) Utils.getBrowserPackageName(mContext, logoUrl, false);
        });

        // SDK initialization runs after the templates and listeners are set up.
        LorreraSDK.initSDK(mContext);
    }

    /**
     * Two-template constructor: item lays out ads whose exId starts with MOBWADS or MOBWITHAD, and
     * networkModel lays out all others.
     */
    public LorreraFrameBannerView(Context context,
                                  String mUnitId,
                                  FrameLayout containerView,
                                  NativeAdViewItemModel item,
                                  NativeAdViewItemModel networkModel) {
        super(context);

        mContext = context;
        this.containerView = containerView;
        setUnitID(mUnitId);

        // This local variable shadows the field. Only nativeAdView keeps the item layout, and the
        // field receives the networkModel layout below.
        NativeAdViewItem nativeAdViewItem = new NativeAdViewItem(mContext, containerView,
                item.getViewLayoutID(),
                item.getMediaViewContainerID(),
                item.getAdImageViewID(),
                item.getAdLogoImageViewID(),
                item.getTitleViewID(),
                item.getDescriptionViewID(),
                item.getGotoSiteButtonID(),
                item.getInfoLogoImageViewContainerID(),
                item.getInfoLogoImageViewID()
        );
        this.nativeAdView = new NativeAdView(mContext, nativeAdViewItem);

        // Assigning the network layout to the field makes SortListCallback give MediationManager
        // this item rather than the item layout.
        this.nativeAdViewItem = new NativeAdViewItem(mContext, containerView,
                networkModel.getViewLayoutID(),
                networkModel.getMediaViewContainerID(),
                networkModel.getAdImageViewID(),
                networkModel.getAdLogoImageViewID(),
                networkModel.getTitleViewID(),
                networkModel.getDescriptionViewID(),
                networkModel.getGotoSiteButtonID(),
                networkModel.getInfoLogoImageViewContainerID(),
                networkModel.getInfoLogoImageViewID()
        );
        this.networkAdnativeAdView = new NativeAdView(mContext, this.nativeAdViewItem);

        this.nativeAdView.setCtaButtonOnClickListener((View v) -> {
            performAdClicked();
        });
        this.nativeAdView.setOnClickListener((View v) -> {
            performAdClicked();
        });
        // In this constructor an info logo click also sends click trackers when an ad model
        // exists.
        this.nativeAdView.setInfoLogoViewOnClickListener((View v) -> {
            if (logoUrl != null && !logoUrl.isEmpty()) Utils.getBrowserPackageName(mContext, logoUrl, false);
            if(adDataModel != null){
                CommonUtils.sendClickTrackersEvent(mContext, adDataModel);
            }
        });

        this.networkAdnativeAdView.setCtaButtonOnClickListener((View v) -> {
            performAdClicked();
        });
        this.networkAdnativeAdView.setOnClickListener((View v) -> {
            performAdClicked();
        });
        this.networkAdnativeAdView.setInfoLogoViewOnClickListener((View v) -> {
            if (logoUrl != null && !logoUrl.isEmpty()) Utils.getBrowserPackageName(mContext, logoUrl, false);
            if(adDataModel != null){
                CommonUtils.sendClickTrackersEvent(mContext, adDataModel);
            }
        });


        LorreraSDK.initSDK(mContext);
    }

    /**
     * Parsing and template update run on the main looper, so the calling thread returns at once.
     * Only data.data[0] is used. For example, exId "MOBWADS_7" selects nativeAdView, while
     * "OTHER_7" selects networkAdnativeAdView when that view exists.
     */
    final void updateUIWith(String jsonData, boolean needShowInfoLogo, String exId) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            try {
                LogPrint.d("updateUIWith", jsonData);
                LogPrint.d("exId : " + exId);
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONObject dataObj = jsonObject.getJSONObject("data");
                JSONArray array = dataObj.getJSONArray("data");
                // An empty inner "data" array throws here and is reported as "fail to update ui".
                JSONObject adObj = array.getJSONObject(0);
                adDataModel = new AdDataModel(adObj);
                pUrl = adObj.optString("pUrl");
                // logoUrl comes from the outer data object, but pUrl comes from the individual ad
                // entry.
                logoUrl = jsonObject.getJSONObject("data").optString("logoUrl");
                NativeAdView currentAdView;
                // A null exId throws here when a network template exists, and the catch below
                // reports it. Without a network template the check stops before exId is read.
                if(networkAdnativeAdView != null && !exId.startsWith("MOBWADS") && !exId.startsWith("MOBWITHAD")){
                    currentAdView = networkAdnativeAdView;
                } else {
                    currentAdView = nativeAdView;
                }
                currentAdView.updateUIWith(jsonData, needShowInfoLogo);
            } catch (Exception e) {
                // Only failures are reported from here. Success is reported by the caller,
                // independently of whether this posted block succeeds.
                if (mIBannerAdCallback != null)
                    mIBannerAdCallback.onLoadedAdInfo(false, "fail to update ui " + e.getMessage());
            }
        });
    }


    /**
     * Resets the session id to "" so that impressions sent before a new response never reuse an
     * older session. Connectivity is checked before the unit id.
     */
    public void loadAd() {
        mSessionId = "";
        boolean bConnectNetwork = Utils.isConnectNetwork(mContext);

        // Without a listener, a missing connection or a missing unit id ends the load silently.
        if (bConnectNetwork == false) {
            if (mIBannerAdCallback != null) {
                LogPrint.d("banner loadAd noConnectNetwork");
                mIBannerAdCallback.onLoadedAdInfo(false, "noConnectNetwork");
            }
            return;
        }

        if (mBannerUnitID == null) {
            if (mIBannerAdCallback != null)
                mIBannerAdCallback.onLoadedAdInfo(false, "No UnitId");
            return;
        }
        MWRequestSortList mwRequestSortList = new MWRequestSortList(mContext, mBannerUnitID);

        // The callback keeps a reference to this view and writes its session id and mediation
        // manager once the response arrives.
        mwRequestSortList.execute(new SortListCallback(this));


    }

    /**
     * The browser and onAdClicked need a non-empty pUrl. Click trackers are sent whenever
     * adDataModel exists, even without pUrl.
     */
    public void performAdClicked() {
        if (pUrl != null && !pUrl.isEmpty()) {
            Utils.getBrowserPackageName(mContext, pUrl, false);
            if (mIBannerAdCallback != null) {
                LogPrint.d("onAdClicked");
                mIBannerAdCallback.onAdClicked();
            }
        }
        if(adDataModel != null){
            CommonUtils.sendClickTrackersEvent(mContext, adDataModel);
        }
    }


    /**
     * Returns this for chaining. Set the listener before loadAd, because every report is skipped
     * while it is null.
     */
    public LorreraFrameBannerView setAdListener(iBannerCallback mIBannerAdCallback2) {
        try {
            mIBannerAdCallback = mIBannerAdCallback2;
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * The model is read when the sort-list response arrives. Setting it after loadAd but before
     * the response still affects that load.
     */
    public LorreraFrameBannerView setLorreraAdCategoryModel(LorreraAdCategoryModel model) {
        this.lorreraAdCategoryModel = model;
        return this;
    }

    public LorreraFrameBannerView setUnitID(String unitID) {
        this.mBannerUnitID = unitID;
        return this;
    }

    /**
     * Follows the same three-way branch as MediationAdCallback.onAdAdapter but never reports
     * success. Non-empty JSON data goes to updateUIWith. A JsonAdapter without data gives "No
     * fill". Any other adapter's view is put into containerView. A null adapter throws and is
     * reported as "NO AD View - " plus the message.
     */
    public void preLoadAd(AdapterObject adapter) {
        try {
            MMAdData model = adapter.getAdData();
            String noFillMessage = "NO AD View";
            if (model != null && model.jsonData != null && !model.jsonData.isEmpty()) {
                updateUIWith(model.jsonData, model.needShowInfoLogo(), model.exid);
            } else if(adapter instanceof JsonAdapter){
                if (mIBannerAdCallback == null) return;
                mIBannerAdCallback.onLoadedAdInfo(false, "No fill");
            } else {
                LogPrint.d(mBannerUnitID +" : onAdAdapter : " + adapter.getName());
                if (adapter.getAdView() == null) {
                    if (mIBannerAdCallback != null) mIBannerAdCallback.onLoadedAdInfo(false, noFillMessage);
                    return;
                }

                // Clearing first makes the new adapter view replace whatever the container held.
                containerView.removeAllViews();
                if (adapter.getAdView() != null) {
                    containerView.addView((View) adapter.getAdView());
                } else if (mIBannerAdCallback != null) {
                    mIBannerAdCallback.onLoadedAdInfo(false, noFillMessage);
                }
            }
        } catch (Exception e) {
            LogPrint.d("onAdAdapter Exception : " +e.getMessage());
            if (mIBannerAdCallback != null)
                mIBannerAdCallback.onLoadedAdInfo(false, "NO AD View - " + e.getMessage());
        }
    }
}
