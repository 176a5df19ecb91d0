/*
 * Reads and writes typed values in the app's default SharedPreferences, fetching that store from a
 * context captured when the class loads. Every getter writes its default back when the key is
 * missing, so a first read also creates the entry, and getInt and getLong fall back to the other
 * integer width when the stored type differs. Writes go through apply, which updates memory at
 * once and reaches disk later. The generic get picks a typed path from the default's runtime
 * class, and the numbered and alternate names forward to the same methods.
 */
package lib.page.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences wrapper with read/write and type conversion.
 */
public class SharedPreferenceManager {

    /**
     * Captured once at class load, so this class must first be touched after
     * BaseApplication2.setupNotificationChannels has set the context; loading it earlier leaves
     * this null for every later call.
     */
    public static Context appContext = BaseApplication2.getAppContext2();

    public static int getInt(String key, int def) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        try {
            // A missing key is written with def first; apply updates the in-memory map at once, so
            // the read below returns def.
            if (!contains(key)) {
                putInt(key, def);
            }
            return prefs.getInt(key, def);
        } catch (ClassCastException createEx) {
            // value was stored as Long previously
        }
        // Try reading as long and down-casting if needed
        int asInt = (int) prefs.getLong(key, def);
        // Reached when the key holds a long; the cast keeps the low 32 bits, so 5,000,000,000
        // becomes 705,032,704, and a key of any other type throws from getLong instead.
        return asInt;
    }

    public static long getLong(String key, long def) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        try {
            if (!contains(key)) {
                putLong(key, def);
            }
            return prefs.getLong(key, def);
        } catch (ClassCastException e) {
            // value may be stored as Int -> read as int and convert
        }
        // Reached when the key holds an int. The key exists, so the narrowed default is never
        // returned, and the widened value is rewritten as a long so later reads take the direct
        // path.
        int asInt = prefs.getInt(key, (int) def);
        long converted = asInt;
        SharedPreferences.Editor ed = prefs.edit();
        ed.putLong(key, converted).apply();
        return converted;
    }

   public static SharedPreferences getPrefs(){
       return PreferenceManager.getDefaultSharedPreferences(appContext);
   }

    /** The same preferences under the other names callers use: prefs, get(), getPreferences(). */
    public static final SharedPreferences prefs = getPrefs();

    public static SharedPreferences get() { return getPrefs(); }

    public static SharedPreferences getPreferences() { return getPrefs(); }

    /**
     * Reads key by the type of def (Integer, Long, Boolean, String or Float), storing def when
     * the key is missing, like the typed getters.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        // Dispatch follows def's runtime class, so a null def takes the String path and any type
        // other than the five listed fails the String cast with ClassCastException.
        if (def instanceof Integer) return (T) Integer.valueOf(getInt(key, (Integer) def));
        if (def instanceof Long) return (T) Long.valueOf(getLong(key, (Long) def));
        if (def instanceof Boolean) return (T) Boolean.valueOf(getBoolean(key, (Boolean) def));
        if (def instanceof Float) {
            // Float has no typed getter here, so the missing-key write is done inline to match the
            // other getters.
            if (!contains(key)) getPrefs().edit().putFloat(key, (Float) def).apply();
            return (T) Float.valueOf(getPrefs().getFloat(key, (Float) def));
        }
        return (T) getString(key, (String) def);
    }

    public static String getString(String key, String def) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (!contains(key)) {
            putString(key, def);
        }
        return prefs.getString(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (!contains(key)) {
            putBoolean(key, def);
        }
        return prefs.getBoolean(key, def);
    }

    public static boolean contains(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        return prefs.contains(key);
    }

    public static void remove(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        prefs.edit().remove(key).apply();
    }

    // The names the app's callers use for the same reads and writes.
    public static boolean contains2(String key) { return contains(key); }
    public static void remove2(String key) { remove(key); }
    public static void putInt2(String key, int value) { putInt(key, value); }
    public static void putLong2(String key, long value) { putLong(key, value); }
    public static void putString2(String key, String value) { putString(key, value); }
    public static void putBoolean2(String key, boolean value) { putBoolean(key, value); }
    public static void setBoolean(String key, boolean value) { putBoolean(key, value); }


    /**
     * Each put opens its own editor and applies a single entry, so writing several keys means
     * several separate applies.
     */
    public static void putInt(String key, int value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        prefs.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        prefs.edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        prefs.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        prefs.edit().putBoolean(key, value).apply();
    }

}
