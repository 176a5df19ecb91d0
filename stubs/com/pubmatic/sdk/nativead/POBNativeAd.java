// Stands in for the OpenWrap native ad, written from lib.page.core.ad: rendering fills the
// template's views with placeholder assets naming the network; the rendered view reports its
// impression when attached and a click when tapped.
package com.pubmatic.sdk.nativead;

import android.view.View;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.common.POBStandIn;
import com.pubmatic.sdk.nativead.views.POBNativeTemplateView;

public class POBNativeAd {
    private POBNativeAdView adView;

    POBNativeAd() {}

    public POBNativeAdView getAdView() { return adView; }

    public void renderAd(POBNativeTemplateView templateView, POBNativeAdListener listener) {
        if (templateView == null) {
            listener.onNativeAdRenderingFailed(this, new POBError(POBError.RENDER_ERROR, "no template view"));
            return;
        }
        if (templateView.getTitle() != null) templateView.getTitle().setText("PubMatic");
        if (templateView.getDescription() != null) templateView.getDescription().setText("Placeholder ad");
        if (templateView.getCta() != null) templateView.getCta().setText("Open");
        if (templateView.getMediaView() != null) templateView.getMediaView().setBackgroundColor(POBStandIn.BACKGROUND);
        if (templateView.getIconImage() != null) templateView.getIconImage().setBackgroundColor(POBStandIn.BACKGROUND);
        templateView.setOnClickListener(v -> listener.onNativeAdClicked(this));
        if (templateView.getCta() != null) {
            templateView.getCta().setOnClickListener(v -> listener.onNativeAdClicked(this, "cta"));
        }
        templateView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onNativeAdImpression(POBNativeAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
        adView = templateView;
        listener.onNativeAdRendered(this);
    }

    public void destroy() {
        if (adView != null) adView.setOnClickListener(null);
        adView = null;
    }
}
