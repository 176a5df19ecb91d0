// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads, com.yandex.div); see stubs/standin/ads/StandIn.java.
package com.yandex.mobile.ads.common;

import android.content.Context;
import standin.ads.StandIn;

public final class YandexAds {
    private YandexAds() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
    public static void initialize(Context context, InitializationListener listener) { StandIn.post(listener::onInitializationCompleted); }
}
