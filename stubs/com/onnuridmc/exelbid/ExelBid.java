// Stand-in for the ExelBid SDK (com.onnuridmc.exelbid); see stubs/standin/ads/StandIn.java.
package com.onnuridmc.exelbid;

import android.content.Context;
import com.onnuridmc.exelbid.common.OnMediationOrderResultListener;
import com.onnuridmc.exelbid.lib.ads.mediation.MediationOrderResult;
import java.util.ArrayList;
import standin.ads.StandIn;

public final class ExelBid {
    private ExelBid() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
    /** Answers with the requested networks in the order given. */
    public static void getMediationData(Context context, String unitId, ArrayList<?> mediationUseList, OnMediationOrderResultListener listener) {
        StandIn.post(() -> listener.onMediationOrderResult(new MediationOrderResult(mediationUseList)));
    }
}
