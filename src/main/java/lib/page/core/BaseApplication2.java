/*
 * Starts up the app process and holds app-wide state. onCreate bootstraps the unlock UI and gives
 * WebView its own data directory in secondary processes. It then starts Firebase, links the
 * Analytics instance id to Crashlytics, tracks the current activity, builds channel ids and intent
 * actions from the package name, prunes notification channels, subscribes to messaging topics and
 * copies remote-config defaults into SharedPreferenceManager. Static fields publish the instance,
 * the application context and the app manager, and onCreate's own SharedPreferenceManager calls
 * come after setupNotificationChannels has set the context that class captures. The inner
 * AppOpenAdManager turns a MultiUnit config into a queue of unit names, loads app-open ads one
 * unit at a time, falls through the queue on failure and shows a ready ad, posting an
 * AppOpenAdEvent to the EventBus at each step.
 */
package lib.page.core;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.page.core.config.DefaultConfigModel;
import lib.page.core.config.NotificationConfig;
import lib.page.core.events.AppOpenAdEvent;
import lib.page.core.unlock.UnlockUiPolicy;
import lib.page.core.util.AdRevenueLogger;
import lib.page.core.util.CLog;
import lib.page.core.util.EventLogger;
import lib.page.core.util.FirebaseOpenAdConfig;
import lib.page.core.util.SampledEventRepository;
import lib.page.core.util.ScreenStateManager;
import lib.page.core.util.ViewExtensions;

import org.greenrobot.eventbus.EventBus;

/**
 * Core Application class initializing analytics, notifications, app-open ads, 
 * and global configurations.
 */
public class BaseApplication2 extends Application {

    /**
     * Topic that onCreate subscribes every install to, alongside a second topic named after the
     * package itself.
     */
    public String defaultTopic = "CNRS_ALL";
    /**
     * Tag that every AppOpenAdManager log line uses, read through the static getLogTag because the
     * inner class logs with the outer instance.
     */
    public String logTag = "AppOpenAdManager";

    /**
     * Assigned in onCreate only after the unlock UI, WebView and Firebase steps, so code running
     * in those steps still sees null here.
     */
    public static BaseApplication2 instance;
    /**
     * Weak so a tracked activity can still be collected; it is repointed on create, start and
     * resume and is not cleared on destroy, so get() may return null.
     */
    public WeakReference currentActivityRef = null;
    /**
     * Created near the end of onCreate; showAppOpenAd and showAppOpenAdWithListener dereference
     * it, so they must not run before onCreate has finished.
     */
    public AppOpenAdManager appOpenAdManager;

    /**
     * These five strings stay null until onCreate builds them from the package name, and
     * setupNotificationChannels reads the two channel ids, so they must be assigned before it
     * runs.
     */
    public static String unlockNotificationChannelId;
    public static String fullScreenNotificationChannelId;
    public static String refreshContentAction;
    public static String contentPopupAction;
    public static String mainActivityAction;

    /**
     * Set by setupNotificationChannels rather than directly in onCreate; SharedPreferenceManager
     * copies it once when that class loads, so a null here at that moment stays null there.
     */
    public static Context appContext;
    /**
     * Replaced with a new BaseAppManager each time setupNotificationChannels runs.
     */
    public static BaseAppManager appManager;
    public static boolean firstLaunch = true;

    /**
     * Written only by setTopActivity; getTopActivity calls get() on it directly, so it must be set
     * before the first read.
     */
    public static WeakReference topActivityRef;

    /** Application status. */
    public enum AppStatus {
        READY, RESUME, BACKGROUND, DESTROY;
        /**
         * Returns a fresh array on each call, in declaration order, so callers may change it
         * without affecting other callers.
         */
        public static AppStatus[] getAll() {
            return new AppStatus[]{READY, RESUME, BACKGROUND, DESTROY};
        }
    }

    /** App or lock screen mode. */
    public enum ModeType {
        APP_MODE, LOCK_MODE;
        /**
         * Same pattern as AppStatus.getAll: a new array of both modes in declaration order.
         */
        public static ModeType[] getAll() {
            return new ModeType[]{APP_MODE, LOCK_MODE};
        }
    }

