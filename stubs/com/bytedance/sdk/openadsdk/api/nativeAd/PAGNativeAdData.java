// Stands in for the Pangle native ad assets, written from lib.page.core.ad and com.lorrera: the
// placeholder has a title naming the network, a solid media view and no icon.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGNativeAdData {
    public enum PAGNativeMediaType { PAGNativeMediaTypeImage, PAGNativeMediaTypeVideo }

    private final View mediaView;
    private final ImageView adLogoView;

    PAGNativeAdData(Context context) {
        mediaView = PAGStandIn.placeholder(context, "Pangle");
        adLogoView = new ImageView(context);
        adLogoView.setBackgroundColor(Color.DKGRAY);
    }

    public String getTitle() { return "Pangle"; }

    public String getDescription() { return "Placeholder ad"; }

    public String getButtonText() { return "Open"; }

    public PAGImageItem getIcon() { return null; }

    public View getAdLogoView() { return adLogoView; }

    public View getMediaView() { return mediaView; }

    public PAGNativeMediaType getMediaType() { return PAGNativeMediaType.PAGNativeMediaTypeImage; }
}
