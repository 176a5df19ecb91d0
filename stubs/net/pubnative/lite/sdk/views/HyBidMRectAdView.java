// Stand-in for the HyBid (PubNative) SDK (net.pubnative.lite.sdk); see stubs/standin/ads/StandIn.java.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import net.pubnative.lite.sdk.models.AdSize;

public class HyBidMRectAdView extends PNAdView {
    public HyBidMRectAdView(Context context) { super(context); setAdSize(AdSize.SIZE_300x250); }
    public HyBidMRectAdView(Context context, AttributeSet attrs) { super(context, attrs); setAdSize(AdSize.SIZE_300x250); }
}
