/*
 * Gets one native ad for one unit id and passes it back through OnResultNativeAdBridge.
 * getNativeAdData sends a sort-list request and rejects any response code other than "01". It then
 * stores the session id and sends an impression log, and hands the response's data object to
 * MediationManager as a NATIVE_AD load. When an adapter supplies data, the first item of its
 * nested data array becomes an AdDataModel for onSuccess; request, parse and load failures go to
 * onFailed. The impression and passback log calls come from the MWCommonRequestInterface it
 * implements.
 */
package com.lorrera.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.lorrera.adapters.AdapterObject;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.MediationManager;
import com.lorrera.manager.iMobonMediationCallback;
import com.lorrera.sdk.api.MWRequestSortList;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.common.MWCommonRequestInterface;
import com.lorrera.sdk.models.AdDataModel;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public class LorreraNativeAdBridge implements MWCommonRequestInterface {

    private Context mContext;
    private String unitId;
    /**
     * Starts empty, is replaced on each accepted response and is then sent with every later DSP
     * and passback log for that load.
     */
    private String mSessionId = "";

    private OnResultNativeAdBridge onResultNativeAdBridge;
    /**
     * onFailed can receive null when the exception behind it has no message.
     */
    public interface OnResultNativeAdBridge{
        void onSuccess(AdDataModel adData);
        void onFailed(String msg);
    }

    /**
     * Only stores its arguments; nothing is requested until getNativeAdData is called.
     */
    public LorreraNativeAdBridge(@NotNull Context context, @NotNull String unitId,
                                 @NotNull OnResultNativeAdBridge onResultNativeAdBridge){
        this.mContext = context;
        this.unitId = unitId;
        this.onResultNativeAdBridge = onResultNativeAdBridge;
    }

    /**
     * The outer catch covers exceptions thrown while building or starting the request; failures
     * inside the response are caught separately below.
     */
    public void getNativeAdData(){
        try {
            MWRequestSortList request = new MWRequestSortList(mContext, unitId);
            request.execute(new LorreRaApiCallback() {
                @Override
                public void onFailure(IOException e) {
                    onResultNativeAdBridge.onFailed(e.getMessage());
                }

                @Override
                public void onSuccess(final String response) {
                    try {
                        // Malformed JSON throws here and reaches onFailed through the catch at the
                        // end of this callback.
                        JSONObject jsonData = new JSONObject(response);
                        final String code = jsonData.optString( "code" );
                        // Any code other than "01" is logged and reported through onFailed.
                        if (!TextUtils.equals( code, "01" )) {
                            String message = jsonData.optString("message");
                            LogPrint.d("onResponse : " + message );
                            onResultNativeAdBridge.onFailed(message);
                            return;
                        }

                        //세션 값 업데이트
                        mSessionId = jsonData.optString( "sessionId" );

                        // Throws when "data" is absent, which also ends in onFailed; the
                        // impression log below is sent only after this succeeds.
                        final JSONObject dataObject = jsonData.getJSONObject( "data" );

                        //광고 로그 생성
                        sendSortListImpression(mContext, unitId, dataObject.optString("advrtsPrdtCode"), mSessionId);

                        // Runs mediation for this single data object as a native ad load; only the
                        // request, adapter, failure and passback callbacks do anything here.
                        MediationManager mediationManager = new MediationManager(mContext,  dataObject,"NATIVE_AD", null, null,false);
                        mediationManager.LoadMediation(new iMobonMediationCallback() {
                            @Override
                            public void onAdRequest(String adapterName, String adunitId) {
                                // Logs a DSP impression for each adapter request; the adapter's
                                // unit id fills two of the arguments.
                                sendDspImpression(mContext, mSessionId, adunitId, dataObject.optString("advrtsPrdtCode"), adapterName, adunitId );
                            }
                            @Override
                            public void onLoadedAdData(String unitInfo, AdapterObject adapterObject) {
                                // Receiving ad data is only logged here; the result reaches the
                                // caller through onAdAdapter.
                                LogPrint.e("onLoadedAdData : "+ unitInfo);
                            }

                            // Display, close, impression, click and similar events are not used by
                            // this bridge and are ignored.
                            @Override
                            public void onAdDisplayed() {
                            }

                            @Override
                            public void onAdClosed() {

                            }

                            @Override
                            public void onAdAdapter(AdapterObject adapterObject) {
                                // The expected shape is {"data":{"data":[{...}]}}; an empty array
                                // also fails at getJSONObject(0).
                                try {
                                    // Reads data.data[0], so only the first item is passed on.
                                    // Parse errors here are printed and reported through
                                    // onFailed.
                                    JSONObject adDataObject = new JSONObject(adapterObject.getAdData().jsonData);
                                    JSONObject data = adDataObject.getJSONObject("data");
                                    JSONArray adData = data.getJSONArray("data");
                                    JSONObject adDataModel = adData.getJSONObject(0);

                                    LogPrint.d("adData : " +adDataModel.toString());
                                    AdDataModel model = new AdDataModel(adDataModel);
                                    onResultNativeAdBridge.onSuccess(model);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    onResultNativeAdBridge.onFailed(e.getMessage());
                                }


                            }

                            @Override
                            public void onAdComplete() {
                            }

                            @Override
                            public void onAdImpression() {
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdSkip() {
                            }

                            @Override
                            public void onAppFinish() {
                            }

                            @Override
                            public void onAdCancel() {
                            }

                            @Override
                            public void onAdFailedToLoad(AdapterObject adapterObject, String errorMessage) {
                                // The mediation error is prefixed so the caller can tell a load
                                // failure from a request failure.
                                onResultNativeAdBridge.onFailed("onAdFailedToLoad : "+ errorMessage);
                            }

                            @Override
                            public void onAdFailedToOpen() {

                            }

                            @Override
                            public void onAdFailedAdapterName(String errorMessage, String method) {
                                // An adapter failure is only logged as a passback with its method
                                // name; the caller is not notified from this callback.
                                sendPassBackImpression(mContext, mSessionId, method, dataObject.optString("advrtsPrdtCode"), errorMessage, method);
                            }
                        });
                    } catch (Exception e) {
                        onResultNativeAdBridge.onFailed(e.getMessage());
                    }
                }
            });
        }catch (Exception e){
            onResultNativeAdBridge.onFailed(e.getMessage());
        }
    }
}
