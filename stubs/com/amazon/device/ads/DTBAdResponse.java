// Stands in for the APS SDK bid response, written from lib.page.core.ad: it carries the slot and a
// rendering bundle that DTBAdView and DTBAdInterstitial accept.
package com.amazon.device.ads;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DTBAdResponse {
    private final DTBAdSize size;
    private final String bidId;

    DTBAdResponse(DTBAdSize size, String bidId) {
        this.size = size;
        this.bidId = bidId;
    }

    public DTBAdSize getAdSize() { return size; }

    public String getBidId() { return bidId; }

    public Bundle getRenderingBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("bid_html_template", APSStandIn.PLACEHOLDER_HTML);
        bundle.putString("bid_identifier", bidId);
        bundle.putInt("expected_width", size.getWidth());
        bundle.putInt("expected_height", size.getHeight());
        return bundle;
    }

    public Map<String, List<String>> getDefaultDisplayAdsRequestCustomParams() {
        Map<String, List<String>> params = new HashMap<>();
        params.put("amzn_b", Collections.singletonList(bidId));
        params.put("amznslots", Collections.singletonList(SDKUtilities.getPricePoint(this)));
        return params;
    }
}
