// Stands in for the Pangle mediation (PAGM) entry point, written from lib's PangleMediationSdk:
// init succeeds on the main thread when an app ID is given, and fails otherwise.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import com.bytedance.sdk.openadsdk.api.PAGMInitSuccessModel;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public class PAGMSdk {
    public interface PAGMInitCallback {
        void success(PAGMInitSuccessModel model);

        void fail(PAGErrorModel error);
    }

    public static void init(Context context, PAGMConfig config, PAGMInitCallback callback) {
        PAGStandIn.setContext(context);
        PAGStandIn.post(() -> {
            if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
                callback.fail(new PAGErrorModel(4000, "app id is empty"));
            } else {
                com.bytedance.sdk.openadsdk.utils.AppIdProvider.setAppId(config.getAppId());
                callback.success(new PAGMInitSuccessModel(config.getAppId()));
            }
        });
    }
}
