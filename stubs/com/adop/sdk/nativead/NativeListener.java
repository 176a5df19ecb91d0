// Stand-in for the ADOP SDK's native ad callback (com.adop.sdk.nativead.NativeListener); each event does nothing unless
// overridden.
package com.adop.sdk.nativead;

import com.adop.sdk.BMAdInfo;

public abstract class NativeListener {
    public void onLoadAd(BMAdInfo info) {}
    public void onLoadFailAd(String error) {}
    public void onClickAd(BMAdInfo info) {}
}
