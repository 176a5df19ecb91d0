// Stands in for the OpenWrap medium native template view, written from lib.page.core.ad.
package com.pubmatic.sdk.nativead.views;

import android.content.Context;
import android.util.AttributeSet;

public class POBNativeAdMediumTemplateView extends POBNativeTemplateView {
    public POBNativeAdMediumTemplateView(Context context) {
        super(context);
    }

    public POBNativeAdMediumTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
