/*
 * Loads and shows one interstitial ad in two stages. First, load asks the server for a sorted list
 * for the unit id; on a success code it hands the returned data to a MediationManager, whose
 * callbacks report the adapter that filled. That adapter is kept in mInterstitialAdapter, which
 * isLoaded and show read later, and mSessionId from the response tags the reports sent during
 * mediation. Callers set the unit id and listener, call load, and call show only after an adapter
 * has been delivered; load results and click, close and skip events all go to the one listener.
 */
package com.lorrera.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorrera.LorreraSDK;
import com.lorrera.adapters.AdapterObject;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationManager;
import com.lorrera.manager.Utils;
import com.lorrera.manager.iMobonMediationCallback;
import com.lorrera.sdk.api.MWRequestSortList;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWCommonRequestInterface;
import com.lorrera.sdk.callback.iInterstitialCallback;

import java.io.IOException;

import org.json.JSONObject;

public class TransitionDialog implements MWCommonRequestInterface {
    private Context mContext;
    private iInterstitialCallback mInterstitialAdCallback = null;
    private MediationManager mediationManager;
    private String mUnitId = "";
    private String mSessionId;
    private AdapterObject mInterstitialAdapter;
    /**
     * Building the dialog also initializes the SDK with the given context before any load.
     */
    public TransitionDialog(Context context) {
        this.mContext = context;
        LorreraSDK.initSDK(context);
    }

    /**
     * Returns false until mediation delivers an adapter; after that it returns the adapter's own
     * loaded state.
     */
    public boolean isLoaded() {
        return mInterstitialAdapter != null ? mInterstitialAdapter.isLoaded() : false ;
    }

