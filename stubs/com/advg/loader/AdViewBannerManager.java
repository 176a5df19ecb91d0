// Stand-in for the AdView SDK's banner loader (com.advg.loader.AdViewBannerManager): loads on
// creation and answers its listener with a placeholder banner view, or no fill.
package com.advg.loader;

import android.content.Context;
import android.view.View;

import com.advg.loader.loaderInterface.AdViewBannerListener;

public class AdViewBannerManager {
    public static final int BANNER_AUTO_FILL = 0;
    public static final int BANNER_MREC = 1;

    private final Context context;
    private AdViewBannerListener listener;
    private View adView;

    public AdViewBannerManager(Context context, String appId, String unitId, int size, boolean closeable) {
        this.context = context;
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.noFill) {
                listener.onAdFailedReceived("No fill");
                return;
            }
            adView = StandIn.placeholder(context);
            adView.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            listener.onAdReceived();
        });
    }

    public void setOnAdViewListener(AdViewBannerListener listener) { this.listener = listener; }

    public View getAdViewLayout() { return adView; }
}
