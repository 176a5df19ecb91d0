// Stands in for the APS SDK interstitial, written from lib.page.core.ad's APSInterstitial: fetching
// a bid reports a load; show covers the app's screen in front at that time (as the SDK opens its
// own screen over it) with a placeholder naming the network, which reports a click and closes when
// tapped.
package com.amazon.device.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import standin.ads.StandIn;

public class DTBAdInterstitial {
    private final Context context;
    private final DTBAdInterstitialListener listener;
    private boolean loaded;

    public DTBAdInterstitial(Context context, DTBAdInterstitialListener listener) {
        this.context = context;
        this.listener = listener;
        StandIn.followFront(context);
    }

    public void fetchAd(Bundle renderingBundle) {
        APSStandIn.post(() -> {
            loaded = renderingBundle != null && renderingBundle.getString("bid_html_template") != null;
            if (loaded) listener.onAdLoaded(null);
            else listener.onAdFailed(null);
        });
    }

    public void show() {
        Activity activity = StandIn.front(context);
        if (!loaded || activity == null) {
            listener.onAdFailed(null);
            return;
        }
        loaded = false;
        ViewGroup root = activity.findViewById(android.R.id.content);
        TextView view = new TextView(activity);
        view.setText("Amazon APS");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        view.setOnClickListener(v -> {
            listener.onAdClicked(v);
            root.removeView(v);
            listener.onAdClosed(v);
        });
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdOpen(view);
        listener.onImpressionFired(view);
    }
}
