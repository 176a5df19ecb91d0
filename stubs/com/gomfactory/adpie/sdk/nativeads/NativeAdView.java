// Stand-in for the AdPie SDK (com.gomfactory.adpie.sdk); see stubs/standin/ads/StandIn.java.
package com.gomfactory.adpie.sdk.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) { super(context); }
    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void destroy() { removeAllViews(); }
}
