/*
 * Relays an InterstitialVideoAdView's callbacks to an outer listener, passing itself as the ad; a
 * SKIPPED event or any error first stops the wrapped view.
 */
package com.mitetix.admixer.ads;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.RequiresApi;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class InterstitialVideoAd implements AdListener {

    /**
     * Must be set before a SKIPPED event or an error arrives, because stopAdView calls it without
     * a null check.
     */
    public InterstitialVideoAdView adView;
    public AdListener listener;

    /**
     * AdView 내부에서 발생하는 이벤트를 받습니다.
     */
    @Override
    public void onEvent(Object ad, AdEvent event) {
        if(AdEvent.SKIPPED.equals(event))
            stopAdView();
        
        if(listener != null)
            listener.onEvent(this, event);
    }

    /**
     * AdView 내부에서 발생된 오류를 받습니다.
     */
    @Override
    public void onError(Object ad, int category, String e) {
        stopAdView();
        if(listener != null)
            listener.onError(this, category, e);
    }

    /**
     * 광고를 중지합니다.
     */
    public void stopAdView(){
        adView.stop();
    }
}
