/*
 * Receives MediationManager results for one LorreraFrameBannerView, which it reaches through
 * SortListCallback.bannerView. It turns each result into a rendered ad and a listener report. JSON
 * ad data is drawn through updateUIWith, and other adapters' views go straight into the container.
 * DSP requests and passbacks become impressions using the session id that SortListCallback stored
 * before mediation began. Clicks are forwarded to the listener and also send click trackers.
 */
package com.lorrera.sdk;

import android.view.View;

import com.lorrera.adapters.AdapterObject;
import com.lorrera.adapters.JsonAdapter;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.iMobonMediationCallback;
import com.lorrera.sdk.loader.MMAdData;

import org.json.JSONObject;

class MediationAdCallback implements iMobonMediationCallback {
    public final SortListCallback sortListCallback;
    /**
     * The "data" object of the sort-list response. It is only used as the source of
     * "advrtsPrdtCode" for impressions.
     */
    public final JSONObject jsonObject;

    public MediationAdCallback(SortListCallback sortListCallback, JSONObject jsonObject) {
        this.sortListCallback = sortListCallback;
        this.jsonObject = jsonObject;
    }

    /**
     * Handles three cases in order: non-empty JSON data is rendered through a template, a
     * JsonAdapter without data is no fill, and any other adapter must supply its own view. A null
     * adapter throws, and the catch reports it.
     */
    @Override
    public void onAdAdapter(AdapterObject adapter) {
        try {
            boolean adExist = true;
            String noFillMessage = "";
            MMAdData model = adapter.getAdData();
            if (model != null && model.jsonData != null && !model.jsonData.isEmpty()) {
                sortListCallback.bannerView.updateUIWith(model.jsonData,
                        model.needShowInfoLogo(),
                        model.exid);
                // Success is reported right after updateUIWith posts its work. A parsing failure
                // inside that posted block can therefore follow a success report.
                if (sortListCallback.bannerView.mIBannerAdCallback == null) {
                    return;
                }
                sortListCallback.bannerView.mIBannerAdCallback.onLoadedAdInfo(true, noFillMessage);
                return;
            } else if (adapter instanceof JsonAdapter) {
                // Goes through onAdFailedToLoad, so the listener sees the same "No fill" as other
                // mediation failures.
                onAdFailedToLoad(adapter, "No fill");
                return;
            }

            LogPrint.d(sortListCallback.bannerView.mBannerUnitID + " : onAdAdapter : " + adapter.getName());

            if (adapter.getAdView() == null) {
                if (sortListCallback.bannerView.mIBannerAdCallback != null)
                    sortListCallback.bannerView.mIBannerAdCallback.onLoadedAdInfo(false, "NO AD View");
                return;
            }

            // The container is cleared only once a view exists, so an earlier ad stays visible
            // when an adapter has none.
            sortListCallback.bannerView.containerView.removeAllViews();
            if (adapter.getAdView() != null) {
                sortListCallback.bannerView.containerView.addView((View) adapter.getAdView());
                if (sortListCallback.bannerView.mIBannerAdCallback == null) return;
                sortListCallback.bannerView.mIBannerAdCallback.onLoadedAdInfo(adExist, noFillMessage);
            } else if (sortListCallback.bannerView.mIBannerAdCallback != null) {
                sortListCallback.bannerView.mIBannerAdCallback.onLoadedAdInfo(false, "NO AD View");
            }
        } catch (Exception e) {
            LogPrint.d("onAdAdapter Exception : " + e.getMessage());
            if (sortListCallback.bannerView.mIBannerAdCallback != null)
                sortListCallback.bannerView.mIBannerAdCallback.onLoadedAdInfo(false, "NO AD View - " + e.getMessage());
        }
    }

    @Override
    public void onLoadedAdData(String adData, AdapterObject adapterObject) {
        LogPrint.d("onLoadedAdData : " + adapterObject.getName() + " : " + adData);

    }

    @Override
    public void onAdRequest(String adName, String reqData) {
        // The session id was set by SortListCallback before LoadMediation. A missing product code
        // is sent as "".
        sortListCallback.bannerView.sendDspImpression(
                sortListCallback.bannerView.mContext,
                sortListCallback.bannerView.mSessionId,
                sortListCallback.bannerView.mBannerUnitID,
                jsonObject.optString("advrtsPrdtCode"),
                adName,
                reqData);
    }

    @Override
    public void onAdFailedAdapterName(String adName, String message) {
        sortListCallback.bannerView.sendPassBackImpression(sortListCallback.bannerView.mContext,
                sortListCallback.bannerView.mSessionId,
                sortListCallback.bannerView.mBannerUnitID,
                jsonObject.optString("advrtsPrdtCode"),
                adName,
                message);
    }

    @Override
    public void onAdFailedToLoad(AdapterObject adapter, String message) {
        if (adapter != null) LogPrint.d("onAdFailedToLoad : " + adapter.getName());
        else LogPrint.d("onAdFailedToLoad : [Null Adapter] " + message);

        // Always reports "No fill". The mediation message is only logged, and only when the
        // adapter is null.
        if (sortListCallback.bannerView.mIBannerAdCallback != null) {
            sortListCallback.bannerView.mIBannerAdCallback.onLoadedAdInfo(false, "No fill");
        }
    }

    @Override
    public void onAdFailedToOpen() {

    }

    @Override
    public void onAdCancel() {

    }

    @Override
    public void onAppFinish() {

    }

    @Override
    public void onAdDisplayed() {
    }

    @Override
    public void onAdSkip() {

    }

    /**
     * Trackers use the adDataModel from the latest updateUIWith, so they may be skipped for
     * adapters that supply their own views.
     */
    @Override
    public void onAdClicked() {
        if (sortListCallback.bannerView.mIBannerAdCallback != null)
            sortListCallback.bannerView.mIBannerAdCallback.onAdClicked();

        if(sortListCallback.bannerView.adDataModel != null){
            CommonUtils.sendClickTrackersEvent(sortListCallback.bannerView.mContext, sortListCallback.bannerView.adDataModel);
        }
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdComplete() {

    }

    @Override
    public void onAdClosed() {

    }
}
