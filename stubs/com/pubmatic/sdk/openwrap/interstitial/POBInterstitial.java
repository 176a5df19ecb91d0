// Stands in for the OpenWrap interstitial, written from lib.page.core.ad: a load reports an ad (or
// no-fill when POBStandIn.noFill is set); show covers the app's screen in front at that time (as
// the SDK opens its own screen over it) with a placeholder naming the network, which reports a
// click and closes when tapped.
package com.pubmatic.sdk.openwrap.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.common.POBStandIn;
import standin.ads.StandIn;

public class POBInterstitial {
    public abstract static class POBInterstitialListener {
        public void onAdReceived(POBInterstitial ad) {}

        public void onAdFailedToLoad(POBInterstitial ad, POBError error) {}

        public void onAdFailedToShow(POBInterstitial ad, POBError error) {}

        public void onAppLeaving(POBInterstitial ad) {}

        public void onAdOpened(POBInterstitial ad) {}

        public void onAdClosed(POBInterstitial ad) {}

        public void onAdClicked(POBInterstitial ad) {}

        public void onAdImpression(POBInterstitial ad) {}

        public void onAdExpired(POBInterstitial ad) {}
    }

    private final Context context;
    private final String publisherId;
    private final int profileId;
    private final String adUnitId;
    private POBInterstitialListener listener;
    private boolean ready;
    private boolean destroyed;

    public POBInterstitial(Context context, String publisherId, int profileId, String adUnitId) {
        this.context = context;
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
        StandIn.followFront(context);
    }

    public void setListener(POBInterstitialListener listener) { this.listener = listener; }

    public boolean isReady() { return ready && !destroyed; }

    /**
     * No request leaves the device. The answer comes on the next main-thread turn, where the real
     * SDK waits on its ad server for an interstitial creative.
     */
    public void loadAd() {
        POBStandIn.post(() -> {
            if (destroyed || listener == null) return;
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(this, new POBError(POBError.INVALID_REQUEST, "invalid ad unit"));
            } else if (POBStandIn.noFill) {
                listener.onAdFailedToLoad(this, new POBError(POBError.NO_ADS_AVAILABLE, "no ads available"));
            } else {
                ready = true;
                listener.onAdReceived(this);
            }
        });
    }

    public void show() {
        Activity activity = StandIn.front(context);
        if (!isReady() || activity == null) {
            if (listener != null) listener.onAdFailedToShow(this, new POBError(POBError.AD_NOT_READY, "ad is not ready"));
            return;
        }
        ready = false;
        ViewGroup root = activity.findViewById(android.R.id.content);
        TextView view = POBStandIn.placeholder(activity);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(this);
            root.removeView(v);
            if (listener != null) listener.onAdClosed(this);
        });
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdOpened(this);
            listener.onAdImpression(this);
        }
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
    }
}
