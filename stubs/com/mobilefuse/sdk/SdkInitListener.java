// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk); see stubs/standin/ads/StandIn.java.
package com.mobilefuse.sdk;

public interface SdkInitListener {
    void onInitSuccess();
    void onInitError();
}
