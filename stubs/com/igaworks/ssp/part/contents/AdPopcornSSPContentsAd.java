// Stand-in for the AdPopcorn SSP SDK's AdPopcornSSPContentsAd (com.igaworks.ssp.part.contents), an ad format the app does not use: the SDK
// keeps it in its list of live ads and releases it on teardown.
package com.igaworks.ssp.part.contents;

import android.content.Context;

public class AdPopcornSSPContentsAd {
    private final Context context;
    private boolean released;

    public AdPopcornSSPContentsAd(Context context) { this.context = context; }

    public boolean isReleased() { return released; }

    public void destroy() { released = true; }
}
