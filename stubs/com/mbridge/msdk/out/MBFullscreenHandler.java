// Stands in for the shared part of the Mintegral full-screen handlers (interstitial video and
// rewarded video), written from the Pangle mediation adapter for Mintegral: a load from a bid token
// answers on the main thread (no-fill when MBStandIn.noFill is set); show covers the activity with
// a placeholder naming the network, which reports a click and closes when tapped.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class MBFullscreenHandler {
    public interface Listener {
        void onLoadSuccess(MBridgeIds ids);

        void onLoadFail(MBridgeIds ids, String message);

        void onShow(MBridgeIds ids);

        void onClick(MBridgeIds ids);

        void onClose(MBridgeIds ids, boolean completed);

        void onShowFail(MBridgeIds ids, String message);
    }

    private final Context context;
    private final MBridgeIds ids;
    private Listener listener;
    private boolean ready;

    protected MBFullscreenHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId, null);
    }

    public void setListener(Listener listener) { this.listener = listener; }

    public boolean isBidReady() { return ready; }

    public void loadFromBid(String bidToken) {
        MBStandIn.post(() -> {
            if (listener == null) return;
            if (bidToken == null || bidToken.isEmpty() || MBStandIn.noFill) {
                listener.onLoadFail(ids, "no fill");
            } else {
                ready = true;
                listener.onLoadSuccess(ids);
            }
        });
    }

    public void showFromBid(Context showContext) {
        Activity activity = findActivity(showContext != null ? showContext : context);
        if (!ready || activity == null) {
            if (listener != null) listener.onShowFail(ids, "ad not ready");
            return;
        }
        ready = false;
        ViewGroup root = activity.findViewById(android.R.id.content);
        TextView view = new TextView(activity);
        view.setText("Mintegral");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(MBStandIn.BACKGROUND);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClick(ids);
            root.removeView(v);
            if (listener != null) listener.onClose(ids, true);
        });
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onShow(ids);
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
