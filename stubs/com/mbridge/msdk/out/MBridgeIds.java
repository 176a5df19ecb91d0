// Stands in for the Mintegral placement/unit IDs passed to callbacks, written from lib.page.core.ad.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String placementId;
    private final String unitId;
    private final String bidToken;

    public MBridgeIds(String placementId, String unitId, String bidToken) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.bidToken = bidToken;
    }

    public String getPlacementId() { return placementId; }

    public String getUnitId() { return unitId; }

    public String getBidToken() { return bidToken; }
}
