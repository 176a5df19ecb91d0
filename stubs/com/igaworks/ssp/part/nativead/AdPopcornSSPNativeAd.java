// Stand-in for the AdPopcorn SSP SDK's AdPopcornSSPNativeAd (com.igaworks.ssp.part.nativead), an ad format the app does not use: the SDK
// keeps it in its list of live ads and releases it on teardown.
package com.igaworks.ssp.part.nativead;

import android.content.Context;

public class AdPopcornSSPNativeAd {
    private final Context context;
    private boolean released;

    public AdPopcornSSPNativeAd(Context context) { this.context = context; }

    public boolean isReleased() { return released; }

    public void destroy() { released = true; }
}
