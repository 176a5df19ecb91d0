// Stand-in for the Cauly SDK's native view (com.fsn.cauly.CaulyNativeAdView): request() fills the
// app's layout with a placeholder ad named after the network, or reports no fill.
package com.fsn.cauly;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CaulyNativeAdView extends FrameLayout {
    private CaulyAdInfo adInfo;
    private CaulyNativeAdViewListener listener;

    public CaulyNativeAdView(Context context) { super(context); }

    public void setAdInfo(CaulyAdInfo adInfo) { this.adInfo = adInfo; }
    public void setAdViewListener(CaulyNativeAdViewListener listener) { this.listener = listener; }

    private int id(String key) {
        Object v = adInfo.params.get(key);
        return v instanceof Integer ? (Integer) v : 0;
    }

    /**
     * Unlike the Cauly SDK, no ad is fetched: the app's layout gets fixed text for the title and
     * text ids and a solid colour for the image ids.
     */
    public void request() {
        Placeholder.post(() -> {
            if (listener == null) return;
            if (Placeholder.isNoFill() || adInfo == null || id("layoutID") == 0) {
                listener.onFailedToReceiveNativeAd(this, 200, "No fill");
                return;
            }
            View layout = LayoutInflater.from(getContext()).inflate(id("layoutID"), this, false);
            View title = layout.findViewById(id("titleID"));
            if (title instanceof TextView) ((TextView) title).setText("Cauly");
            View text = layout.findViewById(id("textID"));
            if (text instanceof TextView) ((TextView) text).setText("A placeholder native ad.");
            for (String key : new String[]{"mainImageID", "iconImageID"}) {
                View image = layout.findViewById(id(key));
                if (image instanceof ImageView) ((ImageView) image).setImageDrawable(new ColorDrawable(Color.rgb(0x00, 0x96, 0x88)));
            }
            layout.setOnClickListener(v -> { if (listener != null) listener.onClickNativeAd(this); });
            removeAllViews();
            addView(layout);
            listener.onReceiveNativeAd(this, true);
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    public void attachToView(ViewGroup container) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        container.addView(this);
    }
}
