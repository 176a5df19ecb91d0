// Stand-in for the AdPopcorn SSP SDK's AdPopcornSSPCustomAd (com.igaworks.ssp.part.custom), an ad format the app does not use: the SDK
// keeps it in its list of live ads and releases it on teardown.
package com.igaworks.ssp.part.custom;

import android.content.Context;

public class AdPopcornSSPCustomAd {
    private final Context context;
    private boolean released;

    public AdPopcornSSPCustomAd(Context context) { this.context = context; }

    public boolean isReleased() { return released; }

    public void stopAd() { released = true; }
}
