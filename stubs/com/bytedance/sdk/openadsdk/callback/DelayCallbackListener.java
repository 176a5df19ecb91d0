// Stands in for the Pangle delayed-callback listener, written from DelayCallbackHandler.
package com.bytedance.sdk.openadsdk.callback;

public interface DelayCallbackListener {
    void onCallback(int index);
}
