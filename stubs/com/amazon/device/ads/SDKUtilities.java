// Stands in for the APS SDK response helpers, written from lib.page.core.ad.
package com.amazon.device.ads;

public class SDKUtilities {
    public static String getPricePoint(DTBAdResponse response) {
        DTBAdSize size = response.getAdSize();
        return "o" + size.getWidth() + "x" + size.getHeight() + "p0";
    }

    public static String getBidInfo(DTBAdResponse response) {
        return response.getRenderingBundle().getString("bid_html_template");
    }
}