    /**
     * Shared defaults for every caller in the process; nothing shown here changes them after
     * start-up.
     */
    public static AppStatus appStatus = AppStatus.READY;
    public static ModeType modeType = ModeType.APP_MODE;
    public static boolean appReady = true;

    /**
     * Static accessor so the inner AppOpenAdManager can read the outer instance's tag through
     * BaseApplication2.this.
     */
    public static String getLogTag(BaseApplication2 application) {
        return application.logTag;
    }

    public static BaseAppManager getAppManager() { return appManager; }

    /**
     * Returns null once the stored activity has been garbage collected, even though the reference
     * itself is still set.
     */
    public static Activity getTopActivity() {
        return (Activity) topActivityRef.get();
    }

    /**
     * Wraps the activity weakly, so this holder never keeps a finished activity alive.
     */
    public static void setTopActivity(Activity activity) {
        topActivityRef = new WeakReference(activity);
    }

    public static BaseApplication2 getInstance2() { return instance; }

    public static Context getAppContext2() { return appContext; }

    // The other names callers use for the same instance and context.
    public static BaseApplication2 instance2;
    /**
     * Filled together with appContext in setupNotificationChannels, so both names always hold the
     * same context.
     */
    public static Context appContext2;
    public static BaseApplication2 getInstance() { return instance; }
    public static Context getAppContext() { return appContext; }
    public static Context getContext() { return appContext; }

    /**
     * Whether screens leave out their settings entry; an app whose settings live elsewhere
     * overrides this. Shown by default.
     */
    public boolean shouldHideSetting() { return false; }

    public boolean inForeground = false;
    public boolean isInForeground() { return inForeground; }

