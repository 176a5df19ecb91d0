// Stand-in for the ExelBid SDK (com.onnuridmc.exelbid); see stubs/standin/ads/StandIn.java.
package com.onnuridmc.exelbid.common;

import android.view.View;

public final class NativeViewBinder {
    public final View root;
    public final int callToActionButtonId, titleTextViewId, textTextViewId, adInfoImageId, mainImageId, iconImageId;
    private NativeViewBinder(Builder b) {
        root = b.root; callToActionButtonId = b.cta; titleTextViewId = b.title; textTextViewId = b.text;
        adInfoImageId = b.adInfo; mainImageId = b.main; iconImageId = b.icon;
    }
    public static final class Builder {
        private final View root;
        private int cta, title, text, adInfo, main, icon;
        public Builder(View root) { this.root = root; }
        public Builder callToActionButtonId(int id) { cta = id; return this; }
        public Builder titleTextViewId(int id) { title = id; return this; }
        public Builder textTextViewId(int id) { text = id; return this; }
        public Builder adInfoImageId(int id) { adInfo = id; return this; }
        public Builder mainImageId(int id) { main = id; return this; }
        public Builder iconImageId(int id) { icon = id; return this; }
        public NativeViewBinder build() { return new NativeViewBinder(this); }
    }
}
