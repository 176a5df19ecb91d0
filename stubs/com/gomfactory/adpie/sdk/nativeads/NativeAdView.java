// Stand-in for the AdPie SDK (com.gomfactory.adpie.sdk); see stubs/standin/ads/StandIn.java.
package com.gomfactory.adpie.sdk.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    private boolean resourceLoaded;
    private android.view.View iconImageView;
    /** Set by NativeAd once the assets are filled in. */
    public void setResources(android.view.View iconImageView) { this.iconImageView = iconImageView; resourceLoaded = true; }
    public boolean isResourceLoaded() { return resourceLoaded; }
    public android.view.View getIconImageView() { return iconImageView; }
    public void destroy() { removeAllViews(); }
}
