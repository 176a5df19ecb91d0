package com.chartboost.chartboostmediationsdk

/**
 * Implement this to receive impression level revenue data as impressions are reported.
 */
interface ChartboostMediationIlrdObserver {
    /**
     * Called with the impression level revenue data (ILRD)
     * @param impData - A [ChartboostMediationImpressionData] that has the ILRD information
     */
    public fun onImpression(impData: ChartboostMediationImpressionData)
}
