// Stands in for the Mintegral init listener, written from lib.page.core.ad.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
