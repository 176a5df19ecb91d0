/*
 * Relays each native ad that the ads loader reports as loaded to the adapter given at
 * construction. It calls the adapter's onNativeAdLoaded with the same ad object.
 */
package lib.page.core;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener;
import com.lorrera.adapters.LorreRaAdManagerAdapter;

public final class LorreRaNativeAdListener implements OnNativeAdLoadedListener {
    public final LorreRaAdManagerAdapter adapter;

    public LorreRaNativeAdListener(LorreRaAdManagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adapter.onNativeAdLoaded(nativeAd);
    }
}
