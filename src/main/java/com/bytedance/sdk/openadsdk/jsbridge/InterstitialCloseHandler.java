/*
 * Handles the asynchronous interstitial_webview_close bridge call. It records the close with the
 * shared InterstitialTracker, then tells the weakly held ad controller that the interstitial web
 * view closed. The registered factory creates a new handler for each call.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.bridge.BaseAsyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.InterstitialTracker;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class InterstitialCloseHandler extends BaseAsyncMethod<JSONObject, JSONObject> {

    private final WeakReference<AdController> controllerRef;

    public InterstitialCloseHandler(AdController controller) {
        controllerRef = new WeakReference<>(controller);
    }

    public static void register(JsBridge jsb, AdController controller) {
        jsb.registerAsyncMethod("interstitial_webview_close", new BaseAsyncMethod.Factory() {
            @Override
            public BaseAsyncMethod create() {
                return new InterstitialCloseHandler(controller);
            }
        });
    }

    @Override
    public void invoke(@NonNull JSONObject data, @NonNull CallContext context) throws Exception {
        // The tracker is told first, so the close is recorded even when the controller has been
        // collected and the call is terminated.
        InterstitialTracker.getInstance().onInterstitialClosed();
        final AdController controller = controllerRef.get();
        if (controller == null) {
            terminate();
            return;
        }
        controller.onInterstitialWebViewClose();
    }

}
