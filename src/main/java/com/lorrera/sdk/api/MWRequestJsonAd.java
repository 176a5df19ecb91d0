package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.manager.LogPrint;
import com.lorrera.manager.SpManager;
import com.lorrera.manager.Utils;
import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.AdDataResponseModel;
import com.lorrera.sdk.models.LorreraAdCategoryModel;
import com.lorrera.sdk.models.mobvideo.MixerVideoListResponseModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds the ad request used by two adapters and parses its JSON reply into one of two models.
 * Both static request methods build the same request and wrap the typed callback in a raw string
 * callback. The video variant fixes includeTrackers to "true" and userAdTrackingYn to "Y", sends
 * no category or code lists, and parses into MixerVideoListResponseModel. The JSON variant passes
 * every option through and parses into AdDataResponseModel. The constructor records any
 * parameter-building error in buildError, and execute checks it before choosing GET or POST_TEXT
 * and calling fetch.
 */
public class MWRequestJsonAd extends MWBaseApiRequest implements LorreRaApiRequest {

    /**
     * Set only by the constructor when building params throws; null means params were built
     * without an exception.
     */
    private IOException buildError;

    /**
     * videoAdapter 전용
     */
    public static void request(Context context,
                               String exId, String zone, String unitId,
                               String exlItlMemo, String isParallel, String adBname,
                               final LorreRaApiResponseCallback<MixerVideoListResponseModel> callback) {

        // The null category model and null code lists mean that no cate1-cate4, campaignCodes or
        // demoDeviceCodes keys are sent for video.
        new MWRequestJsonAd(context, exId, zone, unitId,
                exlItlMemo, "true", "Y", null,
                isParallel, adBname, null, null).execute(new LorreRaApiCallback() {

            @Override
            public void onFailure(IOException e) {
                // The message is logged before the null check, so it is written even when no
                // callback was given.
                LogPrint.d("onFailure : " + e.getMessage());
                if(callback != null)
                    callback.onFailure(e);
            }

            @Override
            public void onSuccess(String response) {
                if(callback == null)
                    return;
                LogPrint.d("[VideoAdapter][Ad Data] " + response);
                try {
                    JSONObject responseJson = new JSONObject(response);
                    MixerVideoListResponseModel adDataResponseModel = new MixerVideoListResponseModel(responseJson);
                    callback.onSuccess(adDataResponseModel);
                } catch (Exception e) {
                    // In this variant a parse failure becomes onSuccess(null), so video callers
                    // must handle a null model. The JSON variant below reports it through
                    // onFailure instead.
                    callback.onSuccess(null);
                    LogPrint.d("Exception : " + e.getMessage());
                }
            }
        });
    }


    /**
     * JsonAdapter 전용
     */
    public static void request(Context context,
                                String exId, String zone, String unitId,
                               String exlItlMemo, String includeTrackers, String userAdTrackingYn,
                               LorreraAdCategoryModel categoryModel, String isParallel, String adBname,
                               List<String> campaignCodes, List<String> demoDeviceCodes,
                               LorreRaApiResponseCallback<AdDataResponseModel> callback)
    {
        new MWRequestJsonAd(context, exId, zone, unitId,
                exlItlMemo, includeTrackers, userAdTrackingYn, categoryModel,
                isParallel, adBname, campaignCodes, demoDeviceCodes).execute(new LorreRaApiCallback() {
            @Override
            public void onSuccess(String response) {
                if(callback == null)
                    return;
                // exId is captured from the enclosing method so the log line shows which ad was
                // requested.
                LogPrint.d("[JsonAdapter]["+exId+"] data : " + response);
                try {
                    JSONObject responseJson = new JSONObject(response);
                    AdDataResponseModel adDataResponseModel = new AdDataResponseModel(responseJson);
                    callback.onSuccess(adDataResponseModel);
                } catch (Exception e){
                    // Parse or model errors go to onFailure, so AdDataResponseModel callers never
                    // get a null model from this variant.
                    callback.onFailure(e);
                    LogPrint.d("Exception : " + e.getMessage());
                }
            }

            @Override
            public void onFailure(IOException e) {
                LogPrint.d("onFailure : " + e.getMessage());
                if(callback != null)
                    callback.onFailure(e);
            }
        });
    }



