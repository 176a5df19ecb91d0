// Stands in for the APS SDK MRAID policy, written from lib.page.core.ad.
package com.amazon.device.ads;

public enum MRAIDPolicy { NONE, DFP, MOPUB, CUSTOM }
