// Stand-in for the AdPopcorn SSP SDK's start callback (com.igaworks.ssp.SdkInitListener).
package com.igaworks.ssp;

public interface SdkInitListener {
    void onInitializationFinished();
}
