// Stand-in for the AdPopcorn SSP SDK's JSON reader (com.igaworks.ssp.common.json): reads the
// answers of the stand-in server client into the SDK's models.
package com.igaworks.ssp.common.json;

import com.igaworks.ssp.common.model.AdPopcornSSPInitInfoModel;
import com.igaworks.ssp.common.model.MediationModel;
import com.igaworks.ssp.common.model.MediationScheduleModel;
import com.igaworks.ssp.common.model.NetworkResponseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AdPopcornSSPJSON2Converter {
    private AdPopcornSSPJSON2Converter() {}

    public static NetworkResponseModel convertJson2NetworkResponseModel(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        NetworkResponseModel model = new NetworkResponseModel();
        model.setResult(o.optBoolean("Result"));
        model.setResultCode(o.optInt("ResultCode"));
        model.setResultMsg(o.optString("ResultMsg"));
        model.setCampaignList(new ArrayList<>());
        JSONObject mediation = o.optJSONObject("Mediation");
        if (mediation != null) {
            ArrayList<MediationScheduleModel> schedule = new ArrayList<>();
            JSONArray list = mediation.optJSONArray("Schedule");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject s = list.getJSONObject(i);
                MediationScheduleModel m = new MediationScheduleModel();
                m.setAdNetworkNo(s.optInt("AdNetworkNo"));
                m.setAdNetworkName(s.optString("AdNetworkName"));
                schedule.add(m);
            }
            MediationModel mediationModel = new MediationModel();
            mediationModel.setMediationScheduleModelArrayList(schedule);
            model.setMediation(mediationModel);
        }
        return model;
    }

    public static AdPopcornSSPInitInfoModel convertInitInfo(String json) throws JSONException {
        new JSONObject(json);
        return new AdPopcornSSPInitInfoModel();
    }

    public static List<String> convertRewardAdPlusInitInfo(String json) throws JSONException {
        List<String> placements = new ArrayList<>();
        JSONArray list = new JSONObject(json).optJSONArray("Placements");
        for (int i = 0; list != null && i < list.length(); i++) placements.add(list.getString(i));
        return placements;
    }

    public static String convertJsonToUID(String json) throws JSONException {
        return new JSONObject(json).optString("UID", "");
    }
}
