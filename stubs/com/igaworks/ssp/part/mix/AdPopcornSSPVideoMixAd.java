// Stand-in for the AdPopcorn SSP SDK's AdPopcornSSPVideoMixAd (com.igaworks.ssp.part.mix), an ad format the app does not use: the SDK
// keeps it in its list of live ads and releases it on teardown.
package com.igaworks.ssp.part.mix;

import android.content.Context;

public class AdPopcornSSPVideoMixAd {
    private final Context context;
    private boolean released;

    public AdPopcornSSPVideoMixAd(Context context) { this.context = context; }

    public boolean isReleased() { return released; }

    public void destroy() { released = true; }
}
