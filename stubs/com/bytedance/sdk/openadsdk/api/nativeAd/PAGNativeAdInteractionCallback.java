// Stands in for the Pangle native interaction callback (with revenue report), written from lib.page.core.ad.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo;

public interface PAGNativeAdInteractionCallback extends PAGNativeAdInteractionListener {
    default void onAdReturnRevenue(PAGAdEcpmInfo info) {}
}
