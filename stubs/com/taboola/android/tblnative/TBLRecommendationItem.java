// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android.tblnative;

import android.content.Context;
import android.graphics.Color;
import com.taboola.android.listeners.TBLNativeListener;

/** One recommendation; its views name the network, and a click on any reports onItemClick. */
public class TBLRecommendationItem {
    private final String placementName, itemId;
    private final TBLNativeListener listener;
    TBLRecommendationItem(String placementName, String itemId, TBLNativeListener listener) {
        this.placementName = placementName; this.itemId = itemId; this.listener = listener;
    }
    private <T extends android.view.View> T clickable(T view) {
        // The value onItemClick returns is ignored and nothing is opened, unlike the Taboola SDK,
        // where true lets the SDK open the item.
        view.setOnClickListener(v -> { if (listener != null) listener.onItemClick(placementName, itemId, "", false, ""); });
        return view;
    }
    public TBLImageView getThumbnailView(Context context) {
        TBLImageView view = new TBLImageView(context);
        view.setBackgroundColor(Color.rgb(176, 190, 197));
        return clickable(view);
    }
    public TBLTextView getTitleView(Context context) { return clickable(new TBLTextView(context, "Taboola ad")); }
    public TBLTextView getBrandingView(Context context) { return clickable(new TBLTextView(context, "Taboola")); }
    public TBLTextView getDescriptionView(Context context) { return clickable(new TBLTextView(context, "Taboola")); }
}
