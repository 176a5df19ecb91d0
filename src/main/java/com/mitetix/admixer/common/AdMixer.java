/*
 * Process-wide singleton that holds the ad unit configs, fetches them from the server and tells
 * registered ad views when they are ready. requestConfig() sends an HTTP config request, first
 * running a device-info request when none is cached. onCommandCompleted() routes each finished
 * command by tag and passes a good response through parseConfig() and parseAdUnits(), which store
 * units in adUnits and notify configListeners. A DelayedCommand then triggers the fetch again,
 * after 2 s when configFailed is set and after the normal reload interval otherwise. The fetching
 * flag keeps one request in flight, and configListeners also serves as the registry that stops two
 * views from loading the same unit.
 */
package com.mitetix.admixer.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.mitetix.admixer.common.command.Command;
import com.mitetix.admixer.common.command.DelayedCommand;
import com.mitetix.admixer.common.command.HttpCommand;
import com.mitetix.admixer.common.command.PackageCollectCommand;
import com.mitetix.admixer.common.command.RequestCommand;
import com.mitetix.admixer.common.core.AdRequestUrl;
import com.mitetix.admixer.common.core.AdResponse;
import com.mitetix.admixer.common.util.CollectTime;
import com.mitetix.admixer.common.util.DeviceInfo;
import com.mitetix.admixer.common.util.PreferenceUtils;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi(21)
public class AdMixer implements Command.OnCommandCompletedListener {

    public String mediaKey;
    public Context context;
    /**
     * Maps an ad unit id to the view listening for config; there is at most one entry per id.
     */
    public final HashMap configListeners;
    /**
     * Maps an ad unit id to its AdUnit, or to null when the id is known but its config is not
     * loaded, as after resetAds().
     */
    public final HashMap adUnits;
    /**
     * True while a config or device-info request is in flight; requestConfig() returns at once
     * while it is set.
     */
    public boolean fetching;
    public RequestCommand configCommand;
    public HttpCommand timeoutCommand;
    public DelayedCommand reloadTimer;
    public int closeDelay;
    /**
     * Set when the last config response had no body or carried the one error code checked in
     * onCommandCompleted(). It makes scheduleReload() wait 2000 ms instead of the normal interval.
     */
    public boolean configFailed = false;
    public static int state = -1;

    public AdMixer() {
        adUnits = new HashMap();
        configListeners = new HashMap();
    }

    public static AdMixer getInstance() {
        return InstanceHolder.getInstance();
    }

    public static int getState() {
        return state;
    }

    public final void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    /**
     * Sends at most one request at a time. Without cached device info, it first runs a
     * RequestCommand (tag 3) with 5 retries, whose completion calls back here. Otherwise it
     * requests CONFIG_URL for the media key and the comma-joined ids of all known units, with a
     * 7000 ms timeout and the given retry count (tag 1). Example: units "a" and "b" produce the id
     * list "a,b" in HashMap order.
     */
    public final void requestConfig(int retry) {
        if (isFetching()) return;

        setFetching(true);

        if (DeviceInfo.getCachedInfo() == null) {
            configCommand = new RequestCommand(context, this);
            configCommand.setRetryCount(5);
            configCommand.setTag(3);
            configCommand.execute();
            return;
        }

        AdRequestUrl url = new AdRequestUrl.Builder(Constants.CONFIG_URL, mediaKey, TextUtils.join(",", adUnits.keySet())).build();
        timeoutCommand = new HttpCommand(context, this);
        timeoutCommand.setTimeout(7000L);
        timeoutCommand.setRetryCount(retry);
        timeoutCommand.setTag(1);
        timeoutCommand.setUrl(url.buildUrl());
        timeoutCommand.execute();
    }

    /**
     * Restarts the reload timer (tag 2): 2000 ms after a flagged failure, otherwise
     * CONFIG_RELOAD_INTERVAL, which is 300000 ms. Cancelling first keeps only one timer pending.
     */
    public final void scheduleReload() {
        cancelReloadTimer();

        int delay = configFailed ? 2000 : Constants.CONFIG_RELOAD_INTERVAL;

        AdMixerLog.debug("Start Config Reload Timer : " + delay + "ms");

        reloadTimer = new DelayedCommand(delay, this);
        reloadTimer.setTag(2);
        reloadTimer.execute();
    }

