// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.Drawable;

public final class MediaContent {
    private final Drawable mainImage;
    MediaContent(Drawable mainImage) { this.mainImage = mainImage; }
    public float getAspectRatio() { return 16f / 9f; }
    public boolean getHasVideoContent() { return false; }
    public Drawable getMainImage() { return mainImage; }
}
