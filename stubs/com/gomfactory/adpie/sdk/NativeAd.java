// Stand-in for the AdPie SDK (com.gomfactory.adpie.sdk); see stubs/standin/ads/StandIn.java.
package com.gomfactory.adpie.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.gomfactory.adpie.sdk.nativeads.NativeAdView;
import com.gomfactory.adpie.sdk.nativeads.NativeAdViewBinder;
import standin.ads.StandIn;

/** Loads inflate the binder's layout into a NativeAdView and fill its assets with texts naming the network. */
public class NativeAd {
    public interface AdListener {
        void onAdLoaded(NativeAdView nativeAdView);
        void onAdFailedToLoad(int errorCode);
        void onAdShown();
        void onAdClicked();
    }
    private final Context context;
    private final NativeAdViewBinder binder;
    private String slotId;
    private AdListener listener;
    public NativeAd(Context context, NativeAdViewBinder binder) { this.context = context; this.binder = binder; }
    public void setSlotId(String slotId) { this.slotId = slotId; }
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void loadAd() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (AdPieSDK.standInNoFill) { listener.onAdFailedToLoad(AdPieSDK.ERROR_NO_FILL); return; }
            NativeAdView adView = new NativeAdView(context);
            View content = LayoutInflater.from(context).inflate(binder.layoutId, adView, false);
            adView.addView(content);
            setText(adView, binder.titleId, "AdPie ad");
            setText(adView, binder.descriptionId, "AdPie");
            setText(adView, binder.callToActionId, "Open");
            View main = binder.mainId == 0 ? null : adView.findViewById(binder.mainId);
            if (main instanceof ViewGroup) ((ViewGroup) main).addView(StandIn.placeholder(context, "AdPie"));
            for (int id : new int[]{binder.titleId, binder.descriptionId, binder.callToActionId, binder.mainId, binder.iconImageId}) {
                View v = id == 0 ? null : adView.findViewById(id);
                if (v != null) v.setOnClickListener(x -> { if (listener != null) listener.onAdClicked(); });
            }
            adView.setResources(binder.iconImageId == 0 ? null : adView.findViewById(binder.iconImageId));
            listener.onAdLoaded(adView);
            listener.onAdShown();
        });
    }
    private static void setText(View root, int id, String text) {
        View v = id == 0 ? null : root.findViewById(id);
        if (v instanceof TextView) ((TextView) v).setText(text);
    }
    public void destroy() { listener = null; }
}
