// Stand-in for legacy Google Mobile Ads (play-services-ads): a load error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public ResponseInfo getResponseInfo() { return null; }
}
