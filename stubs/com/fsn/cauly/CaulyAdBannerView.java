// Stand-in for the Cauly SDK's banner view (com.fsn.cauly.CaulyAdBannerView): load() puts a "Cauly"
// placeholder of the requested size into the container, or reports no fill.
package com.fsn.cauly;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CaulyAdBannerView extends FrameLayout {
    private CaulyAdInfo adInfo;
    private CaulyAdBannerViewListener listener;
    private boolean destroyed;

    public CaulyAdBannerView(Context context) { super(context); }

    public void setAdInfo(CaulyAdInfo adInfo) { this.adInfo = adInfo; }
    public void setAdViewListener(CaulyAdBannerViewListener listener) { this.listener = listener; }

    /**
     * No request leaves the device here; the banner is the Cauly text view, sized 320 by 50 dp
     * unless the ad info sets a width and height.
     */
    public void load(Context context, ViewGroup container) {
        Placeholder.post(() -> {
            if (destroyed || listener == null) return;
            if (Placeholder.isNoFill() || adInfo == null) {
                listener.onFailedToReceiveAd(this, 200, "No fill");
                return;
            }
            Object w = adInfo.params.get("width"), h = adInfo.params.get("height");
            float d = getResources().getDisplayMetrics().density;
            TextView view = Placeholder.create(getContext());
            view.setOnClickListener(v -> { if (listener != null) listener.onClickAd(this); });
            removeAllViews();
            addView(view, new LayoutParams((int) ((w instanceof Integer ? (Integer) w : 320) * d), (int) ((h instanceof Integer ? (Integer) h : 50) * d)));
            if (container != null && getParent() == null) container.addView(this);
            listener.onReceiveAd(this, true);
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
