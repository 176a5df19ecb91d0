/*
 * Handles the synchronous overlayRenderFinish bridge call. It tells the ad controller that the
 * overlay has finished rendering; the request body is ignored and the reply is null.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.bridge.BaseSyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.core.AdController;

import org.json.JSONObject;

/**
 * jsb - overlayRenderFinish
 */
public class OverlayRenderFinishHandler extends BaseSyncMethod<JSONObject, JSONObject> {

    private final AdController adController;

    public OverlayRenderFinishHandler(AdController adController) {
        this.adController = adController;
    }

    public static void register(JsBridge jsb, AdController adController) {
        jsb.registerMethod("overlayRenderFinish", new OverlayRenderFinishHandler(adController));
    }

    @Nullable
    @Override
    public JSONObject handle(String s, @NonNull JSONObject o, @NonNull CallContext context) throws Exception {
        // The controller is held strongly and used without a check, so it must be non-null when
        // registered.
        adController.onOverlayRenderFinish();
        return null;
    }
}
