// Stands in for the Pangle native view binder, written from lib.page.core.ad's PangleBoostNativeLoader.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class PAGViewBinder {
    final ViewGroup containerView;
    final TextView titleTextView;
    final TextView descriptionTextView;
    final ImageView iconImageView;
    final View callToActionButtonView;
    final ViewGroup mediaContentViewGroup;
    final ViewGroup logoViewGroup;

    PAGViewBinder(Builder b) {
        containerView = b.containerView;
        titleTextView = b.titleTextView;
        descriptionTextView = b.descriptionTextView;
        iconImageView = b.iconImageView;
        callToActionButtonView = b.callToActionButtonView;
        mediaContentViewGroup = b.mediaContentViewGroup;
        logoViewGroup = b.logoViewGroup;
    }

    public static class Builder {
        private final ViewGroup containerView;
        private TextView titleTextView;
        private TextView descriptionTextView;
        private ImageView iconImageView;
        private View callToActionButtonView;
        private ViewGroup mediaContentViewGroup;
        private ViewGroup logoViewGroup;

        public Builder(ViewGroup containerView) { this.containerView = containerView; }

        public Builder titleTextView(TextView v) { titleTextView = v; return this; }

        public Builder descriptionTextView(TextView v) { descriptionTextView = v; return this; }

        public Builder iconImageView(ImageView v) { iconImageView = v; return this; }

        public Builder callToActionButtonView(View v) { callToActionButtonView = v; return this; }

        public Builder mediaContentViewGroup(ViewGroup v) { mediaContentViewGroup = v; return this; }

        public Builder logoViewGroup(ViewGroup v) { logoViewGroup = v; return this; }

        public PAGViewBinder build() { return new PAGViewBinder(this); }
    }
}
