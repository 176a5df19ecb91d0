/*
 * Binds four bridge method names to one shared handler instance, which dispatches on the name
 * called. Three names forward notifications or requests to the ad controller and reply null.
 * getTemplateInfo returns the controller's template info parsed as JSON. Each path is skipped when
 * the controller is null, and the two payload-carrying calls also skip a null payload.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.BaseMultiMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.core.AdController;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;

public class TemplateInfoHandler extends BaseMultiMethod<JSONObject, JSONObject> {

    /**
     * These are the names register binds, and handleMethod switches on the same four strings. A
     * name added here without a matching case falls to default and replies null.
     */
    public static final HashSet<String> supportedMethods;

    static {
        supportedMethods = new HashSet<>(Arrays.asList(
                "getTemplateInfo",
                "initRenderFinish",
                "requestPauseVideo",
                "videoFrameChanged"
        ));
    }

    private final AdController adController;

    public TemplateInfoHandler(AdController adController) {
        this.adController = adController;
    }

    public static void register(JsBridge jsb, AdController adController) {
        jsb.registerMethods(supportedMethods, new TemplateInfoHandler(adController));
    }

    @Override
    public JSONObject handleMethod(String s, JSONObject jsonObject, CallContext context) throws Exception {
        switch (s) {
            case "initRenderFinish":
                notifyInitRenderFinish();
                return null;
            case "videoFrameChanged":
                notifyVideoFrame(jsonObject);
                return null;
            case "getTemplateInfo":
                // getTemplateInfo(false) must return JSON object text, because it is parsed here
                // and a parse failure propagates out of handleMethod as an exception.
                return new JSONObject(getTemplateInfoString());
            case "requestPauseVideo":
                pauseVideo(jsonObject);
                return null;
            default: return null;
        }
    }

    private void notifyInitRenderFinish() {
        if (adController != null) {
            adController.onInitRenderFinish();
        }
    }

    private void notifyVideoFrame(JSONObject jsonObject) {
        // Frame change events with a null payload are dropped rather than forwarded.
        if (jsonObject != null && adController != null) {
            adController.onVideoFrameChanged(jsonObject);
        }
    }

    private String getTemplateInfoString() {
        return adController != null ? adController.getTemplateInfo(false) : "";
    }

    private void pauseVideo(JSONObject jsonObject) {
        // As with frame changes, a pause request is forwarded only when both the payload and the
        // controller are present.
        if (jsonObject != null && adController != null) {
            adController.requestPauseVideo(jsonObject);
        }
    }

}
