// Stands in for the FiveAd child-directed setting, written from the Pangle mediation adapter for LINE.
package com.five_corp.ad;

public enum NeedChildDirectedTreatment { UNSPECIFIED, FALSE, TRUE }
