/*
 * Registers a synchronous bridge call named commonConvert. It hands the page's JSON payload, as
 * received, to the ad controller and sends no result back.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.BaseSyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.core.AdController;

import org.json.JSONObject;

//commonConvert
public class CommonConvertHandler extends BaseSyncMethod<JSONObject, JSONObject> {

    private final AdController adController;

    public CommonConvertHandler(AdController adController) {
        this.adController = adController;
    }

    public static void register(JsBridge jsb, AdController adController) {
        jsb.registerMethod("commonConvert", new CommonConvertHandler(adController));
    }

    @Override
    public JSONObject handle(String s, JSONObject data, CallContext context) throws Exception {
        // The controller is dereferenced directly, so the one passed to register must be non-null.
        // A null payload is passed on unchanged.
        adController.commonConvert(data);
        return null;
    }
}
