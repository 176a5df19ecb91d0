// Stands in for the Pangle SDK entry point, written from its callers in lib.page.core.ad and
// com.lorrera: init succeeds on the main thread when an app ID is given, and fails otherwise.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGSdk {
    private static volatile boolean initSuccess = false;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PAGStandIn.setContext(context);
        PAGStandIn.post(() -> {
            if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
                if (callback != null) callback.fail(4000, "app id is empty");
                return;
            }
            com.bytedance.sdk.openadsdk.utils.AppIdProvider.setAppId(config.getAppId());
            initSuccess = true;
            if (callback != null) callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }
}
