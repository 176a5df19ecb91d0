// Stands in for the Pangle banner request, written from lib.page.core.ad and com.lorrera.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerRequest {
    private final PAGBannerSize adSize;

    public PAGBannerRequest(PAGBannerSize adSize) { this.adSize = adSize; }

    public PAGBannerSize getAdSize() { return adSize; }
}
