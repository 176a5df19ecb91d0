// Stand-in for legacy Google Mobile Ads (play-services-ads): an Ad Manager request.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(List<String> testDevices) {
        super(testDevices);
    }

    public static final class Builder extends AdRequest.Builder {
        @Override
        public AdManagerAdRequest build() { return new AdManagerAdRequest(testDevices); }
    }
}
