/*
 * Immutable config for one ad unit, built from server JSON by AdMixer.parseAdUnits(). The Builder
 * collects fields through chained setters, with id and format fixed in its constructor, and
 * build() passes the Builder to the AdUnit constructor, which copies each field through the
 * Builder's static read methods. The Builder's fullscreen value becomes the interstitial field,
 * which BaseAdView.checkAdType() compares with a view's adType. Builder fields that are never set
 * keep Java defaults, so non-video units have null video type and placement.
 */
package com.mitetix.admixer.common;

public class AdUnit {
    public final String adUnitId;
    public final String adFormat;
    public final String size;
    public final int width;
    public final int height;
    /**
     * Holds the config's fullscreen value; AdMixer.getInterstitialType() returns it.
     */
    public final int interstitial;
    /**
     * In seconds; AdMixer.getAdUnitInterval() multiplies it by 1000.
     */
    public final long interval;
    public final String videoType;
    public final String videoPlacement;

    public AdUnit(Builder builder){
        adUnitId = Builder.readAdUnitId(builder);
        adFormat = Builder.readAdFormat(builder);
        size = Builder.readSize(builder);
        width = Builder.readWidth(builder);
        height = Builder.readHeight(builder);
        interstitial = Builder.readFullscreen(builder);
        interval = Builder.readInterval(builder);
        videoType = Builder.readVideoType(builder);
        videoPlacement = Builder.readVideoPlacement(builder);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getHeight() {
        return height;
    }

    public int getInterstitial() {
        return interstitial;
    }

    public long getInterval() {
        return interval;
    }

    public String getVideoPlacement() {
        return videoPlacement;
    }

    public String getVideoType() {
        return videoType;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Setters may be called in any order and repeated, and the last value wins. Nothing is
     * validated, so build() accepts any combination.
     */
    public static class Builder {
        public final String adUnitId;
        public final String adFormat;
        public String size;
        public int width;
        public int height;
        public int fullscreen;
        public long interval;
        public String videoType;
        public String videoPlacement;

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setVideoPlacement(String videoPlacement) {
            this.videoPlacement = videoPlacement;
            return this;
        }

        public AdUnit build() {
            return new AdUnit(this);
        }

        public Builder setFullscreen(int fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public Builder setVideoType(String videoType) {
            this.videoType = videoType;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setSize(String size) {
            this.size = size;
            return this;
        }

        public Builder(String adUnitId, String adFormat) {
            this.adUnitId = adUnitId;
            this.adFormat = adFormat;
        }

        public static String readAdUnitId(Builder builder) {
            return builder.adUnitId;
        }

        public static String readAdFormat(Builder builder) {
            return builder.adFormat;
        }

        public static String readSize(Builder builder) {
            return builder.size;
        }

        public static int readWidth(Builder builder) {
            return builder.width;
        }

        public static int readHeight(Builder builder) {
            return builder.height;
        }

        public static int readFullscreen(Builder builder) {
            return builder.fullscreen;
        }

        public static long readInterval(Builder builder) {
            return builder.interval;
        }

        public static String readVideoType(Builder builder) {
            return builder.videoType;
        }

        public static String readVideoPlacement(Builder builder) {
            return builder.videoPlacement;
        }

    }

    /**
     * Lists every field, showing the fullscreen value under the name interstitial.
     */
    @Override
    public String toString() {
        return "AdUnit{" +
                "adUnitId='" + adUnitId + '\'' +
                ", adFormat='" + adFormat + '\'' +
                ", size='" + size + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", interstitial='" + interstitial + '\'' +
                ", interval=" + interval +
                ", videoType='" + videoType + '\'' +
                ", videoPlacement='" + videoPlacement + '\'' +
                '}';
    }
}
