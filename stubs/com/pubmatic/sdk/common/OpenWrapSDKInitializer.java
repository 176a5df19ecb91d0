// Stands in for the OpenWrap SDK initializer callbacks, written from lib.page.core.ad.
package com.pubmatic.sdk.common;

public final class OpenWrapSDKInitializer {
    private OpenWrapSDKInitializer() {}

    public interface Listener {
        void onSuccess();

        void onFailure(POBError error);
    }
}
