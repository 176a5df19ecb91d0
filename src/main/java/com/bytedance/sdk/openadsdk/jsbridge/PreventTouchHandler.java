/*
 * Handles the synchronous preventTouchEvent bridge call. It switches whether a weakly held
 * touch-intercepting view blocks touch events, and replies with a success flag.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.BaseSyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.component.view.TouchInterceptView;
import com.bytedance.sdk.openadsdk.report.ErrorReporter;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 通知视图是否不处理触摸事件
 */
public class PreventTouchHandler extends BaseSyncMethod<JSONObject, JSONObject> {

    private WeakReference<TouchInterceptView> touchViewRef;

    public PreventTouchHandler(TouchInterceptView touchView) {
        this.touchViewRef = new WeakReference<>(touchView);
    }

    public static void register(JsBridge jsb, TouchInterceptView view) {
        jsb.registerMethod("preventTouchEvent", new PreventTouchHandler(view));
    }

    @Override
    public JSONObject handle(String s, JSONObject data, CallContext context) throws Exception {
        final JSONObject response = new JSONObject();
        try {
            // A missing isPrevent reads as false, which turns blocking off.
            final boolean isPrevent = data.optBoolean("isPrevent", false);
            final TouchInterceptView view = touchViewRef.get();
            if (view != null) {
                view.setIsPreventTouchEvent(isPrevent);
                response.put("success", true);
            } else {
                // success false tells the page the view has been collected and its setting was not
                // changed.
                response.put("success", false);
            }
        } catch (Throwable tr) {
            // Any throwable, including one from a null request body, is reported under code 40 and
            // answered with success false instead of propagating.
            ErrorReporter.report(tr, "", "", "", 40);
            response.put("success", false);
        }
        return response;
    }

}