    /**
     * Registered in onCreate; created, started and resumed all repoint currentActivityRef, so it
     * follows whichever activity most recently reached one of those states.
     */
    public final ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle bundle) {
            currentActivityRef = new WeakReference(activity);
        }
        public void onActivityDestroyed(Activity activity) { }
        public void onActivityPaused(Activity activity) { }
        public void onActivityResumed(Activity activity) {
            currentActivityRef = new WeakReference(activity);
        }
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
        public void onActivityStarted(Activity activity) {
            currentActivityRef = new WeakReference(activity);
        }
        public void onActivityStopped(Activity activity) {
            // 안전망: 화면 멈출 때 터치 추적 해제
            ViewExtensions.INSTANCE.clearPendingUserInteraction();
        }
    };

    /**
     * Returns null before onCreate has set instance, before any activity callback has fired, or
     * after the tracked activity has been collected.
     */
    public static Activity getCurrentActivity() {
        if (instance == null) return null;
        if (instance.currentActivityRef == null) return null;
        return (Activity) instance.currentActivityRef.get();
    }

    /**
     * On API 28 and later only the main process, whose name equals the package name, initializes
     * the policy; older versions skip the check and always initialize. Any Throwable, errors
     * included, is logged and dropped so start-up carries on.
     */
    public final void initUnlockUi() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (getPackageName().equals(Application.getProcessName()) == false) {
                    return;
                }
            }
            UnlockUiPolicy.initialize(this);
        } catch (Throwable t) {
            CLog.e("UnlockUi", "cohort bootstrap failed: " + t.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initUnlockUi();

        // WebView refuses to share one data directory between processes of the same app, so each
        // non-main process gets its process name as a suffix; this must happen before that process
        // creates any WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String pName = Application.getProcessName();
            CLog.i("JDI", "pName : " + pName);
            if (!pName.equals(getPackageName())) {
                WebView.setDataDirectorySuffix(pName);
            }
        }

        // Starts Firebase explicitly only when no app exists yet, so the Analytics, Crashlytics,
        // Messaging and Remote Config calls below have a default app to use.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }

        linkAnalyticsWithCrashlytics();

        // Both names point at this object from here on; getInstance and getInstance2 return the
        // same value.
        instance = this;
        instance2 = this;
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        ScreenStateManager.INSTANCE.init(this);

        // Each id or action is the package name plus a fixed suffix, so com.example.app gets
        // com.example.app.intent.action.CONTENT_POPUP, and several apps built on this code do not
        // collide.
        unlockNotificationChannelId = getApplicationContext().getPackageName() + ".lockscreenservice_new_silent";
        fullScreenNotificationChannelId = getApplicationContext().getPackageName() + ".fullscreenintent_silent_v4";
        refreshContentAction = getApplicationContext().getPackageName() + ".intent.action..REFRESH_CONTENT";
        contentPopupAction = getApplicationContext().getPackageName() + ".intent.action.CONTENT_POPUP";
        mainActivityAction = getApplicationContext().getPackageName() + ".intent.action.MAIN_ACTIVITY";

        // Must follow the id assignments above, which it compares against, and must precede
        // getAppContext2 at the second topic subscription, because it is what sets appContext.
        setupNotificationChannels();

        CLog.d("INTENT_ACTION_REFRESH_CONTENT :: " + refreshContentAction);
        CLog.d("INTENT_ACTION_CONTENT_POPUP_ACTIIVTY :: " + contentPopupAction);
        CLog.d("INTENT_ACTION_MAIN_ACTIIVTY :: " + mainActivityAction);

        // Both subscriptions are fire-and-forget: their listeners only log, and any exception
        // raised while starting them is dropped so the steps below still run.
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(defaultTopic)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            CLog.e("Success ");
                        } else {
                            CLog.e("Failed");
                        }
                    });

            FirebaseMessaging.getInstance().subscribeToTopic(getAppContext2().getPackageName())
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            CLog.d("DEVLOG", "taskSuccess");
                        } else {
                            CLog.d("DEVLOG", "taskSuccess");
                        }
                    });
            CLog.i("DEVLOG", "task : $h");
        } catch (Exception e) {
            // ignore
        }

        // Sampled ad events are sent one per full batch.
        if (SampledEventRepository.isSampleTargetPackage(this)) {
            new SampledEventRepository(this).startFlushing(10);
        }

        // The manager starts with no unit queue, so showIfReady does nothing until
        // showAppOpenAdWithListener has supplied units.
        appOpenAdManager = new AppOpenAdManager();

        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            // fetchAndActivate runs asynchronously and its task is not awaited, so the getString
            // below sees the last activated values rather than whatever this fetch brings back.
            remoteConfig.fetchAndActivate();

            String settingsString = remoteConfig.getString("default_settings");

            // Picks one entry at random; with three entries nextInt(3) gives index 0, 1 or 2 with
            // equal chance. An empty array makes nextInt throw, which the catch logs, and the
            // remote-config copy below is then skipped as well.
            String[] defaultWeatherTimes = getResources().getStringArray(R.array.weather_default_time);
            String defaultTime = defaultWeatherTimes[new Random().nextInt(defaultWeatherTimes.length)];
            CLog.d("DEVLOG_WEATHER", "DEFAULT_TIME :: " + defaultTime);

            // Both keys receive the same random pick, and only when they are missing, so a value
            // stored on an earlier launch survives restarts.
            if (SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME", null) == null) {
                SharedPreferenceManager.putString("DEFAULT_WEATHER_TIME", defaultTime);
            }

            if (SharedPreferenceManager.getString("WEATHER_DELIVERY_INTERVAL_TIME", null) == null) {
                SharedPreferenceManager.putString("WEATHER_DELIVERY_INTERVAL_TIME", defaultTime);
            }

            // The settings carry an API key, so only their size is logged
            CLog.d("DEVLOG", "RC SETTINGS :: " + (settingsString == null ? 0 : settingsString.length()) + " chars");

            // Gson fills DefaultConfigModel fields by name; malformed JSON throws into the catch
            // below, leaving earlier stored values untouched.
            if (settingsString != null) {
                Gson gson = new Gson();
                DefaultConfigModel defaultConfigModel = gson.fromJson(settingsString, DefaultConfigModel.class);
                if (defaultConfigModel != null) {
                    // Unlike the weather-time keys these are overwritten on every launch, so the
                    // remote settings replace any local value each time.
                    SharedPreferenceManager.putString("KEY_OPEN_WEATHER_MAP", defaultConfigModel.openWeatherMapApiKey);
                    SharedPreferenceManager.putString("KEY_NOTI_COLORS_LIST", defaultConfigModel.notiColors);
                    SharedPreferenceManager.putInt("KEY_REVIEW_POPUP_ITEM_LIMIT", defaultConfigModel.reviewPopupLimit);
                    SharedPreferenceManager.putBoolean("KEY_OFFLINE_SEARCH", defaultConfigModel.offlineSearch);
                    SharedPreferenceManager.putInt("CALL_PERMISSION", defaultConfigModel.callPermission);

                    // Notification settings are keyed by package name so each app picks its own
                    // entry, which is stored re-serialized as JSON before its pray and emotion
                    // flags are copied out.
                    Map<String, NotificationConfig> notiConfigMap = defaultConfigModel.notification;
                    if (notiConfigMap != null) {
                        String packageName = getApplicationContext().getPackageName();
                        NotificationConfig notiConfig = notiConfigMap.get(packageName);
                        if (notiConfig != null) {
                            String notiStr = new Gson().toJson(notiConfig);
                            CLog.d("RC SETTING", notiStr);
                            SharedPreferenceManager.putString("NOTI_CONFIG", notiStr);
                            SharedPreferenceManager.putBoolean("NOTI_PRAY_ENABLE_DEF", notiConfig.getPray().isEnabled());
                            SharedPreferenceManager.putBoolean("NOTI_EMOTION_ENABLE_DEF", notiConfig.getEmotion().isEnabled());
                        }
                    }
                }
            }
        } catch (Exception e) {
            CLog.e(e);
        }
    }

    /**
     * Stores the Analytics app instance id as a Crashlytics custom key.
     */
    public final void linkAnalyticsWithCrashlytics() {
        // A dedicated daemon thread receives the completion, so the listener stays off the main
        // thread and cannot keep the process alive. The finally shuts the executor down after its
        // single task whether or not an id arrived, and the catch covers only failures while the
        // request is being started.
        try {
            ExecutorService exec = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "ga-pseudo-id-link");
                t.setDaemon(true);
                return t;
            });

            FirebaseAnalytics.getInstance(this)
                    .getAppInstanceId()
                    .addOnCompleteListener(exec, task -> {
                        try {
                            if (task.isSuccessful() && task.getResult() != null) {
                                String gaPseudoId = (String) task.getResult();
                                FirebaseCrashlytics.getInstance().setCustomKey("ga_pseudo_id", gaPseudoId);
                            }
                        } finally {
                            exec.shutdown();
                        }
                    });
        } catch (Exception e) {
            CLog.e("linkAnalyticsWithCrashlytics fail : " + e.getMessage());
        }
    }

    /** Starts loading an app-open ad if none is ready. */
    public void showAppOpenAd(Context context) {
        appOpenAdManager.showIfReady(context);
    }

    /**
     * Sets the shared context and app manager first, so they are in place even when the channel
     * pruning below returns early or fails.
     */
    public final void setupNotificationChannels() {
        appContext = getApplicationContext();
        appContext2 = appContext;
        appManager = new BaseAppManager();

        // On API 26 and later this deletes every existing channel except three ids: a fixed one,
        // the unlock channel and the full-screen channel. A failure prints the stack trace and
        // leaves the remaining channels as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null) return;
                List<NotificationChannel> list = notificationManager.getNotificationChannels();
                if (list == null) return;
                for (NotificationChannel channel : list) {
                    if (channel == null) continue;
                    String channelId = channel.getId();
                    if ("HUVLE_NOTI_ID".equals(channelId) || unlockNotificationChannelId.equals(channelId)) continue;
                    if (fullScreenNotificationChannelId.equals(channelId) == false) {
                        notificationManager.deleteNotificationChannel(channelId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void logAppOpenEvent(String unitName, String eventName) {
        // Event names look like appopen_onShow_unitA. The gate the ad layer reads for its events
        // (BannerManager.isEnabled) is always true, so it is not read here: that keeps start-up free
        // of the banner layer.
        getAppContext2().getPackageName().replace("net.wordbit.", "");
        Bundle bundle = new Bundle();
        bundle.putString("PACKAGE", getAppContext2().getPackageName());
        EventLogger.INSTANCE.sendEventLog("appopen_" + eventName + "_" + unitName, bundle);
    }

    /** Sets the ad units to use and shows an app-open ad. */
    public void showAppOpenAdWithListener(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener, FirebaseOpenAdConfig.MultiUnit multiUnit) {
        // Posts -1 with an empty unit before anything else, then stores the new config; showAd
        // rebuilds its queue from these keys.
        EventBus.getDefault().post(new AppOpenAdEvent("", -1));
        appOpenAdManager.setMultiUnit(multiUnit);
        appOpenAdManager.showAd(activity, onShowAdCompleteListener);
    }

    /**
     * Keeps one ad at a time: isLoading turns away a second request while one is in flight,
     * isShowing turns away a second show, and appOpenAd holds a loaded ad until it is dismissed.
     * It posts 0 on load failure, 1 on load, 2 on show, 3 on dismissal and 4 when showAd cannot
     * show.
     */
    public class AppOpenAdManager {

        public FirebaseOpenAdConfig.MultiUnit multiUnit;
        /**
         * Unit names still to try, consumed from the head by poll, so each name is used once per
         * rebuild; it stays null until loadKeysetUnits first runs with keys.
         */
        public Queue pendingUnitQueue;
        /**
         * Comma-split unit names in config order; "a,b" gives {"a", "b"}, and surrounding spaces
         * are kept, so "a, b" yields " b".
         */
        public String[] adUnitKeys;

        public boolean isLoading = false;
        public boolean isShowing = false;
        public long lastLoadedTime = 0;
        public AppOpenAd appOpenAd = null;

        /**
         * Looks up a value in the key set of an ad unit.
         * @param columnName ad unit name.
         * @param name key of unit.
         */
        public String getAdUnitId(String columnName, String name) {
            // Two lookups: the unit name picks a KeysetModel from the keyset map, then name picks
            // a value from that model's key set. columnName must be a key of the map, or the
            // chained call throws.
            String keyName = (String) ((FirebaseOpenAdConfig.KeysetModel) multiUnit.getKeyset().get(columnName)).getKeySet().get(name);
            CLog.d(getLogTag(BaseApplication2.this), "OPEN_AD_KEY :: " + keyName);
            return keyName;
        }

        /**
         * Rebuilds the queue from scratch, dropping unconsumed entries: the key list repeated
         * loopCount times, with at least one pass, keeping only units that are shown and of type
         * admob. Keys {a, b} with only a eligible and loopCount 2 give [a, a]; loopCount 0 counts
         * as 1. Every listed key must exist in the keyset map, and with no keys the old queue is
         * kept.
         */
        public void loadKeysetUnits() {
            if (adUnitKeys != null && adUnitKeys.length > 0) {
                LinkedList list = new LinkedList();
                int sumCount = multiUnit.getLoopCount();
                if (sumCount < 1) sumCount = 1;
                for (int j = 0; j < sumCount; j++) {
                    for (int i = 0; i < adUnitKeys.length; i++) {
                        FirebaseOpenAdConfig.KeysetModel columnModel = (FirebaseOpenAdConfig.KeysetModel) multiUnit.getKeyset().get(adUnitKeys[i]);
                        if (columnModel.isShow() && columnModel.getType().equals("admob")) {
                            list.add(adUnitKeys[i]);
                        }
                    }
                }
                pendingUnitQueue = list;
            }
        }

        /**
         * Splits eagerly, so getList must be non-null; the queue itself is rebuilt only on the
         * next showIfReady or showAd.
         */
        public void setMultiUnit(FirebaseOpenAdConfig.MultiUnit multiUnit) {
            this.multiUnit = multiUnit;
            this.adUnitKeys = multiUnit.getList().split(",");
        }

        /**
         * Loads an app-open ad unless one is already showing or ready.
         */
        public void showIfReady(Context context) {
            if (pendingUnitQueue == null) {
                return;
            }
            if (isShowing) {
                CLog.d(getLogTag(BaseApplication2.this), "The app open ad is already showing.");
                return;
            }
            // Rebuilding here resets any partly used queue, so each call starts again from the
            // first eligible unit.
            loadKeysetUnits();
            if (pendingUnitQueue.isEmpty()) {
                CLog.d(getLogTag(BaseApplication2.this), "The app open ad is null");
                return;
            }
            // When an ad is already ready nothing more happens here; showing it is left to showAd.
            if (!isAdReady()) {
                CLog.d(getLogTag(BaseApplication2.this), "The app open ad is not ready yet.");
                String columnName = (String) pendingUnitQueue.poll();
                loadAd(context, columnName, getAdUnitId(columnName, "ad_unit_id"));
            }
        }

        /** Loads an application open ad. */
        public void loadAd(Context context, String unitName, String adUnitId) {
            CLog.d(getLogTag(BaseApplication2.this), "AppOpen  loadAd " + adUnitId);
            // Blocks overlapping requests and the replacement of a fresh ad; an ad older than four
            // hours is not ready, so it can be replaced.
            if (isLoading || isAdReady()) {
                CLog.d(getLogTag(BaseApplication2.this), "AppOpen isLoadingAd");
                return;
            }
            // A unit without an id is skipped in favour of the next queued unit, recursing until
            // one has an id or the queue runs dry.
            if (adUnitId == null) {
                if (!pendingUnitQueue.isEmpty()) {
                    String columnName = (String) pendingUnitQueue.poll();
                    loadAd(context, columnName, getAdUnitId(columnName, "ad_unit_id"));
                }
                return;
            }

            // Returns silently if the ads SDK is not initialized; the unit the caller already
            // polled stays out of the queue until the next rebuild.
            if (MobileAds.isInitialized() == false) {
                return;
            }

            try {
                // isLoading is set before the request and cleared in both callbacks and in the
                // catch, so a throw while the request is being built or started does not leave
                // loading stuck.
                isLoading = true;
                AdRequest request = new AdRequest.Builder(adUnitId).build();
                AppOpenAd.load(request, new AdLoadCallback<AppOpenAd>() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // The load time lets isAdReady expire the ad, and KEY_LOADED_OPEN_AD
                        // records the unit because the show callbacks read it back to label their
                        // events.
                        appOpenAd = ad;
                        isLoading = false;
                        SharedPreferenceManager.putLong("APP_OPEN_LOADED", new Date().getTime());
                        CLog.d(getLogTag(BaseApplication2.this), "AppOpen  onAdLoaded.");
                        EventLogger.INSTANCE.sendEventLog("appopen_onAdLoaded_" + unitName, new Bundle());
                        SharedPreferenceManager.putString("KEY_LOADED_OPEN_AD", unitName);
                        EventBus.getDefault().post(new AppOpenAdEvent(unitName, 1));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        isLoading = false;
                        CLog.d(getLogTag(BaseApplication2.this), "onAdFailedToLoad: " + adError.getMessage());

                        logAppOpenEvent(unitName, "onAdFailedToLoad");
                        EventBus.getDefault().post(new AppOpenAdEvent(unitName, 0));
                        // Failure moves on to the next queued unit, so one request walks the queue
                        // as a waterfall: with [a, b], a failing leads to loading b, and the walk
                        // stops at the first success or an empty queue.
                        if (!pendingUnitQueue.isEmpty()) {
                            String columnName = (String) pendingUnitQueue.poll();
                            loadAd(context, columnName, getAdUnitId(columnName, "ad_unit_id"));
                        }
                    }
                });
            } catch (Exception e) {
                isLoading = false;
            }
        }

        public void showAd(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            // The busy and empty-queue paths post 4 with not_ready but do not call
            // onShowAdComplete, so the caller hears about them only through the EventBus.
            if (isShowing) {
                CLog.d(getLogTag(BaseApplication2.this), "The app open ad is already showing.");
                EventBus.getDefault().post(new AppOpenAdEvent("not_ready", 4));
                return;
            }
            loadKeysetUnits();
            if (pendingUnitQueue.isEmpty()) {
                CLog.d(getLogTag(BaseApplication2.this), "The app open ad is null");
                EventBus.getDefault().post(new AppOpenAdEvent("not_ready", 4));
                return;
            }

            // With no ready ad the caller is released at once through onShowAdComplete, and a load
            // starts from the head unit so that a later call can show it.
            if (!isAdReady()) {
                CLog.d(getLogTag(BaseApplication2.this), "The app open ad is not ready yet.");
                onShowAdCompleteListener.onShowAdComplete();
                String columnName = (String) pendingUnitQueue.poll();
                loadAd(activity, columnName, getAdUnitId(columnName, "ad_unit_id"));
                EventBus.getDefault().post(new AppOpenAdEvent(columnName, 4));
            } else {
                CLog.d(getLogTag(BaseApplication2.this), "Will show ad.");
                // The callback is attached before show so that the showed, paid and dismissed
                // events all reach it.
                appOpenAd.setAdEventCallback(new AppOpenAdEventCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing appOpenAd and isShowing makes isAdReady false, so the reload
                        // below is not turned away by loadAd's guard.
                        appOpenAd = null;
                        isShowing = false;
                        CLog.d(getLogTag(BaseApplication2.this), "onAdDismissedFullScreenContent.");

                        String unitName = SharedPreferenceManager.getString("KEY_LOADED_OPEN_AD", "");
                        EventBus.getDefault().post(new AppOpenAdEvent(unitName, 3));
                        onShowAdCompleteListener.onShowAdComplete();

                        // Rebuilds the queue before polling so the preload after dismissal starts
                        // from the first eligible unit.
                        loadKeysetUnits();
                        String columnName = (String) pendingUnitQueue.poll();
                        loadAd(activity, columnName, getAdUnitId(columnName, "ad_unit_id"));
                    }

                    @Override
                    public void onAdImpression() {}

                    @Override
                    public void onAdClicked() {}

                    @Override
                    public void onAdPaid(AdValue adValue) {
                        String unitName = SharedPreferenceManager.getString("KEY_LOADED_OPEN_AD", "");
                        AdRevenueLogger.log(adValue, appOpenAd, "app_open", unitName);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        CLog.d(getLogTag(BaseApplication2.this), "onAdShowedFullScreenContent.");
                        String unitName = SharedPreferenceManager.getString("KEY_LOADED_OPEN_AD", "");
                        logAppOpenEvent(unitName, "onShow");
                        EventBus.getDefault().post(new AppOpenAdEvent(unitName, 2));
                    }
                });

                // isShowing is set before show, so a second request made while the ad opens is
                // turned away.
                isShowing = true;
                appOpenAd.show(activity);
            }
        }

        /**
         * Both parts are needed: the stored time survives restarts but appOpenAd does not, and an
         * ad counts as ready only within four hours of that time.
         */
        public final Boolean isAdReady() {
            return appOpenAd != null && isLoadedWithin(4);
        }

        /**
         * count is in hours: 4 gives 4 × 3,600,000 = 14,400,000 ms. A missing timestamp reads as
         * 0, so the age equals the current epoch time and the check fails.
         */
        public final Boolean isLoadedWithin(long count) {
            long loadedTime = SharedPreferenceManager.getLong("APP_OPEN_LOADED", 0);
            long tempTime = new Date().getTime() - loadedTime;
            return tempTime < (count * 3600000);
        }
    }

    /** Callback for ad completion. */
    public interface OnShowAdCompleteListener {
        /**
         * showAd calls this at once when no ad is ready, or on dismissal when one was shown; its
         * not_ready paths never call it.
         */
        void onShowAdComplete();
    }

    /**
     * Records the throwable in Crashlytics and nothing else: it neither rethrows nor hands off to
     * another handler, and any failure while recording is dropped.
     */
    public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        public void uncaughtException(Thread thr, Throwable t) {
            try {
                FirebaseCrashlytics.getInstance().recordException(t);
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
