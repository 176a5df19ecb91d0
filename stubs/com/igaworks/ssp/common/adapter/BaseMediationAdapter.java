// Stand-in for the AdPopcorn SSP SDK's mediation adapter base (com.igaworks.ssp.common.adapter).
package com.igaworks.ssp.common.adapter;

import android.content.Context;

import com.igaworks.ssp.SdkInitListener;
import com.igaworks.ssp.common.model.AdPopcornSSPInitInfoModel;
import com.igaworks.ssp.common.model.NetworkResponseModel;
import com.igaworks.ssp.common.util.AnonymousListener;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAdView;
import com.igaworks.ssp.part.nativead.listener.NativeAdMediationAdapterEventListener;

public abstract class BaseMediationAdapter {
    protected String placementId;
    protected NativeAdMediationAdapterEventListener nativeListener;

    public abstract String getNetworkName();
    public abstract String getSDKVersion();
    public abstract String getAdapterVersion();

    public void setAPPlacementId(String placementId) { this.placementId = placementId; }

    public void setNativeMediationAdapterEventListener(NativeAdMediationAdapterEventListener listener) { nativeListener = listener; }

    /** Throws when the network's SDK is not usable. */
    public void checkValidMediation() {}

    public void initializeSDK(Context context, AdPopcornSSPInitInfoModel initInfo, SdkInitListener listener) {
        if (listener != null) listener.onInitializationFinished();
    }

    public abstract void loadNativeAd(Context context, NetworkResponseModel responseModel, boolean isBidding, int mediationIndex, AdPopcornSSPNativeAdView nativeAdView);

    public void destroyNativeAd() {}

    public String getBiddingToken(Context context) { return null; }

    public void getAsyncBiddingToken(Context context, AnonymousListener<Object> listener) {
        if (listener != null) listener.onDone(null);
    }
}
