// Stands in for the Mintegral SDK instance, written from lib.page.core.ad, BaseApplication and the
// Pangle mediation adapter for Mintegral: init succeeds on the main thread when an app ID and key
// are given; privacy settings are kept.
package com.mbridge.msdk;

import android.content.Context;
import com.mbridge.msdk.out.MBStandIn;
import com.mbridge.msdk.out.SDKInitStatusListener;
import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    private volatile boolean initialized;
    private int consentStatus = -1;
    private boolean doNotTrack;
    private boolean coppa;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        MBStandIn.post(() -> {
            String appId = configuration == null ? null : configuration.get("appId");
            String appKey = configuration == null ? null : configuration.get("appKey");
            if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
                if (listener != null) listener.onInitFail("app id or app key is empty");
                return;
            }
            initialized = true;
            if (listener != null) listener.onInitSuccess();
        });
    }

    public boolean isInitialized() { return initialized; }

    public void setConsentStatus(Context context, int status) { consentStatus = status; }

    public int getConsentStatus() { return consentStatus; }

    public void setDoNotTrackStatus(Context context, boolean status) { doNotTrack = status; }

    public boolean getDoNotTrackStatus() { return doNotTrack; }

    public void setCoppaStatus(Context context, boolean status) { coppa = status; }

    public boolean getCoppaStatus() { return coppa; }
}
