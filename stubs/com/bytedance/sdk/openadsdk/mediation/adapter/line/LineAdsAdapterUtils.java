// Stands in for the LINE adapter's helper of the Pangle mediation, written from LineBannerAd:
// the banner sizes FiveAd serves.
package com.bytedance.sdk.openadsdk.mediation.adapter.line;

import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerSize;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;

public class LineAdsAdapterUtils {
    public static PAGMBannerUtils.PAGMBannerCollection getBannerSizeCollections() {
        return new PAGMBannerUtils.PAGMBannerCollection()
                .add(new PAGMBannerSize(320, 50))
                .add(new PAGMBannerSize(300, 250));
    }
}
