// Stand-in for the Lorrera mediation SDK's server addresses (com.lorrera.sdk.Url). The SDK's servers
// are not reachable here: every address is on the host named by the "lorrera.server" system property
// (this machine by default), so nothing leaves the machine.
package com.lorrera.sdk;

public final class Url {
    private Url() {}

    public static final String BASE = System.getProperty("lorrera.server", "http://127.0.0.1:8089");

    public static final String REQUEST_ARTICLE = BASE + "/article";
    public static final String REQUEST_CURRENT_TIME = BASE + "/currentTime";
    public static final String REQUEST_DSP_IMPRESSION = BASE + "/dspImpression";
    public static final String REQUEST_FRAME_AD = BASE + "/frameAd";
    public static final String REQUEST_FRAME_CLICK = BASE + "/frameClick";
    public static final String REQUEST_FRAME_IMPRESSION = BASE + "/frameImpression";
    public static final String REQUEST_FREEPASS_FRAME = BASE + "/freepassFrame";
    public static final String REQUEST_FREEPASS_FRAME_CLICK = BASE + "/freepassFrameClick";
    public static final String REQUEST_FREEPASS_FRAME_IMP = BASE + "/freepassFrameImp";
    public static final String REQUEST_IMPRESSION = BASE + "/impression";
    public static final String REQUEST_INTERSTITIAL_DATA = BASE + "/interstitialData";
    public static final String REQUEST_JSON_AD = BASE + "/jsonAd";
    public static final String REQUEST_MOVIDEO_VAST = BASE + "/movideoVast";
    public static final String REQUEST_PASSBACK_IMPRESSION = BASE + "/passbackImpression";
    public static final String REQUEST_RELOAD_INTERVAL = BASE + "/reloadInterval";
    public static final String REQUEST_SORTLIST = BASE + "/sortList";
    public static final String REQUEST_SORTLIST_IMPRESSION = BASE + "/sortListImpression";
    public static final String REQUEST_SPLASH_AD = BASE + "/splashAd";
    public static final String REQUEST_VIEWTYPE = BASE + "/viewType";

    /** Test and live modes use the same local server here, so there is nothing to switch. */
    public static void setUrl() {}
}
