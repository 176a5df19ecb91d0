// Stand-in for the ExelBid SDK (com.onnuridmc.exelbid); see stubs/standin/ads/StandIn.java.
package com.onnuridmc.exelbid;

import android.content.Context;
import android.util.AttributeSet;

/** The partner banner view loads as ExelBid's own banner view does. */
public class MPartnersAdView extends ExelBidAdView {
    public MPartnersAdView(Context context) { super(context); }
    public MPartnersAdView(Context context, AttributeSet attrs) { super(context, attrs); }
}
