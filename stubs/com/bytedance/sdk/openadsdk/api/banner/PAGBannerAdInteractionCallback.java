// Stands in for the Pangle banner interaction callback (with revenue and show-failure reports),
// written from lib.page.core.ad and com.lorrera.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public interface PAGBannerAdInteractionCallback extends PAGBannerAdInteractionListener {
    default void onAdShowFailed(PAGErrorModel error) {}

    default void onAdReturnRevenue(PAGAdEcpmInfo info) {}
}
