// Stands in for the APS SDK mediation network names, written from lib.page.core.ad.
package com.amazon.device.ads;

public enum DTBAdNetwork { GOOGLE_AD_MANAGER, ADMOB, MAX, OTHER }
