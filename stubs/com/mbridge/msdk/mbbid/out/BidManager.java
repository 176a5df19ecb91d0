// Stands in for the Mintegral bid manager, written from lib.page.core.ad and the Pangle mediation
// adapter for Mintegral: a bid answers a token on the main thread, or fails when the SDK is not
// initialized or MBStandIn.noFill is set.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;
import com.mbridge.msdk.out.MBStandIn;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import java.util.Map;
import java.util.UUID;

public class BidManager {
    private final String placementId;
    private final String unitId;
    private BidListennning listener;

    public BidManager(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setBidListener(BidListennning listener) { this.listener = listener; }

    public void bid() {
        MBStandIn.post(() -> {
            if (listener == null) return;
            if (!MBridgeSDKFactory.getMBridgeSDK().isInitialized()) {
                listener.onFailed("sdk not initialized");
            } else if (unitId == null || unitId.isEmpty() || MBStandIn.noFill) {
                listener.onFailed("no fill");
            } else {
                listener.onSuccessed(new BidResponsed(UUID.randomUUID().toString(), "0"));
            }
        });
    }

    /** The buyer UID bidders send; empty until the SDK is initialized. */
    public static String getBuyerUid(Context context, Map<String, String> filter) {
        if (!MBridgeSDKFactory.getMBridgeSDK().isInitialized()) return "";
        return UUID.nameUUIDFromBytes(String.valueOf(filter).getBytes()).toString();
    }
}
