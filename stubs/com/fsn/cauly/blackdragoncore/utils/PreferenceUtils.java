// Stand-in for the Cauly SDK's preference helper (com.fsn.cauly.blackdragoncore.utils.PreferenceUtils).
package com.fsn.cauly.blackdragoncore.utils;

import android.content.Context;

public final class PreferenceUtils {
    private PreferenceUtils() {}

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("cauly_sdk", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