    /**
     * Cancels the reload timer and the HTTP config request and clears fetching, so the next
     * requestConfig() can proceed.
     */
    public final void cancelRequest() {
        cancelReloadTimer();

        if (timeoutCommand != null) {
            timeoutCommand.cancel();
            timeoutCommand = null;
        }

        setFetching(false);
    }

    public final void cancelReloadTimer() {
        if (reloadTimer == null) return;

        reloadTimer.cancel();
        reloadTimer = null;
    }

    /**
     * Calls onConfigLoaded() on each registered view while holding the map's lock. A callback that
     * removes an entry, as stop() does through unregisterAdObject(), makes the iterator throw; the
     * catch ends that round quietly, and the remaining views wait for the next notification.
     */
    public final void notifyConfigListeners() {
        try {
            synchronized (configListeners) {
                AdMixerLog.debug("Config Info Listener Count : " + configListeners.size());

                Iterator iterator = configListeners.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    ConfigListener listener = (ConfigListener) configListeners.get(key);
                    if (listener == null) continue;
                    listener.onConfigLoaded();
                }
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    /**
     * Keeps the first listener for an id; a later listener with the same id is ignored.
     */
    public synchronized void addConfigListener(String adUnitId, ConfigListener value) {
        if (!configListeners.containsKey(adUnitId)) {
            configListeners.put(adUnitId, value);
        }
    }

    @Override
    public void onCommandCompleted(Command command) {
        switch (command.getTag()) {
            case 2:
                AdMixerLog.debug("Reload Config Timeout");
                Context appContext = context.getApplicationContext();
                // In the background no request is made, and configFailed is reset so the timer is
                // rearmed at the long interval. In the foreground the fetch runs, and its tag-1
                // completion rearms the timer.
                if (DeviceInfo.isInBackground(appContext)) {
                    configFailed = false;
                    scheduleReload();
                } else {
                    requestConfig(5);
                }
                break;
            case 1:
                setFetching(false);
                AdResponse adResponse = (AdResponse) command.getData();
                // Any error or missing body keeps the old units. Only a null or empty body, or the
                // one error code checked here, sets configFailed for the short retry; other errors
                // leave the flag as it was.
                if (adResponse.getBody() == null || adResponse.getErrorCode() != 0) {
                    AdMixerLog.debug("Failed to receive config Info");
                    if (adResponse.getBody() == null || adResponse.getBody().length() == 0 || adResponse.getErrorCode() == 3002) {
                        configFailed = true;
                    }
                } else {
                    AdMixerLog.debug("Succeeded to receive config Info");
                    configFailed = false;
                    parseConfig(adResponse.getBody());
                }
                // The timer is rearmed after every config response, good or bad.
                scheduleReload();
                break;
            case 3:
                setFetching(false);
                // The retry count is read from the device-info command before that command is
                // cancelled and cleared, so the config request reuses it.
                requestConfig(configCommand.getRetryCount());
                if (configCommand != null) {
                    configCommand.cancel();
                    configCommand = null;
                }
                break;
        }
    }

    public final void setFetching(boolean fetching) {
        this.fetching = fetching;
    }

    public final boolean isFetching() {
        return fetching;
    }

    /**
     * Decides whether to run a package collection. A positive serial that differs from the stored
     * one clears the stored package hash and list, records the serial and time, and collects.
     * Otherwise it collects only when intervalMin is non-zero and at least that many minutes have
     * passed since the stored time. Example: intervalMin 60 with a last collect 90 minutes ago
     * gives 90 >= 60, so the time is updated and collection runs; serial 0 with intervalMin 0
     * never collects.
     */
    public final void collectPackages(int serial, int intervalMin) {
        CollectTime currentTime = new CollectTime();
        SharedPreferences prefs = PreferenceUtils.getPreferences(context, "AdMixerPolicy");
        int serialLast = prefs.getInt("LastAllCollectSerial", 0);
        String logMessage;

        if (serial > 0 && serial != serialLast) {
            PreferenceUtils.remove(context, "packageHash");
            PreferenceUtils.remove(context, "packageList");

            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("LastAllCollectSerial", serial);
            edit.putString("LastCollectTime", currentTime.toString());
            edit.apply();
            logMessage = "Last PackageAllCollect Time : " + currentTime + " & Serial : " + serial;
        } else {
            String lastCollectTime = prefs.getString("LastCollectTime", "");
            // Integer division by 60000 turns the millisecond difference into whole minutes.
            long timediff = currentTime.diffMillis(new CollectTime(lastCollectTime)) / 60000;
            if (intervalMin != 0 && timediff >= intervalMin) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("LastCollectTime", currentTime.toString());
                edit.apply();
                logMessage = "Last PackageCollect Time : " + currentTime;
            } else {
                return;
            }
        }

        AdMixerLog.debug(logMessage);
        new PackageCollectCommand(context, getMediaKey()).execute();
    }

    /**
     * Returns the unit's configured fullscreen value, or 0 when the unit is unknown or not loaded
     * yet.
     */
    public int getInterstitialType(String adUnit) {
        AdUnit unit = (AdUnit) getAdUnits().get(adUnit);
        return unit != null ? unit.getInterstitial() : 0;
    }

    /**
     * Nulls every unit's config while keeping its id, so hasAdUnit() stays true but getAdUnit()
     * returns null and loadAdUnits() will fetch again. Put on existing keys is not a structural
     * change, so iterating the key set meanwhile does not throw. The reload timer is always
     * cancelled; a new fetch and timer start only when isConfigReload is true and a context is
     * set.
     */
    public void resetAds(boolean isConfigReload) {
        Iterator iterator = getAdUnits().keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            getAdUnits().put(key, null);
        }

        cancelReloadTimer();

        if (context != null && isConfigReload) {
            requestConfig(5);
            scheduleReload();
        }
    }

