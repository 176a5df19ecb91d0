/*
 * Serves the asynchronous getNetworkData bridge call by asking the ad controller to fetch data
 * with the page's request JSON. The call is completed from the controller's callback. On success
 * the reply holds the response converted to creatives; otherwise it is an empty JSON object. The
 * factory builds a new handler per call, and a collected controller terminates the call at once.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.bridge.BaseAsyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.callback.NetworkDataCallback;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.report.ErrorReporter;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 网络数据请求 getNetworkData
 */
public class NetworkDataHandler extends BaseAsyncMethod<JSONObject, JSONObject> {

    private final WeakReference<AdController> controllerRef;

    public NetworkDataHandler(AdController controller) {
        this.controllerRef = new WeakReference<>(controller);
    }

    public static void register(JsBridge jsb, AdController controller) {
        jsb.registerAsyncMethod("getNetworkData", new Factory() {
            @Override
            public BaseAsyncMethod create() {
                return new NetworkDataHandler(controller);
            }
        });
    }

    @Override
    public void invoke(@NonNull JSONObject data, @NonNull CallContext context) throws Exception {
        final AdController controller = controllerRef.get();
        if (controller == null) {
            terminate();
            return;
        }
        // The bridge call stays open until onResult runs; finishWithResult is only reached from
        // inside this callback.
        controller.getNetworkData(data, new NetworkDataCallback() {
            @Override
            public void onResult(boolean succeed, AdResponse model) {
                try {
                    JSONObject object = new JSONObject();
                    if (succeed) {
                        // If toCreatives or put throws, the error is reported under code 76 and
                        // finishWithResult is not reached for this call.
                        object.put("creatives", AdController.toCreatives(model));
                        finishWithResult(object);
                    } else {
                        finishWithResult(object);
                    }
                } catch (Throwable tr) {
                    ErrorReporter.report(tr, "", "", "", 76);
                }

            }
        });
    }
}
