// Stand-in for the AdPie SDK (com.gomfactory.adpie.sdk); see stubs/standin/ads/StandIn.java.
package com.gomfactory.adpie.sdk.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MainAdView extends FrameLayout {
    public MainAdView(Context context) { super(context); }
    public MainAdView(Context context, AttributeSet attrs) { super(context, attrs); }
}
