/*
 * Base for ad views that run one ad unit's load cycle. load() checks preconditions and registers
 * the view as a config listener on the AdMixer singleton; then either onConfigLoaded() or load()
 * itself calls startLoad(), which arms a 7-second timeout and runs a RequestCommand whose
 * completion reaches onAdLoaded(). Lifecycle flags (started, stopped, paused, failed,
 * configLoaded) are shared between these methods and the Handler messages, and load() re-posts
 * itself through the handler when called off the main thread. stop() undoes the registration and
 * any pending work, while subclasses supply getData(), onAdLoaded() and onError() and send click
 * and impression logs through the helpers here.
 */
package com.mitetix.admixer.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RelativeLayout;

import com.mitetix.admixer.common.AdMixer;
import com.mitetix.admixer.common.AdMixerLog;
import com.mitetix.admixer.common.AdUnit;
import com.mitetix.admixer.common.Constants;
import com.mitetix.admixer.common.command.Command;
import com.mitetix.admixer.common.command.HttpCommand;
import com.mitetix.admixer.common.command.RequestCommand;
import com.mitetix.admixer.common.core.AdRequestUrl;
import com.mitetix.admixer.common.util.DeviceInfo;
import com.mitetix.admixer.common.util.DeviceUtils2;

import org.json.JSONObject;

abstract class BaseAdView extends RelativeLayout implements AdMixer.ConfigListener {
    public boolean ready;
    /**
     * True from a successful load() until stop(). startLoad() does nothing while it is false, and
     * load() returns early while it is true, so a second load() on a running view is ignored.
     */
    public boolean started;
    public boolean paused;
    /**
     * Set by stop() and cleared only by the delayed-load message. While it is set, load() re-posts
     * itself 50 ms later instead of starting.
     */
    public boolean stopped;
    /**
     * Set by the timeout message or by onFailed(). onFailed() returns at once while it is set, so
     * a failure is handled once until startLoad() or load() clears the flag.
     */
    public boolean failed;
    /**
     * Becomes true the first time onConfigLoaded() finds the unit's config. After that, load()
     * skips the config fetch and calls startLoad() directly.
     */
    public boolean configLoaded;
    public boolean loadOnly;
    /**
     * Reset to 0, and startTime set to the current clock, each time load() starts the view.
     */
    public int loadCount;
    public long startTime;
    /**
     * The load request in flight. onLoadCommandDone() accepts only the command stored here, and
     * stop() cancels and clears it.
     */
    public RequestCommand loadCommand;
    public AdInfo adInfo;
    public Context context;
    /**
     * Compared in checkAdType() with the unit's configured fullscreen value, and sent as the
     * fullscreen field of every log request.
     */
    public int adType;
    public String adFormat;
    /**
     * Posts the timeout and delayed-load messages, which come back through handleMessage().
     */
    public Handler handler;

    protected BaseAdView() {
        super(null);
    }

    /**
     * Starts the actual ad request, but only when the view is started and its ad type matches the
     * config. If the app is in the background, finishLoad() ends the cycle instead. The timeout is
     * armed before the command runs, so a response that never arrives still ends in onError().
     */
    public final void startLoad() {
        if (!checkAdType()) {
            return;
        }
        failed = false;
        if (started) {
            if (DeviceInfo.isInBackground(getContext())) {
                finishLoad();
            } else {
                scheduleTimeout();
                // Replacing the reference means a late completion of any earlier command fails the
                // identity check in onLoadCommandDone().
                loadCommand = new RequestCommand(context, this::onLoadCommandDone);
                loadCommand.execute();
            }
        }
    }

    /**
     * Returns true when the view's adType equals the configured fullscreen value for its unit,
     * which is 0 when the unit has no config. Example: a view with adType 1 on a unit configured
     * as 0 logs that the unit does "not" support interstitial and calls onError; any other
     * mismatch uses "only".
     */
    public final boolean checkAdType() {
        int adType = AdMixer.getInstance().getInterstitialType(adInfo.getAdUnitId());

        if (this.adType == adType) {
            return true;
        }

        String support = adType == 0 ? "not" : "only";
        String message = "This adUnit ID(" + adInfo.getAdUnitId() + ") is " + support + " support interstitial";

        AdMixerLog.error(message);
        onError(-2147483646, message);

        return false;
    }

    /**
     * Clears ready and runs stop(), which does nothing unless the view is started.
     */
    public final void finishLoad() {
        ready = false;
        stop();
    }

    @Override
    public void onConfigLoaded() {
        if (configLoaded) return;

        AdUnit adUnit = AdMixer.getInstance().getAdUnit(adInfo.getAdUnitId());
        // The unit's entry is missing or was nulled by resetAds(). The error is reported and a
        // fresh config request is forced; a later notification calls this method again.
        if (adUnit == null) {
            onError(-2147483641, "Failed to load adUnit config or server config (adUnit ID : " + adInfo.getAdUnitId() + ")");
            AdMixer.getInstance().restartConfig();
            return;
        }

        // Set before startLoad() so that later notifications return at the guard above.
        configLoaded = true;

        startLoad();
    }

