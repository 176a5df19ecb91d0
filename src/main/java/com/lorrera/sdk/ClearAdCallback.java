/*
 * Waits for a ValueCallback string result, then writes one fixed debug log line; the received
 * value and the stored task are not read.
 */
package com.lorrera.sdk;

import android.webkit.ValueCallback;

import com.lorrera.manager.LogPrint;

class ClearAdCallback implements ValueCallback<String> {

    private final HybridBannerBridge.ClearAdTask owner;

    ClearAdCallback(HybridBannerBridge.ClearAdTask owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(String value) {
        LogPrint.d("[Clear AD] onReceiveValue value : ");
    }
}
