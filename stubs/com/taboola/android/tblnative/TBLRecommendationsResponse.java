// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android.tblnative;

import java.util.Map;

public class TBLRecommendationsResponse {
    private final Map<String, TBLPlacement> placementsMap;
    public TBLRecommendationsResponse(Map<String, TBLPlacement> placementsMap) { this.placementsMap = placementsMap; }
    public Map<String, TBLPlacement> getPlacementsMap() { return placementsMap; }
}
