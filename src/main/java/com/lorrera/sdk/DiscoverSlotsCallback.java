/*
 * Once a ValueCallback string result arrives, logs a fixed debug line and then calls discoverSlots
 * on the HybridBannerBridge it was built with.
 */
package com.lorrera.sdk;

import android.webkit.ValueCallback;

import com.lorrera.manager.LogPrint;

class DiscoverSlotsCallback implements ValueCallback<String> {
    private final HybridBannerBridge bridge;

    DiscoverSlotsCallback(HybridBannerBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onReceiveValue(String value) {
        LogPrint.d("onReceiveValue value : ");
        // Slot discovery starts only after the result comes back, whatever its value.
        bridge.discoverSlots();
    }
}
