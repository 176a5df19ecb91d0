// Stand-in for legacy Google Mobile Ads (play-services-ads): start callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
