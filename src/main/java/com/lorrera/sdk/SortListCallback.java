/*
 * Handles the sort-list response for a LorreraFrameBannerView. A failed request is reported on the
 * main looper. A response with code "01" stores the session id on the view and sends the sort-list
 * impression. It then starts mediation with a MediationManager built for native ads from the
 * view's category model and template, passing results to MediationAdCallback. Other codes and
 * parsing errors are reported to the view's listener with the server message or the exception
 * message.
 */
package com.lorrera.sdk;

import android.os.Handler;
import android.os.Looper;

import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationManager;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;

import java.io.IOException;

import org.json.JSONObject;

class SortListCallback implements LorreRaApiCallback {
    public final LorreraFrameBannerView bannerView;

    public SortListCallback(LorreraFrameBannerView bannerView) {
        this.bannerView = bannerView;
    }

    /**
     * Only this failure path is posted to the main looper. Failures inside onSuccess are reported
     * on the delivering thread.
     */
    @Override
    public void onFailure(IOException e) {
        LogPrint.d("sendCallTime api error : " + e.getLocalizedMessage());
        new Handler(Looper.getMainLooper()).post(() -> {
            notifyFailure(e);
        });
    }

    private void notifyFailure(IOException e) {
        if (bannerView.mIBannerAdCallback != null)
            bannerView.mIBannerAdCallback.onLoadedAdInfo(false, e.getLocalizedMessage());
    }

    @Override
    public void onSuccess(String callBackValue) {
        LogPrint.d("onResponse : " + callBackValue);
        try {
            JSONObject jsonObject = new JSONObject(callBackValue);
            // "01" is the only success code. A missing code becomes "" and takes the default
            // branch.
            switch (jsonObject.optString("code")) {
                case "01":
                    // The session id is stored before the impression and before mediation, so
                    // later DSP and passback impressions carry it.
                    bannerView.mSessionId = jsonObject.optString("sessionId");
                    JSONObject dataObject = jsonObject.getJSONObject("data");

                    bannerView.sendSortListImpression(bannerView.mContext, bannerView.mBannerUnitID,
                            dataObject.optString("advrtsPrdtCode"), bannerView.mSessionId);

                    // A null category model is passed as is when setLorreraAdCategoryModel was
                    // never called.
                    bannerView.mediationManager = new MediationManager(bannerView.mContext,
                            dataObject,
                            "NATIVE_AD",
                            bannerView.lorreraAdCategoryModel,
                            bannerView.nativeAdViewItem,
                            true);
                    bannerView.mediationManager.LoadMediation(new MediationAdCallback(this, dataObject));
                    break;
                default:
                    if (bannerView.mIBannerAdCallback != null)
                        bannerView.mIBannerAdCallback.onLoadedAdInfo(false, jsonObject.optString("message"));
            }

        } catch (Exception e) {
            // Covers a missing "data" object, malformed JSON and exceptions thrown while starting
            // mediation on this thread.
            if (bannerView.mIBannerAdCallback != null)
                bannerView.mIBannerAdCallback.onLoadedAdInfo(false, e.getLocalizedMessage());
        }
    }
}
