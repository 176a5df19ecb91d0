// Stands in for the FiveAd GDPR setting, written from the Pangle mediation adapter for LINE.
package com.five_corp.ad;

public enum NeedGdprNonPersonalizedAdsTreatment { UNSPECIFIED, FALSE, TRUE }
