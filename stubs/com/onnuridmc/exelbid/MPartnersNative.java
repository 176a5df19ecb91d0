// Stand-in for the ExelBid SDK (com.onnuridmc.exelbid); see stubs/standin/ads/StandIn.java.
package com.onnuridmc.exelbid;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.onnuridmc.exelbid.common.ExelBidError;
import com.onnuridmc.exelbid.common.NativeViewBinder;
import com.onnuridmc.exelbid.common.OnAdNativeListener;
import standin.ads.StandIn;

/** A load fills the bound views with texts naming the network; show() reports the impression. */
public class MPartnersNative {
    private final Context context;
    private String adUnitId;
    private OnAdNativeListener listener;
    private NativeViewBinder binder;
    private boolean loaded;
    public MPartnersNative(Context context, String adUnitId, OnAdNativeListener listener) {
        this.context = context; this.adUnitId = adUnitId; this.listener = listener;
    }
    public void setNativeViewBinder(NativeViewBinder binder) { this.binder = binder; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void loadAd() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (ExelBid.standInNoFill) { listener.onFailed(ExelBidError.NO_FILL, 204); return; }
            loaded = true;
            listener.onLoaded();
        });
    }
    public boolean isReady() { return loaded; }
    public void show() {
        if (!loaded || binder == null || binder.root == null) return;
        View root = binder.root;
        setText(root, binder.titleTextViewId, "ExelBid ad");
        setText(root, binder.textTextViewId, "ExelBid");
        setText(root, binder.callToActionButtonId, "Open");
        root.setOnClickListener(v -> { if (listener != null) listener.onClick(); });
        View cta = binder.callToActionButtonId == 0 ? null : root.findViewById(binder.callToActionButtonId);
        if (cta != null) cta.setOnClickListener(v -> { if (listener != null) listener.onClick(); });
        if (listener != null) listener.onShow();
    }
    private static void setText(View root, int id, String text) {
        View v = id == 0 ? null : root.findViewById(id);
        if (v instanceof TextView) ((TextView) v).setText(text);
    }
    public void onPause() {}
    public void onDestroy() { listener = null; }
}