    public AdUnit getAdUnit(String key) {
        return (AdUnit) getAdUnits().get(key);
    }

    public final HashMap getAdUnits() {
        return adUnits;
    }

    public int getAdUnitHeight(String key) {
        AdUnit unit = (AdUnit) adUnits.get(key);
        return unit != null ? unit.getHeight() : 0;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    /**
     * Returns the refresh interval in milliseconds: the configured seconds times 1000, or
     * DEFAULT_INTERVAL (20000) when the unit has no config. Example: an interval of 30 gives
     * 30000.
     */
    public long getAdUnitInterval(String key) {
        AdUnit unit = (AdUnit) adUnits.get(key);
        return unit != null ? unit.getInterval() * 1000 : Constants.DEFAULT_INTERVAL;
    }

    /**
     * Returns the stored sdk_background value from the last config, or 0 when none is stored, the
     * context is unset or reading fails.
     */
    public int getSdkBackground() {
        try {
            if (context != null) {
                Context appContext = context.getApplicationContext();
                return PreferenceUtils.getInt(appContext, "sdkBg", 0);
            }
        } catch (Exception e) {
            AdMixerLog.debug(e.getMessage());
        }
        return 0;
    }

    /**
     * "1" is the fallback for both video placement and video type when the unit has no config.
     */
    public String getVideoPlacement(String key) {
        AdUnit unit = (AdUnit) adUnits.get(key);
        return unit != null ? unit.getVideoPlacement() : "1";
    }

    public String getVideoType(String key) {
        AdUnit unit = (AdUnit) adUnits.get(key);
        return unit != null ? unit.getVideoType() : "1";
    }

    public int getWidth(String key) {
        AdUnit unit = (AdUnit) adUnits.get(key);
        return unit != null ? unit.getWidth() : 0;
    }

    /**
     * Holds the single instance. The JVM creates it when the holder class is first initialised,
     * which happens at most once.
     */
    public static abstract class InstanceHolder {
        public static final AdMixer instance = new AdMixer();

        public static AdMixer getInstance() {
            return instance;
        }
    }

    /**
     * Reads each optional field in its own try, so a missing or malformed key skips only that
     * field. close_delay arrives in seconds and is stored in ms (3 becomes 3000). monitoring_type
     * is stored as 0 when absent, while an absent monitoring_url leaves the stored value
     * unchanged. Units are parsed next; then pkg_collect and pkg_interval, both 0 when missing, go
     * to collectPackages() as serial and minutes.
     */
    public final void parseConfig(JSONObject jSONObject) {
        int pkg_interval = 0;
        int pkg_collect = 0;

        try {
            try {
                PreferenceUtils.putInt(context.getApplicationContext(), "sdkBg", jSONObject.getInt("sdk_background"));
            } catch (JSONException ignored) {
            }

            try {
                setCloseDelay(jSONObject.getInt("close_delay") * 1000);
            } catch (JSONException ignored) {
            }

            try {
                pkg_interval = jSONObject.getInt("pkg_interval");
            } catch (JSONException ignored) {
            }

            try {
                pkg_collect = jSONObject.getInt("pkg_collect");
            } catch (JSONException ignored) {
            }

            try {
                if (jSONObject.has("monitoring_type")) {
                    PreferenceUtils.putInt(context.getApplicationContext(), "monitoring_type", jSONObject.getInt("monitoring_type"));
                } else {
                    PreferenceUtils.putInt(context.getApplicationContext(), "monitoring_type", 0);
                }
            } catch (JSONException ignored) {
            }

            try {
                if (jSONObject.has("monitoring_url")) {
                    PreferenceUtils.putString(context.getApplicationContext(), "monitoring_url", jSONObject.getString("monitoring_url"));
                }
            } catch (JSONException ignored) {
            }

        } catch (Exception e) {
            e.printStackTrace();
            AdMixerLog.debug("Invalid Config Data");
        }

        parseAdUnits(jSONObject);

        collectPackages(pkg_collect, pkg_interval);
    }

    /**
     * Requests config with retry count i if any known unit has a null config. When every entry is
     * loaded, or the map is empty, it notifies listeners straight away, which calls
     * onConfigLoaded() synchronously.
     */
    public void loadAdUnits(int i) {
        Iterator iterator = getAdUnits().keySet().iterator();
        boolean noAdUnits = true;

        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            String key = (String) iterator.next();
            if (getAdUnits().get(key) == null) {
                noAdUnits = false;
                break;
            }
        }

        if (noAdUnits)
            notifyConfigListeners();
        else
            requestConfig(i);
    }

