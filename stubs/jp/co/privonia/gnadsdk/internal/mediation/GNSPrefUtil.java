// Stands in for the Privonia ad SDK preferences helper, written from its callers: values live in
// the SDK's shared preferences; no advertising ID is available here.
package jp.co.privonia.gnadsdk.internal.mediation;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebSettings;

public class GNSPrefUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jp.co.privonia.gnadsdk", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long def) { return prefs(context).getLong(key, def); }

    public static void putLong(Context context, String key, long value) { prefs(context).edit().putLong(key, value).apply(); }

    public static int getInt(Context context, String key, int def) { return prefs(context).getInt(key, def); }

    public static void putInt(Context context, String key, int value) { prefs(context).edit().putInt(key, value).apply(); }

    public static String getIdfa(Context context) { return prefs(context).getString("idfa", ""); }

    public static boolean isLimitAdTrackingEnabled(Context context) { return prefs(context).getBoolean("limit_ad_tracking", true); }

    public static String getUserAgent(Context context) {
        String ua = prefs(context).getString("user_agent", null);
        if (ua != null) return ua;
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent", "");
        }
    }
}
