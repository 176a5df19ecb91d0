/*
 * Hands each loaded native ad to the AdMob adapter held in a final field, without inspecting or
 * wrapping it.
 */
package lib.page.core;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lorrera.adapters.LorreRaAdMobAdapter;

public final class LorreRaAdMobNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

  /**
   * Set once in the constructor; a null value makes the callback throw NullPointerException.
   */
  public final LorreRaAdMobAdapter adapter;

  public LorreRaAdMobNativeAdListener(LorreRaAdMobAdapter adapter) {
    this.adapter = adapter;
  }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adapter.onNativeAdLoaded(nativeAd);
    }
}
