// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android.tblnative;

import com.taboola.android.Taboola;
import com.taboola.android.listeners.TBLNativeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import standin.ads.StandIn;

public class TBLNativeUnit {
    private final String placementName;
    private final TBLRequestData requestData;
    private TBLNativeListener listener;
    TBLNativeUnit(String placementName, TBLRequestData requestData, TBLNativeListener listener) {
        this.placementName = placementName; this.requestData = requestData; this.listener = listener;
    }
    public void fetchRecommendations(TBLRecommendationRequestCallback callback) {
        StandIn.post(() -> {
            if (Taboola.standInNoFill) { callback.onRecommendationsFailed(new IllegalStateException("No fill")); return; }
            List<TBLRecommendationItem> items = new ArrayList<>();
            // This always builds at least one item, even for a rec count of zero, whereas the
            // Taboola SDK returns what its server sends.
            for (int i = 0; i < Math.max(1, requestData.getRecCount()); i++) items.add(new TBLRecommendationItem(placementName, String.valueOf(i + 1), listener));
            callback.onRecommendationsFetched(new TBLRecommendationsResponse(
                    Collections.singletonMap(placementName, new TBLPlacement(placementName, items))));
        });
    }
    public void clear() { listener = null; }
}
