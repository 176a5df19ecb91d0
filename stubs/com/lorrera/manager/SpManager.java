// Stand-in for the Lorrera mediation SDK's preferences (com.lorrera.manager.SpManager).
package com.lorrera.manager;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpManager {
    private SpManager() {}

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("lorrera_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) { return prefs(context).getString(key, ""); }
    public static void setString(Context context, String key, String value) { prefs(context).edit().putString(key, value).apply(); }
    public static java.util.Date getFreePassViewClickedTime(Context context) { return new java.util.Date(prefs(context).getLong("freepass_clicked_time", 0L)); }
    public static void setFreePassViewClickedTime(Context context, long time) { prefs(context).edit().putLong("freepass_clicked_time", time).apply(); }
    public static long getPointBannerRefreshedTime(Context context) { return prefs(context).getLong("point_banner_refreshed_time", 0L); }
    public static void setPointBannerRefreshedTime(Context context, long time) { prefs(context).edit().putLong("point_banner_refreshed_time", time).apply(); }
    /** Whether each of the count point banners may still give its reward (all true at first). */
    public static boolean[] getPointBannerStatus(Context context, int count) {
        String stored = prefs(context).getString("point_banner_status", "");
        boolean[] enables = new boolean[count];
        for (int i = 0; i < count; i++) enables[i] = i >= stored.length() || stored.charAt(i) == '1';
        return enables;
    }
    public static void setPointBannerStatus(Context context, boolean[] enables) {
        StringBuilder status = new StringBuilder();
        for (boolean enable : enables) status.append(enable ? '1' : '0');
        prefs(context).edit().putString("point_banner_status", status.toString()).apply();
    }
}
