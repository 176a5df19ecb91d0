/*
 * Builds an immutable splash ad response from JSON text or from an already-parsed map tree.
 * fromJson parses with MWJsonParser and requires an object root. fromMap then reads code and
 * message and hands the nested "data" map to MWAdvertData.fromMap, which turns each map in
 * "advertInfo" into an MWAdvertInfo. Values are read loosely: asMap and asString return null or a
 * string form for missing or mistyped entries, so a bad field becomes null rather than an
 * exception. Only jsonData can change afterwards, through setJsonData.
 */
package com.lorrera.sdk.models.splash;

import com.lorrera.sdk.utils.MWJsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MWSplashAdResponse {
    private final String code;
    private final String message;
    private final MWAdvertData data;
    /**
     * Not filled by fromJson or fromMap; it stays null until setJsonData is called.
     */
    private String jsonData;

    private MWSplashAdResponse(String code, String message, MWAdvertData data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Accepts any Map without checking key types, hence the unchecked cast; anything else,
     * including null, becomes null.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    /**
     * Uses String.valueOf, so a JSON number 0 becomes "0" and a boolean true becomes "true", while
     * null stays null instead of becoming the text "null".
     */
    private static String asString(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    public static MWSplashAdResponse fromJson(String json) {
        Object root = MWJsonParser.parse(json);
        // Any other root, such as an array, a bare value or a null parse result, is rejected with
        // an exception rather than returned as null.
        if (!(root instanceof Map)) {
            throw new IllegalArgumentException("Root JSON is not an object");
        }
        return fromMap((Map<String, Object>) root);
    }

    public static MWSplashAdResponse fromMap(Map<String, Object> root) {
        if (root == null) {
            return null;
        }
        // The code is kept as text, so a numeric 0 in the JSON becomes "0" and does not match the
        // "0000" that isSuccess looks for.
        String code = asString(root.get("code"));
        String message = asString(root.get("message"));
        // A missing or non-object "data" entry makes asMap return null, MWAdvertData.fromMap then
        // returns null, and getData is null.
        MWAdvertData data = MWAdvertData.fromMap(asMap(root.get("data")));
        return new MWSplashAdResponse(code, message, data);
    }

    public String getCode() {
        return code;
    }

    public MWAdvertData getData() {
        return data;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True only for the exact string "0000"; a null code or any other text gives false.
     */
    public boolean isSuccess() {
        return "0000".equals(code);
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    @Override
    public String toString() {
        return "MWAdvertResponse{code='" + code + "', message='" + message + "', data=" + data + "}";
    }
    /**
     * Holds the "data" object: zone, logo URL, background colour and the ordered list of ad
     * entries.
     */
    public static class MWAdvertData {
        private final String zone;
        private final String logoUrl;
        private final String backgroundColor;
        private final List<MWAdvertInfo> advertInfo;

        private MWAdvertData(String zone, String logoUrl, String backgroundColor, List<MWAdvertInfo> advertInfo) {
            this.zone = zone;
            this.logoUrl = logoUrl;
            this.backgroundColor = backgroundColor;
            this.advertInfo = advertInfo;
        }

        public static MWAdvertData fromMap(Map<String, Object> data) {
            if (data == null) {
                return null;
            }
            String zone = MWSplashAdResponse.asString(data.get("zone"));
            String logoUrl = MWSplashAdResponse.asString(data.get("logoUrl"));
            String backgroundColor = asString(data.get("backgroundColor"));
            // The list is always created, so getAdvertInfo returns an empty list, not null, when
            // "advertInfo" is missing or is not an array.
            List<MWAdvertInfo> infos = new ArrayList<>();
            Object advertInfoObj = data.get("advertInfo");
            if (advertInfoObj instanceof List) {
                List<?> list = (List<?>) advertInfoObj;
                for (Object one : list) {
                    // Entries that are not objects are skipped, so the list can be shorter than
                    // the JSON array; for example [{...}, 5, {...}] yields two items.
                    if (one instanceof Map) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> itemMap = (Map<String, Object>) one;
                        infos.add(MWAdvertInfo.fromMap(itemMap));
                    }
                }
            }
            return new MWAdvertData(zone, logoUrl, backgroundColor, infos);
        }

        /**
         * The first entry is the one shown; an empty list gives null.
         */
        public MWAdvertInfo getAdData() {
            if (advertInfo == null || advertInfo.isEmpty()) {
                return null;
            }
            return advertInfo.get(0);
        }

        public List<MWAdvertInfo> getAdvertInfo() {
            return advertInfo;
        }

        public String getBackgroundColor() {
            // A null or empty colour falls back to white, "#FFFFFF"; any other text is returned
            // unchanged.
            if(backgroundColor == null || backgroundColor.isEmpty()) {
                return "#FFFFFF";
            }
            return backgroundColor;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getZone() {
            return zone;
        }

        @Override
        public String toString() {
            return "MWAdvertData{zone='" + zone + "', advertInfo=" + advertInfo + "}";
        }
    }

    /**
     * One ad entry; every field is the string form of its map value, or null when the key is
     * absent.
     */
    public static class MWAdvertInfo {
        private final String adType;
        private final String ad;
        private final String adTitle;
        private final String adDescription;
        private final String adLandingUrl;
        private final String adImpTracker;

        private MWAdvertInfo(String adType, String ad, String adTitle, String adDescription, String adLandingUrl, String adImpTracker) {
            this.adType = adType;
            this.ad = ad;
            this.adTitle = adTitle;
            this.adDescription = adDescription;
            this.adLandingUrl = adLandingUrl;
            this.adImpTracker = adImpTracker;
        }

        public static MWAdvertInfo fromMap(Map<String, Object> map) {
            if (map == null) {
                return null;
            }
            String adType = MWSplashAdResponse.asString(map.get("adType"));
            String ad = MWSplashAdResponse.asString(map.get("ad"));
            String adTitle = MWSplashAdResponse.asString(map.get("adTitle"));
            String adDescription = MWSplashAdResponse.asString(map.get("adDescription"));
            String adLandingUrl = MWSplashAdResponse.asString(map.get("adLandingUrl"));
            String adImpTracker = MWSplashAdResponse.asString(map.get("adImpTracker"));
            return new MWAdvertInfo(adType, ad, adTitle, adDescription, adLandingUrl, adImpTracker);
        }

        public String getAd() {
            return ad;
        }

        public String getAdDescription() {
            return adDescription;
        }

        public String getAdImpTracker() {
            return adImpTracker;
        }

        public String getAdLandingUrl() {
            return adLandingUrl;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public String getAdType() {
            return adType;
        }

        /**
         * Only the exact, case-sensitive adType "video" counts; "Video" or null gives false.
         */
        public boolean isVideo() {
            return "video".equals(adType);
        }

        @Override
        public String toString() {
            // The ad payload is printed only as its length, 0 when null, not as its content.
            return "MWAdvertInfo{" +
                    "adType='" + adType + '\'' +
                    ", adTitle='" + adTitle + '\'' +
                    ", adDescription='" + adDescription + '\'' +
                    ", adLandingUrl='" + adLandingUrl + '\'' +
                    ", adImpTracker='" + adImpTracker + '\'' +
                    ", ad.length=" + (ad == null ? 0 : ad.length()) +
                    '}';
        }
    }
}
