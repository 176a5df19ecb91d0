/*
 * Exposes a synchronous bridge call named callBackToPublisher. It reads an integer type from the
 * page's JSON and forwards it to the ad controller, then replies with success true.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.BaseSyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.core.AdController;

import org.json.JSONObject;

public class CallbackToPublisherHandler extends BaseSyncMethod<JSONObject, JSONObject> {

    private final AdController adController;

    public CallbackToPublisherHandler(AdController adController) {
        this.adController = adController;
    }

    public static void register(JsBridge jsb, AdController adController) {
        jsb.registerMethod("callBackToPublisher", new CallbackToPublisherHandler(adController));
    }

    @Override
    public JSONObject handle(String s, JSONObject data, CallContext context) throws Exception {
        JSONObject object = new JSONObject();
        if (data != null) {
            // optInt yields 0 when "type" is absent or cannot be read as a number, so a request
            // without a type still reaches the controller as type 0.
            int type = data.optInt("type");
            if (adController != null)
                adController.callBackToPublisher(type);
        }
        // Success is reported even when data or the controller is null and nothing was forwarded.
        object.put("success", true);
        return object;
    }


}
