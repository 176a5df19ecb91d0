// Stand-in for the AdPopcorn SSP SDK's version (com.igaworks.ssp.common.AdPopcornSSPUpdateLog).
package com.igaworks.ssp.common;

public final class AdPopcornSSPUpdateLog {
    public static final String SDK_VERSION = "stand-in";
    public static final int SDK_VERSION_NUM = 0;

    private AdPopcornSSPUpdateLog() {}
}
