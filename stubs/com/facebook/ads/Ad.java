// Stand-in for the Meta Audience Network SDK (com.facebook.ads); see stubs/standin/ads/StandIn.java.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
    void destroy();
}
