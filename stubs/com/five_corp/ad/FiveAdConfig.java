// Stands in for the FiveAd configuration, written from lib.page.core.ad and the Pangle mediation
// adapter for LINE.
package com.five_corp.ad;

public class FiveAdConfig {
    public final String appId;
    public boolean isTest = false;
    public NeedGdprNonPersonalizedAdsTreatment needGdprNonPersonalizedAdsTreatment = NeedGdprNonPersonalizedAdsTreatment.UNSPECIFIED;
    public NeedChildDirectedTreatment needChildDirectedTreatment = NeedChildDirectedTreatment.UNSPECIFIED;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
