// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android.tblnative;

public interface TBLRecommendationRequestCallback {
    void onRecommendationsFetched(TBLRecommendationsResponse response);
    void onRecommendationsFailed(Throwable throwable);
}
