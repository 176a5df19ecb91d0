// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.graphics.drawable.Drawable;

public class Image {
    private final Drawable drawable;
    public Image(Drawable drawable) { this.drawable = drawable; }
    public Drawable getDrawable() { return drawable; }
}
