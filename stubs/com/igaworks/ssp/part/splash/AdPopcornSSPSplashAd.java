// Stand-in for the AdPopcorn SSP SDK's AdPopcornSSPSplashAd (com.igaworks.ssp.part.splash), an ad format the app does not use: the SDK
// keeps it in its list of live ads and releases it on teardown.
package com.igaworks.ssp.part.splash;

import android.content.Context;

public class AdPopcornSSPSplashAd {
    private final Context context;
    private boolean released;

    public AdPopcornSSPSplashAd(Context context) { this.context = context; }

    public boolean isReleased() { return released; }

    public void destroy() { released = true; }
}
