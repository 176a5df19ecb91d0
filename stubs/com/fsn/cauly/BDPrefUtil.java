// Stand-in for the Cauly SDK's preference helper (com.fsn.cauly.BDPrefUtil): values the server
// configuration stored, read from the SDK's shared preferences.
package com.fsn.cauly;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BDPrefUtil {
    private BDPrefUtil() {}

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cauly_sdk", Context.MODE_PRIVATE);
    }

    public static int getIntValue(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    /** A map stored as a JSON object string; null when absent or unreadable. */
    public static Map<String, String> getHashMap(Context context, String key) {
        String json = prefs(context).getString(key, null);
        if (json == null) return null;
        try {
            JSONObject o = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, o.optString(k));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
