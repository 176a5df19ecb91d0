// Stand-in for legacy Google Mobile Ads (play-services-ads): shows a native ad's media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMediaContent(MediaContent content) {
        removeAllViews();
        // Shows only the main image and never video, unlike the SDK's MediaView, which can play
        // video content.
        if (content == null || content.getMainImage() == null) return;
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(content.getMainImage());
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
