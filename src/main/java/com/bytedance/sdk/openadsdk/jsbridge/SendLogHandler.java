/*
 * Forwards the page's sendLogV3 payload to the ad controller's sendLogV3 method and replies with
 * null. The request JSON is passed on as received.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.BaseSyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.core.AdController;

import org.json.JSONObject;

//发送日志
public class SendLogHandler extends BaseSyncMethod<JSONObject, JSONObject> {

    private AdController adController;

    public SendLogHandler(AdController adController) {
        this.adController = adController;
    }

    public static void register(JsBridge jsb, AdController adController) {
        jsb.registerMethod("sendLogV3", new SendLogHandler(adController));
    }

    @Override
    public JSONObject handle(String s, JSONObject data, CallContext context) throws Exception {
        // adController is used without a null check, so register must be given a non-null
        // controller.
        adController.sendLogV3(data);
        return null;
    }

}
