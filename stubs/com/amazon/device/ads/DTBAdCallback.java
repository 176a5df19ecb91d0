// Stands in for the APS SDK bid callback, written from lib.page.core.ad.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
