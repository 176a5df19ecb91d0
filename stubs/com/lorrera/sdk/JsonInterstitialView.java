// Stand-in for the Lorrera mediation SDK's JSON interstitial (com.lorrera.sdk.JsonInterstitialView):
// the interstitial renderer with the reward screen's listener.
package com.lorrera.sdk;

import android.app.Activity;

public class JsonInterstitialView extends InterstitialView {
    public interface InterstitialListener2 {
        void onSendData(String type, boolean isError, String value);
        void onAdClicked(String clickUrl);
        void onClose();
        void onFailOpened();
    }

    public JsonInterstitialView(Activity activity, String json, Key.INTERSTITIAL_TYPE screenType, String closeBtnDisplaySeconds,
                                AdType adType, InterstitialListener2 listener) {
        super(activity, screenType, closeBtnDisplaySeconds, adType);
        render(json, new Reporter() {
            @Override public void impression(String adId) { listener.onSendData("imp", false, adId); }
            @Override public void click(String targetUrl) { listener.onAdClicked(targetUrl); }
            @Override public void fail() { listener.onFailOpened(); }
            @Override public void close() { listener.onClose(); }
        });
    }
}
