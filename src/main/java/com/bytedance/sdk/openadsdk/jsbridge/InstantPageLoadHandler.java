/*
 * Handles the synchronous instantPageLoad bridge call. It notifies the ad controller, if it is
 * still alive, that the instant page has loaded, and replies with an empty JSON object.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.BaseSyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.core.AdController;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class InstantPageLoadHandler extends BaseSyncMethod<JSONObject, JSONObject> {

    /**
     * Weakly held so the registered handler does not keep the controller alive. Once the
     * controller is collected, the call only returns the empty reply.
     */
    private final WeakReference<AdController> controllerRef;

    public InstantPageLoadHandler(AdController controller) {
        this.controllerRef = new WeakReference<>(controller);
    }

    public static void register(JsBridge jsb, AdController controller) {
        jsb.registerMethod("instantPageLoad", new InstantPageLoadHandler(controller));
    }

    @Override
    public JSONObject handle(String s, JSONObject o, CallContext context) throws Exception {
        AdController controller = controllerRef.get();
        if (controller != null) {
            controller.onInstantPageLoad();
        }
        return new JSONObject();
    }

}
