// Stand-in for the AdPopcorn SSP SDK's AdPopcornSSPPopContentsAd (com.igaworks.ssp.part.popcontents), an ad format the app does not use: the SDK
// keeps it in its list of live ads and releases it on teardown.
package com.igaworks.ssp.part.popcontents;

import android.content.Context;

public class AdPopcornSSPPopContentsAd {
    private final Context context;
    private boolean released;

    public AdPopcornSSPPopContentsAd(Context context) { this.context = context; }

    public boolean isReleased() { return released; }

    public void destroy() { released = true; }
}
