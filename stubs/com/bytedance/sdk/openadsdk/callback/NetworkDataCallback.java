// Stands in for the Pangle network-data callback, written from NetworkDataHandler.
package com.bytedance.sdk.openadsdk.callback;

import com.bytedance.sdk.openadsdk.core.model.AdResponse;

public interface NetworkDataCallback {
    void onResult(boolean succeed, AdResponse response);
}