    public final void onLoadCommandDone(Command command) {
        // The identity check drops completions of commands that stop() cancelled or that a newer
        // startLoad() replaced.
        if (command == loadCommand) {
            loadCommand = null;
            onAdLoaded();
        }
    }

    public abstract JSONObject getData();

    public String getAdFormat() {
        return adFormat;
    }

    public boolean isLoadOnly() {
        return loadOnly;
    }

    /**
     * Hook checked first in load(); returning false makes load() do nothing at all.
     */
    public boolean canLoad() {
        return true;
    }

    // what 1: load timeout, what 2: delayed load
    public void handleMessage(Message message) {
        // Case 2 clears stopped first so that the repeated load() gets past its stopped check.
        // Without that it would keep re-posting itself every 50 ms.
        switch (message.what) {
            case 2:
                stopped = false;
                load(isLoadOnly());
                break;
            case 1:
                // Marks the attempt failed before reporting it; onFailed() returns at its guard
                // while this flag is set.
                failed = true;
                onError(-2147483644, "Load Timeout");
                break;
        }
    }

    public abstract void onAdLoaded();

    public abstract void onError(int errorCode, String errorMessage);

    /**
     * Handles a failure once: it cancels the pending timeout and sends an impression log with a
     * null unit, which reports a result of 0.
     */
    public void onFailed(int errorCode, String errorMessage) {
        if (failed) return;
        failed = true;
        cancelTimeout();
        sendImpressionLog(null);
    }

