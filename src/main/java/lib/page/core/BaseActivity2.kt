/*
 * Serves as the shared base for the app's screens. On creation it copies Firebase Remote Config
 * values into SharedPreferences and config fields, builds the banner and rectangle ad managers,
 * joins EventBus and sets lock-screen and edge-to-edge window behaviour. Full-screen native ads
 * are tracked per action string in adDialogMap: the instant-show paths add entries, and the
 * release paths and onDestroy take them out. Permission requests form a chain in which
 * runRequirePermission takes the head of a mutable list, and each request step hands the remainder
 * back to it from a result launcher, a polling coroutine or a permission callback. Resume and
 * pause hooks count page views, add up daily usage time, reload remote config once a day and pause
 * ads. On resume they also drive the UMP consent flow, whose static latch lets whichever
 * BaseActivity2 is in front load and show the form after a delay.
 */
package lib.page.core

import android.Manifest
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Display
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.common.AdInspectorError
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAdEventCallback
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.ad.AdTapAudit
import lib.page.core.ad.BannerIdHandler
import lib.page.core.ad.BannerManager
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.ad.interstitial.AdDialog.OnAdListener
import lib.page.core.ad.rectangle.RectAdIdHandler
import lib.page.core.ad.rectangle.RectAdManager
import lib.page.core.config.BoxConfig
import lib.page.core.config.DefaultAdSettings
import lib.page.core.config.DeliveryConfig
import lib.page.core.config.ExtraOpenAdConfig
import lib.page.core.config.FirebaseAdConfig
import lib.page.core.config.InterstitialAdConfig
import lib.page.core.config.NativeFullAdConfig
import lib.page.core.config.OverlayConfig
import lib.page.core.config.WeatherBGConfig
import lib.page.core.connection.AdData
import lib.page.core.events.AdOnOffEvent
import lib.page.core.events.AdRefreshEvent
import lib.page.core.events.AppOpenAdEvent
import lib.page.core.permissions.CallPermissionBottomSheetDialog
import lib.page.core.permissions.CommonPermissionBottomSheetDialog
import lib.page.core.permissions.NotificationPermissionBottomSheetDialog
import lib.page.core.permissions.OverlayPermissionBottomSheetDialog
import lib.page.core.permissions.PermissionDialog
import lib.page.core.permissions.PhonePermissionDialog
import lib.page.core.ui.BaseDialog
import lib.page.core.ui.DialogUseLockScreenDrawOverlay
import lib.page.core.unlock.KeyguardCompat
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.page.core.util.AdMobInit
import lib.page.core.util.AppConfigure
import lib.page.core.util.BaseLockScreenReceiver
import lib.page.core.util.CLog
import lib.page.core.util.EdgeToEdgeDelegate
import lib.page.core.util.EdgeToEdgeOwner
import lib.page.core.util.EventLogger
import lib.page.core.util.Extensions
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.LocaleContextWrapper
import lib.page.core.util.Utils
import lib.page.core.util.ViewExtensions
import lib.page.core.widget.OverlayViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * onCreate must run before anything touches adDialogMap, handler or userRepository, because all
 * three are lateinit and assigned there. The two activity result launchers are registered in field
 * initialisers, which places them before the activity reaches STARTED as the Activity Result API
 * requires.
 */
abstract class BaseActivity2 : AppCompatActivity(), LifecycleOwner, EdgeToEdgeOwner {

    val TAG_AD = "BaseActivity_AD"
    val SAMPLE_AD_VIDEO_KEY = "ca-app-pub-3940256099942544/1044960115"
    val SAMPLE_AD_IMAGE_KEY = "ca-app-pub-3940256099942544/2247696110"
    val SAMPLE_AD_KEY = "ca-app-pub-3940256099942544/2247696110"

    /**
     * Assigned in onCreate only after initialize() has returned. fetchMemo checks isInitialized
     * before using it, but launchWithMemo and onDestroy read it directly.
     */
    lateinit var userRepository: UserRepository
    /**
     * Written from a Dispatchers.Default coroutine in fetchMemo, so it stays null until that
     * coroutine finishes. Readers on the main thread may still see the previous value.
     */
    var mUserContent: UserContent? = null

    /**
     * Keys are action strings. While a key is present, every instant-show overload returns early
     * for that action without calling its listener, until releaseAd or releaseAllAdMap removes the
     * key.
     */
    lateinit var adDialogMap: HashMap<String, AdDialog>
    /**
     * Main-looper handler used to post permission UI work, such as the overlay sheet and the
     * delayed ExtraPermissionActivity launch.
     */
    lateinit var handler: Handler

    /**
     * Drops only the map entry. The dialog itself is neither stopped nor dismissed here, so the
     * caller has to end it first if it is still on screen.
     */
    fun releaseAd(action: String) {
        adDialogMap.remove(action)
    }

