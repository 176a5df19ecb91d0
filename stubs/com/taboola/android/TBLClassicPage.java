// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android;

import android.content.Context;
import com.taboola.android.listeners.TBLClassicListener;

public class TBLClassicPage {
    private final String pageUrl, pageType;
    TBLClassicPage(String pageUrl, String pageType) { this.pageUrl = pageUrl; this.pageType = pageType; }
    public TBLClassicUnit build(Context context, String placement, String mode, int placementType, TBLClassicListener listener) {
        // mode and placementType are ignored here, unlike in the Taboola SDK.
        return new TBLClassicUnit(context, placement, listener);
    }
}