    /**
     * Drops any in-flight HTTP request and the timer first, because requestConfig() returns early
     * while fetching is set.
     */
    public void restartConfig() {
        cancelRequest();
        requestConfig(5);
    }

    public boolean hasAdUnit(String key) {
        return getAdUnits().containsKey(key);
    }

    /**
     * A view counts as registered when it has an entry in configListeners, which
     * addConfigListener() and unregisterAdObject() maintain.
     */
    public boolean isAdObjectRegistered(String adUnitId) {
        return configListeners.containsKey(adUnitId);
    }

    public interface ConfigListener {
        void onConfigLoaded();
    }

    public synchronized void unregisterAdObject(String adUnitId) {
        configListeners.remove(adUnitId);
    }

    /**
     * Builds an AdUnit for each entry of the "adunit" array and stores it by id, replacing any
     * earlier one. Every listed field is required, and video units also need a "video" object with
     * type and placement. The first missing field throws and ends the loop, so later entries are
     * skipped while earlier ones stay stored; listeners are notified afterwards even when parsing
     * failed.
     */
    public final void parseAdUnits(JSONObject jSONObject) {
        JSONObject jsonObject;
        try {
            JSONArray jsonArray = jSONObject.getJSONArray("adunit");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                String adUnitId = jsonObject.getString("adunit_id");
                String adFormat = jsonObject.getString("adformat");
                String size = jsonObject.getString("size");
                int width = jsonObject.getInt("width");
                int height = jsonObject.getInt("height");
                int fullscreen = jsonObject.getInt("fullscreen");
                long interval = jsonObject.getLong("interval");

                AdUnit.Builder builder = new AdUnit.Builder(adUnitId, adFormat)
                        .setSize(size)
                        .setWidth(width)
                        .setHeight(height)
                        .setFullscreen(fullscreen)
                        .setInterval(interval);

                if (adFormat.equals("video")) {
                    builder.setVideoType(jsonObject.getJSONObject("video").getString("type"));
                    builder.setVideoPlacement(jsonObject.getJSONObject("video").getString("placement"));
                }
                adUnits.put(adUnitId, builder.build());
            }
        } catch (JSONException ignored) {
            AdMixerLog.debug("App Config JSON parsing error");
        }

        notifyConfigListeners();
    }
}
