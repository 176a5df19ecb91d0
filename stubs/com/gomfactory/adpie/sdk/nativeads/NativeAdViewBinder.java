// Stand-in for the AdPie SDK (com.gomfactory.adpie.sdk); see stubs/standin/ads/StandIn.java.
package com.gomfactory.adpie.sdk.nativeads;

public final class NativeAdViewBinder {
    public final int layoutId, titleId, descriptionId, iconImageId, mainId, callToActionId, optOutId;
    private NativeAdViewBinder(Builder b) {
        layoutId = b.layoutId; titleId = b.titleId; descriptionId = b.descriptionId; iconImageId = b.iconImageId;
        mainId = b.mainId; callToActionId = b.callToActionId; optOutId = b.optOutId;
    }
    public static final class Builder {
        private final int layoutId;
        private int titleId, descriptionId, iconImageId, mainId, callToActionId, optOutId;
        public Builder(int layoutId) { this.layoutId = layoutId; }
        public Builder setTitleId(int id) { titleId = id; return this; }
        public Builder setDescriptionId(int id) { descriptionId = id; return this; }
        public Builder setIconImageId(int id) { iconImageId = id; return this; }
        public Builder setMainId(int id) { mainId = id; return this; }
        public Builder setCallToActionId(int id) { callToActionId = id; return this; }
        public Builder setOptOutId(int id) { optOutId = id; return this; }
        public NativeAdViewBinder build() { return new NativeAdViewBinder(this); }
    }
}
