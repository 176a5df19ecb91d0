// Stands in for the Pangle JS bridge method that serves several names, written from TemplateInfoHandler.
package com.bytedance.sdk.component.bridge;

public abstract class BaseMultiMethod<P, R> {
    public abstract R handleMethod(String method, P params, CallContext context) throws Exception;
}
