// Stands in for the Unity adapter's helper of the Pangle mediation, written from the Unity ads in
// this SDK fragment: error codes, served banner sizes and privacy forwarding.
package com.bytedance.sdk.openadsdk.mediation.adapter.unity;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerSize;
import com.bytedance.sdk.openadsdk.mediation.adapter.banner.PAGMBannerUtils;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;

public class UnityAdsAdapterUtils {
    public static final int ERROR_INVALID_SERVER_PARAMETERS = 101;
    public static final int ERROR_INVALID_ACTIVITY = 102;
    public static final int ERROR_BANNER_SIZE_MISMATCH = 103;
    private static final int ERROR_FROM_UNITY_BASE = 200;

    /** Privacy flags last forwarded (-1 = unset). */
    public static int childDirected = -1;
    public static int doNotSell = -1;
    public static int gdprConsent = -1;

    public static PAGMBannerUtils.PAGMBannerCollection getBannerSizeCollections() {
        return new PAGMBannerUtils.PAGMBannerCollection()
                .add(new PAGMBannerSize(320, 50))
                .add(new PAGMBannerSize(300, 250))
                .add(new PAGMBannerSize(728, 90));
    }

    public static void updatePrivacyConsent(Context context, int childDirected, int doNotSell, int gdprConsent) {
        UnityAdsAdapterUtils.childDirected = childDirected;
        UnityAdsAdapterUtils.doNotSell = doNotSell;
        UnityAdsAdapterUtils.gdprConsent = gdprConsent;
    }

    public static int getMediationErrorCode(UnityAds.UnityAdsLoadError error) {
        return ERROR_FROM_UNITY_BASE + (error == null ? 0 : error.ordinal());
    }

    public static int getMediationErrorCode(UnityAds.UnityAdsShowError error) {
        return ERROR_FROM_UNITY_BASE + 20 + (error == null ? 0 : error.ordinal());
    }

    public static int getMediationErrorCode(BannerErrorInfo errorInfo) {
        return ERROR_FROM_UNITY_BASE + 40 + (errorInfo == null || errorInfo.errorCode == null ? 0 : errorInfo.errorCode.ordinal());
    }
}
