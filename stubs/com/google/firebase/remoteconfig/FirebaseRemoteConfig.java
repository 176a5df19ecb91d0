// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry does
// not serve. As the service does, it keeps the defaults the app sets (setDefaultsAsync) apart from
// the values it fetched and activated: a read answers the activated value, else the default, else
// the Remote Config type default ("", false, 0). fetchAndActivate fetches on a background thread
// from the config server that the "remote.config.url" setting names (the config stand-in,
// standin.config.ConfigStandIn, sets it), answered as {"entries": {key: value}}, and activates what
// it got; with no server set the fetch fails, as offline. One instance per running application (a
// process has one; the test host starts one for each test).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
    private static Object instancesApplication;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(null);
    }

    /** One instance per app; a null app is the default app. */
    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        Object application = currentApplication();
        if (application != instancesApplication) {
            INSTANCES.clear();
            instancesApplication = application;
        }
        String key = app == null ? "[DEFAULT]" : app.getName();
        FirebaseRemoteConfig config = INSTANCES.get(key);
        if (config == null) {
            config = new FirebaseRemoteConfig();
            INSTANCES.put(key, config);
        }
        return config;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /** Values are kept as strings and converted on read, like Remote Config does. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Completes with true when the fetched values changed the activated ones. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        Thread thread = new Thread(() -> {
            try {
                Map<String, String> fetched = fetch();
                boolean changed;
                synchronized (this) {
                    changed = !fetched.equals(activated);
                    activated.clear();
                    activated.putAll(fetched);
                }
                result.setResult(changed);
            } catch (Exception e) {
                result.setException(e);
            }
        }, "remote-config-fetch");
        thread.setDaemon(true);
        thread.start();
        return result.getTask();
    }

    private Map<String, String> fetch() throws Exception {
        String url = System.getProperty("remote.config.url");
        if (url == null) throw new IOException("No config server is set");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int timeout = (int) getConfigSettings().getFetchTimeoutInSeconds() * 1000;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) body.append(line).append('\n');
        } finally {
            connection.disconnect();
        }
        JSONObject entries = new JSONObject(body.toString()).getJSONObject("entries");
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, entries.getString(key));
        }
        return values;
    }

    private synchronized String value(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        return value.equalsIgnoreCase("true") || value.equals("1") || value.equalsIgnoreCase("yes")
                || value.equalsIgnoreCase("on") || value.equalsIgnoreCase("y");
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        String value = value(key);
        if (value == null) return DEFAULT_VALUE_FOR_DOUBLE;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }
}
