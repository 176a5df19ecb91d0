// Stand-in for the ExelBid SDK (com.onnuridmc.exelbid); see stubs/standin/ads/StandIn.java.
package com.onnuridmc.exelbid.common;

import com.onnuridmc.exelbid.lib.ads.mediation.MediationOrderResult;

public interface OnMediationOrderResultListener {
    void onMediationOrderResult(MediationOrderResult result);
    void onMediationFail(int errorCode, String errorMsg);
}
