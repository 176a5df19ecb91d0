// Stand-in for the InMobi SDK (com.inmobi); see stubs/standin/ads/StandIn.java.
package com.inmobi.media.ads.nativeAd;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public final class InMobiNativeViewData {
    public final View parentView;
    public final List<View> clickableViews;
    private InMobiNativeViewData(View parentView, List<View> clickableViews) { this.parentView = parentView; this.clickableViews = clickableViews; }
    public static final class Builder {
        private final View parentView;
        private final List<View> views = new ArrayList<>();
        public Builder(View parentView) { this.parentView = parentView; }
        public Builder setTitleView(View v) { views.add(v); return this; }
        public Builder setDescriptionView(View v) { views.add(v); return this; }
        public Builder setIconView(View v) { views.add(v); return this; }
        public Builder setCTAView(View v) { views.add(v); return this; }
        public Builder setExtraViews(List<? extends View> extra) { views.addAll(extra); return this; }
        public InMobiNativeViewData build() { return new InMobiNativeViewData(parentView, views); }
    }
}
