// Stand-in for the AdPopcorn SSP SDK's AdPopcornSSPRewardVideoAd (com.igaworks.ssp.part.video), an ad format the app does not use: the SDK
// keeps it in its list of live ads and releases it on teardown.
package com.igaworks.ssp.part.video;

import android.content.Context;

public class AdPopcornSSPRewardVideoAd {
    private final Context context;
    private boolean released;

    public AdPopcornSSPRewardVideoAd(Context context) { this.context = context; }

    public boolean isReleased() { return released; }

    public void destroy() { released = true; }
}
