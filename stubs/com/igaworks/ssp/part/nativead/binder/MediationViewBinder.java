// Stand-in for the AdPopcorn SSP SDK's native layout binder (com.igaworks.ssp.part.nativead.binder):
// the app's layout and the ids of its parts.
package com.igaworks.ssp.part.nativead.binder;

public class MediationViewBinder {
    public final int nativeAdUnitLayoutId;
    public final int titleViewId;
    public final int bodyViewId;
    public final int callToActionViewId;
    public final int iconViewId;
    public final int mediaContainerViewId;
    public final int starRatingViewId;
    public final int adChoiceContainerViewId;

    private MediationViewBinder(Builder b) {
        nativeAdUnitLayoutId = b.layoutId;
        titleViewId = b.titleViewId;
        bodyViewId = b.bodyViewId;
        callToActionViewId = b.callToActionViewId;
        iconViewId = b.iconViewId;
        mediaContainerViewId = b.mediaContainerViewId;
        starRatingViewId = b.starRatingViewId;
        adChoiceContainerViewId = b.adChoiceContainerViewId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleViewId, bodyViewId, callToActionViewId, iconViewId, mediaContainerViewId, starRatingViewId, adChoiceContainerViewId;

        public Builder(int layoutId) { this.layoutId = layoutId; }

        public Builder titleViewId(int id) { titleViewId = id; return this; }
        public Builder bodyViewId(int id) { bodyViewId = id; return this; }
        public Builder callToActionViewId(int id) { callToActionViewId = id; return this; }
        public Builder iconViewId(int id) { iconViewId = id; return this; }
        public Builder mediaContainerViewId(int id) { mediaContainerViewId = id; return this; }
        public Builder starRatingViewId(int id) { starRatingViewId = id; return this; }
        public Builder adChoiceContainerViewId(int id) { adChoiceContainerViewId = id; return this; }
        public MediationViewBinder build() { return new MediationViewBinder(this); }
    }
}
