// Stands in for the OpenWrap SDK entry point, written from lib.page.core.ad: initialize succeeds on
// the main thread for a publisher ID with at least one profile, and fails otherwise.
package com.pubmatic.sdk.common;

import android.content.Context;
import com.pubmatic.sdk.common.models.POBApplicationInfo;

public class OpenWrapSDK {
    public enum LogLevel { All, Verbose, Debug, Info, Warn, Error, Off }

    private static LogLevel logLevel = LogLevel.Warn;
    private static POBApplicationInfo applicationInfo;
    private static OpenWrapSDKConfig config;

    public static void setLogLevel(LogLevel level) { logLevel = level; }

    public static LogLevel getLogLevel() { return logLevel; }

    public static void setApplicationInfo(POBApplicationInfo info) { applicationInfo = info; }

    public static POBApplicationInfo getApplicationInfo() { return applicationInfo; }

    public static void initialize(Context context, OpenWrapSDKConfig sdkConfig, OpenWrapSDKInitializer.Listener listener) {
        POBStandIn.post(() -> {
            if (sdkConfig == null || sdkConfig.getPublisherId() == null || sdkConfig.getPublisherId().isEmpty()
                    || sdkConfig.getProfileIds().isEmpty()) {
                if (listener != null) listener.onFailure(new POBError(POBError.INVALID_REQUEST, "invalid publisher or profile id"));
                return;
            }
            config = sdkConfig;
            if (listener != null) listener.onSuccess();
        });
    }

    public static boolean isInitialized() { return config != null; }
}
