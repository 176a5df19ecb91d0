// Stand-in for the AdPopcorn SSP SDK's mediation log callback (com.igaworks.ssp.part).
package com.igaworks.ssp.part;

public interface IMediationLogListener {
    void OnMediationLoadStart(String placementId, int adNetworkNo);
    void OnMediationLoadSuccess(String placementId, int adNetworkNo);
    void OnMediationLoadFailed(String placementId, int adNetworkNo);
}
