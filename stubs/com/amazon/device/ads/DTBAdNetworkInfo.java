// Stands in for the APS SDK network info of a bid request, written from lib.page.core.ad.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    private final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) { this.network = network; }

    public DTBAdNetwork getAdNetwork() { return network; }
}
