/*
 * Assembles the GET query string for the ad server from values gathered in a Builder. The Builder
 * takes the base URL, media key and ad unit, chained setters fill in the rest, and build() copies
 * every field into an immutable AdRequestUrl. buildUrl() then appends a common block of device and
 * SDK parameters. Depending on which path the base URL contains, it adds one of three extra
 * blocks: ad request, event log or the "/ga" call. Device values and the coppa state are read when
 * buildUrl() runs, not at build time.
 */
package com.mitetix.admixer.common.core;

import android.text.TextUtils;

import com.mitetix.admixer.common.AdMixer;
import com.mitetix.admixer.common.util.DeviceInfo;

import java.util.Locale;
import java.util.Objects;

public class AdRequestUrl {
    public final String baseUrl;
    public final String mediaKey;
    public final String adUnitId;
    public final String network;
    public final String adFormat;
    public final int fullscreen;
    public final AdInfo.FullscreenType fullscreenType;
    public final int width;
    public final int height;
    public final String carrier;
    public final String videoType;
    public final String videoPosition;
    public final String actionType;
    public final String impResult;
    public final String dspName;
    public final String packageName;
    public final String pkgName;
    public final String flag;

    public AdRequestUrl(Builder builder) {
        baseUrl = builder.baseUrl;
        mediaKey = builder.mediaKey;
        adUnitId = builder.adUnitId;
        network = builder.network;
        adFormat = builder.adFormat;
        fullscreen = builder.fullscreen;
        flag = builder.flag;
        packageName = builder.packageName;
        fullscreenType = builder.fullscreenType;
        width = builder.width;
        height = builder.height;
        carrier = builder.carrier;
        pkgName = builder.pkgName;
        videoType = builder.videoType;
        videoPosition = builder.videoPosition;
        actionType = builder.actionType;
        dspName = builder.dspName;
        impResult = builder.impResult;
    }

    /**
     * Parameters are appended in a fixed order and values are concatenated as given. A null String
     * field prints as the text "null", so "&network=null" results when setNetwork was never
     * called.
     */
    public String buildUrl() {
        StringBuilder queryBuilder = new StringBuilder(baseUrl)
                .append("?media_key=").append(mediaKey)
                .append("&adunit_id=").append(adUnitId)
                .append("&platform=").append("android")
                .append("&os=").append("android")
                .append("&os_ver=").append(DeviceInfo.getOsVersion())
                .append("&sdk_ver=").append("3.0.11")
                .append("&model=").append(DeviceInfo.getModel())
                .append("&lang=").append(Locale.getDefault().getLanguage())
                .append("&network=").append(network);

        // adid is left out entirely, not sent empty, when DeviceInfo has no advertising ID.
        String adId = DeviceInfo.getAdId();
        if (adId != null) {
            queryBuilder.append("&adid=").append(adId);
        }
        // adformat and fullscreen travel together: with no format neither is sent, and fullscreen
        // prints as 0 when it was never set.
        if (!TextUtils.isEmpty(adFormat)) {
            queryBuilder.append("&adformat=").append(adFormat)
                    .append("&fullscreen=").append(fullscreen);
        }
        // The paths are checked in this order and only the first match adds its block. A base URL
        // containing both "/ad_req" and "/log" gets only the ad-request block, and a URL matching
        // none gets just the common block.
        if (baseUrl.contains("/ad_req")) {
            // Objects.equals tolerates a null adFormat. fullscreenType must be non-null for a
            // fullscreen banner, since equals is called on it. Any value other than Basic is sent
            // as popup.
            if (Objects.equals(adFormat, "banner") && fullscreen == 1) {
                queryBuilder.append(fullscreenType.equals(AdInfo.FullscreenType.Basic) ? "&fullscreen_type=basic"
                        : "&fullscreen_type=popup");
            }

            // adid_use inverts the limit flag: a limited ad ID sends 0, otherwise 1 is sent. width
            // and height default to 0.
            queryBuilder.append("&width=").append(width)
                    .append("&height=").append(height)
                    .append("&adid_use=").append(DeviceInfo.isAdIdLimited() ? "0" : "1")
                    .append("&carrier=").append(carrier)
                    .append("&pkg_name=").append(pkgName);

            // A negative state means unset. For example, -1 gives "&coppa=" with an empty value,
            // while 0 or 1 is sent as the number.
            int coppaValue = AdMixer.getState();
            queryBuilder.append("&coppa=").append(coppaValue > -1 ? coppaValue : "");

            if (!TextUtils.isEmpty(videoType)) {
                queryBuilder.append("&video_type=").append(videoType);
            }
            if (!TextUtils.isEmpty(videoPosition)) {
                queryBuilder.append("&video_position=").append(videoPosition);
            }
        } else if (baseUrl.contains("/log")) {
            // actionType must be non-null on this path. Only the "imp" action also carries
            // imp_result.
            queryBuilder.append("&action_type=").append(actionType);
            if (actionType.equals("imp")) {
                queryBuilder.append("&imp_result=").append(impResult);
            }
            if (!TextUtils.isEmpty(dspName)) {
                queryBuilder.append("&dsp_name=").append(dspName);
            }
        } else if (baseUrl.contains("/ga")) {
            queryBuilder.append("&flag=").append(flag)
                    .append("&package=").append(packageName);
        }

        return String.valueOf(queryBuilder);
    }

    /**
     * Mutable collector for AdRequestUrl. The three constructor values are final and the setters
     * return the builder for chaining. width, height, carrier, pkgName, videoType, videoPosition
     * and fullscreenType have no setter; they are public fields that stay 0 or null unless
     * assigned.
     */
    public static class Builder {
        public final String mediaKey;
        public final String adUnitId;
        public final String baseUrl;
        public String network;
        public String adFormat;
        public int fullscreen;
        public AdInfo.FullscreenType fullscreenType;
        public String flag;
        public String packageName;
        public int width;
        public int height;
        public String videoType;
        public String videoPosition;
        public String actionType;
        public String dspName;
        public String impResult;
        public String carrier;
        public String pkgName;

        public Builder(String baseUrl, String mediaKey, String adUnitId) {
            this.baseUrl = baseUrl;
            this.mediaKey = mediaKey;
            this.adUnitId = adUnitId;
        }

        public Builder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public Builder setAdFormat(String adFormat) {
            this.adFormat = adFormat;
            return this;
        }

        public Builder setFullscreen(int fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public Builder setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setImpResult(String impResult) {
            this.impResult = impResult;
            return this;
        }

        public Builder setDspName(String dspName) {
            this.dspName = dspName;
            return this;
        }

        /**
         * Each call snapshots the builder's current values into a new AdRequestUrl, so one builder
         * can produce several URLs.
         */
        public AdRequestUrl build() {
            return new AdRequestUrl(this);
        }
    }
}