    /**
     * Walks the map with an explicit iterator so that iterator.remove() can delete each entry
     * during the walk without a ConcurrentModificationException. Every dialog gets forceStop, but
     * destroy and dismissAllowingStateLoss run only for dialogs still attached to a fragment
     * manager. The state-loss variant is used because onDestroy calls this after state may already
     * be saved. An exception from one dialog ends the loop, and the entries after it stay in the
     * map.
     */
    fun releaseAllAdMap() {
        try {
            val iterator = adDialogMap.iterator()
            while (iterator.hasNext()) {
                val dialog = iterator.next().value
                dialog.forceStop()
                if (dialog.isAdded) {
                    dialog.destroy()
                    dialog.dismissAllowingStateLoss()
                }
                iterator.remove()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Created in initialize(). The other config fields below are parsed from its string values and
     * remain null when a key is missing, because Gson returns null for an empty string.
     */
    var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    var openAdConfig: FirebaseOpenAdConfig? = null
    var interstitialAdConfig: InterstitialAdConfig? = null
    var nativeFullAdConfig: NativeFullAdConfig? = null
    /**
     * Read once in onCreate, right after initialize(). A subclass has to set it before
     * super.onCreate for the value to affect the lock-screen window flags.
     */
    var useLockScreen = true
    var extra2OpenAdConfig: ExtraOpenAdConfig? = null
    var extraOpenAdConfig: ExtraOpenAdConfig? = null
    var rectAdController: RectAdManager? = null
    var adController: BannerManager? = null
    /**
     * The keyset taken from the package-keyed remote entry. initialize() passes it to both the
     * banner manager and the rectangle manager on every run.
     */
    var preAdModel: AdData.KeysetModel? = null

    /**
     * Assigned in callUMPGDPR just before requestConsentInfoUpdate. Only that request's callbacks
     * read it, so it is never read before assignment.
     */
    private lateinit var consentInformation: ConsentInformation
    /**
     * Holds the pending dwell runnable so that cancelConsentFormShow can remove exactly that
     * runnable from consentShowHandler.
     */
    private var consentShowRunnable: Runnable? = null
    private val consentShowHandler = Handler(Looper.getMainLooper())

    /**
     * Creation time on the elapsedRealtime clock, which wall-clock changes do not affect. Each
     * resume subtracts it from the current reading to report the age of this instance to the page
     * counter.
     */
    private val pageCountActivityCreatedElapsedMs = SystemClock.elapsedRealtime()
    /**
     * Identifies this activity instance in page-count calls, for example a class name followed by
     * "@" and a hex identity hash. The lazy mode is NONE because it is only read from onResume on
     * the main thread.
     */
    private val pageCountActivityInstance by lazy(LazyThreadSafetyMode.NONE) {
        "${javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"
    }
    /**
     * Keeps the posted pager-counter registration from running twice for the same activity
     * instance.
     */
    private var pagerPageCounterRegistered = false
    /**
     * Incremented at the start of every onResume, so the first resume reports 1, the second
     * reports 2, and so on.
     */
    private var pageCountResumeSeq = 0

    /**
     * Created on first access, which happens in onCreate when install() runs before
     * super.onCreate.
     */
    override val edgeToEdge: EdgeToEdgeDelegate by lazy { EdgeToEdgeDelegate(this) }

    /**
     * Forwards straight to the delegate, so reading or writing it has exactly the delegate's
     * effect.
     */
    var handledInsetTypes: Int
        get() = edgeToEdge.handledInsetTypes
        set(value) {
            edgeToEdge.handledInsetTypes = value
        }

    /**
     * Passes all four arguments, nulls included, unchanged to the delegate. The delegate decides
     * what a null argument means.
     */
    fun setSystemBarColors(
        @ColorInt statusBarColor: Int? = null,
        @ColorInt navigationBarColor: Int? = null,
        lightStatusBarIcons: Boolean? = null,
        lightNavigationBarIcons: Boolean? = null
    ) {
        edgeToEdge.setSystemBarColors(
            statusBarColor,
            navigationBarColor,
            lightStatusBarIcons,
            lightNavigationBarIcons
        )
    }

    /**
     * The order matters here. The window delegate installs first, and initialize() builds the ad
     * managers before userRepository is set and fetchMemo starts. The lifecycle-bound collection
     * is launched last.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the delegate configures the window before super or any
        // subclass sets the content.
        edgeToEdge.install()
        CLog.v("adid: ${ViewExtensions.cachedAdid()}")
        super.onCreate(savedInstanceState)
        CLog.v("CoreTrace_0709", "onCreate : $this")
        // Only logged here. The permission list itself is consumed in onResume or onNewIntent.
        val map = intent.getStringArrayListExtra("PERMISSION_REQUEST_LIST")
        CLog.w("PERMISSION_REQUEST_LIST : ${map?.size ?: "null"}")
        // The flag is removed from the intent after it is noted, so a later read of the same
        // intent does not record the interaction a second time.
        if (intent != null &&
            intent.getBooleanExtra(EXTRA_NOTE_USER_ACTION, false)
        ) {
            intent.removeExtra(EXTRA_NOTE_USER_ACTION)
            ViewExtensions.noteUserInteraction("intent_extra:${javaClass.simpleName}")
        }

        // Runs after super.onCreate has restored fragments and views. A subclass that reads the
        // same bundle after calling super receives it empty.
        savedInstanceState?.clear()
        // Matched by the unregister call in onDestroy. EventBus.register needs this class to
        // declare at least one @Subscribe method, which the two handlers below provide.
        EventBus.getDefault().register(this)

        initialize()

        adDialogMap = hashMapOf()

        handler = Handler(Looper.getMainLooper())
        // Posting to the root view defers registration until the view's message queue runs. The
        // flag keeps a second post from registering again, and onDestroy unregisters the same
        // view.
        resolvePagerCounterRootView()?.post {
            if (!pagerPageCounterRegistered) {
                resolvePagerCounterRootView()?.let { ViewExtensions.registerPagerPageCounter(it) }
                pagerPageCounterRegistered = true
            }
        }
        if (useLockScreen) setLockFlag()
        userRepository = UserRepository.getInstance()
        fetchMemo()
        // Only the day-of-month field of now is compared with that of the last logging time; month
        // and year are ignored. When the two differ, the daily event is sent and the timestamp is
        // rewritten.
        val loggingTime = SharedPreferenceManager.getLong("LAST_DAILY_LOGGING", 0L)
        val nowTime = Calendar.getInstance()
        val now = nowTime[Calendar.DATE]
        nowTime.timeInMillis = loggingTime
        val nowDate = nowTime[Calendar.DATE]
        if (now != nowDate) {
            EventLogger.sendEventLog("DAILY_ACTIVE_LOG")
            SharedPreferenceManager.putLong2("LAST_DAILY_LOGGING", System.currentTimeMillis())
            CLog.e("CoreTrace_LOG", "Daily Logging : $now, $nowDate")
        }
        // repeatOnLifecycle starts collectScreenStateOnResume in a new scope each time the
        // activity reaches RESUMED. It cancels that scope whenever the activity drops below
        // RESUMED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) { collectScreenStateOnResume(this) }
        }
    }

    var isRunning = false

    /**
     * Runs on Dispatchers.Default. Both onCreate and onNewIntent call it, and the isInitialized
     * check guards the repository access.
     */
    private fun fetchMemo() {
        lifecycleScope.launch(Dispatchers.Default) {
            if (this@BaseActivity2::userRepository.isInitialized) {
                mUserContent = userRepository.fetchUserContent()
            }
        }
    }

    /**
     * When the memo flag is set, which is the default, the memo loads off the main thread. A
     * non-null result is saved as JSON, and launchWithMemoAction then receives the work back on
     * Main, so the work runs later. A null memo leaves the previously saved JSON in place. With
     * the flag off, the work runs synchronously before this method returns.
     */
    private fun launchWithMemo(work: () -> Unit) {
        if (SharedPreferenceManager.getBoolean(AdDialog.getMemoEnabledKey(), true)) {
            lifecycleScope.launch(Dispatchers.Default) {
                val content = userRepository.loadMemo()
                if (content != null) {
                    SharedPreferenceManager.putString2(AdDialog.getMemoContentKey(), Gson().toJson(content))
                }
                withContext(Dispatchers.Main) {
                    launchWithMemoAction(work)
                }
            }
            return
        }
        work()
    }

    /**
     * Empty handler; together with onAdStart it satisfies EventBus's requirement that a registered
     * class declare a subscriber method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdInfoEvent(event: AdRefreshEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdStart(event: AdOnOffEvent) {
        CLog.d("CoreAd", "AD ON/OFF EVENT?")
    }

    /**
     * Works in two phases. The first phase reads remote values into preferences and fields, and
     * only if it completes does settingsLoaded allow the second phase, which parses the open-ad
     * configs. Either phase failing resets baseTimer to DEFAULT_AD_TIME. The ad managers are
     * created or updated afterwards whatever happened. The method can run again from the urgent
     * fetch on resume and from ensureNativeFullAdConfig.
     */
    private fun initialize() {
        var baseTimer = DEFAULT_AD_TIME
        var settingsLoaded = false

        try {
            CLog.v("FCM", "init remote config")
            val defaults = mapOf<String, Any>(
                "is_show_gpt" to true
            )

            // The defaults make is_show_gpt read true until fetched values are activated. Every
            // getString below returns the currently activated values, because this method never
            // fetches or activates on its own.
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
                setDefaultsAsync(defaults)
            }

            val configSettings =
                FirebaseRemoteConfigSettings.Builder().build()
            mFirebaseRemoteConfig?.setConfigSettingsAsync(configSettings)

            // Weather Background
            val key = if (packageName.contains("faith")) {
                "weather_bg_resource"
            } else {
                "faith_weather_bg_resource"
            }
            val weatherBgConfig = mFirebaseRemoteConfig?.getString(key)
            // Gson returns null for an empty string. Malformed JSON throws instead, jumping to the
            // outer catch and skipping the rest of the first phase along with the whole second
            // phase.
            val config = Gson().fromJson(weatherBgConfig, WeatherBGConfig::class.java)

            // Box
            try {
                val box = mFirebaseRemoteConfig?.getString("box_configure")
                val boxConfig = Gson().fromJson(box, BoxConfig::class.java)
                SharedPreferenceManager.putBoolean2(BoxConfig.getBoxPreloadKey(), boxConfig.preload)
                SharedPreferenceManager.putString2(BoxConfig.getBoxLocationKey(), boxConfig.location)
            } catch (e: Exception) {
            }

            val delivery = mFirebaseRemoteConfig?.getString("delivery_configure")
            CLog.e("FETCH RC SETTINGS :: $delivery")
            // An empty value skips the block. A parse error is only printed, so the settings after
            // it are still read.
            if (!delivery.isNullOrEmpty()) {
                try {
                    val deliveryConfig = Gson().fromJson(delivery, DeliveryConfig::class.java)
                    SharedPreferenceManager.putString2(
                        "delivery_queue",
                        deliveryConfig.deliveryQueue
                    )
                    SharedPreferenceManager.putBoolean2(
                        "delivery_queue_enable",
                        deliveryConfig.deliveryQueueEnable
                    )
                    SharedPreferenceManager.putString2(
                        "new_delivery_configure",
                        deliveryConfig.newDeliveryConfigure
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val overlay = mFirebaseRemoteConfig?.getString("overlay_configure")
            CLog.e("FETCH RC SETTINGS :: $overlay")
            if (!overlay.isNullOrEmpty()) {
                try {
                    val config = Gson().fromJson(overlay, OverlayConfig::class.java)
                    SharedPreferenceManager.putBoolean2(
                        "SPECIFIC_OS_NOT_SHOW_AD",
                        config.specificOsNotShowAd
                    )
                    SharedPreferenceManager.putInt2(
                        "OVERLAY_POPUP_REPEAT",
                        config.overlayPopupRepeat
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Firebase
            val packageKey = BaseApplication2.getAppContext2().packageName.replace(".", "_")
            val msg = mFirebaseRemoteConfig?.getString(packageKey)
            CLog.d(msg.toString())


            // A missing entry gives null and keeps the default timer. When present, adTime becomes
            // the duration handed to both ad managers, and writeHistory sets
            // BaseApplication2.firstLaunch.
            val firebaseAdConfig = Gson().fromJson(msg, FirebaseAdConfig::class.java)
            if (firebaseAdConfig != null) {
                baseTimer = firebaseAdConfig.adTime
                crrAppVersion = firebaseAdConfig.crrAppVersion
                emergencyAppVersion = firebaseAdConfig.emergencyAppVersion
                preAdModel = firebaseAdConfig.keysetModel
                BaseApplication2.firstLaunch = firebaseAdConfig.writeHistory

                Log.d("CoreAd_AD", "FLAG_WRITE_HISTORY :: ${firebaseAdConfig.writeHistory}")
            } else {
                baseTimer = DEFAULT_AD_TIME
            }

            // getString returns an empty string for a missing key, and JSONObject("") throws. The
            // catch then leaves adConfigJson null, so the refresh-term and limit block below is
            // skipped entirely. Each opt call supplies the fallback when its own field is absent.
            var adConfigJson: JSONObject? = null
            try {
                val json = mFirebaseRemoteConfig?.getString("ad_configure")

                if (json != null) {
                    val jsonObj = JSONObject(json)
                    jsonObj.optLong("ad_refresh_time")

                    SharedPreferenceManager.putBoolean2(
                        "native_admob_video_mute",
                        jsonObj.optBoolean("native_admob_video_mute", true)
                    )
                    SharedPreferenceManager.putBoolean2(
                        "install_ad_day_off",
                        jsonObj.optBoolean("install_ad_day_off", true)
                    )
                    SharedPreferenceManager.putInt2(
                        "adfull_block_hour",
                        jsonObj.optInt("adfull_block_hour", 0)
                    )
                    SharedPreferenceManager.putLong2(
                        "adpopcorn_timeout",
                        jsonObj.optLong("adpopcorn_timeout", 2000)
                    )
                    SharedPreferenceManager.putBoolean2(
                        "top_cache_enable",
                        jsonObj.optBoolean("top_cache_enable", false)
                    )
                    SharedPreferenceManager.putBoolean2(
                        "adpopcorn_destroy",
                        jsonObj.optBoolean("adpopcorn_destroy", false)
                    )
                    SharedPreferenceManager.putBoolean2(
                        "admob_full_at_first",
                        jsonObj.optBoolean("admob_full_at_first", true)
                    )

                    SharedPreferenceManager.putInt2(
                        "height_ad_banner_v2",
                        jsonObj.optInt("height_ad_banner_v2", 0)
                    )

                    adConfigJson = jsonObj
                }
            } catch (e: Exception) {
            }

            // ad_configure 를 끝까지 읽은 경우에만 갱신 주기/제한 값을 반영한다.
            adConfigJson?.let { jsonObj ->
                try {
                    // The app's ad CMS key, from its package name: "lib.wordbit.en" gives "wordbit_en".
                    SharedPreferenceManager.putString2("KEY_APP_AD", packageName.substringAfter('.').replace('.', '_'))
                    // Worked case: the stored term is 60 and the remote term is 30. The values
                    // differ, so 30 is stored and the banner ad types are cleared and set again
                    // for the key. On the next launch both values are 30, and a reset happens only
                    // if no banner data is held. The key read back here is the one written just
                    // above.
                    var intValue =
                        SharedPreferenceManager.getInt("cms_update_term", 60)

                    // Banner ad types are fetched again when the remote term differs from the
                    // stored one, and fetched when no banner data is held yet (a fresh install).
                    if (intValue != jsonObj.optInt(
                            "cms_update_term",
                            60
                        ) || BannerIdHandler.getInstance().adData?.ad == null
                    ) {
                        CLog.v(
                            "CoreTrace_HH",
                            "cms_update_term :: ${
                                jsonObj.optInt(
                                    "cms_update_term",
                                    1
                                )
                            }"
                        )
                        // cms_update_term 60(default)
                        SharedPreferenceManager.getString("KEY_APP_AD", null)?.let { key ->
                            intValue = jsonObj.optInt("cms_update_term", 60)
                            SharedPreferenceManager.putInt2("cms_update_term", intValue)
                            CLog.v("CoreTrace_HH", "Key Ad : $key")
                            BannerIdHandler.getInstance().clearAdTypes()
                            BannerIdHandler.getInstance().setAdTypes(key)
                        }
                    }

                    // Works the same way with a default of 1440. If the stored value is 1440 and
                    // the remote one is 720, the rectangle fetch is stopped and restarted with the
                    // new term.
                    intValue =
                        SharedPreferenceManager.getInt("cms_rect_update_term", 1440)

                    // The rectangle fetch is restarted under the same rule: the term changed or
                    // no rectangle data is held yet.
                    if (intValue != jsonObj.optInt(
                            "cms_rect_update_term",
                            1440
                        ) || RectAdIdHandler.getInstance().adData.ad == null
                    ) {
                        CLog.v(
                            "CoreTrace_HH",
                            "cms_rect_update_term :: ${
                                jsonObj.optInt(
                                    "cms_rect_update_term",
                                    1
                                )
                            }"
                        )
                        // cms_rect_update_term 1440(default)
                        SharedPreferenceManager.getString("KEY_APP_AD", null)?.let { key ->
                            intValue = jsonObj.optInt("cms_rect_update_term", 1440)
                            SharedPreferenceManager.putInt2("cms_rect_update_term", intValue)
                            CLog.v("CoreTrace_HH", "Key Ad : $key")
                            RectAdIdHandler.getInstance().stopFetch()
                            RectAdIdHandler.getInstance().startFetch(key)
                        }
                    }

                    // Math.max raises a remote page limit below PAGE_LIMIT_MIN to that minimum, so
                    // a remote 0 is stored as the minimum.
                    SharedPreferenceManager.putInt2(
                        ViewExtensions.AD_PAGE_LIMIT_COUNTS,
                        Math.max(
                            jsonObj.optInt(
                                "ad_page_limit_counts_v2",
                                ViewExtensions.PAGE_LIMIT_DEFAULT
                            ),
                            ViewExtensions.PAGE_LIMIT_MIN
                        )
                    )
                    // Both time limits default to 0 when the field is absent from ad_configure.
                    SharedPreferenceManager.putInt2(
                        ViewExtensions.AD_TIME_LIMIT_COUNTS_V2,
                        jsonObj.optInt(
                            "ad_time_limit_seconds_v2",
                            0
                        )
                    )
                    SharedPreferenceManager.putInt2(
                        ViewExtensions.AD_TIME_LIMIT_COUNTS_V3,
                        jsonObj.optInt(
                            "ad_time_limit_seconds_v3",
                            0
                        )
                    )
                    SharedPreferenceManager.putBoolean2(
                        ViewExtensions.AD_SHOW_CONDITION_AND,
                        jsonObj.optBoolean("ad_show_condition_and", false)
                    )

                    // The same height was already written in the earlier try block; writing it
                    // again here keeps it in step with the values read in this pass.
                    SharedPreferenceManager.putInt2(
                        "height_ad_banner_v2",
                        jsonObj.optInt("height_ad_banner_v2", 0)
                    )
                } catch (e: Exception) {
                }
            }

            // Reached only when nothing in the first phase threw.
            settingsLoaded = true
        } catch (e: java.lang.Exception) {
            baseTimer = DEFAULT_AD_TIME
        }

        if (settingsLoaded) {
            // Remote keys here use the last package segment, so "a.b.c" gives keys such as
            // "c_open_ad". If the open-ad entry is empty, openAdConfig is null and the !! below
            // throws. That skips the extra, interstitial and native-full parsing and puts
            // baseTimer back to DEFAULT_AD_TIME.
            try {
                val packageName = BaseApplication2.getAppContext2().packageName
                val split = packageName.split(".")
                val prefix =
                    split[split.size - 1]
                prefix.replace("2", "")
                val openAdConfigStr = mFirebaseRemoteConfig!!.getString("${prefix}_open_ad")
                CLog.d("OpenAdCheck", "openAdConfigure    ${openAdConfigStr.length}")
                CLog.d("CoreAd_R_AD", "openAdConfigure    $openAdConfigStr")
                openAdConfig =
                    Gson().fromJson(openAdConfigStr, FirebaseOpenAdConfig::class.java)

                // compatible_android_go is written only when the remote value differs from the
                // stored one, and the stored fallback is BaseApplication2.appReady. The ready
                // event is posted after the three flags are saved, so subscribers read the updated
                // preferences.
                openAdConfig?.let { d ->
                    if (SharedPreferenceManager.getBoolean(
                            "compatible_android_go",
                            BaseApplication2.appReady
                        ) != d.compatibleAndroidGo
                    ) {
                        SharedPreferenceManager.putBoolean2(
                            "compatible_android_go",
                            d.compatibleAndroidGo
                        )
                    }
                    SharedPreferenceManager.putBoolean2(
                        "only_rectangle",
                        d.onlyRectangle
                    )

                    SharedPreferenceManager.putBoolean2(
                        "show_weather_delivery",
                        d.showWeather
                    )

                    EventBus.getDefault().post(OpenAdReadyEvent(d))
                }

                openAdConfig?.interstitionNativeAd?.keyset?.forEach { key, value ->
                }

                // Copies the remote alwaysOpen flag whenever a multi-unit block is present.
                openAdConfig!!.multiUnit?.let { unit ->
                    alwaysOpen = unit.alwaysOpen
                }

                val eJson =
                    mFirebaseRemoteConfig?.getString("${prefix}_extra_open_ad")
                if (eJson != null) {
                    // Gson turns an empty remote value into a null config, so a missing extra-open
                    // entry clears any earlier value on a re-run.
                    extraOpenAdConfig =
                        Gson().fromJson(eJson, ExtraOpenAdConfig::class.java)
                }
                extraOpenAdConfig?.adList?.let { list ->
                    for (model in list) {
                    }
                }

                val eJson2 =
                    mFirebaseRemoteConfig?.getString("${prefix}_extra2_open_ad")
                if (eJson2 != null) {
                    extra2OpenAdConfig =
                        Gson().fromJson(eJson2, ExtraOpenAdConfig::class.java)
                }
                extra2OpenAdConfig?.adList?.let { list ->
                    for (model in list) {
                    }
                }

                val interJson =
                    mFirebaseRemoteConfig?.getString("${prefix}_interstitial_ad")
                if (interJson != null) {
                    interstitialAdConfig =
                        Gson().fromJson(interJson, InterstitialAdConfig::class.java)
                }

                // Parsed last, so it uses the same remote values as the open-ad configs above it.
                parseNativeFullAdConfig()
            } catch (e: java.lang.Exception) {
                baseTimer = DEFAULT_AD_TIME
            }
        }

        // On a repeat run of initialize(), the existing manager is kept along with its
        // last-request time. Only its keyset and default duration are updated.
        val bannerManager = adController
        if (bannerManager == null) {
            val manager = BannerManager()
            manager.setLastRequestTime(System.currentTimeMillis())
            manager.setCurrentBanner(null)
            manager.setKeysetModel(preAdModel)
            manager.setDefaultDuration(baseTimer)
            manager.initRemoteConfig(this@BaseActivity2)
            adController = manager
        } else {
            adController?.setKeysetModel(preAdModel)
            adController?.setDefaultDuration(baseTimer)
        }

        // Settings are applied only when the remote value is non-empty and a banner manager
        // exists.
        val data = mFirebaseRemoteConfig?.getString("default_ad_setting")
        if (data != null) {
            val controller = adController
            if (controller != null) {
                CLog.d("CoreAd_DEFAULT", "DATA :: \n$data")
                if (data.isNotEmpty()) {
                    controller.setAdSettings(
                        Gson().fromJson(
                            data,
                            DefaultAdSettings::class.java
                        )
                    )
                }
            }
        }

        // Copied into preferences so that code without access to the remote config can read it;
        // the fallback is true from setDefaultsAsync.
        mFirebaseRemoteConfig?.let {
            SharedPreferenceManager.putBoolean2("is_show_gpt", it.getBoolean("is_show_gpt"))
        }


        // Follows the same rule as the banner manager: it is created once and then only refreshed
        // with the keyset and duration.
        if (rectAdController == null) {
            val manager = RectAdManager()
            manager.setLastRequestTime(System.currentTimeMillis())
            manager.setCurrentAd(null)
            manager.setKeysetModel(preAdModel)
            manager.setDefaultDuration(baseTimer)
            manager.initRemoteConfig(this)
            rectAdController = manager
        } else {
            rectAdController?.setKeysetModel(preAdModel)
            rectAdController?.setDefaultDuration(baseTimer)
        }
    }

    /**
     * Rewrites only the preference-backed settings from values already activated. It neither
     * rebuilds the ad managers nor parses the open-ad configs, and it does not touch the CMS
     * refresh terms. It returns immediately when initialize() has not created the remote config.
     */
    private fun reloadRemoteConfigOnly() {
        val config = mFirebaseRemoteConfig ?: return
        try {
            val box = config.getString("box_configure")
            val boxConfig = Gson().fromJson(box, BoxConfig::class.java)
            SharedPreferenceManager.putBoolean2(BoxConfig.getBoxPreloadKey(), boxConfig.preload)
            SharedPreferenceManager.putString2(BoxConfig.getBoxLocationKey(), boxConfig.location)
        } catch (e: Exception) {
        }
        try {
            val delivery = config.getString("delivery_configure")
            if (delivery.isNotEmpty()) {
                try {
                    val deliveryConfig = Gson().fromJson(delivery, DeliveryConfig::class.java)
                    SharedPreferenceManager.putString2("delivery_queue", deliveryConfig.deliveryQueue)
                    SharedPreferenceManager.putBoolean2("delivery_queue_enable", deliveryConfig.deliveryQueueEnable)
                    SharedPreferenceManager.putString2("new_delivery_configure", deliveryConfig.newDeliveryConfigure)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val overlay = config.getString("overlay_configure")
            if (overlay.isNotEmpty()) {
                try {
                    val overlayConfig = Gson().fromJson(overlay, OverlayConfig::class.java)
                    SharedPreferenceManager.putBoolean2("SPECIFIC_OS_NOT_SHOW_AD", overlayConfig.specificOsNotShowAd)
                    SharedPreferenceManager.putInt2("OVERLAY_POPUP_REPEAT", overlayConfig.overlayPopupRepeat)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {
                val json = config.getString("ad_configure")
                // The emptiness check avoids the JSONObject exception for a missing key, so the
                // stored ad settings stay as they were.
                if (json != null && json.isNotEmpty()) {
                    val jsonObj = JSONObject(json)
                    SharedPreferenceManager.putBoolean2(
                        "native_admob_video_mute",
                        jsonObj.optBoolean("native_admob_video_mute", true)
                    )
                    SharedPreferenceManager.putBoolean2(
                        "install_ad_day_off",
                        jsonObj.optBoolean("install_ad_day_off", true)
                    )
                    SharedPreferenceManager.putInt2("adfull_block_hour", jsonObj.optInt("adfull_block_hour", 0))
                    SharedPreferenceManager.putLong2("adpopcorn_timeout", jsonObj.optLong("adpopcorn_timeout", 2000))
                    SharedPreferenceManager.putBoolean2(
                        "top_cache_enable",
                        jsonObj.optBoolean("top_cache_enable", false)
                    )
                    SharedPreferenceManager.putBoolean2(
                        "adpopcorn_destroy",
                        jsonObj.optBoolean("adpopcorn_destroy", false)
                    )
                    SharedPreferenceManager.putBoolean2(
                        "admob_full_at_first",
                        jsonObj.optBoolean("admob_full_at_first", true)
                    )
                    SharedPreferenceManager.putInt2(
                        ViewExtensions.AD_PAGE_LIMIT_COUNTS,
                        Math.max(
                            jsonObj.optInt("ad_page_limit_counts_v2", ViewExtensions.PAGE_LIMIT_DEFAULT),
                            ViewExtensions.PAGE_LIMIT_MIN
                        )
                    )
                    SharedPreferenceManager.putInt2(
                        ViewExtensions.AD_TIME_LIMIT_COUNTS_V2,
                        jsonObj.optInt("ad_time_limit_seconds_v2", 0)
                    )
                    SharedPreferenceManager.putInt2(
                        ViewExtensions.AD_TIME_LIMIT_COUNTS_V3,
                        jsonObj.optInt("ad_time_limit_seconds_v3", 0)
                    )
                    SharedPreferenceManager.putBoolean2(
                        ViewExtensions.AD_SHOW_CONDITION_AND,
                        jsonObj.optBoolean("ad_show_condition_and", false)
                    )
                    SharedPreferenceManager.putInt2("height_ad_banner_v2", jsonObj.optInt("height_ad_banner_v2", 0))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            SharedPreferenceManager.putBoolean2("is_show_gpt", config.getBoolean("is_show_gpt"))
            CLog.v("CoreTrace_RC", "reloadRemoteConfigOnly done")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows only a dialog that an instant-show call has already placed in adDialogMap. A null
     * action or a missing entry calls onFail at once. When the action is not in event_list, or a
     * config level is null, the listener receives no callback at all. The split does not trim, so
     * "a, b" yields " b" and will not match "b".
     */
    fun showInterstitialAd(
        listener: OnAdListener?,
        action: String?,
        animation: Int? = null,
        text: String? = null
    ) {
        CLog.d("CoreTrace_LOG", "showInterstitialAd111")
        if (action == null) {
            CLog.e("CoreTrace_LOG", "showInterstitialAd777")
            listener?.onFail()
            return
        }
        CLog.d("CoreTrace_LOG", "showInterstitialAd222 : $action")
        val dialog = adDialogMap[action] ?: run {
            CLog.e("CoreTrace_LOG", "showInterstitialAd666")
            listener?.onFail()
            return
        }
        CLog.d("CoreTrace_LOG", "showInterstitialAd33 : $dialog")
        try {
            openAdConfig?.let {
                it.interstitionNativeAd?.let {
                    it.event_list?.let { eventList ->
                        val list = eventList.split(",")
                        if (list.contains(action)) {
                            // Written only into an existing arguments bundle; if the dialog has no
                            // arguments, the values are dropped.
                            animation?.let { dialog.arguments?.putInt("animation", it) }
                            text?.let { dialog.arguments?.putString("text", it) }
                            dialog.show(
                                supportFragmentManager, "ADMOB_NATIVE", listener
                            )
                        } else {
                            CLog.d("CoreTrace_LOG", "showInterstitialAd444")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            CLog.e("CoreTrace_LOG", "showInterstitialAd555")
            listener?.onFail()
        }
    }

    /**
     * Forwards to the deprecated delivery overload with isDelivery set to false.
     */
    fun showInterstitialAdInstant(
        listener: OnAdListener?,
        action: String
    ) {
        showInterstitialAdInstant(listener, action, false)
    }

    /**
     * 대기 없이 즉시 요청
     */
    fun showInterstitialAdInstant(
        listener: OnAdListener?,
        action: String,
        animation: Int,
        text: String = "",
    ) {
        // An action already in adDialogMap returns with no listener callback. On Android Go, the
        // remote flag, whose stored default is true, fails the request. Inside launchWithMemo,
        // each path ends in exactly one outcome: the dialog is shown, a keyset entry is missing
        // (onFail), the action is not listed (onFail), or event_list is null, which leaves
        // isAdShown false and fails at the end.
        CLog.e(
            "NativeAdmob :: ${adDialogMap.containsKey(action)}, action, size : ${adDialogMap.size}"
        )
        if (adDialogMap.containsKey(action)) return

        if (Utils.checkAndroidGo()) {
            if (SharedPreferenceManager.getBoolean("SPECIFIC_OS_NOT_SHOW_AD", true)) {
                listener?.onFail()
                return
            }
        }

        launchWithMemo {

            var isAdShown = false

            openAdConfig?.interstitionNativeAd?.event_list?.let { eventList ->
                val list = eventList.split(",")
                if (list.contains(action)) {
                    CLog.d("CoreAd_NT_AD", "ACTION CONTAIN? $action")
                    openAdConfig?.interstitionNativeAd?.keyset?.get(action)?.let { ad ->
                        val dialog =
                            AdDialog.newRepeatInstance(action, animation, text)
                        // The entry is stored before show and stays until it is released, which
                        // blocks repeat requests for the action.
                        adDialogMap[action] = dialog
                        dialog.show(ad, supportFragmentManager, "ADMOB_NATIVE", listener)
                        isAdShown = true
                    } ?: run {
                        listener?.onFail()
                        isAdShown = true
                    }

                } else {
                    listener?.onFail()
                    isAdShown = true
                }
            }

            if (!isAdShown) {
                listener?.onFail()
            }
        }
    }

    /**
     * 대기 없이 즉시 요청
     */
    fun showInterstitialAdInstant(
        listener: OnAdListener?,
        action: String,
        preAnimation: Int,
        repeatAnimation: Int,
        text: String,
    ) {
        // Follows the same flow as the overload above. The only difference is that the dialog
        // comes from newInstance, with separate pre-animation and repeat animations.
        CLog.e(
            "NativeAdmob :: ${adDialogMap.containsKey(action)}, action, size : ${adDialogMap.size}"
        )
        if (adDialogMap.containsKey(action)) return

        if (Utils.checkAndroidGo()) {
            if (SharedPreferenceManager.getBoolean("SPECIFIC_OS_NOT_SHOW_AD", true)) {
                listener?.onFail()
                return
            }
        }

        launchWithMemo {

            var isAdShown = false

            openAdConfig?.interstitionNativeAd?.event_list?.let { eventList ->
                val list = eventList.split(",")
                if (list.contains(action)) {
                    CLog.d("CoreAd_NT_AD", "ACTION CONTAIN? $action")
                    openAdConfig?.interstitionNativeAd?.keyset?.get(action)?.let { ad ->
                        val dialog = AdDialog.newInstance(
                            action,
                            preAnimation,
                            repeatAnimation,
                            text
                        )
                        adDialogMap[action] = dialog
                        dialog.show(ad, supportFragmentManager, "ADMOB_NATIVE", listener)
                        isAdShown = true
                    } ?: run {
                        listener?.onFail()
                        isAdShown = true
                    }

                } else {
                    listener?.onFail()
                    isAdShown = true
                }
            }

            if (!isAdShown) {
                listener?.onFail()
            }
        }
    }

    /**
     * delivery 용, 즉시 요청
     */
    @Deprecated("deprecated")
    fun showInterstitialAdInstant(
        listener: OnAdListener?,
        action: String,
        isDelivery: Boolean = false,
    ) {
        // A missing keyset entry or an unlisted action leaves isAdShown false here, so the single
        // onFail comes from the final check rather than from an inner branch.
        CLog.e(
            "NativeAdmob :: ${adDialogMap.containsKey(action)}, action, size : ${adDialogMap.size}"
        )
        if (adDialogMap.containsKey(action)) return

        if (Utils.checkAndroidGo()) {
            if (SharedPreferenceManager.getBoolean("SPECIFIC_OS_NOT_SHOW_AD", true)) {
                listener?.onFail()
                return
            }
        }

        launchWithMemo {

            var isAdShown = false

            openAdConfig?.interstitionNativeAd?.event_list?.let { eventList ->
                val list = eventList.split(",")
                if (list.contains(action)) {
                    CLog.d("CoreAd_NT_AD", "ACTION CONTAIN? $action")
                    openAdConfig?.interstitionNativeAd?.keyset?.get(action)?.let { ad ->
                        val dialog = AdDialog.newDeliveryInstance(action, isDelivery)
                        adDialogMap[action] = dialog
                        dialog.show(ad, supportFragmentManager, "ADMOB_NATIVE", listener)
                        isAdShown = true
                    }

                }
            }

            if (!isAdShown) {
                listener?.onFail()
            }
        }
    }


    /**
     * afterWork receives "ad_done" on dismiss and null on failure or when the ad is blocked. It is
     * skipped entirely once the activity is finishing or destroyed. If showNativeFullScreenAds
     * drops the request as a duplicate, neither listener method runs and afterWork is never
     * called.
     */
    fun showNativeAd(
        action: String,
        rawRes: Int? = null,
        repeatRes: Int? = null,
        message: String? = null,
        isMultiAd: Boolean = false,
        isForce: Boolean = false,
        afterWork: (String?) -> Unit
    ) {
        // isForce shows the ad even inside the page and time interval.
        if (isAdFullBlockedByInstallTime() || (!isForce && !ViewExtensions.isAdShowEnable())) {
            // Called synchronously, before this method returns.
            afterWork(null)
            return
        }
        showNativeFullScreenAds(object : OnAdListener {
            override fun onDismiss() {
                if (isFinishing || isDestroyed) {
                    CLog.w("showNativeAd", "skip afterWork: activity finishing/destroyed")
                } else {
                    afterWork("ad_done")
                }
            }

            override fun onFail() {
                if (isFinishing || isDestroyed) {
                    CLog.w("showNativeAd", "skip afterWork: activity finishing/destroyed")
                } else {
                    afterWork(null)
                }
            }
        }, action)
    }

    var lastAction = ""
    var lastActionTime = 0L

    /**
     * lastAction and lastActionTime are updated before the existence check. Even a request that
     * only ends in onDismiss therefore blocks the same action for the next second.
     */
    private fun showNativeFullScreenAds(
        listener: OnAdListener?,
        action: String
    ) {
        // Example: a request at 0 ms and a repeat at 600 ms is denied without a listener callback,
        // while a repeat at 1200 ms goes through.
        if (lastAction == action && System.currentTimeMillis() - lastActionTime < 1000L) {
            CLog.w("Duplicate Deny")
            EventLogger.sendEventLog("Duplicate_RequestAd_Deny_$action")
            return
        }

        lastAction = action
        lastActionTime = System.currentTimeMillis()

        if (!checkActionExist(action)) {
            // onDismiss is used instead of onFail, so showNativeAd passes "ad_done" to its
            // afterWork even though no ad was shown.
            listener?.onDismiss()
            return
        }

        // When BaseApplication has no ad for the action, both the show call and the listener
        // receive an empty action string.
        val adAction = if (action.isNotEmpty() && BaseApplication.hasAd(action)) {
            action
        } else {
            ""
        }

        BaseApplication.showAd(supportFragmentManager, adAction, NativeFullScreenAdListener(adAction, listener))
    }

    /**
     * The interstitial config decides alone whenever its eventList is non-null. Otherwise an
     * open-ad event_list that lacks the action returns false, and a keyset entry returns its
     * isShow. Example: no interstitial config, event_list "a,b", and keyset "a" with isShow true
     * give true for "a" and false for "c". With a null event_list, the keyset decides by itself.
     */
    fun checkActionExist(action: String): Boolean {
        interstitialAdConfig?.let { config ->
            config.eventList?.let {
                return config.isActionInEventList(action)
            }
        }

        openAdConfig?.let { config ->
            config.interstitionNativeAd?.let { nativeConfig ->
                nativeConfig.event_list?.let { list ->
                    if (!list.split(",").contains(action)) {
                        return false
                    }
                }
                nativeConfig.keyset?.get(action)?.let {
                    return it.isShow
                }
            }
        }

        return false

    }

    /**
     * The integer division floors the elapsed time. Example: with blockHours set to 24, an install
     * 23h59m ago counts as 23 hours, so the ad is blocked. A value of 0 or less, or a failed
     * package lookup, never blocks.
     */
    private fun isAdFullBlockedByInstallTime(): Boolean {
        val blockHours = SharedPreferenceManager.getInt("adfull_block_hour", 0)
        if (blockHours <= 0) return false

        return try {
            val installTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime
            val nowTime = System.currentTimeMillis()
            val hoursSinceInstall = (nowTime - installTime) / (1000 * 60 * 60)

            val blocked = hoursSinceInstall < blockHours
            if (blocked) {
                CLog.d("showNativeAd", "blocked by adfull_block_hour: ${hoursSinceInstall}h < ${blockHours}h")
            }
            blocked
        } catch (e: Exception) {
            CLog.e("showNativeAd", "adfull_block_hour check failed")
            false
        }
    }

    /**
     * Cleared when SDK initialisation fails in loadRAd or loadRInterstitialAd. Otherwise the load
     * callbacks built with this activity handle it.
     */
    var rewardedAd: RewardedAd? = null
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var rewardedAdKey: String? = null

    var alwaysOpen = false
    var checkGDPR = false
    /**
     * Both versions are copied from the package-keyed remote entry during initialize().
     */
    var crrAppVersion: String? = null
    var emergencyAppVersion: String? = null

    /**
     * Shows an app-open ad through the application only when the multi-unit list is non-empty.
     * Completion resets the page and time counters. Every other path, including a failed cast of
     * the application, posts AppOpenAdEvent with the same arguments instead.
     */
    fun getOpenAD() {
        try {
            val ad = openAdConfig?.multiUnit
            if (ad != null) {
                CLog.i("ad Unit : $ad")
                if (!ad.list.isNullOrEmpty()) {
                    (application as BaseApplication2).showAppOpenAdWithListener(
                        this,
                        object :
                            BaseApplication2.OnShowAdCompleteListener {
                            override fun onShowAdComplete() {
                                ViewExtensions.setAdPageAndTimeReset("BaseActivity2[openAdComplete]")
                                Log.d("CoreAd", "onShowAdComplete")
                            }
                        }, ad
                    )
                    return
                }
            }

            EventBus.getDefault().post(AppOpenAdEvent("", 4))
        } catch (e: Exception) {
            EventBus.getDefault().post(AppOpenAdEvent("", 4))
            Log.d("CoreAd", "onShowAdComplete error  $e")
        }

    }

    var isRunningReqPermission = false

    fun showUseLockScreenPopup(listener: BaseDialog.Listener1Button) {
        try {
            // Kept in mLockDialog so that showOverScreenPermission can dismiss it; a failure to
            // show is swallowed.
            mLockDialog = DialogUseLockScreenDrawOverlay(
                this,
                R.string.dialog_ask_use_app_ver_10,
                R.string.goto_setting,
                true, listener
            )
            mLockDialog!!.show()
        } catch (e: java.lang.Exception) {
        }
    }

    var mLockDialog: BaseDialog? = null

    var startTime = 0L

    var adLimitCounts = 0

    /**
     * From API 27 the activity attribute is used. Older versions set window flags that also
     * request keyguard dismissal.
     */
    private fun setLockFlag() {
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
            return
        }
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
    }

    /**
     * API 30 to 34 hides both system bars, which can come back temporarily on swipe. API 35 only
     * lays content behind the bars without hiding them. Every other level uses the legacy
     * immersive flags. The direct setDecorFitsSystemWindows call needs API 30, which the first
     * range guarantees.
     */
    fun setFullScreen() {
        supportActionBar?.hide()
        val sdk = Build.VERSION.SDK_INT
        if (sdk in 30..34) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            return
        }
        if (sdk == 35) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            return
        }
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * Falls back to the decor root when the content view is missing. An exception returns null,
     * and callers then skip registering or unregistering.
     */
    private fun resolvePagerCounterRootView(): View? {
        return try {
            window.decorView.findViewById<View>(android.R.id.content) ?: window.decorView.rootView
        } catch (e: Exception) {
            null
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only ACTION_DOWN is counted, so each key press adds one to the touch count and not two.
        if (event.action == KeyEvent.ACTION_DOWN) {
            ViewExtensions.increaseTouchCount()
            ViewExtensions.noteUserInteraction("key_down:${javaClass.simpleName}:${event.keyCode}")
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the first finger down is counted. The preference read afterwards exists only for
        // the log line and already includes the increment just made.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            AdTapAudit.recordTouch(ev, this)
            ViewExtensions.increaseTouchCount()
            ViewExtensions.noteUserInteraction("touch_down:${javaClass.simpleName}")
            val count = SharedPreferenceManager.getInt(ViewExtensions.TOUCH_COUNT, 0)
            CLog.v("PLZ_CoreTrace", "DispatchTouchEvent $this : count : $count")
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Permission and overlay bookkeeping happen before the remote-config step. That step can end
     * the method early when an urgent fetch is pending, which skips the daily reload on that
     * resume.
     */
    public override fun onResume() {
        super.onResume()
        pageCountResumeSeq++
        refreshBackUserActionSpy()
        // The consent flow only starts once the one-time permission request has been marked done.
        if (SharedPreferenceManager.getBoolean(Utils.CONST_ONETIME_REQUEST_DONE, false)) {
            callUMPGDPR()
        }

        CLog.v(TAG_AD, "onResume() : $this")

        // Subclasses can opt out through countsAsPageView, and a single launch can opt out through
        // the intent extra. The context passes the instance id, task, resume sequence, instance
        // age in milliseconds and launch id, or "" when there is no launch id.
        if (countsAsPageView && !getSkipPageCountByIntent()) {
            ViewExtensions.increasePageCount(
                javaClass.simpleName,
                ViewExtensions.PageCountCallContext(
                    pageCountActivityInstance,
                    taskId,
                    pageCountResumeSeq,
                    SystemClock.elapsedRealtime() - pageCountActivityCreatedElapsedMs,
                    intent?.getStringExtra("page_count_launch_id").orEmpty(),
                    "activity_onResume"
                )
            )
        }
        OverlayViewUtils.resetOverlay()
        val manager = getSystemService(AppCompatActivity.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(BaseLockScreenReceiver.FULLSCREEN_NOTI_ID)

        if (intent != null) {
            val map = intent.getStringArrayListExtra("PERMISSION_REQUEST_LIST")
            if (map != null) {
                CLog.e("111 : $map")
                // The extra is removed before the chain starts, so a later resume with the same
                // intent does not run it again. runRequirePermission also removes the head item
                // from the list.
                intent.removeExtra("PERMISSION_REQUEST_LIST")
                isRunningReqPermission = runRequirePermission(map)
                val value = intent.getStringExtra("REQUEST_CLASS_NAME")
                if (value != null) {
                    requestClassName = value
                }
            }
        }

        // Refreshes a phone-permission dialog that is still open, for example after the user
        // returns from system settings.
        phonePermissionDialog?.refreshState(true)

        // The start of the span that onPause adds to the daily usage total.
        startTime = System.currentTimeMillis()

        // check details after overlay permission request.
        if (SharedPreferenceManager.getBoolean(
                CommonPermissionBottomSheetDialog.getOverlayRequestKey(),
                false
            )
        ) {
            if (Utils.hasOverlay(this)) {
                EventLogger.sendEventLog("new_overlay_permission_allow")
                CLog.e("OVERLAY_ALLOW")
            } else {
                EventLogger.sendEventLog("new_overlay_permission_disallow")
                CLog.e("OVERLAY_DISALLOW")
            }
            SharedPreferenceManager.putBoolean2(
                CommonPermissionBottomSheetDialog.getOverlayRequestKey(),
                false
            )
        }

        BaseApplication.reloadStaleAds()

        if (SharedPreferenceManager.getBoolean(Extensions.KEY_URGENT_REMOTE_FETCH, false)) {
            // initialize() runs again in the callback, which keeps the existing ad managers and
            // refreshes their settings.
            Extensions.performUrgentRemoteConfigFetch {
                initialize()
            }
            return
        }

        // RemoteConfig 갱신 — 하루 1회 체크
        val lastReload = SharedPreferenceManager.getLong(KEY_LAST_RC_RELOAD_TIME, 0L)
        // The stamp is written before the reload, so a failed reload still waits a full day before
        // the next attempt. Example: a reload at 10:00 is not repeated at 09:00 the next day,
        // because only 23 hours have passed.
        if (System.currentTimeMillis() - lastReload > DAY_IN_MILLIS) {
            SharedPreferenceManager.putLong2(KEY_LAST_RC_RELOAD_TIME, System.currentTimeMillis())
            reloadRemoteConfigOnly()
        }
    }


    public override fun onDestroy() {
        // Unregisters before super.onDestroy, while the window and its views are still reachable.
        resolvePagerCounterRootView()?.let { ViewExtensions.unregisterPagerPageCounter(it) }
        super.onDestroy()
        // Only the pending runnable is removed. The static consent latch stays set, so another
        // BaseActivity2 can still show the form.
        cancelConsentFormShow()
        CLog.e("WTF_0702", "onDestroy : ${this}")
        EventBus.getDefault().unregister(this)
        adController?.destroyBanners()
        adController?.unregisterEventBus()
        adController = null

        rectAdController?.destroyAds()
        rectAdController = null

        releaseAllAdMap()

        // Reached only when onCreate finished, because userRepository is lateinit.
        userRepository.release()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }

    var requestClassName: String = ""

    /**
     * super.onNewIntent does not replace getIntent(), so this reads the parameter. onResume keeps
     * reading the original intent. A permission list arriving this way is consumed here, all ads
     * are dismissed, and the memo is loaded again.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        CLog.v("CoreTrace_0709", "onNewIntent : ${intent.getStringExtra("REQUEST_CLASS_NAME")}")

        val map = intent.getStringArrayListExtra("PERMISSION_REQUEST_LIST")
        if (map != null) {
            CLog.e("111 : $map")
            intent.removeExtra("PERMISSION_REQUEST_LIST")
            isRunningReqPermission = runRequirePermission(map)
            val value = intent.getStringExtra("REQUEST_CLASS_NAME")
            if (value != null) {
                requestClassName = value
            }
        }

        BaseApplication.dismissAllAds()
        fetchMemo()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).trimMemory(level)
    }

    /**
     * Pausing cancels the pending consent form but keeps its latch. It also pauses both ad
     * managers and starts delayOnPause in a new job whose reference replaces any earlier one.
     */
    public override fun onPause() {
        super.onPause()

        CLog.d("ad Pause")

        cancelConsentFormShow()

        // banner 제어
        adController?.pauseBanners()

        rectAdController?.pauseAds()

        adReleaseJob = lifecycleScope.launch(Dispatchers.Default) {
            delayOnPause()
        }
        if (startTime != 0L) {
            val time = System.currentTimeMillis() - startTime

            // Usage time is stored per day under keys such as "dt:yyyy-MM-dd", formatted with the
            // English locale so the key does not depend on the device language. The whole span is
            // added to the day on which the pause happens.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            val dateKey = sdf.format(calendar.time)
            calendar.add(Calendar.DATE, -1)
            val yesterday = sdf.format(calendar.time)
            val saved = SharedPreferenceManager.getLong("dt:$dateKey", 0)
            // On the first pause of a day, yesterday's total is reported in whole minutes. For
            // example, 5,400,000 ms gives 90.
            if (saved == 0L) {
                val y = SharedPreferenceManager.getLong("dt:$yesterday", 0)
                if (y != 0L) {
                    val yTime = (y / 1000 / 60).toInt()
                    CLog.i("전날 이용 시간 : $yTime")
                    EventLogger.sendAddEventLog("PREV_MIN_DT", yTime)
                }
            }
            val sum = saved + time
            CLog.i("오늘 누적 이용시간 : " + sum / 1000)
            SharedPreferenceManager.putLong2("dt:$dateKey", sum)
        }
    }

    var adReleaseJob: Job? = null

    /**
     * From API 31, both the phone-state permission and the battery-optimisation exemption are
     * required. Without them, the dialog opens with the listener and this method returns without
     * calling it. Below API 31, the listener is accepted at once.
     */
    fun checkPhoneStatePermission(listener: PermissionDialog.DialogListener) {
        val powerManager =
            BaseApplication2.getAppContext2()
                .getSystemService(POWER_SERVICE) as PowerManager
        if (Build.VERSION.SDK_INT >= 31) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED || !powerManager.isIgnoringBatteryOptimizations(
                    BaseApplication2.getAppContext2().packageName
                )
            ) {
                phonePermissionDialog = PhonePermissionDialog(this, listener)
                phonePermissionDialog?.setOnDismissListener {
                    CLog.e("Dismissed")
                    phonePermissionDialog = null
                }
                phonePermissionDialog?.show()
                return
            }
            listener.onAccepted()
            return
        }
        listener.onAccepted()
    }

    /**
     * Called when the user returns from the app notification settings. If the permission queued
     * next is notifications and it is still missing, the chain restarts with that single item. The
     * same applies to overlay. nextRequestPermission is not cleared here.
     */
    val notiLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (Utils.hasNotiPermission(this)) EventLogger.sendEventLog("onboarding_noti_allow") else EventLogger.sendEventLog(
            "onboarding_noti_disallow"
        )

        if (nextRequestPermission == CommonPermissionBottomSheetDialog.getNotiPermission() && !Utils.hasNotiPermission(
                this
            )
        ) {
            runRequirePermission(
                arrayListOf(
                    CommonPermissionBottomSheetDialog.getNotiPermission()
                )
            )
        }

        if (nextRequestPermission == CommonPermissionBottomSheetDialog.getOverlayPermission() && !Utils.hasOverlay(
                this
            )
        ) {
            runRequirePermission(
                arrayListOf(
                    CommonPermissionBottomSheetDialog.getOverlayPermission()
                )
            )
        }
    }

    /**
     * Returning from overlay settings cancels the polling job that requestOverlay started. The
     * one-time flag is set here only when the package name contains a fixed substring;
     * requestOverlay sets it for all other packages.
     */
    val overlayLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (Utils.hasOverlay(this)) {
            EventLogger.sendEventLog("onboarding_overlay_allow")
        } else {
            EventLogger.sendEventLog("onboarding_overlay_disallow")
        }

        mainAccessJob?.cancel()
        mainAccessJob = null

        if (packageName.contains("whybit")) {
            SharedPreferenceManager.putBoolean2(
                Utils.CONST_ONETIME_REQUEST_DONE,
                true
            )
        }

        if (nextRequestPermission == CommonPermissionBottomSheetDialog.getNotiPermission() && !Utils.hasNotiPermission(
                this
            )
        ) {
            runRequirePermission(
                arrayListOf(
                    CommonPermissionBottomSheetDialog.getNotiPermission()
                )
            )
        }
    }

    var phonePermissionDialog: PhonePermissionDialog? = null

    var callPermissionBottomSheet: CallPermissionBottomSheetDialog? = null

    var overlayBottomSheetDialog: OverlayPermissionBottomSheetDialog? = null

    /**
     * isPassCondition skips both the permission and counter check and the remote switch. When
     * app_config is missing or invalid, the switch defaults to true. Only one sheet is kept at a
     * time, and the reference is cleared on dismiss.
     */
    fun checkPhoneCallPermission(isPassCondition: Boolean = false) {
        if (isPassCondition || this.checkPhoneCallPermissionCondition()) {
            val isCallAuto = kotlin.runCatching {
                JSONObject(
                    mFirebaseRemoteConfig?.getString(
                        "app_config"
                    ) ?: ""
                ).optBoolean(
                    "auto_call_permission_enable",
                    true
                )
            }.getOrElse { true }
            if (isPassCondition || isCallAuto == true) {
                if (this.callPermissionBottomSheet == null) {
                    this.callPermissionBottomSheet =
                        CallPermissionBottomSheetDialog.newInstance()
                    this.callPermissionBottomSheet!!.show(this.supportFragmentManager, null)
                    this.callPermissionBottomSheet?.onDismiss = {
                        this.callPermissionBottomSheet = null
                    }
                }
            }
        }
    }

    /**
     * Each call increments the counter while the permission is missing, so the calls are not
     * idempotent. The calls see counter values 0 to 5 on calls one to six. Only the seventh call
     * sees 6 and returns true, and every later call returns false.
     */
    private fun checkPhoneCallPermissionCondition(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        val preMainCreate = SharedPreferenceManager.getInt("MAIN_CREATE_COUNT", 0)
        SharedPreferenceManager.putInt2("MAIN_CREATE_COUNT", preMainCreate + 1)
        return preMainCreate == 6
    }

    /**
     * Opens the Ad Inspector overlay.
     */
    fun launchAdInspector() {
        // The result callback only logs; nothing in the activity depends on whether the inspector
        // opened.
        MobileAds.openAdInspector { inspectorError: AdInspectorError? ->
            if (inspectorError != null) {
                Log.e("AdInspector", "Error: $inspectorError")
            } else {
                Log.d("AdInspector", "Ad Inspector closed successfully.")
            }
        }
    }

    /**
     * Passing false rejects immediately. On API 33 and above without the permission, a sheet
     * tagged "bottom_sheet_notification" is shown unless one is already added, and the sheet
     * receives the listener. When the fragment manager is destroyed, no callback happens at all.
     * Lower API levels accept immediately.
     */
    open fun checkNotificationPermission(
        isNotificationShow: Boolean = true,
        listener: PermissionDialog.DialogListener
    ) {
        if (!isNotificationShow) {
            listener.onRejected()
            return
        }
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (!supportFragmentManager.isDestroyed) {

                    val notiDialog =
                        supportFragmentManager.findFragmentByTag("bottom_sheet_notification") as? NotificationPermissionBottomSheetDialog

                    if (notiDialog == null || !notiDialog.isAdded) {
                        try {
                            val dialog = NotificationPermissionBottomSheetDialog.newInstance(listener)
                            if (!supportFragmentManager.isDestroyed) {
                                dialog.show(supportFragmentManager, "bottom_sheet_notification")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            listener.onRejected()
                        }
                    }
                }
                return
            }
            listener.onAccepted()
        } else listener.onAccepted()
    }


    /**
     * Every started-for-result intent is audited before the normal dispatch.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        AdTapAudit.auditIntent(intent)
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Both managers are null after onDestroy, so a late call starts nothing. Exceptions are
     * printed.
     */
    fun startAds() {
        try {
            CLog.i(TAG_AD, "startAds : $this")
            adController?.startBanners(this)
            rectAdController?.startAds(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The observer is registered in onStart only when this is already non-null. Setting it later
     * has no effect until the next onStart.
     */
    var onScreenShotTrigger: ((Uri) -> Unit)? = null

    /**
     * Fires for any change under the external images URI whose row can be queried, not only
     * screenshots. A repeat of the last URI is ignored. A null URI, which throws at the !!, or a
     * failed query returns before super.onChange.
     */
    val contentObserver: ContentObserver = object : ContentObserver(Handler((Looper.getMainLooper()))) {

        var lastScreenshotUri: String? = null

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            CLog.e("OnChange : $uri")
            try {
                val cursor: Cursor? = contentResolver.query(
                    uri!!, arrayOf<String>(MediaStore.Images.Media.DATA), null, null, null
                )

                if (cursor != null) {
                    cursor.use {
                        if (lastScreenshotUri != uri.toString()) {
                            lastScreenshotUri = uri.toString()
                            onScreenShotTrigger?.invoke(uri)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            try {
                super.onChange(selfChange, uri)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Set to the last item of the remaining list when a settings screen opens. The launchers
     * compare against it to decide whether to re-request.
     */
    var nextRequestPermission: String? = null

    /**
     * Polling job from the request methods; overlayLauncher cancels it when the user returns from
     * overlay settings.
     */
    var mainAccessJob: Job? = null

    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True when at least one display is not fully off and the device is interactive. A screen in a
     * dozing state counts as not OFF but fails the interactive check.
     */
    fun isScreenOn(context: Context): Boolean {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        var screenOn = false
        for (display in displayManager.displays) {
            if (display.state != Display.STATE_OFF) {
                screenOn = true
            }
        }
        return screenOn && powerManager.isInteractive
    }

    /**
     * Finishes immediately unless the app configuration enables dismissal, which defaults to
     * false. The dismissal path does not call finish here.
     */
    fun requestDismissKeyguardAndFinish() {
        val enabled = kotlin.runCatching {
            AppConfigure.getBoolean("dismiss_keyguard_enable", false)
        }.getOrDefault(false)
        if (!enabled) {
            finish()
            return
        }
        KeyguardCompat.requestDismiss(this)
    }

    /**
     * The spy is disabled while the dispatcher is queried, so it does not count itself. It is
     * added back only when another enabled callback exists. Because it is the most recently added
     * callback, the dispatcher calls it first.
     */
    private fun refreshBackUserActionSpy() {
        backUserActionSpy.isEnabled = false
        backUserActionSpy.remove()
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.addCallback(this, backUserActionSpy)
            backUserActionSpy.isEnabled = true
        }
    }

    /**
     * Companion state is shared by every BaseActivity2 instance, which is how a consent flow
     * started on one screen can finish on another.
     */
    companion object {
        const val EXTRA_NOTE_USER_ACTION = "extra_note_user_action"
        const val EXTRA_SKIP_PAGE_COUNT = "extra_skip_page_count"

        /** Score data a game screen leaves for the next screen; null when there is none. */
        @JvmStatic
        var gameScoreData: Any? = null

        // RC 재 fetch 주기 (24h)
        private const val KEY_LAST_RC_RELOAD_TIME = "last_rc_reload_time"
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms.
         */
        private const val DAY_IN_MILLIS = 24 * 60 * 60 * 1000L
        /**
         * Mutable and shared across all screens: changing it alters the fallback duration used by
         * every later initialize().
         */
        var DEFAULT_AD_TIME = 20000L

        // UMP requestConsentInfoUpdate 재시도 간격 = 30분 (SystemClock.elapsedRealtime() 기준).
        private const val UMP_RETRY_INTERVAL_MS = 30L * 60 * 1000
        val REQUIRE_MID = "require_mid_ad"
        /**
         * Reset to 0 on a successful update, which allows an immediate retry on a later resume.
         * After a failure it keeps the attempt time. Example: a failure at 100 minutes of elapsed
         * time blocks attempts until 130 minutes.
         */
        private var lastUmpAttemptElapsed: Long = 0L

        // consentFormWanted is set when UMP says we should show a form;
        // it is static so scheduleConsentFormShow() on another activity can finish the job.
        private var consentFormWanted = false
        /**
         * A static guard that keeps two activities from loading a consent form at the same time;
         * both load callbacks clear it.
         */
        private var consentFormLoading = false
    }

    private val backUserActionSpy = object : OnBackPressedCallback(false) {
        // Records the interaction, then disables itself and re-dispatches the back press so that
        // the next enabled callback, or the default action, handles it. It re-enables itself
        // afterwards.
        override fun handleOnBackPressed() {
            ViewExtensions.noteUserInteraction("back_callback:${this@BaseActivity2.javaClass.simpleName}")
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed before
     * initialisation finishes.
     */
    fun loadRAd(adKey: String, listener: RewardReadyListener?) {
        rewardedAdKey = adKey

        CLog.d("CoreAd_R_AD", "REWARD KEY :: $adKey")

        // Request a new ad.
        val adRequest = AdRequest.Builder(adKey).build()

        // AdMob SDK 초기화 보장. 초기화 실패 시 광고를 비운다.
        lifecycleScope.launch {
            // If the SDK fails to initialise, the ad is cleared and the listener is never called.
            // A failed load clears the ad and is silent as well.
            if (!AdMobInit.ensureInitialized(this@BaseActivity2)) {
                rewardedAd = null
                return@launch
            }
            RewardedAd.load(adRequest, RewardedAdLoadCallback(this@BaseActivity2, listener))
        }
    }

    fun loadRInterstitialAd(adKey: String, listener: RewardReadyListener?) {
        rewardedAdKey = adKey

        CLog.d("CoreAd_R_AD", "REWARD KEY :: $adKey")

        // Request a new ad.
        val adRequest = AdRequest.Builder(adKey).build()

        // AdMob SDK 초기화 보장. 초기화 실패 시 광고를 비운다.
        lifecycleScope.launch {
            // An initialisation failure clears the ad without notifying the listener, and a load
            // failure clears it silently too.
            if (!AdMobInit.ensureInitialized(this@BaseActivity2)) {
                rewardedInterstitialAd = null
                return@launch
            }
            RewardedInterstitialAd.load(adRequest, RewardedInterstitialAdLoadCallback(this@BaseActivity2, listener))
        }
    }

    interface RewardReadyListener {
        fun onReady()
    }

    interface RewardListener {
        fun onReward()
        fun onCancel()
        fun onFail()
    }

    /**
     * Only the exact string "reward" selects the rewarded ad; any other type shows the rewarded
     * interstitial.
     */
    fun showRAd(type: String, listener: RewardListener) {
        if (type == "reward") {
            showRewardAd(listener)
        } else {
            showRewardInterstitialAd(listener)
        }
    }

    /**
     * earned is shared by the reward callback and the dismiss callback. The reward callback sets
     * it during the show, so dismissal reports onReward or onCancel accordingly. The event
     * callback is attached before show. A finishing or destroyed activity gets no listener
     * callback, and with no ad loaded, onFail is called synchronously.
     */
    fun showRewardAd(listener: RewardListener) {
        var earned = false
        val activity = this
        rewardedAd?.setAdEventCallback(object : RewardedAdEventCallback {
            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                if (activity.isFinishing || activity.isDestroyed) return

                CLog.v("onAdFailedToShowFullScreenContent")
                listener.onFail()
            }

            override fun onAdDismissedFullScreenContent() {
                CLog.v("onAdDismissedFullScreenContent")
                if (activity.isFinishing || activity.isDestroyed) return

                if (earned) {
                    listener.onReward()
                } else {
                    listener.onCancel()
                }
            }
        })
        if (rewardedAd != null) {
            rewardedAd?.show(this) { rewardItem ->
                earned = true
                CLog.d("CoreAd_R_AD", "User earned the reward.")
            }
        } else {
            CLog.d("CoreAd_R_AD", "The rewarded ad wasn't ready yet.")
            listener.onFail()
        }
    }

    /**
     * Follows the same earned-flag flow as showRewardAd, applied to the rewarded interstitial ad.
     */
    fun showRewardInterstitialAd(listener: RewardListener) {
        var earned = false
        val activity = this
        rewardedInterstitialAd?.setAdEventCallback(object : RewardedInterstitialAdEventCallback {
            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                if (activity.isFinishing || activity.isDestroyed) return

                CLog.v("onAdFailedToShowFullScreenContent")
                listener.onFail()
            }

            override fun onAdDismissedFullScreenContent() {
                CLog.v("onAdDismissedFullScreenContent")
                if (activity.isFinishing || activity.isDestroyed) return

                if (earned) {
                    listener.onReward()
                } else {
                    listener.onCancel()
                }
            }
        })
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd?.show(this) { rewardItem ->
                earned = true
                CLog.d("CoreAd_R_AD", "User earned the reward.")
            }
        } else {
            CLog.d("CoreAd_R_AD", "The rewarded ad wasn't ready yet.")
            listener.onFail()
        }
    }

    /**
     * Returns when overlay is already granted or a sheet is already held. Each dismissal calls
     * this method again, so the sheet comes back until overlay is granted. Posting with a zero
     * delay runs the show after the current message.
     */
    fun showOverScreenPermission() {
        mLockDialog?.dismiss()
        if (Utils.hasOverlay(this)) return
        CLog.e("$this overlayBottomSheetDialog : ${overlayBottomSheetDialog}")
        if (overlayBottomSheetDialog != null) {
            return
        }
        handler.postDelayed({
            overlayBottomSheetDialog = OverlayPermissionBottomSheetDialog.newInstance()
            overlayBottomSheetDialog?.setOnDismiss {
                CLog.e("Dismissing Permission")
                overlayBottomSheetDialog = null
                showOverScreenPermission()
            }
            try {
                if (!supportFragmentManager.isDestroyed) {
                    overlayBottomSheetDialog?.show(
                        supportFragmentManager,
                        "bottom_sheet_overlay"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 0)
    }

    /**
     * launchWhenStarted suspends the block until the activity is at least STARTED, then delegates
     * to the suspend overload with the slot as the ad key.
     */
    private fun preloadAppAd(action: String, slot: String, checkAction: Boolean) {
        CLog.v("CoreTrace_25", "preloadAd action = $action, slot = $slot, $this")

        lifecycleScope.launchWhenStarted {
            preloadAppAd(adKey = slot, action = action, notAppliedReturn = checkAction)
        }
    }

    /**
     * The type rule matches showRAd. A null key falls back to the fixed key next to each call.
     */
    fun setAdmobRewardAd(type: String, adKey: String?, listener: RewardReadyListener?) {
        if (type == "reward") {
            if (adKey == null) {
                loadRAd("ca-app-pub-3940256099942544/5224354917", listener)   // TEST KEY
            } else {
                loadRAd(adKey, listener)
            }
        } else {
            if (adKey == null) {
                loadRInterstitialAd("ca-app-pub-3940256099942544/5354046379", listener)   // TEST KEY
            } else {
                loadRInterstitialAd(adKey, listener)
            }
        }
    }

    /**
     * Removes the head of the list and dispatches on it. Example: with [noti, overlay], noti is
     * requested with [overlay] left over. The battery step opens settings and ends the chain
     * there. An unrecognised string is consumed with no request. The method returns true when
     * dispatch did not throw and false for an empty list.
     */
    fun runRequirePermission(
        intentList: java.util.ArrayList<String>,
        shouldBringToFront: Boolean = false
    ): Boolean {
        var isSuccess = false
        if (intentList.isNotEmpty()) {
            try {
                val permission = intentList.first()
                intentList.remove(permission)

                when (permission) {
                    CommonPermissionBottomSheetDialog.getNotiPermission() -> requestNotification(
                        intentList,
                        shouldBringToFront
                    )

                    CommonPermissionBottomSheetDialog.getOverlayPermission() -> requestOverlay(
                        intentList,
                        shouldBringToFront
                    )

                    CommonPermissionBottomSheetDialog.getBatteryPermission() -> {
                        val intent = Intent()
                        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        intent.data = Uri.parse("package:${packageName}")
                        startActivity(intent)
                    }
                }

                isSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return isSuccess
    }

    fun requestNotification(
        remainList: java.util.ArrayList<String>,
        bringToFront: Boolean = false
    ) {
        // The rationale branch is taken after an earlier denial. Instead of the runtime dialog,
        // the app's notification settings open through notiLauncher.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            // The caller has already removed this item, so this remove has no effect on a list
            // coming from runRequirePermission.
            remainList.remove(CommonPermissionBottomSheetDialog.getNotiPermission())

            if (remainList.isNotEmpty()) {
                // The last item is used, not the next one: with [overlay, battery] remaining,
                // battery is stored.
                nextRequestPermission = remainList.last()
            }

            val intent =
                Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    packageName
                )
            notiLauncher.launch(intent)

            // With no requesting class and no top activity, no polling starts, and only
            // notiLauncher can continue the chain.
            if (this.requestClassName.isBlank() && BaseApplication2.getTopActivity() == null) return

            try {
                // Checks the permission once a second, at most 20 times, or about 20 seconds. The
                // chain continues on Main only when the permission is granted and the remote flag
                // is true.
                mainAccessJob = lifecycleScope.launch(Dispatchers.Default) {
                    var loopCount = 0
                    // 권한이 허용될 때까지 최대 20초간 1초마다 확인
                    while (
                        isActive &&  // Job 이상태가 Running 일때만 동작함.
                        !Utils.hasNotiPermission(this@BaseActivity2) &&
                        loopCount < 20
                    ) {
                        CLog.d("Loop Loop")
                        delay(1 * 1000L)
                        loopCount += 1
                    }

                    if (Utils.hasNotiPermission(this@BaseActivity2)) {
                        withContext(Dispatchers.Main) {
                            if (mFirebaseRemoteConfig?.getBoolean(REQUIRE_MID) == true) {
                                runRequirePermission(remainList, bringToFront)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return
        }

        // A grant and a denial both continue the chain with the remaining list.
        TedPermission.create()
            .setPermissions(
                Manifest.permission.POST_NOTIFICATIONS
            )
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    EventLogger.sendEventLog("permission_noti_granted")
                    runRequirePermission(remainList, bringToFront)
                }

                override fun onPermissionDenied(deniedPermissions: List<String?>) {
                    EventLogger.sendEventLog("permission_noti_denied")
                    runRequirePermission(remainList, bringToFront)
                }
            })
            .check()
    }

    /**
     * Sets the key that onResume reads, then opens the overlay settings for this package. Except
     * on API 26, ExtraPermissionActivity is started on top of the settings 200 ms later. The
     * one-time flag is set at that point, except for packages containing a fixed substring.
     */
    fun requestOverlay(
        remainList: java.util.ArrayList<String>,
        bringToFront: Boolean
    ) {
        // check details after overlay permission request.
        SharedPreferenceManager.putBoolean2(
            CommonPermissionBottomSheetDialog.getOverlayRequestKey(),
            true
        )

        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:$packageName")
        )
        remainList.remove(CommonPermissionBottomSheetDialog.getOverlayPermission())

        if (remainList.isNotEmpty()) {
            nextRequestPermission = remainList.last()
        }

        overlayLauncher.launch(intent)

        if (Build.VERSION.SDK_INT != 26) {
            handler.postDelayed({
                if (!packageName.contains("whybit")) {
                    SharedPreferenceManager.putBoolean2(
                        Utils.CONST_ONETIME_REQUEST_DONE,
                        true
                    )
                }

                startActivity(
                    Intent(this, ExtraPermissionActivity::class.java).apply {
                        putExtra("type", "permission_overlay")
                    })
            }, 200)
        }

        // Uses the same rule as requestNotification: without a requesting class or a top activity,
        // only overlayLauncher continues.
        if (this.requestClassName.isBlank() && BaseApplication2.getTopActivity() == null) return

        try {
            // Polls Settings.canDrawOverlays once a second for up to 20 seconds. overlayLauncher
            // cancels this job when the user returns.
            mainAccessJob = lifecycleScope.launch(Dispatchers.Default) {
                var loopCount = 0
                // 권한이 허용될 때까지 최대 20초간 1초마다 확인
                while (
                    isActive &&  // Job 이상태가 Running 일때만 동작함.
                    !Settings.canDrawOverlays(this@BaseActivity2) &&
                    loopCount < 20
                ) {
                    CLog.d("Loop Loop")
                    delay(1 * 1000L)
                    loopCount += 1
                }

                if (Settings.canDrawOverlays(this@BaseActivity2)) {
                    withContext(Dispatchers.Main) {
                        requestOverlay(bringToFront, remainList)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the list in the order notifications, overlay, battery, keeping only permissions that
     * are missing and requested. Example: with both the first two missing, battery not requested,
     * and the order-A value stored, the list becomes [overlay, noti]. Any other stored value keeps
     * the default order.
     */
    fun permissionListUp(
        requestNoti: Boolean,
        requestOverlay: Boolean,
        requestBattery: Boolean
    ): java.util.ArrayList<String> {
        val list = java.util.ArrayList<String>()

        if (!Utils.hasNotiPermission(this@BaseActivity2) && requestNoti) {
            list.add(CommonPermissionBottomSheetDialog.getNotiPermission())
        }

        if (!Utils.hasOverlay(this@BaseActivity2) && requestOverlay) {
            list.add(CommonPermissionBottomSheetDialog.getOverlayPermission())
        }

        if (requestBattery && !(getSystemService(
                POWER_SERVICE
            ) as PowerManager).isIgnoringBatteryOptimizations(
                packageName
            )
        ) {
            list.add(CommonPermissionBottomSheetDialog.getBatteryPermission())
        }

        val preOrderString: String =
            SharedPreferenceManager.getString(
                CommonPermissionBottomSheetDialog.getPermissionOrderKey(),
                ""
            )
        if (preOrderString == CommonPermissionBottomSheetDialog.getPermissionOrderValueA()) {
            val notiPos =
                list.indexOf(CommonPermissionBottomSheetDialog.getNotiPermission())
            val overlayPos = list.indexOf(
                CommonPermissionBottomSheetDialog.getOverlayPermission()
            )
            if (notiPos >= 0 && overlayPos >= 0)
                Collections.swap(
                    list,
                    list.indexOf(CommonPermissionBottomSheetDialog.getNotiPermission()),
                    list.indexOf(CommonPermissionBottomSheetDialog.getOverlayPermission())
                )
        } else if (preOrderString == CommonPermissionBottomSheetDialog.getPermissionOrderValueB()) {

        }
        return list
    }

    /**
     * Setting requestClassName lets the polling in the request methods run even when
     * BaseApplication2 reports no top activity.
     */
    fun startPermissionRequest(
        className: String,
        requestNoti: Boolean = true,
        requestOverlay: Boolean = true,
        requestBattery: Boolean = false,
        shouldBringToFront: Boolean = false
    ) {
        requestClassName = className
        runRequirePermission(permissionListUp(requestNoti, requestOverlay, requestBattery), shouldBringToFront)
    }

    /**
     * An action containing "gpt" anywhere uses the multi-ad path with the action as its slot.
     * Every other action uses an empty slot and checks the action.
     */
    fun preloadAd(action: String) {
        if (action.contains("gpt")) {
            preloadMultiAd(action)
        } else {
            preloadAppAd(action, "", true)
        }

    }

    /**
     * The animation and text arguments are ignored; only the action is forwarded.
     */
    @Deprecated("use preloadMultiAd(action)", replaceWith = ReplaceWith("preloadMultiAd(action)"))
    fun preloadMultiAd(action: String, animation: Int?, text: String? = null) {
        preloadMultiAd(action)
    }

    fun preloadMultiAd(action: String) {
        ensureNativeFullAdConfig()
        preloadAppAd(action, action, false)
    }

    /**
     * The animation and text arguments are ignored; only the action is forwarded.
     */
    @Deprecated("use preloadAd(action)", replaceWith = ReplaceWith("preloadAd(action)"))
    fun preloadAd(action: String, animation: Int?, text: String? = null) {
        preloadAd(action)
    }

    /**
     * Forwards the action unchanged to preloadAd.
     */
    @Deprecated("use preloadAd(action)", replaceWith = ReplaceWith("preloadAd(action)"))
    fun loadInterstitialAd(action: String) {
        preloadAd(action)
    }

    /**
     * nativeFullAdConfig 가 아직 없으면 RC 에서 다시 파싱한다.
     */
    private fun ensureNativeFullAdConfig() {
        // If the remote config has not been created yet, a full initialize() runs, which also
        // creates or updates both ad managers. Parse errors from the lighter path are swallowed.
        if (nativeFullAdConfig != null) return
        if (mFirebaseRemoteConfig == null) {
            // 초기화 필요 시 곧장 full setup 수행
            initialize()
            return
        }
        try {
            parseNativeFullAdConfig()
        } catch (e: Throwable) {
        }
    }

    /**
     * The remote key is the last package segment followed by BaseApplication.adConfigSuffix. An
     * empty value makes the config null, so the stored refresh time becomes
     * BaseApplication.defaultTimeout.
     */
    private fun parseNativeFullAdConfig() {
        val packageName = BaseApplication2.getAppContext2().packageName
        val split = packageName.split(".")
        val prefix = split[split.size - 1]
        val config = mFirebaseRemoteConfig ?: return
        val adConfigStr = config.getString("${prefix}${BaseApplication.adConfigSuffix}")
        if (adConfigStr != null) {
            nativeFullAdConfig = Gson().fromJson(adConfigStr, NativeFullAdConfig::class.java)
            val key = BaseApplication.nativeRefreshKey
            val timer = nativeFullAdConfig?.adRefreshTime ?: BaseApplication.defaultTimeout
            SharedPreferenceManager.putInt2(key, timer)
        }
    }

    /**
     * Subclasses override this to keep their resumes out of the page count.
     */
    open val countsAsPageView: Boolean = true

    /**
     * A null intent counts as not skipping.
     */
    fun getSkipPageCountByIntent(): Boolean {
        return intent
            ?.getBooleanExtra(EXTRA_SKIP_PAGE_COUNT, false)
            ?: false
    }

    /**
     * Posted from initialize() after the open-ad flags have been saved to preferences.
     */
    data class OpenAdReadyEvent(val adConfig: FirebaseOpenAdConfig)

    /**
     * Wraps the base context with the application locale before super attaches it. A failed wrap
     * falls back to the unwrapped context, and a null base is passed through unchanged.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val locale = BaseApplication.locale
        val wrappedBase = if (newBase != null) {
            try {
                LocaleContextWrapper.wrap(newBase, locale)
            } catch (e: Exception) {
                CLog.e("attachBaseContext locale wrap failed: $locale, ${e.message}")
                newBase
            }
        } else {
            newBase
        }
        super.attachBaseContext(wrappedBase)
    }

    /**
     * UMP 동의 정보를 갱신하고, 필요하면 동의 폼 표시를 예약한다.
     *
     * LAST_CALL_UMP_GDPR_DATE 가 오늘 날짜이면 건너뛴다. 이 값은 동의가 필요 없거나(NOT_REQUIRED)
     * 이미 선택이 끝난 경우(OBTAINED), 그리고 폼을 띄울 때 기록된다.
     * requestConsentInfoUpdate 는 UMP_RETRY_INTERVAL_MS 간격으로만 다시 호출한다.
     */
    fun callUMPGDPR() {
        // The stamp is the local yyyyMMdd string, so the first resume on a new calendar day passes
        // this check.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val currentTime = sdf.format(Date())
        val beforeTime = SharedPreferenceManager.getString("LAST_CALL_UMP_GDPR_DATE", "")

        if (currentTime == beforeTime) return

        // 폼 표시가 아직 남아 있으면 dwell 후 표시를 다시 예약한다.
        if (consentFormWanted) {
            // A latch left from an earlier pass skips the retry interval and only reschedules the
            // form on this activity.
            scheduleConsentFormShow()
            return
        }

        val now = SystemClock.elapsedRealtime()
        // Requests are spaced by UMP_RETRY_INTERVAL_MS; the stamp is written before the request,
        // so a failure keeps that spacing.
        if (now - lastUmpAttemptElapsed < UMP_RETRY_INTERVAL_MS) return
        lastUmpAttemptElapsed = now

        // tagForUnderAgeOfConsent 는 false 로 유지.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                lastUmpAttemptElapsed = 0L
                val status = consentInformation.consentStatus
                CLog.d("CoreAd_GDPR", "OnConsentInfoUpdateSuccess :: $status")

                when (status) {
                    ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                        EventLogger.sendEventLog("ump_not_required")
                        SharedPreferenceManager.putString2("LAST_CALL_UMP_GDPR_DATE", currentTime)
                    }
                    ConsentInformation.ConsentStatus.OBTAINED -> {
                        EventLogger.sendEventLog(
                            if (consentInformation.canRequestAds()) "ump_already_consented"
                            else "ump_already_rejected"
                        )
                        SharedPreferenceManager.putString2("LAST_CALL_UMP_GDPR_DATE", currentTime)
                    }
                    else -> { /* UNKNOWN / REQUIRED — no sentinel yet */ }
                }

                // REQUIRED with an available form sets the static latch. Scheduling goes to the
                // current BaseActivity2 when there is one, since the callback can arrive after
                // this screen has left the foreground. REQUIRED without a form writes no stamp,
                // and the reset timer allows another request on the next resume.
                if (status == ConsentInformation.ConsentStatus.REQUIRED) {
                    if (consentInformation.isConsentFormAvailable) {
                        consentFormWanted = true
                        val host = (BaseApplication2.getCurrentActivity() as? BaseActivity2) ?: this
                        host.scheduleConsentFormShow()
                    }
                }
            },
            { requestConsentError ->
                CLog.d(
                    "CoreAd_GDPR",
                    "OnConsentInfoUpdateFailure :: ${requestConsentError.message}"
                )
                // The attempt time is left in place, so the next update waits the full retry
                // interval.
                EventLogger.sendEventLog(
                    "ump_update_fail",
                    "code=${requestConsentError.errorCode} ${requestConsentError.message}"
                )
            }
        )
    }

    /**
     * 하위 Activity 가 동의 폼 표시를 막고 싶을 때 재정의한다.
     */
    open fun canShowConsentFormNow(): Boolean = true

    /**
     * dwell 시간(ump_show_dwell_ms) 후 동의 폼 로드/표시를 예약한다.
     */
    private fun scheduleConsentFormShow() {
        // Cancelling first keeps at most one pending runnable per activity. A negative dwell is
        // clamped to 0. Example with a dwell of 3000: pausing 2 seconds after resume cancels the
        // runnable, and the next callUMPGDPR on resume schedules it again.
        if (!consentFormWanted) return
        cancelConsentFormShow()

        val dwell = AppConfigure
            .getLong("ump_show_dwell_ms", 3000L)
            .coerceAtLeast(0L)
        CLog.d("CoreAd_GDPR", "scheduleConsentFormShow — dwell=${dwell}ms on $this")

        val r = Runnable {
            loadAndShowConsentForm(dwell)
        }
        consentShowRunnable = r
        consentShowHandler.postDelayed(r, dwell)
    }

    /** dwell 타이머 취소. 래치(consentFormWanted) 는 유지된다. */
    private fun cancelConsentFormShow() {
        consentShowRunnable?.let { consentShowHandler.removeCallbacks(it) }
        consentShowRunnable = null
    }

    /**
     * dwell 만료 후 UMP [ConsentForm] 로드 → 표시.
     * 화면이 RESUMED 상태가 아니면 로드를 시작하지 않는다.
     */
    private fun loadAndShowConsentForm(dwellMs: Long) {
        // The checks run in order: latch, activity state, RESUMED, subclass veto, live status,
        // loading guard. A status other than REQUIRED clears the latch for good, while the earlier
        // checks leave it set so that a later resume can try again.
        consentShowRunnable = null
        if (!consentFormWanted) return
        if (isFinishing || isDestroyed) return
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        if (!canShowConsentFormNow()) return

        // UMP status 가 REQUIRED 가 아니면 폼을 띄울 필요가 없다.
        if (UserMessagingPlatform.getConsentInformation(this).consentStatus
            != ConsentInformation.ConsentStatus.REQUIRED
        ) {
            consentFormWanted = false
            return
        }
        if (consentFormLoading) return

        consentFormLoading = true
        val hostAtLoadStart = this
        UserMessagingPlatform.loadConsentForm(
            applicationContext,
            { consentForm ->
                consentFormLoading = false
                CLog.d("CoreAd_GDPR", "OnConsentFormLoadSuccess")
                // 로드가 끝난 시점의 현재 Activity 에 표시한다.
                val host = (BaseApplication2.getCurrentActivity() as? BaseActivity2) ?: hostAtLoadStart
                if (host.isFinishing || host.isDestroyed || !host.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    CLog.d("CoreAd_GDPR", "form loaded but host not visible — drop: $host")
                    return@loadConsentForm
                }
                host.showConsentForm(consentForm, dwellMs)
            },
            { loadError ->
                consentFormLoading = false
                CLog.d("CoreAd_GDPR", "OnConsentFormLoadFailure :: ${loadError.message}")
                EventLogger.sendEventLog(
                    "ump_form_load_fail",
                    "code=${loadError.errorCode} ${loadError.message}"
                )
            }
        )
    }

    /**
     * The status is checked again because it may have changed while the form was loading.
     */
    private fun showConsentForm(consentForm: ConsentForm, dwellMs: Long) {
        val info = UserMessagingPlatform.getConsentInformation(this)
        // 로드 사이에 UMP 상태가 바뀌었을 수 있다.
        if (info.consentStatus != ConsentInformation.ConsentStatus.REQUIRED) {
            consentFormWanted = false
            return
        }
        if (!canShowConsentFormNow()) return

        // 래치 해제 + 그날 sentinel.
        consentFormWanted = false
        SharedPreferenceManager.putString2(
            "LAST_CALL_UMP_GDPR_DATE",
            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        )

        // Both ad managers are paused while the form is on screen. startAds restarts them only
        // when a choice is obtained.
        adController?.pauseBanners()
        rectAdController?.pauseAds()

        consentForm.show(this) { formError ->
            val s = info.consentStatus
            if (s == ConsentInformation.ConsentStatus.OBTAINED) {
                EventLogger.sendEventLog("gdpr_obtained")

                if (info.canRequestAds()) {
                    EventLogger.sendEventLog("ump_choice_consent")
                } else {
                    EventLogger.sendEventLog("ump_choice_reject")
                }
                startAds()
            } else {
                EventLogger.sendEventLog(
                    "ump_dismiss_no_choice",
                    formError?.let { "code=${it.errorCode} ${it.message}" }
                )
                if (formError != null) {
                    // 폼 에러 시 sentinel 을 지워 다음 resume 에서 다시 시도한다.
                    SharedPreferenceManager.putString2("LAST_CALL_UMP_GDPR_DATE", "")
                }
            }
        }

        // 로깅: 표시 시점의 잠금 화면 상태 + dwell
        val keyguardLocked = (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
            .isKeyguardLocked
        EventLogger.sendEventLog(
            "ump_form_shown",
            Bundle().apply {
                putString("keyguard_locked", keyguardLocked.toString())
                putString("dwell_ms", dwellMs.toString())
            }
        )
    }

    public override fun onStart() {
        super.onStart()

        // Runs after super.onStart, by which point a subclass has normally set its content view.
        edgeToEdge.attachToContent()

        try {
            if (onScreenShotTrigger != null) {
                contentResolver.registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    public override fun onStop() {
        super.onStop()
        CLog.d("ad stopOnPause : $this")
        try {
            // Exceptions from Glide or from unregistering the observer are swallowed.
            Glide.with(this).onStop()
            if (onScreenShotTrigger != null) {
                contentResolver.unregisterContentObserver(contentObserver)
            }
        } catch (e: Exception) {
        }
    }

    fun updateBannerBottom(
        rootView: ConstraintLayout,
        bannerId: Int,
        contentId: Int,
        force: Boolean = false,
    ) {
        // force skips the remote lookup. Otherwise the layout changes only when banner_location is
        // "bottom"; the default "top", a missing key or invalid JSON leave it unchanged.
        if (force) {
            doBottomBanner(rootView, bannerId, contentId)
        } else {
            mFirebaseRemoteConfig?.getString("ad_configure")?.let {
                try {
                    val jsonObj = JSONObject(it)
                    val placement = jsonObj.optString("banner_location", "top")

                    if (placement == "bottom") {
                        doBottomBanner(rootView, bannerId, contentId)
                    }
                } catch (e: Throwable) {
                }
            }

        }
    }

    /**
     * Clears the top and bottom constraints of both views. The banner is pinned to the parent
     * bottom, and the content fills the space from the parent top down to the banner top. Both IDs
     * have to be children of rootView for the set to apply to them.
     */
    fun doBottomBanner(
        rootView: ConstraintLayout,
        bannerId: Int,
        contentId: Int,
    ) {
        try {
            val constraintSet = ConstraintSet()

            constraintSet.clone(rootView)

            constraintSet.clear(bannerId, ConstraintSet.TOP)
            constraintSet.clear(bannerId, ConstraintSet.BOTTOM)
            constraintSet.clear(contentId, ConstraintSet.TOP)
            constraintSet.clear(contentId, ConstraintSet.BOTTOM)

            constraintSet.connect(
                bannerId,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(contentId, ConstraintSet.BOTTOM, bannerId, ConstraintSet.TOP)
            constraintSet.connect(contentId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

            constraintSet.applyTo(rootView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun fcmTokenCheck() {
        // Only logs the token or the failure; nothing is stored or sent from here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("CoreTrace", "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result

            CLog.d("CoreTrace", "fcm token: $token")
        })
    }
}
