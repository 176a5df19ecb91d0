// Stand-in for the ADOP SDK's interstitial callback (com.adop.sdk.interstitial.InterstitialListener); each event does nothing unless
// overridden.
package com.adop.sdk.interstitial;

import com.adop.sdk.BMAdInfo;

public abstract class InterstitialListener {
    public void onLoadAd(BMAdInfo info) {}
    public void onLoadFailAd(String error) {}
    public void onClickAd(BMAdInfo info) {}
    public void onShowAd(BMAdInfo info) {}
    public void onCloseAd(BMAdInfo info) {}
}
