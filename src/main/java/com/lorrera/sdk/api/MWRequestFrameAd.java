/*
 * Requests frame ad data with a GET and turns the JSON reply into an AdDataResponseModel. The
 * static requestWith wraps the caller's typed callback in a raw string callback. Success text is
 * parsed, and both parse errors and transport errors go to the typed onFailure. The constructor
 * fills params from the three ids and, when one is given, from the category model.
 */
package com.lorrera.sdk.api;

import android.content.Context;

import com.lorrera.manager.LogPrint;
import com.lorrera.sdk.Url;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;
import com.lorrera.sdk.api.callbacks.LorreRaApiResponseCallback;
import com.lorrera.sdk.api.common.MWBaseApiRequest;
import com.lorrera.sdk.api.common.LorreRaApiRequest;
import com.lorrera.sdk.models.AdDataResponseModel;
import com.lorrera.sdk.models.LorreraAdCategoryModel;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class MWRequestFrameAd extends MWBaseApiRequest implements LorreRaApiRequest {


    public static void requestWith(Context context,
                                          String exId, String zone, String unitId,
                                          LorreraAdCategoryModel categoryModel,
                                          final LorreRaApiResponseCallback<AdDataResponseModel> callback) {
        new MWRequestFrameAd(context, exId, zone, unitId, categoryModel).execute(new LorreRaApiCallback() {

            @Override
            public void onSuccess(String response) {
                // With no callback the response is dropped before parsing, so nothing is logged
                // either.
                if(callback == null)
                    return;
                LogPrint.d("[MWRequestFrameAd][Ad Data] " + response);
                try {
                    JSONObject responseJson = new JSONObject(response);
                    AdDataResponseModel adDataResponseModel = new AdDataResponseModel(responseJson);
                    callback.onSuccess(adDataResponseModel);
                } catch (Exception e){
                    callback.onFailure(e);
                    LogPrint.d("Exception : " + e.getMessage());
                }
            }

            @Override
            public void onFailure(IOException e) {
                if(callback != null)
                    callback.onFailure(e);
            }
        });
    }




    public MWRequestFrameAd(Context context, String exId, String zone, String unitId, LorreraAdCategoryModel categoryModel) {
        super(Url.REQUEST_FRAME_AD);

        this.context = context;

        params = new HashMap<>();
        params.put("exId", exId);
        params.put("zone", zone);
        params.put("unitId", unitId);

        // Each category field must be non-null, and an empty one is left out. For example, if only
        // categoryFirst is "A", just cate1=A is sent. mcCode goes out under cate4, not cate1.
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

        logName = "RequestFrameAd";
    }


    @Override
    public void execute(LorreRaApiCallback callback) {
        this.callback = callback;

        fetch(HttpMethod.GET);
    }
}
