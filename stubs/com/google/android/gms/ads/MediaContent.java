// Stand-in for legacy Google Mobile Ads (play-services-ads): a native ad's media (the placeholder's is an image).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public final class MediaContent {
    private final Drawable mainImage;
    private final VideoController videoController = new VideoController();

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public boolean hasVideoContent() { return false; }
    public VideoController getVideoController() { return videoController; }
    public Drawable getMainImage() { return mainImage; }
}
