// Stands in for the Mintegral adapter's helper of the Pangle mediation, written from
// MintegralMediationAdapter: adapter errors, the served banner sizes and the personalised-ads consent.
package com.bytedance.sdk.openadsdk.mediation.adapter.mintegral;

import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMErrorModel;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerSize;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;

public class MintegralAdapterUtils {
    public static final int ERROR_FROM_ADN = 200;
    /** The personalised-ads consent last set (-1 = unset). */
    public static volatile int paConsent = -1;

    public static PAGMErrorModel getAdapterError(int code) {
        switch (code) {
            case 101: return new PAGMErrorModel(code, "app_key is missing");
            case 102: return new PAGMErrorModel(code, "app_id is missing");
            case 103: return new PAGMErrorModel(code, "ad unit or bid token is missing");
            case 104: return new PAGMErrorModel(code, "no matching banner size");
            case 105: return new PAGMErrorModel(code, "an Activity is required");
            case 106: return new PAGMErrorModel(code, "ad is not ready");
            case 107: return new PAGMErrorModel(code, "failed to get the bidding token");
            default: return new PAGMErrorModel(code, "adapter error");
        }
    }

    public static PAGMErrorModel getAdnError(String message) {
        return new PAGMErrorModel(ERROR_FROM_ADN, message);
    }

    public static PAGMBannerUtils.PAGMBannerCollection getBannerSizeCollection() {
        return new PAGMBannerUtils.PAGMBannerCollection()
                .add(new PAGMBannerSize(320, 50))
                .add(new PAGMBannerSize(300, 250))
                .add(new PAGMBannerSize(728, 90));
    }

    public static void setPAConsent(int consent) {
        paConsent = consent;
    }
}
