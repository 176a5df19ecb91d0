// Stands in for the OpenWrap small native template view, written from lib.page.core.ad.
package com.pubmatic.sdk.nativead.views;

import android.content.Context;
import android.util.AttributeSet;

public class POBNativeAdSmallTemplateView extends POBNativeTemplateView {
    public POBNativeAdSmallTemplateView(Context context) {
        super(context);
    }

    public POBNativeAdSmallTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