    public void load() {


        // With no network, the listener gets noConnectNetwork and no request is sent.
        if (Utils.isConnectNetwork(mContext) == false) {
            if (mInterstitialAdCallback != null) {
                LogPrint.d("Interstitial loadAd noConnectNetwork");
                mInterstitialAdCallback.onLoadedAdInfo(false, "noConnectNetwork");
            }
            return;
        }

        // The session id is cleared so that reports for this load never carry the id from an
        // earlier load.
        mSessionId = "";
        if (Utils.isConnectNetwork(mContext) == false) {
            if (mInterstitialAdCallback != null) {
                LogPrint.d("banner loadAd noConnectNetwork");
                mInterstitialAdCallback.onLoadedAdInfo(false, "noConnectNetwork");
            }
        }

        // The request uses the unit id held at this moment, so calling setUnitId afterwards
        // affects only later loads.
        new MWRequestSortList(mContext, mUnitId).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code "01" goes on to mediation. Any other code sends the server's
                    // message to the listener as a failure.
                    if (TextUtils.equals(jsonObject.optString("code"), "01") == true) {
                        mSessionId = jsonObject.optString("sessionId");
                        // getJSONObject throws when data is missing; the catch below then reports
                        // the exception message as a load failure.
                        JSONObject data = jsonObject.getJSONObject("data");


                        // Reports receipt of the sort list, with the product code from data,
                        // before mediation starts.
                        TransitionDialog.this.sendSortListImpression(mContext, mUnitId, data.optString("advrtsPrdtCode"), mSessionId);


                        // Each load creates a new MediationManager in place of the previous one.
                        mediationManager = new MediationManager(mContext, data , "TRANSITION",null);
                        mediationManager.LoadMediation(new iMobonMediationCallback() {
                            @Override
                            public void onAdAdapter(AdapterObject adapterObject) {
                                // A null adapter means mediation found no fill.
                                if (adapterObject == null) {
                                    if (mInterstitialAdCallback != null) {
                                        mInterstitialAdCallback.onLoadedAdInfo(false, "No fill");
                                    }
                            }else {
                                    LogPrint.d("onAdAdapter : " + adapterObject.getName());
                                    // Destroys the adapter from an earlier load before replacing
                                    // it, unless mediation returned that same object.
                                    if (mInterstitialAdapter != null && mInterstitialAdapter != adapterObject) {
                                        mInterstitialAdapter.destroy();
                                    }
                                    mInterstitialAdapter = adapterObject;
                                    if (mInterstitialAdCallback != null) {
                                        // Only this success notice is posted to the main looper.
                                        // The other listener calls in this callback run on
                                        // whatever thread invokes it.
                                        new Handler(Looper.getMainLooper()).post(() -> mInterstitialAdCallback.onLoadedAdInfo(true, ""));
                                    }
                            }
                            }

                            @Override
                            public void onAdClicked() {
                                if (mInterstitialAdCallback != null) {
                                    mInterstitialAdCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                if (mInterstitialAdCallback != null) {
                                    mInterstitialAdCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.CLOSE_AD);
                                }
                            }

                            @Override
                            public void onAdComplete() {
                            }

                            @Override
                            public void onAdDisplayed() {
                            }

                            @Override
                            public void onAdFailedToLoad(AdapterObject adapterObject, String msg) {
                                // The failed adapter is destroyed, while mInterstitialAdapter
                                // keeps the adapter it already held.
                                if (adapterObject != null) {
                                    LogPrint.d("onAdFailedToLoad : " + adapterObject.getName());
                                    adapterObject.destroy();
                                }

                                if (mInterstitialAdCallback != null) {
                                    mInterstitialAdCallback.onLoadedAdInfo(false, "No fill");
                                }
                            }

                            @Override
                            public void onAdImpression() {
                            }

                            @Override
                            public void onAdCancel() {

                            }

                            @Override
                            public void onAdSkip() {
                                if (mInterstitialAdCallback != null) {
                                    mInterstitialAdCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.SKIP_AD);
                                }
                            }

                            @Override
                            public void onAppFinish() {
                            }

                            @Override
                            public void onLoadedAdData(String data,  AdapterObject adapterObject) {
                                if (adapterObject != null) {
                                    LogPrint.d("onLoadedAdData : " + adapterObject.getName() + " : " + data);
                                } else {
                                    LogPrint.d("onLoadedAdData : NoAdapter : " + data);
                                }

                            }
                            @Override
                            public void onAdFailedToOpen() {
                                if (mInterstitialAdCallback != null) {
                                    mInterstitialAdCallback.onFailOpened();
                                }
                            }

                            @Override
                            public void onAdRequest(String parameter, String key) {
                                // Each request that mediation makes is reported with the session
                                // id, unit id and product code, plus the parameter and key that
                                // mediation supplies.
                                TransitionDialog.this.sendDspImpression(mContext, mSessionId, mUnitId, data.optString("advrtsPrdtCode"), parameter, key);
                            }

                            @Override
                            public void onAdFailedAdapterName(String parameter, String key) {
                                // An adapter that mediation passes over is reported through the
                                // pass-back report with the same identifiers.
                                TransitionDialog.this.sendPassBackImpression(mContext, mSessionId, mUnitId, data.optString("advrtsPrdtCode"), parameter, key);
                            }
                        });


                    }else {
                        if (mInterstitialAdCallback != null) {
                            mInterstitialAdCallback.onLoadedAdInfo(false, jsonObject.optString("message"));
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing the response or starting mediation is
                    // reported as a load failure with its message.
                    if  (mInterstitialAdCallback != null) {
                        mInterstitialAdCallback.onLoadedAdInfo(false, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A transport failure of the sort list request is reported as a load failure with
                // the IOException message.
                if (mInterstitialAdCallback != null) {
                    mInterstitialAdCallback.onLoadedAdInfo(false, e.getLocalizedMessage());
                }
            }
        });

    }

    /**
     * Returns this so calls can be chained, as in new
     * TransitionDialog(ctx).setUnitId(id).setAdListener(cb).load().
     */
    public TransitionDialog setAdListener(iInterstitialCallback interstitialAdCreativeCallback) {
        this.mInterstitialAdCallback = interstitialAdCreativeCallback;
        return  this;
    }

    public TransitionDialog setUnitId(String unitId) {
        this.mUnitId = unitId;
        return  this;
    }

    /**
     * Must follow a delivered adapter; with none, mInterstitialAdapter is null and this throws
     * NullPointerException. The boolean returned by the adapter's show chooses between onOpened
     * and onFailOpened.
     */
    public void show(Activity activity) {
        boolean isOpen = mInterstitialAdapter.show(activity);

        if(isOpen == true) {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onOpened();
            }
        } else {
            if (mInterstitialAdCallback != null) {
                mInterstitialAdCallback.onFailOpened();
            }
        }
    }
}
