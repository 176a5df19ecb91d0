/*
 * Handles app-wide screen navigation and lock-screen service startup from one singleton.
 * initialize stores the constants object that most members read, so it must run before them, and
 * it also starts a background pick of the starting tab. The screen openers build explicit intents,
 * mostly from the current activity supplied by BaseAppManager, and do nothing when there is none.
 * The lock-mode openers set the global mode and status on BaseApplication2 before launching
 * MainActivity. callLockScreenService starts ScreenService directly, or, when the process is in
 * the background on SDK level 35 and above, through a coroutine that waits for an overlay and then
 * for an acknowledgement from the service.
 */
package lib.wordbit

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.ResultReceiver
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import lib.page.core.BaseAppManager
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.wordbit.data.AbstractConstants
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.editedlist.ContentPopupActivity
import lib.wordbit.editedlist.EditedListActivity
import lib.wordbit.lockservice.ScreenService
import lib.wordbit.pinlock.PinActivity
import lib.wordbit.setting.SettingActivity
import lib.wordbit.setting.general.scale.phrase.PhraseSizeActivity
import lib.wordbit.setting.general.scale.vocab.VocabSizeActivity
import lib.wordbit.tutorial.TutorialActivity
import lib.wordbit.utils.Util

/**
 * A Kotlin object, so every caller shares this one instance, its tab choice and its pending
 * service job.
 */
object AppManager : BaseAppManager() {
    /**
     * Set only by initialize. Reading it earlier throws UninitializedPropertyAccessException, and
     * that covers every getter below that goes through it.
     */
    lateinit var mConstants: AbstractConstants

    // The call forms the callers use for this object and its constants, all served by the members above.
    @JvmField val instance: AppManager = this
    fun getInstance() = this
    fun getInstance2() = this
    val self get() = this
    val constants: AbstractConstants get() = mConstants
    @JvmName("constantsOf") fun getConstants() = mConstants
    /**
     * Calls mConstants.config() on every read rather than caching the result.
     */
    val appConfig: AbstractConstants get() = mConstants.config()
    @JvmName("appConfigOf") fun getAppConfig() = appConfig
    fun getConfig() = appConfig
    val isCompactMode get() = mConstants.compactMode
    val showAppIcon get() = mConstants.showAppIcon
    val textSizeEnabled get() = mConstants.textSizeEnabled
    val useHtmlFormat get() = mConstants.useHtmlFormat
    val packageString: String get() = mConstants.packageString
    fun getAppLanguage(): String = mConstants.language
    val packageName2: String get() = packageName
    @JvmName("packageName2Of") fun getPackageName2() = packageName
    val applicationID: String get() = packageName
    @JvmName("topActivityOf") fun getTopActivity() = topActivity
    @JvmName("versionNameOf") fun getVersionName() = versionName
    @JvmName("currentTabOf") fun getCurrentTab() = currentTab
    fun currentMode() = currentTab
    /**
     * pickCurrentTab can return null, and the non-null assertion turns that into a
     * NullPointerException here.
     */
    fun resolveCurrentTab(): String = pickCurrentTab()!!
    fun isDataEncoded() = mConstants.isEncodedData()
    fun deleteAllUserData() = resetData()
    fun showEditedItemPopup(extra: Bundle) = openContentPopup(extra)
    fun onGoToHome(context: Context) = openMainLocked(context)

    /**
     * Written only by pickCurrentTab, sometimes from the Default dispatcher that initialize uses.
     * Volatile makes that write visible to readers on other threads.
     */
    @Volatile
    var currentTab: String? = null
        private set
    /**
     * Holds the pending background start coroutine, so the next background call can cancel it
     * before launching its own.
     */
    @Volatile
    private var lockServiceJob: Job? = null

