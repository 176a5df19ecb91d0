// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android.tblnative;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.listeners.TBLNativeListener;

public class TBLNativePage {
    private final String sourceType, pageUrl;
    public TBLNativePage(String sourceType, String pageUrl) { this.sourceType = sourceType; this.pageUrl = pageUrl; }
    public TBLNativeUnit build(String placementName, TBLPublisherInfo publisherInfo, TBLRequestData requestData, TBLNativeListener listener) {
        return new TBLNativeUnit(placementName, requestData, listener);
    }
}
