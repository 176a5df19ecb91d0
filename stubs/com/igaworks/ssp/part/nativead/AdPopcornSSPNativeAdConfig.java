// Stand-in for the AdPopcorn SSP SDK's native ad options (com.igaworks.ssp.part.nativead).
package com.igaworks.ssp.part.nativead;

public class AdPopcornSSPNativeAdConfig {
    private boolean mute = true;

    public boolean isMute() { return mute; }
    public void setMute(boolean mute) { this.mute = mute; }
}
