// Stands in for the Pangle JS bridge, written from the jsbridge handlers: it keeps the registered
// methods and dispatches a call from the page to the method registered under its name.
package com.bytedance.sdk.component.bridge;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

public class JsBridge {
    private final Map<String, BaseSyncMethod<JSONObject, JSONObject>> syncMethods = new HashMap<>();
    private final Map<String, BaseAsyncMethod.Factory> asyncMethods = new HashMap<>();
    private final Map<String, BaseMultiMethod<JSONObject, JSONObject>> multiMethods = new HashMap<>();

    public void registerMethod(String name, BaseSyncMethod<JSONObject, JSONObject> method) {
        syncMethods.put(name, method);
    }

    public void registerAsyncMethod(String name, BaseAsyncMethod.Factory factory) {
        asyncMethods.put(name, factory);
    }

    public void registerMethods(Set<String> names, BaseMultiMethod<JSONObject, JSONObject> method) {
        for (String name : names) multiMethods.put(name, method);
    }

    /** Runs a call; synchronous methods answer at once, asynchronous ones through the sink. */
    @SuppressWarnings("unchecked")
    public void call(String name, String callbackId, JSONObject params, BaseAsyncMethod.ResultSink sink) throws Exception {
        CallContext context = new CallContext(name, callbackId);
        if (syncMethods.containsKey(name)) {
            sink.onResult(context, syncMethods.get(name).handle(name, params, context), false);
        } else if (multiMethods.containsKey(name)) {
            sink.onResult(context, multiMethods.get(name).handleMethod(name, params, context), false);
        } else if (asyncMethods.containsKey(name)) {
            BaseAsyncMethod<JSONObject, JSONObject> method = asyncMethods.get(name).create();
            method.attach(context, sink);
            method.invoke(params, context);
        } else {
            sink.onResult(context, null, true);
        }
    }
}
