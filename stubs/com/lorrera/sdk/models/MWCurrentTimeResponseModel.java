// Stand-in for the Lorrera mediation SDK's model of the server time (com.lorrera.sdk.models.MWCurrentTimeResponseModel): the JSON the server answered.
package com.lorrera.sdk.models;

import org.json.JSONObject;

public class MWCurrentTimeResponseModel {
    private final JSONObject json;
    /** The server's time and the point banners' refresh period ("data"). */
    public final TimeModel timeModel;

    public MWCurrentTimeResponseModel(JSONObject json) {
        this.json = json;
        JSONObject data = json.optJSONObject("data");
        this.timeModel = new TimeModel(data == null ? new JSONObject() : data);
    }

    public static class TimeModel {
        private final long dateTimeMillis;
        private final long pointCheckTime;

        TimeModel(JSONObject data) {
            dateTimeMillis = data.optLong("dateTime", System.currentTimeMillis());
            pointCheckTime = data.optLong("pointCheckTime", 0L);
        }

        /** The server's current time in milliseconds. */
        public long getDateTimeMillis() { return dateTimeMillis; }

        /** Minutes after which the points of the multi-point banner are given again. */
        public long getPointCheckTime() { return pointCheckTime; }
    }

    public JSONObject getJson() { return json; }

    public boolean isResult() { return json.optBoolean("result", json.optString("retcode").equals("0")); }
}
