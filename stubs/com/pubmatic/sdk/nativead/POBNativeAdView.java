// Stands in for the OpenWrap native ad view, written from lib.page.core.ad.
package com.pubmatic.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class POBNativeAdView extends FrameLayout {
    public POBNativeAdView(Context context) {
        super(context);
    }

    public POBNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
