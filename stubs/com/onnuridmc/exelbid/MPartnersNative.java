// Stand-in for the ExelBid SDK (com.onnuridmc.exelbid); see stubs/standin/ads/StandIn.java.
package com.onnuridmc.exelbid;

import android.content.Context;
import com.onnuridmc.exelbid.common.OnAdNativeListener;

/** The partner native ad loads and binds as ExelBid's own native ad does. */
public class MPartnersNative extends ExelBidNative {
    public MPartnersNative(Context context, String adUnitId, OnAdNativeListener listener) {
        super(context, adUnitId, listener);
    }
}
