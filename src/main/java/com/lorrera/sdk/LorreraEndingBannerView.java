/*
 * Loads one mediated banner ad into this centered RelativeLayout. Callers set a unit id and a
 * listener, then call loadAd. loadAd fetches a sort list for the unit through MWRequestSortList.
 * On a response with code "01" it stores the session id, sends a sort-list impression and hands
 * the "data" object to a new MediationManager. Mediation callbacks report DSP requests and
 * passbacks as impressions under that session id. The chosen adapter's view is then placed in the
 * center through MainThreadHandler. Every failure path, and the successful placement, ends in a
 * single iBannerCallback.onLoadedAdInfo call.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorrera.LorreraSDK;
import com.lorrera.adapters.AdapterObject;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationManager;
import com.lorrera.manager.iMobonMediationCallback;
import com.lorrera.sdk.api.MWRequestSortList;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWCommonRequestInterface;
import com.lorrera.sdk.callback.iBannerCallback;
import com.lorrera.sdk.utils.MainThreadHandler;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nonnull;

import org.json.JSONObject;

/**
 * The fields are written by the anonymous callbacks inside loadAd, so mSessionId and
 * mBannerAdapter describe the latest response and adapter, not a particular call.
 */
public class LorreraEndingBannerView extends RelativeLayout implements MWCommonRequestInterface {
    /**
     * Passed to MWRequestSortList exactly as stored, so it is null if setUnitId was never called.
     */
    private String mUnitId;
    private AdapterObject mBannerAdapter;
    private final Context mContext;
    /**
     * Taken from the response field "sessionId" (optString gives "" when it is absent). It is
     * shared by the sort-list, DSP and passback impressions of one load.
     */
    private String mSessionId;
    private MediationManager mediationManager;
    private iBannerCallback mIBannerAdCallback;
    /**
     * Each construction calls LorreraSDK.initSDK. Gravity.CENTER together with the
     * CENTER_IN_PARENT rule added later keeps the ad in the middle.
     */
    public LorreraEndingBannerView(@Nonnull Context context) {
        super(context);
        this.mContext = context;
        setGravity(Gravity.CENTER);
        LorreraSDK.initSDK(context);
    }


    public void destroy() {

    }

