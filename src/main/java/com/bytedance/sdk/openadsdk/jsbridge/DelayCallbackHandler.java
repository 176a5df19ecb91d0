/*
 * Implements the asynchronous requestDelayCallback bridge call, which answers the page only after
 * the ad controller has reported enough distinct callback indexes. Each invocation first installs
 * a listener on the controller, then reads the requested delay in milliseconds as whole seconds.
 * Once the count of distinct indexes reaches that number, an empty JSON result is sent and the set
 * is cleared. The registered factory builds a fresh handler per call, so each call has its own
 * index set and threshold.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.BaseAsyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.callback.DelayCallbackListener;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.report.ErrorReporter;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import org.json.JSONObject;

public class DelayCallbackHandler extends BaseAsyncMethod<JSONObject, JSONObject> {

    /**
     * Held weakly so a pending call does not keep the controller alive. If it has been collected,
     * invoke terminates the call.
     */
    private WeakReference<AdController> controllerRef;
    private AdMaterial adModel;
    /**
     * Distinct indexes seen so far; a repeated index counts only once toward the threshold.
     */
    private HashSet<Integer> receivedIndexes;
    private long delaySeconds;

    public DelayCallbackHandler(AdController controller, AdMaterial adModel) {
        this.controllerRef = new WeakReference<>(controller);
        this.adModel = adModel;
        receivedIndexes = new HashSet<>();
    }

    public static void register(JsBridge jsb, AdController controller, AdMaterial adModel) {
        jsb.registerAsyncMethod("requestDelayCallback", new BaseAsyncMethod.Factory() {
            @Override
            public BaseAsyncMethod create() {
                return new DelayCallbackHandler(controller, adModel);
            }
        });
    }

    @Override
    public void invoke(JSONObject data, CallContext context) throws Exception {
        AdController controller = controllerRef.get();
        if (controller == null || data == null) {
            terminate();
            return;
        }
        // The listener is installed before the delay is parsed. If delay is missing or negative,
        // delaySeconds keeps its default 0, and the first callback completes the call.
        controller.setDelayCallbackListener(new DelayCallbackListener() {
            @Override
            public void onCallback(int index) {
                receivedIndexes.add(index);
                // 收到的回调数达到延迟秒数后回传结果
                if (receivedIndexes.size() >= delaySeconds) {
                    try {
                        JSONObject object = new JSONObject();
                        finishWithResult(object);
                        receivedIndexes.clear();
                    } catch (Exception e) {
                        ErrorReporter.report(e, "", "", "", 60);
                        e.getMessage();
                    }
                }
            }
        });

        int delay = data.optInt("delay", -1);
        if (delay < 0) return;
        // Integer division truncates: a delay of 2500 gives 2, so two distinct indexes are needed.
        // Any delay under 1000 gives 0.
        delaySeconds = delay / 1000;
    }
}
