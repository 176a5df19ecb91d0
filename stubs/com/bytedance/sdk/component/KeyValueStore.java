// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.component;

import android.content.Context;
import android.content.SharedPreferences;

/** A named key-value store over shared preferences. */
public class KeyValueStore {
    private final SharedPreferences prefs;

    private KeyValueStore(SharedPreferences prefs) { this.prefs = prefs; }

    public static KeyValueStore get(Context context, String name) {
        return context == null ? null : new KeyValueStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }

    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
}
