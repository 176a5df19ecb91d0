/*
 * Serves the synchronous getData bridge call. It passes the JSON captured at registration and the
 * page's request JSON to JsDataProvider, and returns its result as the reply.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.BaseSyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.core.bridge.data.JsDataProvider;

import org.json.JSONObject;

/**
 * getData方法支持
 */
public class GetDataHandler extends BaseSyncMethod<JSONObject, JSONObject> {
    private JSONObject data;
    public GetDataHandler(JSONObject data){
        this.data = data;
    }

    public static void register(JsBridge jsb, JSONObject data) {
        jsb.registerMethod("getData", new GetDataHandler(data));
    }

    @Override
    public JSONObject handle(String s, JSONObject data, CallContext context) throws Exception {
        // this.data is the JSON given at registration; the parameter data, which shadows the
        // field, is the page's request.
        return JsDataProvider.getData(this.data,data);
    }
}
