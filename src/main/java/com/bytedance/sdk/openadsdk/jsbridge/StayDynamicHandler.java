/*
 * Handles the synchronous stayDynamic bridge call by invoking the ad controller's stayDynamic
 * method. The request body is ignored and the reply is null.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.BaseSyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.core.AdController;

import org.json.JSONObject;

public class StayDynamicHandler extends BaseSyncMethod<JSONObject, JSONObject> {

    /**
     * Package-private and strongly held. It is dereferenced without a check, so it must be
     * non-null.
     */
    AdController adController;
    public StayDynamicHandler(AdController adController){
        this.adController = adController;
    }

    public static void register(JsBridge jsb, AdController adController) {
        jsb.registerMethod("stayDynamic", new StayDynamicHandler(adController));
    }

    @Override
    public JSONObject handle(String s, JSONObject o, CallContext context) throws Exception {
        adController.stayDynamic();
        return null;
    }
}
