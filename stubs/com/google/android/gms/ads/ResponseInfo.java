// Stand-in for legacy Google Mobile Ads (play-services-ads): what answered a request.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String adapterClassName;

    public ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    public String getMediationAdapterClassName() { return adapterClassName; }
}
