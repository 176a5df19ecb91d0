// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android;

import com.taboola.android.tblnative.TBLNativePage;

public final class Taboola {
    private Taboola() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
    private static TBLPublisherInfo publisherInfo;
    public static void init(TBLPublisherInfo info) { publisherInfo = info; }
    public static TBLPublisherInfo getPublisherInfo() { return publisherInfo; }
    public static TBLNativePage getNativePage(String sourceType, String pageUrl) { return new TBLNativePage(sourceType, pageUrl); }
    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) { return new TBLClassicPage(pageUrl, pageType); }
}
