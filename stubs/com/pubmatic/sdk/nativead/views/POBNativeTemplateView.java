// Stands in for the OpenWrap native template view, written from lib.page.core.ad: it holds the
// views the app hands it for each asset.
package com.pubmatic.sdk.nativead.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import com.pubmatic.sdk.nativead.POBNativeAdView;

public class POBNativeTemplateView extends POBNativeAdView {
    private View adIcon;
    private View mediaView;
    private TextView title;
    private TextView description;
    private View iconImage;
    private TextView cta;

    public POBNativeTemplateView(Context context) {
        super(context);
    }

    public POBNativeTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdIcon(View adIcon) { this.adIcon = adIcon; }

    public View getAdIcon() { return adIcon; }

    public void setMediaView(View mediaView) { this.mediaView = mediaView; }

    public View getMediaView() { return mediaView; }

    public void setTitle(TextView title) { this.title = title; }

    public TextView getTitle() { return title; }

    public void setDescription(TextView description) { this.description = description; }

    public TextView getDescription() { return description; }

    public void setIconImage(View iconImage) { this.iconImage = iconImage; }

    public View getIconImage() { return iconImage; }

    public void setCta(TextView cta) { this.cta = cta; }

    public TextView getCta() { return cta; }
}
