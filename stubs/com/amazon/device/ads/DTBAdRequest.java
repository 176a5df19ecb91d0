// Stands in for the APS SDK bid request, written from lib.page.core.ad: a load answers a bid for the
// first size on the main thread, or an error when the SDK has no app ID, no size was set, or
// APSStandIn.noFill is set.
package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class DTBAdRequest {
    private final DTBAdNetworkInfo networkInfo;
    private final List<DTBAdSize> sizes = new ArrayList<>();
    private boolean autoRefresh;
    private boolean stopped;

    public DTBAdRequest(DTBAdNetworkInfo networkInfo) { this.networkInfo = networkInfo; }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        this.sizes.addAll(Arrays.asList(sizes));
    }

    public void setAutoRefresh() { autoRefresh = true; }

    public void pauseAutoRefresh() { autoRefresh = false; }

    public boolean isAutoRefresh() { return autoRefresh; }

    public void stop() {
        stopped = true;
        autoRefresh = false;
    }

    public void loadAd(DTBAdCallback callback) {
        stopped = false;
        APSStandIn.post(() -> {
            if (stopped) return;
            if (!AdRegistration.isInitialized()) {
                callback.onFailure(new AdError(AdError.ErrorCode.REQUEST_ERROR, "APS is not initialized"));
            } else if (sizes.isEmpty()) {
                callback.onFailure(new AdError(AdError.ErrorCode.REQUEST_ERROR, "no ad size"));
            } else if (APSStandIn.noFill) {
                callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "no fill"));
            } else {
                callback.onSuccess(new DTBAdResponse(sizes.get(0), UUID.randomUUID().toString()));
            }
        });
    }
}