    /**
     * The listener field is read when each callback fires, not when loadAd is called. A
     * setListener call made after loadAd but before the response arrives is therefore still
     * honoured.
     */
    public void loadAd() {
        MWRequestSortList mwRequestSortList = new MWRequestSortList(mContext, mUnitId);
        mwRequestSortList.execute(new LorreRaApiCallback() {
            @Override
            public void onFailure(IOException e) {
                LogPrint.d("sendCallTime api error : " + e.getLocalizedMessage());
                // Network failures are reported on the thread that delivers onFailure. Only the ad
                // view insertion below is posted to another thread.
                if (mIBannerAdCallback != null) mIBannerAdCallback.onLoadedAdInfo(false, e.getLocalizedMessage());

            }

            @Override
            public void onSuccess(String callBackValue) {
                try {
                    JSONObject jsonObject = new JSONObject(callBackValue);
                    // optString returns "" when "code" is missing, so a missing code falls into
                    // the default "No fill" branch just like any code other than "01".
                    switch (jsonObject.optString("code")){
                        case "01":
                            mSessionId = jsonObject.optString("sessionId");
                            // getJSONObject throws when "data" is absent. The outer catch turns
                            // that into a failure report with the exception message.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String mediaScriptSize = dataObject.optString("mediaScriptSize");
                            String adPrdCode = dataObject.optString("advrtsPrdtCode");
                            // The sort-list impression is sent before mediation starts. It carries
                            // "" as the product code when "advrtsPrdtCode" is missing.
                            sendSortListImpression(mContext, mUnitId, adPrdCode, mSessionId);
                            // Each successful response builds a new MediationManager and replaces
                            // the reference to the previous one.
                            mediationManager = new MediationManager(mContext, dataObject, false, null);
                            mediationManager.LoadMediation(new iMobonMediationCallback() {

                                @Override
                                public void onAdAdapter(AdapterObject adapter) {
                                    // A null adapter means mediation produced nothing, so "No
                                    // fill" is reported and no view is touched.
                                    if (adapter == null) {
                                        if (mIBannerAdCallback != null) mIBannerAdCallback.onLoadedAdInfo(false, "No fill");
                                        return;
                                    }
                                    // The view change is posted through MainThreadHandler, so the
                                    // thread delivering onAdAdapter never modifies the layout
                                    // directly.
                                    MainThreadHandler.post(() -> {
                                        showAdView(adapter);
                                    });
                                }

                                private void showAdView(AdapterObject adapter) {
                                    mBannerAdapter = adapter;
                                    // Clearing first keeps at most one ad view inside this layout,
                                    // so a reload replaces the earlier ad.
                                    removeAllViews();
                                    try {

                                        // A getAdView result that is not a View throws
                                        // ClassCastException, and a null one throws on getId. Both
                                        // are caught below and reported as a failed load.
                                        View adView = (View) mBannerAdapter.getAdView();
                                        RelativeLayout.LayoutParams layoutParams = createLayoutParams(adView);
                                        // -1 is View.NO_ID. Giving the ad view a generated id when
                                        // it has none lets RelativeLayout identify it.
                                        if(adView.getId() == -1) adView.setId(generateViewId());
                                        addView(adView, layoutParams);

                                        if (mIBannerAdCallback != null) mIBannerAdCallback.onLoadedAdInfo(true, "");
                                    } catch (Exception e) {
                                        if (mIBannerAdCallback != null)
                                            mIBannerAdCallback.onLoadedAdInfo(false, e.getLocalizedMessage());
                                    }
                                }

                                // Keeps the ad view's own size when it already has layout params.
                                // For example, params of 320x50 become a 320x50
                                // RelativeLayout.LayoutParams, and MATCH_PARENT (-1) stays -1.
                                // Without params it falls back to wrap-content.
                                public final RelativeLayout.LayoutParams createLayoutParams(View mBannerAdView) {
                                    ViewGroup.LayoutParams layoutParams = mBannerAdView.getLayoutParams();

                                    RelativeLayout.LayoutParams targetLayoutParams;
                                    if (layoutParams != null) {
                                        targetLayoutParams = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
                                    } else {
                                        // set default width and height
                                        targetLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    }
                                    // CENTER_IN_PARENT centers the ad both ways, whatever size was
                                    // copied above.
                                    targetLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    return targetLayoutParams;
                                }

                                @Override
                                public void onLoadedAdData(String adData, AdapterObject adapterObject) {
                                    if(adapterObject != null){
                                        LogPrint.d("onLoadedAdData : " + adapterObject.getName() + " : " + adData);
                                    } else {
                                        LogPrint.d("onLoadedAdData : NoAdapter : " + adData);
                                    }

                                }

                                @Override
                                public void onAdRequest(String adName, String reqData) {
                                    // Reads the dataObject captured from the enclosing onSuccess.
                                    // The "" default keeps the impression call from receiving
                                    // null.
                                    String adPrdCode = dataObject.optString("advrtsPrdtCode","");
                                    sendDspImpression(mContext, mSessionId,mUnitId,adPrdCode, adName,reqData);
                                }

                                @Override
                                public void onAdFailedAdapterName(String adName, String message) {
                                    String adPrdCode = dataObject.optString("advrtsPrdtCode","");
                                    sendPassBackImpression(mContext, mSessionId,mUnitId,adPrdCode, adName,message);
                                }

                                @Override
                                public void onAdFailedToLoad(AdapterObject adapter, String message) {
                                    if(adapter != null) LogPrint.d("onAdFailedToLoad : " + adapter.getName());
                                    // Forwards the mediation message unchanged. The default branch
                                    // of the response switch reports a fixed "No fill" instead.
                                    if (mIBannerAdCallback != null) mIBannerAdCallback.onLoadedAdInfo(false, message);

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

                                @Override
                                public void onAdClicked() {
                                    // Only clicks reach the listener. The other lifecycle
                                    // callbacks below have empty bodies.
                                    if (mIBannerAdCallback != null) mIBannerAdCallback.onAdClicked();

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
                            });
                            break;
                        default:
                            if (mIBannerAdCallback != null) mIBannerAdCallback.onLoadedAdInfo(false, "No fill");
                    }
                } catch (Exception e){
                    // Catches JSON parsing errors and anything thrown while constructing the
                    // MediationManager or starting LoadMediation on this thread.
                    if (mIBannerAdCallback != null) mIBannerAdCallback.onLoadedAdInfo(false, e.getLocalizedMessage());

                }
            }
        });

    }


    /**
     * Returns this so that it can be chained with setUnitId and setListener.
     */
    public LorreraEndingBannerView setCategory(List<String> category) {
        return this;
    }

    /**
     * Store the listener before the response arrives, or load results are dropped silently because
     * every report is null-checked.
     */
    public LorreraEndingBannerView setListener(@Nonnull iBannerCallback iBannerAdCallback) {
        mIBannerAdCallback = iBannerAdCallback;
        return this;
    }

    public LorreraEndingBannerView setUnitId(String unitId) {
        this.mUnitId = unitId;
        return this;
    }
}
