// Stand-in for the AdPopcorn SSP SDK's placement inspector hook (com.igaworks.ssp.Inspector).
package com.igaworks.ssp;

public interface Inspector {
    void onInspect(String placementId, String event);
}