    /**
     * Uses the application context rather than an activity, so NEW_TASK is needed to start from
     * outside an activity. CLEAR_TOP reuses an existing tutorial if one is in the task.
     */
    fun openTutorial(){
        val context: Context = BaseApplication2.appContext2
        val intent = Intent(context, TutorialActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * The assignment must come first, because both the next line and the launched pickCurrentTab
     * read mConstants.
     */
    fun initialize(constant: AbstractConstants){
        mConstants = constant
        BaseApplication2.instance2.inForeground = mConstants.compactMode
        // Runs in the process lifecycle scope on Dispatchers.Default. The empty handler swallows
        // any failure, so a bad setting leaves currentTab null instead of crashing.
        ProcessLifecycleOwner.get().lifecycleScope.launch(
            Dispatchers.Default +
                    CoroutineExceptionHandler { _, _ -> }) {
            pickCurrentTab()
        }
    }

    fun openUrl(mUrl: String) {
        // Does nothing when there is no current activity. NEW_TASK lets the viewer open in its own
        // task.
        activity?.apply {
            val uri: Uri = Uri.parse(mUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.startActivity(intent)
        }
    }

    fun resetData() {
        // deleteAllUserData reaches this same call.
        DataManager.updateState("", 0, 0)
    }

    fun setSearchVisible(isShow: Boolean) {
        val activity = activity
        // Other activities ignore the request.
        if (activity is MainActivity) {
            activity.showSearch(isShow)
        }
    }

    /**
     * overlay 퍼미션 받기
     */
    fun openDrawOverlayPermission(requestCode: Int) {
        // The request code travels to DrawOverlayPermissionActivity as the "request_code" extra;
        // this method does not wait for any result.
        activity?.apply {
            val intent = Intent(this, DrawOverlayPermissionActivity::class.java)
            intent.putExtra("request_code", requestCode)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.startActivity(intent)
        }
    }

    fun openEditedList(extra: Bundle) {
        activity?.apply {
            val intent = Intent(this, EditedListActivity::class.java).apply {
                putExtras(extra)
            }
            startActivity(intent)
        }
    }

    fun openContentPopup(extra: Bundle) {
        activity?.apply {
            // CLEAR_TOP with SINGLE_TOP brings an existing popup forward and hands it the new
            // extras instead of stacking a second one.
            val intent = Intent(this, ContentPopupActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtras(extra)
            }
            // Request code 30 routes the popup's result back to the current activity's
            // onActivityResult.
            startActivityForResult(intent, 30)
        }
    }

    /**
     * When from is null, the string template writes "null" into the event name, so from = null
     * with no overlay gives "FS_FAILED_NO_OVERLAY_null".
     */
    fun callLockScreenService(from:String? = null) {
        CLog.i("callLockScreenService2()")
        val context = BaseApplication2.appContext2
        val serviceIntent = Intent(context, ScreenService::class.java)
        val sdk = Build.VERSION.SDK_INT
        // Below O the plain startService branch at the end runs, and none of the foreground or
        // background handling applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Utils.isBatterySaveMode(context)
                val lifecycle = ProcessLifecycleOwner.get()
                if(sdk >= 35){
                    // Only when the process is not yet STARTED, that is in the background, is the
                    // start deferred into a coroutine. Foreground calls fall through to
                    // startForegroundService.
                    if(!lifecycle.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)){
                        // 중복 실행 방지
                        lockServiceJob?.cancel()
                        // lifecycleScope runs on the main thread. The job is stored so a repeated
                        // background call cancels this one first.
                        lockServiceJob = lifecycle.lifecycleScope.launch {
                            val flow = OverlayController(context)
                            try{
                                // The service starts only if the overlay reports ready. If it does
                                // not, the coroutine ends and only release runs.
                                if(flow.awaitReady()){
                                    // The acknowledgement Boolean and any start failure are both
                                    // discarded here.
                                    runCatching { startFgsAndWaitAck(context, serviceIntent) }
                                }
                            }catch(t:Throwable){
                                Firebase.crashlytics.recordException(t)
                            }finally {
                                // NonCancellable lets release run even when a newer call cancelled
                                // this job, and runCatching keeps a failing release from escaping.
                                withContext(NonCancellable) { runCatching { flow.release() } }
                            }
                        }
                        // Returns before the coroutine finishes, so the caller never sees its
                        // outcome.
                        return
                    }
                }
                context.startForegroundService(serviceIntent)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                try{
                    val powerManager = context.getSystemService(android.app.Service.POWER_SERVICE) as PowerManager
                    val canDraw = Settings.canDrawOverlays(context)
                    val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.packageName)
                    // Only the first matching case is logged. For example, with from = "boot",
                    // overlays allowed and battery optimization active, the event is
                    // "FS_FAILED_NO_BAT_boot".
                    if(!canDraw && !isIgnoringBatteryOptimizations) EventLogger.sendEventLog("FS_FAILED_NO_OVERLAY_BAT_${from}")
                    else if (!canDraw) EventLogger.sendEventLog("FS_FAILED_NO_OVERLAY_${from}")
                    else if (!isIgnoringBatteryOptimizations) EventLogger.sendEventLog("FS_FAILED_NO_BAT_${from}")
                    else EventLogger.sendEventLog("FS_FAILED_PERMISSION_OK_${from}")
                }catch(e:Exception){
                    e.printStackTrace()
                }
            }
        } else {
            context.startService(serviceIntent)
        }
    }

    /**
     * Adds the receiver to the caller's intent, so the intent passed in is changed. Suspends until
     * the service reports back, the start throws, or the coroutine is cancelled.
     */
    private suspend fun startFgsAndWaitAck(context: Context, intentExtras: Intent) =
        suspendCancellableCoroutine<Boolean> { cont ->
            val receiver = object : ResultReceiver(null) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    // Only a result code equal to START_STICKY counts as success. The isCompleted
                    // guard stops a second send, or a send after a failure, from resuming twice,
                    // which would throw.
                    if (!cont.isCompleted) cont.resume(resultCode == android.app.Service.START_STICKY)
                }
            }
            intentExtras.putExtra("EXTRA_ACK", receiver)
            runCatching {
                ContextCompat.startForegroundService(context, intentExtras)
            }.onFailure { if (!cont.isCompleted) cont.resume(false) }
            cont.invokeOnCancellation { /* no-op */ }
        }

    /**
     * Follows the same path as the overload above, but uses the caller's context, and its inner
     * permission-logging failure is dropped without printing.
     */
    fun callLockScreenService(context: Context, from: String?) {
        CLog.i("callLockScreenService2()")
        val serviceIntent = Intent(context, ScreenService::class.java)
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.O) {
            try {
                Utils.isBatterySaveMode(context)
                val lifecycle = ProcessLifecycleOwner.get()
                if(sdk >= 35){
                    if(!lifecycle.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)){
                        // 중복 실행 방지
                        lockServiceJob?.cancel()
                        lockServiceJob = lifecycle.lifecycleScope.launch {
                            val flow = OverlayController(context)
                            try{
                                if(flow.awaitReady()){
                                    runCatching { startFgsAndWaitAck(context, serviceIntent) }
                                }
                            }catch(t:Throwable){
                                Firebase.crashlytics.recordException(t)
                            }finally {
                                withContext(NonCancellable) { runCatching { flow.release() } }
                            }
                        }
                        return
                    }
                }
                context.startForegroundService(serviceIntent)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                try{
                    val powerManager = context.getSystemService(android.app.Service.POWER_SERVICE) as PowerManager
                    val canDraw = Settings.canDrawOverlays(context)
                    val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.packageName)
                    if(!canDraw && !isIgnoringBatteryOptimizations) EventLogger.sendEventLog("FS_FAILED_NO_OVERLAY_BAT_${from}")
                    else if (!canDraw) EventLogger.sendEventLog("FS_FAILED_NO_OVERLAY_${from}")
                    else if (!isIgnoringBatteryOptimizations) EventLogger.sendEventLog("FS_FAILED_NO_BAT_${from}")
                    else EventLogger.sendEventLog("FS_FAILED_PERMISSION_OK_${from}")
                }catch(e:Exception){
                }
            }
        } else {
            context.startService(serviceIntent)
        }
    }

    /**
     * Draws again whenever the stored tab is unset or differs from the setting. Because a random
     * draw never equals "random", each call under that setting makes a new draw.
     */
    fun pickCurrentTab(): String? {
        val tab = SettingDataManager.getStartTab()
        if(currentTab == null || currentTab != tab){
            if("random".contentEquals(tab)){
                // In compact mode the choices shrink to ["study","quiz"], so Util.randomInt
                // receives 2 and the result indexes that two-item list.
                currentTab = mutableListOf("study","cover","quiz").apply {
                    if (mConstants.compactMode) remove("cover")
                }.let { it[Util.randomInt(it.size)] }
            }else currentTab = tab
        }
        return currentTab
    }

    /**
     * Sets LOCK_MODE and READY globally before the launch, and they stay set even if startActivity
     * throws. The event is logged only after a successful start.
     */
    fun openMainLocked(context: Context) {
        try {
            BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
            BaseApplication2.appStatus = BaseApplication2.AppStatus.READY
            // The application context with NEW_TASK lets this be called from a service as well as
            // from an activity.
            val intent = Intent(context.applicationContext, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(ScreenService.lockScreenKey, true)
            intent.putExtra(ScreenService.startActivityTypeKey, ScreenService.typeNone)
            context.startActivity(intent)
            EventLogger.sendEventLog("main_from_service")
        } catch (e: Exception) {
        }
    }

    fun openMainAppMode() {
        // The mode changes even when there is no current activity and nothing is launched.
        BaseApplication2.modeType = BaseApplication2.ModeType.APP_MODE
        activity?.apply {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(ScreenService.startActivityTypeKey, ScreenService.typeSecond)
            this.startActivity(intent)
        }
    }


    /**
     * Does the same as openMainAppMode, but takes its context from the caller, so it works without
     * a current activity.
     */
    fun openMainAppModeWithContext(context: Context) {
        BaseApplication2.modeType = BaseApplication2.ModeType.APP_MODE
        val intent = Intent(context.applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(ScreenService.startActivityTypeKey, ScreenService.typeSecond)
        context.startActivity(intent)
    }

    fun openPinActivity() {
        activity?.apply {
            val intent = Intent(this, PinActivity::class.java)
            this.startActivity(intent)
        }
    }

    fun openPrivacySettings() {
        activity?.apply {
            val intent = Intent()
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                (Build.BRAND == "samsung" || Build.BRAND == "google")
            ) intent.setComponent(
                ComponentName(
                    "com.android.settings", "com.android.settings.backup.UserBackupSettingsActivity"
                )
            )
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) intent.setAction("android.settings.PRIVACY_SETTINGS")
            else intent.setAction("android.settings.PRIVACY_SETTINGS")
            this.startActivity(intent)
        }
    }

    /**
     * The extra string is used as a boolean key set to true. An empty string adds no extra.
     */
    fun openSettingActivity(context: Context, extra: String = "") {
        val intent = Intent(context, SettingActivity::class.java)
        if (extra != "") intent.putExtra(extra, true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openPhraseSizeActivity() {
        activity?.apply {
            val intent = Intent(this, PhraseSizeActivity::class.java)
            this.startActivity(intent)
        }
    }

    fun openVocabSizeActivity() {
        activity?.apply {
            val intent = Intent(this, VocabSizeActivity::class.java)
            this.startActivity(intent)
        }
    }

    fun openTtsDownload() {
        val MARKET_PREFIX = "market://details?id="
        val PLAY_STORE_PREFIX = "https://play.google.com/store/apps/details?id="
        val TTS_PACKAGE = "com.google.android.tts"
        activity?.apply {
            // Tries the market scheme first. If no app handles it, the catch below opens the store
            // web page for the same package.
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(MARKET_PREFIX + TTS_PACKAGE)
                ) // 구글로 설정되어 있는 플레이 스토어 실행
                this.startActivity(intent)
            } catch (e1: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(PLAY_STORE_PREFIX + TTS_PACKAGE)
                ) // 웹을 통해 실행
                // Not guarded, so a device with no browser either throws from here.
                this.startActivity(intent)
            }
        }
    }

    /**
     * 패키지명에 name이 포함된 설치된 앱을 실행함.
     */
    fun launchAppByName(name: String) {
        // Starts the first installed package, in the order getInstalledPackages returns them,
        // whose name contains the argument as a substring. Matching packages with no launch intent
        // are skipped by the continue, and the search moves on.
        activity?.apply {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_LAUNCHER)
            val apps: List<PackageInfo> = this.packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
            for (info in apps) {
                if (info.packageName.contains(name)) {
                    this.startActivity(
                        this.packageManager.getLaunchIntentForPackage(info.packageName) ?: continue
                    )
                    break
                }
            }
        }
    }


    /**
     * Same as openMainLocked, but with lockScreenKey false and a caller-chosen "delivery_pass"
     * extra.
     */
    fun openMainLockedWithPass(context: Context, deliveryPass: Boolean) {
        try {
            BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
            BaseApplication2.appStatus = BaseApplication2.AppStatus.READY
            val intent = Intent(context.applicationContext, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(ScreenService.lockScreenKey, false)
            intent.putExtra(ScreenService.startActivityTypeKey, ScreenService.typeNone)
            intent.putExtra("delivery_pass", deliveryPass)
            context.startActivity(intent)
            EventLogger.sendEventLog("main_from_service")
        } catch (e: Exception) {
        }
    }

    /**
     * Behaves like openMainLockedWithPass with deliveryPass set to true.
     */
    fun openMainLockedWithDeliveryPass(context: Context) {
        try {
            BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
            BaseApplication2.appStatus = BaseApplication2.AppStatus.READY
            val intent = Intent(context.applicationContext, MainActivity::class.java)
            intent.putExtra("delivery_pass", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(ScreenService.lockScreenKey, false)
            intent.putExtra(ScreenService.startActivityTypeKey, ScreenService.typeNone)
            context.startActivity(intent)
            EventLogger.sendEventLog("main_from_service")
        } catch (e: Exception) {
        }
    }
}
