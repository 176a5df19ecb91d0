// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads, com.yandex.div); see stubs/standin/ads/StandIn.java.
package com.yandex.div.core;

public interface DivViewConfig {}
