// Stands in for the AdMixer SDK preferences helper, written from AdMixer.
package com.mitetix.admixer.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static final String NAME = "AdMixerPrefs";

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int def) { return getPreferences(context, NAME).getInt(key, def); }

    public static void putInt(Context context, String key, int value) { getPreferences(context, NAME).edit().putInt(key, value).apply(); }

    public static void putString(Context context, String key, String value) { getPreferences(context, NAME).edit().putString(key, value).apply(); }

    public static void remove(Context context, String key) { getPreferences(context, NAME).edit().remove(key).apply(); }
}
