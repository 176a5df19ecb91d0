// Stands in for the AdMixer SDK AXAdInterstitial engine, written from the ad view that hosts it: a load
// answers on the main thread (see AXAdCore).
package com.mitetix.admixer.common.core;

public class AXAdInterstitial {
    private final AXAdCore core = new AXAdCore();

    public Object sendCommand(int serial, Object value, Object bundle) {
        return core.sendCommand(serial, value, bundle, null);
    }
}