    /**
     * Sends a click log to LOG_URL with the media key, unit id, network type, format and
     * fullscreen value, retried up to 5 times. The DSP name is added only when getData() has a
     * non-empty dsp_name. Any exception is printed and swallowed, so a logging failure never
     * reaches the caller.
     */
    public void sendClickLog() {
        try {
            AdRequestUrl.Builder builder = new AdRequestUrl.Builder(Constants.LOG_URL, AdMixer.getInstance().getMediaKey(), adInfo.getAdUnitId());
            builder.setNetwork(DeviceUtils2.getNetworkType(getContext()));
            builder.setActionType("click");
            builder.setAdFormat(getAdFormat());
            builder.setFullscreen(adType);
            if (getData() != null) {
                String dspName = getData().optString("dsp_name");
                if (!dspName.isEmpty()) {
                    builder.setDspName(dspName);
                }
            }
            HttpCommand command = new HttpCommand(getContext(), BaseAdView::onClickCommand);
            command.setUrl(builder.build().buildUrl());
            command.setRetryCount(5);
            command.execute();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Calls a public sendCommand(int, Object, Object) on the given object by reflection and
     * returns its result. A null object, a missing method or any exception thrown by the method
     * yields null.
     */
    public final Object invokeCommand(Object object, int serial, Object data, Object bundle) {
        Object result = null;
        try {
            if (object != null) {
                result = object.getClass().getMethod("sendCommand", int.class, Object.class, Object.class).invoke(object, serial, data, bundle);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * No-op completion callback; the click log's result is not examined.
     */
    public static void onClickCommand(Command command) {
    }

    /**
     * Reports the impression outcome. A non-null unit means success (imp result "1") and allows
     * the DSP name from getData() to be attached. Null means failure (imp result "0") with no DSP
     * name; for example, onFailed() passes null, so the log carries "0".
     */
    public void sendImpressionLog(AdUnit adUnit) {
        if (adUnit != null) AdMixerLog.debug("sendImpressionLog :: " + adUnit.getAdUnitId());
        
        int modeResult = adUnit != null ? 1 : 0;
        try {
            AdRequestUrl.Builder builder = new AdRequestUrl.Builder(Constants.LOG_URL, AdMixer.getInstance().getMediaKey(), adInfo.getAdUnitId());
            builder.setNetwork(DeviceUtils2.getNetworkType(getContext()));
            builder.setActionType("imp");
            builder.setAdFormat(getAdFormat());
            builder.setFullscreen(adType);
            builder.setImpResult(String.valueOf(modeResult));

            if (adUnit != null) {
                if (getData() != null && getData().has("dsp_name")) {
                    String dspName = getData().optString("dsp_name");
                    builder.setDspName(dspName);
                }
            }

            HttpCommand command = new HttpCommand(getContext(), BaseAdView::onImpressionCommand);
            command.setUrl(builder.build().buildUrl());
            command.setRetryCount(5);
            command.execute();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * No-op completion callback; the impression log's result is not examined.
     */
    public static void onImpressionCommand(Command command) {
    }

    /**
     * Also caches getContext() into context, which startLoad() passes to RequestCommand, so this
     * must run before the first load.
     */
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.context = this.getContext();
    }

    public void setLoadOnly(boolean loadOnly) {
        this.loadOnly = loadOnly;
    }

    /**
     * Runs checks in a fixed order, and any of them can end the call. First comes the canLoad()
     * hook, then a stopped or off-main-thread view re-posting itself 50 ms later, then background,
     * paused and already-started checks. Last come network, adInfo, media key, known unit and
     * duplicate registration, each reported through onError.
     */
    public final void load(boolean loadOnly) {
        // loadOnly is stored even when the call stops early, so a delayed re-post repeats the same
        // mode through isLoadOnly().
        setLoadOnly(loadOnly);

        if (!canLoad()) {
            return;
        }

        if (stopped) {
            AdMixerLog.info("AdView Delayed Started");
            handler.sendMessageDelayed(handler.obtainMessage(2), 50L);
            return;
        }

        // Only the main thread proceeds; other callers hand the load to the handler, whose message
        // comes back into this method.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            AdMixerLog.info("Delayed Load(Thread)");
            handler.sendMessageDelayed(handler.obtainMessage(2), 50L);
            return;
        }

        if (DeviceInfo.isInBackground(getContext())) {
            finishLoad();
            return;
        }

        if (paused) {
            AdMixerLog.info("AdView Paused");
            return;
        }

        if (started) return;

        if (!DeviceUtils2.isNetworkConnected(getContext())) {
            AdMixerLog.error("Internet is Not Connected");
            onError(-2147483647, "Internet is Not Connected");
            return;
        }

        if (adInfo == null) {
            AdMixerLog.error("AdInfo is not set.");
            onError(-2147483647, "AdInfo is not set.");
            return;
        }

        if (AdMixer.getInstance().getMediaKey() == null) {
            String message = "MediaKey is not init. Please check the following code - AdMixer.init(Context context, String mediaKey, ArrayList<String> adunits)";
            AdMixerLog.debug(message);
            onError(-2147483647, message);
            return;
        }

        if (!AdMixer.getInstance().hasAdUnit(adInfo.getAdUnitId())) {
            String message = "AdUnit is not init. Please check the following code - AdMixer.init(Context context, String mediaKey, ArrayList<String> adunits)";
            AdMixerLog.error(message);
            onError(-2147483647, message);
            return;
        }

        // The singleton's listener map is keyed by ad unit id, so a second view for the same unit
        // is refused until the first view's stop() unregisters it.
        if (AdMixer.getInstance().isAdObjectRegistered(adInfo.getAdUnitId())) {
            String message = "Ad Object with adUnit ID(" + adInfo.getAdUnitId() + ") is already Exist";
            AdMixerLog.error(message);
            onError(-2147483647, message);
            return;
        }

        // State is set before registering and fetching. loadAdUnits() can notify listeners
        // synchronously and so reach onConfigLoaded() and startLoad(), which needs started to be
        // true.
        started = true;
        failed = false;
        startTime = System.currentTimeMillis();
        loadCount = 0;

        AdMixer.getInstance().addConfigListener(adInfo.getAdUnitId(), this);

        // With no config yet, loadAdUnits(5) either notifies listeners at once when all units are
        // loaded, or fetches config with 5 retries, which leads to onConfigLoaded() later.
        if (!configLoaded) {
            AdMixer.getInstance().loadAdUnits(5);
        } else {
            startLoad();
        }

        AdMixerLog.info("AdView Started");
    }

    /**
     * Replaces any earlier timeout with one that fires 7000 ms from now and reports "Load Timeout"
     * through handleMessage().
     */
    public void scheduleTimeout() {
        cancelTimeout();
        Message message = handler.obtainMessage(1);
        handler.sendMessageDelayed(message, 7000L);
    }

    /**
     * Acts only on a started view. It unregisters the view from the singleton so the unit id can
     * be loaded again, cancels the timeout and any request, and sets stopped so that the next
     * load() is deferred by one handler round.
     */
    public void stop() {
        if (!started) {
            return;
        }

        started = false;
        stopped = true;
        AdMixer.getInstance().unregisterAdObject(adInfo.getAdUnitId());
        cancelTimeout();

        if (loadCommand != null) {
            loadCommand.cancel();
            loadCommand = null;
        }

        AdMixerLog.info("AdView Stopped");

        // If this unit's config is missing, every unit's entry is nulled, so the next
        // loadAdUnits() finds a gap and fetches config again.
        if (AdMixer.getInstance().getAdUnit(adInfo.getAdUnitId()) == null) {
            AdMixer.getInstance().resetAds(false);
        }
    }

    /**
     * Removes only timeout messages; a pending delayed load stays queued.
     */
    public void cancelTimeout() {
        handler.removeMessages(1);
    }
}
