// Stands in for the OpenWrap native loader, written from lib.page.core.ad: a load answers a native
// ad on the main thread, or no-fill when POBStandIn.noFill is set.
package com.pubmatic.sdk.nativead;

import android.content.Context;
import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.common.POBStandIn;
import com.pubmatic.sdk.nativead.datatype.POBNativeTemplateType;

public class POBNativeAdLoader {
    private final Context context;
    private final String publisherId;
    private final int profileId;
    private final String adUnitId;
    private final POBNativeTemplateType templateType;
    private POBNativeAdLoaderListener adLoaderListener;
    private boolean destroyed;

    public POBNativeAdLoader(Context context, String publisherId, int profileId, String adUnitId, POBNativeTemplateType templateType) {
        this.context = context;
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
        this.templateType = templateType;
    }

    public void setAdLoaderListener(POBNativeAdLoaderListener listener) { this.adLoaderListener = listener; }

    public POBNativeAdLoaderListener getAdLoaderListener() { return adLoaderListener; }

    public POBNativeTemplateType getTemplateType() { return templateType; }

    /**
     * No request leaves the device. The answer comes on the next main-thread turn and holds a
     * native ad with no assets, where the real loader waits on an ad server.
     */
    public void loadAd() {
        POBStandIn.post(() -> {
            if (destroyed || adLoaderListener == null) return;
            if (adUnitId == null || adUnitId.isEmpty()) {
                adLoaderListener.onFailedToLoad(this, new POBError(POBError.INVALID_REQUEST, "invalid ad unit"));
            } else if (POBStandIn.noFill) {
                adLoaderListener.onFailedToLoad(this, new POBError(POBError.NO_ADS_AVAILABLE, "no ads available"));
            } else {
                adLoaderListener.onAdReceived(this, new POBNativeAd());
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adLoaderListener = null;
    }
}
