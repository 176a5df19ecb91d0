// Stand-in for the AdPopcorn SSP SDK's AdPopcornSSPModalAd (com.igaworks.ssp.part.modalad), an ad format the app does not use: the SDK
// keeps it in its list of live ads and releases it on teardown.
package com.igaworks.ssp.part.modalad;

import android.content.Context;

public class AdPopcornSSPModalAd {
    private final Context context;
    private boolean released;

    public AdPopcornSSPModalAd(Context context) { this.context = context; }

    public boolean isReleased() { return released; }

    public void destroy() { released = true; }
}
