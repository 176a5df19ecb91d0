/*
 * Wraps an InterstitialAdView and acts as its listener. It stops the view on any error or CLOSE
 * event, then relays the callback to the outer listener with this object, not the view, as the
 * source.
 */
package com.mitetix.admixer.ads;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.RequiresApi;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class InterstitialAd implements AdListener {
    public InterstitialAdView adView;
    public AdListener listener;

    @Override
    public void onError(Object interstitialAd, int code, String message) {
        closeAd();
        if(listener != null) {
            listener.onError(this, code, message);
        }
    }

    @Override
    public void onEvent(Object interstitialAd, AdEvent event) {
        if(AdEvent.CLOSE.equals(event)) closeAd();
        if(listener != null) {
            listener.onEvent(this, event);
        }
    }

    public void closeAd() {
        if(adView != null) adView.stop();
    }
}