    public MWRequestJsonAd(Context context,
                            String exId, String zone, String unitId,
                            String exlItlMemo, String includeTrackers,
                            String userAdTrackingYn, LorreraAdCategoryModel categoryModel,
                            String isParallel, String adBname,
                            List<String> campaignCodes, List<String> demoDeviceCodes) {
        super(Url.REQUEST_JSON_AD);

        // Any exception while building params is printed and kept. execute then reports it
        // through onFailure instead of sending the request.
        try {
            this.context = context;

            params = new HashMap<>();
            params.put("exId", exId);
            params.put("zone", zone);
            params.put("unitId", unitId);
            params.put("exlItlMemo", exlItlMemo);

            params.put("clientType", "sdk");
            // The advertising id is read at construction time, so a value stored later is not seen
            // by this instance.
            params.put("adid", SpManager.getString(context, "Key.ADID"));
            params.put("includeTrackers", includeTrackers);
            params.put("userAdTrackingYn", userAdTrackingYn);
            params.put("isParallel", isParallel);
            params.put("adBname", adBname);
            params.put("language", Utils.getSystemLanguage());
            params.put("carrier", Utils.getCarrierName(context));
            // Joins with commas and no trailing comma: ["A","B","C"] becomes "A,B,C" and a
            // one-item list gives just that item. An empty list still sends campaignCodes as an
            // empty string, while a null list leaves the key out.
            if(campaignCodes != null) {
                StringBuilder sb = new StringBuilder();
                for(int i=0; i<campaignCodes.size(); i++) {
                    if(i == campaignCodes.size()-1)
                        sb.append(campaignCodes.get(i));
                    else
                        sb.append(campaignCodes.get(i)).append(",");
                }
                params.put("campaignCodes", sb.toString());
            }

            // Same joining as campaignCodes; for example ["D1","D2"] becomes "D1,D2", and an empty
            // list sends an empty value.
            if(demoDeviceCodes != null) {
                StringBuilder sb = new StringBuilder();
                for(int i=0; i<demoDeviceCodes.size(); i++) {
                    if(i == demoDeviceCodes.size()-1)
                        sb.append(demoDeviceCodes.get(i));
                    else
                        sb.append(demoDeviceCodes.get(i)).append(",");
                }
                params.put("demoDeviceCodes", sb.toString());
            }


            // Empty category fields are skipped. A null field throws, which the catch below
            // records so that execute reports a failure.
            if(categoryModel != null) {
                if(!categoryModel.mcCode.isEmpty())
                    params.put("cate4", categoryModel.mcCode);
                if(!categoryModel.categoryFirst.isEmpty())
                    params.put("cate1", categoryModel.categoryFirst);
                if(!categoryModel.categorySecond.isEmpty())
                    params.put("cate2", categoryModel.categorySecond);
                if(!categoryModel.categoryThird.isEmpty())
                    params.put("cate3", categoryModel.categoryThird);
            }

            logName = "RequestJsonAd";
        } catch (Exception e) {
            e.printStackTrace();
            buildError = new IOException(e);
        }
    }


    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;
        // On a build error the failure goes straight to the callback and fetch is not called. The
        // stored callback is set before this check either way.
        if(buildError != null) {
            if(callback != null)
                callback.onFailure(buildError);
            return;
        }

        // rawText is not set anywhere in this class. When it holds text, the request switches to
        // POST_TEXT; otherwise GET is used.
        HttpMethod httpMethod = HttpMethod.GET;
        if(!rawText.isEmpty()) {
            httpMethod = HttpMethod.POST_TEXT;
            LogPrint.d("POST_TEXT : " + rawText);
        }

        fetch(httpMethod);
    }
}
