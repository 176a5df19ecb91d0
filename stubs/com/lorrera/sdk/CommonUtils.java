// Stand-in for the Lorrera mediation SDK's helpers (com.lorrera.sdk.CommonUtils). Impressions and
// tracker events are kept in memory: the SDK's report server is not reachable here.
package com.lorrera.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CommonUtils {
    private static final List<String> sentImpressions = Collections.synchronizedList(new ArrayList<>());

    private CommonUtils() {}

    /** Records that a network's ad was shown for a script: "scriptNo/network/unitId". */
    public static void sendAdSDKImpression(Context context, String scriptNo, String networkName, String unitId) {
        sentImpressions.add(scriptNo + "/" + networkName + "/" + unitId);
    }

    private static final List<String> sentTrackers = Collections.synchronizedList(new ArrayList<>());

    /** Records the click trackers of an ad ("click " + its JSON). */
    public static void sendClickTrackersEvent(Context context, com.lorrera.sdk.models.AdDataModel ad) {
        if (ad != null) sentTrackers.add("click " + ad.getJson());
    }

    /** Records the impression trackers of an ad ("impression " + its JSON). */
    public static void sendImpressTrackersEvent(Context context, com.lorrera.sdk.models.AdDataModel ad) {
        if (ad != null) sentTrackers.add("impression " + ad.getJson());
    }

    /** Records the given click tracker URLs ("click " + URL each). */
    public static void sendClickTrackersEvent(Context context, List<String> trackers) {
        if (trackers != null) for (String url : trackers) sentTrackers.add("click " + url);
    }

    /** Records the given impression tracker URLs ("impression " + URL each). */
    public static void sendImpressTrackersEvent(Context context, List<String> trackers) {
        if (trackers != null) for (String url : trackers) sentTrackers.add("impression " + url);
    }

    /** Records an interstitial's report for its session: "session/report/scriptNo/error/value/product". */
    public static void sendInterstitialData(Context context, String sessionId, String report, String scriptNo,
                                            boolean isError, String value, String advrtsPrdtCode) {
        sentImpressions.add(sessionId + "/" + report + "/" + scriptNo + "/" + isError + "/" + value + "/" + advrtsPrdtCode);
    }

    public static List<String> getSentTrackers() {
        return new ArrayList<>(sentTrackers);
    }

    public static List<String> getSentImpressions() {
        return new ArrayList<>(sentImpressions);
    }

    /** The advertising id the SDK stored ("Key.ADID"), or "". */
    public static String getAdId(Context context) {
        return com.lorrera.manager.SpManager.getString(context, "Key.ADID");
    }

    public static String getAdid(Context context) {
        return getAdId(context);
    }

    /** Headers sent with every request to the SDK's server. */
    public static java.util.Map<String, String> setAGHeaders(Context context) {
        java.util.Map<String, String> headers = new java.util.HashMap<>();
        headers.put("User-Agent", setUserAgent(context));
        return headers;
    }

    /** The user agent the SDK sends, stored under "Key.USER_AGENT". */
    public static String setUserAgent(Context context) {
        String ua = System.getProperty("http.agent", "Android");
        com.lorrera.manager.SpManager.setString(context, "Key.USER_AGENT", ua);
        return ua;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isActivityVisible(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }
}
