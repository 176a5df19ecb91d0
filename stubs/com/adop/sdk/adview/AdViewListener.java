// Stand-in for the ADOP SDK's banner callback (com.adop.sdk.adview.AdViewListener); each event does nothing unless
// overridden.
package com.adop.sdk.adview;

import com.adop.sdk.BMAdInfo;

public abstract class AdViewListener {
    public void onLoadAd(BMAdInfo info) {}
    public void onLoadFailAd(String error) {}
    public void onClickAd(BMAdInfo info) {}
}
