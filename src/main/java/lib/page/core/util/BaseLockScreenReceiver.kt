/*
 * Reacts to boot, screen-off, screen-on and phone-state broadcasts by opening the lock-screen
 * activity given by mainClass. When an activity start is not used, it may instead post a
 * full-screen-intent notification on a high-importance channel; that path needs a background app,
 * no overlay permission and an interactive screen. onReceive runs every broadcast through
 * handleReceiveSuspend on an IO coroutine under goAsync. Subclasses gate all UI through
 * checkTurnOff and checkAlarmTime, handle boot, and may supply a PIN screen. State shared between
 * broadcasts lives in SharedPreferenceManager keys: the last ringing call state and the daily
 * lock-screen counts.
 */
package lib.page.core.util

import android.Manifest
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.WorkManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.BaseApplication2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.widget.OverlayViewUtils

/**
 * T only bounds mainClass, the activity class that both startActivity and the full-screen
 * notification open.
 */
abstract class BaseLockScreenReceiver<T> : BroadcastReceiver() {
    companion object {
        val LOCK_COMMAND = "LOCK_COMMAND"
        /**
         * Notification ID passed to notify by startFullScreenIntent; cancelNoti cancels ID 33
         * directly, which equals this initial value.
         */
        var FULLSCREEN_NOTI_ID = 33
    }

    /**
     * Must be assigned before startActivity or startFullScreenIntent runs; startActivity catches
     * and records the resulting exception, and in the broadcast path onReceive does.
     */
    lateinit var mainClass: Class<out T>

    /**
     * Extra keys read by the launched activity: the first marks a lock-screen launch, the second
     * carries one of the TYPE_ values below.
     */
    val KEY_IS_LOCK_SERVICE = "LOCK_SCREEN_KEY"
    val KEY_START_ACTIVITY_TYPE = "KEY_START_ACTIVITY_TYPE"

    val TYPE_NOTI_ACTIVITY = 1
    val TYPE_START_ACTIVITY = 2
    /**
     * Sent by startActivity; only this class can set it, and the code here leaves it at 0, whereas
     * the notification path sends TYPE_NOTI_ACTIVITY (1).
     */
    var TYPE_START_LOCK_ACTIVITY = 0
        private set

    var isIdle = true

    /**
     * Time of the last SCREEN_ON that got past the debounce, kept on this receiver instance only.
     * With a 500 ms window, broadcasts at 1000 and 1400 ms keep only the first, while one at 1600
     * ms is handled.
     */
    private var lastScreenOnTime = 0L
    private val SCREEN_ON_DEBOUNCE_MS = 500L

    /**
     * UI is blocked when either subclass check returns true; both checks are evaluated and logged
     * every time.
     */
    private fun canLoadUi(): Boolean {

        val isTurnOff = checkTurnOff()
        val isAlarmTime = checkAlarmTime()

        CLog.d("JHCHOI_RECV", "isTurnOff :: ${isTurnOff} || isAlarmTime :: ${isAlarmTime}")

        return if (isTurnOff || isAlarmTime) {
            false
        } else {
            true
        }

    }

    /**
     * Work for one broadcast, run on Dispatchers.IO. A call in progress stops everything. A
     * finished ringing call re-shows the lock UI. Then the action is dispatched to boot,
     * screen-off or screen-on handling.
     */
    private suspend fun handleReceiveSuspend(context: Context, intent: Intent) {
        val action = intent.action
        // Computed once and reused by every branch, so the subclass checks run once per broadcast.
        val canLoad = canLoadUi()

        CLog.w("install check jpkr : ${context.isInstalled("net.wordbit.jpkr")}")
        CLog.w("install check enkr : ${context.isInstalled("net.wordbit.enkr")}")
        CLog.i("ScreenOnOffReceiver onReceive() action : ${intent.action}")

        // isDuringCall is true for ringing, off-hook and unknown states, and returns early so no
        // lock UI appears over a call.
        if (isDuringCall(context)) {
            CLog.d("return cause during Call or Not agree use LockScreen")
            return
        } else if (intent.action == "android.intent.action.PHONE_STATE") {

            // 전화 수신 대기상태일때
            if (SharedPreferenceManager.getInt("PREV_CALL_STATE", 0) == 1) {
                CLog.e("phoneState : " + intent.getStringExtra(TelephonyManager.EXTRA_STATE))
                if (canLoad) {
                    showLockScreenUi(context)
                }

                SharedPreferenceManager.putInt2("PREV_CALL_STATE", 0)
            }
        }

        CLog.d("JHCHOI_RECV", "canLoad :: ${canLoad}")

        if (TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {
            bootComplete(context)
        } else if (TextUtils.equals(Intent.ACTION_SCREEN_OFF, action)) {
            // Screen state tracking
            ScreenStateManager.updateScreenState(false)

            // On screen-off the activity is started directly, after pending overlay work is
            // cancelled and the overlay hidden.
            if (canLoad) {
                // Overlay 백그라운드 작업 취소
                WorkManager.getInstance(BaseApplication2.appContext2).cancelUniqueWork("OVERLAY_WORK")
                // The overlay is a view, and this coroutine runs on IO, so hiding must switch to
                // the main thread.
                withContext(Dispatchers.Main) {
                    OverlayViewUtils.hide()
                }

                // Set before the launch so later appStatus checks see BACKGROUND unless the app
                // changes it again.
                BaseApplication2.appStatus = BaseApplication2.AppStatus.BACKGROUND
                startActivity(context)
            }
        } else if (TextUtils.equals(Intent.ACTION_SCREEN_ON, action)) {
            // Screen state tracking
            ScreenStateManager.updateScreenState(true)

            // Debounce and counting apply only when UI may load; a blocked SCREEN_ON leaves
            // lastScreenOnTime unchanged.
            if (canLoad) {
                // Prevent duplicate SCREEN_ON processing within debounce window
                val now = System.currentTimeMillis()
                if (now - lastScreenOnTime < SCREEN_ON_DEBOUNCE_MS) {
                    CLog.d("JHCHOI_RECV", "SCREEN_ON debounced - ignoring")
                    return
                }
                lastScreenOnTime = now

                CLog.d("JHCHOI_RECV", "STATUS :: ${BaseApplication2.appStatus}")
                userLogLockScreenCount()
                CLog.v(
                    "checkKeyGuard = : ${checkKeyguard(context)}, isBG = ${
                        context.isBackground()
                    }, overlay : ${Settings.canDrawOverlays(context)}"
                )

                // On SCREEN_ON the only launch is the full-screen notification. It is tried on
                // Android 10+ when the process is not foreground, after 300 ms. Before posting,
                // appStatus must still be BACKGROUND, the overlay permission must be missing and
                // the high channel must exist or be creatable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.isBackground()) {

                    // Gives a foreground transition time to change appStatus before it is checked
                    // again.
                    delay(300)
                    if(BaseApplication2.appStatus == BaseApplication2.AppStatus.BACKGROUND) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (Settings.canDrawOverlays(context).not()) {
                                if(BaseApplication2.appStatus == BaseApplication2.AppStatus.BACKGROUND) {
                                    if (createNotiChannelHigh(context)) {
                                        CLog.d("JHCHOI_RECV", "startFullScreenIntent")
                                        startFullScreenIntent(context)
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Reports whether the device is in a call, recording a ringing state for the PHONE_STATE
     * branch. On Android 12+ without READ_PHONE_STATE the state stays IDLE, so the result is
     * false. Any exception also yields false.
     */
    private fun isDuringCall(context: Context): Boolean {
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var state = TelephonyManager.CALL_STATE_IDLE
            CLog.d("GHLEE_PHONE isDuringCall")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    state = telephonyManager.callStateForSubscription
                    CLog.d("GHLEE_PHONE $state")
                }
            } else {
                state = telephonyManager.callState
                CLog.d("GHLEE_PHONE $state")
            }

            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    return false
                }

                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    return true
                }

                TelephonyManager.CALL_STATE_RINGING -> {
                    // 현재 전화에 대해 수신대기 상태
                    SharedPreferenceManager.putInt2("PREV_CALL_STATE", state)
                    return true
                }

                else -> {
                    return true
                }
            }
        } catch (e: Exception) {
            return false
        }
    }

    abstract fun bootComplete(context: Context)

    fun cancelNoti(context: Context) {
        Log.d("JHCHOI", "CANCEL NOTIFICATION!!")
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes a previous full-screen notification so startFullScreenIntent posts a fresh one.
        notificationManager.cancel(33)
    }

    fun checkKeyguard(context: Context): Boolean {
        val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Used only in the screen-on log line.
        return myKM.isKeyguardLocked
    }

    /**
     * Creates the full-screen channel once, with high importance, the mute sound, and no
     * vibration, lights or badge; an existing channel is left untouched. Returns true when the
     * channel exists afterwards, which gates startFullScreenIntent.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotiChannelHigh(context: Context): Boolean {
        val soundUri = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + context.packageName + "/" + R.raw.mute_noti
        )

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create the channel only if it does not exist yet
        if (NotificationManagerCompat.from(context)
                .getNotificationChannel(BaseApplication2.fullScreenNotificationChannelId) == null
        ) {
            val notificationChannel = NotificationChannel(
                BaseApplication2.fullScreenNotificationChannelId,
                context.getString(R.string.noti_channel_app_running),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.enableVibration(false)
            notificationChannel.enableLights(false)
            notificationChannel.setShowBadge(false)
            notificationChannel.setSound(soundUri, audioAttributes)
            // A single zero-length entry, matching the disabled vibration.
            notificationChannel.vibrationPattern = longArrayOf(0)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val checkChannel =
            notificationManager.getNotificationChannel(BaseApplication2.fullScreenNotificationChannelId) != null

        return checkChannel
    }

    /**
     * Default false makes showLockScreenUi always take showMainUi unless a subclass overrides
     * this.
     */
    open fun checkPinCode(): Boolean {return false}

    abstract fun checkAlarmTime(): Boolean

    abstract fun checkTurnOff(): Boolean

    abstract fun showPinCodeUI(context: Context)

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast pending past onReceive; finish() is in finally, so it runs
        // after success and failure alike. Exceptions are printed and recorded, not rethrown.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                handleReceiveSuspend(context, intent)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                pending.finish()
            }
        }
    }

    /**
     * Chooses the PIN screen when checkPinCode() is true, otherwise the main lock UI.
     */
    fun showLockScreenUi(context: Context) {
        if (checkPinCode()) {
            showPinCodeUI(context)
        } else {
            showMainUi(context)
        }
    }

    /**
     * With overlay permission the activity starts at once. Without it, the same delayed
     * full-screen-notification sequence as SCREEN_ON runs in a new IO coroutine.
     * handleReceiveSuspend, and therefore pending.finish(), does not wait for that coroutine.
     */
    fun showMainUi(context: Context) {
        CLog.d("JHCHOI_RECV", "startActivity")
        if (Settings.canDrawOverlays(context)) {
            startActivity(context)
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                delay(300)
                if(BaseApplication2.appStatus == BaseApplication2.AppStatus.BACKGROUND) {
                    // Required because createNotiChannelHigh and startFullScreenIntent are API
                    // 26+.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (Settings.canDrawOverlays(context).not()) {
                            if(BaseApplication2.appStatus == BaseApplication2.AppStatus.BACKGROUND) {
                                if (createNotiChannelHigh(context)) {
                                    CLog.d("JHCHOI_RECV", "startFullScreenIntent")
                                    startFullScreenIntent(context)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    open fun startActivity(context: Context) {
        try {
            // Set before the start so lock mode is in place when the activity reads
            // BaseApplication2.modeType.
            BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE

            val mainIntent = Intent(context, mainClass)
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP
            // reuses an existing instance of mainClass in that task.
            mainIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            mainIntent.putExtra(KEY_IS_LOCK_SERVICE, true)
            mainIntent.putExtra(KEY_START_ACTIVITY_TYPE, TYPE_START_LOCK_ACTIVITY)
            mainIntent.putExtra("delivery_reset", true)

            mainIntent.putExtra("LOCK_MODE", true)
            ViewExtensions.setAdEnable("BaseLockScreenReceiver[startActivity]")
            context.startActivity(mainIntent)
            EventLogger.sendEventLog("main_from_service")
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Posts a full-screen-intent notification that opens mainClass as TYPE_NOTI_ACTIVITY. The
     * steps run in order: cancel any earlier one, build the notification, then return without
     * posting if the channel is missing or the screen is not interactive. Each return sends no
     * event log except the screen-off skip.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun startFullScreenIntent(context: Context) {
        cancelNoti(context)
        CLog.d("JHCHOI_RECV", "startFullScreenIntent")

        BaseApplication2.modeType = BaseApplication2.ModeType.LOCK_MODE
        val fullScreenIntent = Intent(
            BaseApplication2.appContext2,
            mainClass
        )

        fullScreenIntent.setAction("fullscreen_activity")
        fullScreenIntent.setFlags(

            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        fullScreenIntent.putExtra(KEY_IS_LOCK_SERVICE, true)
        fullScreenIntent.putExtra(KEY_START_ACTIVITY_TYPE, TYPE_NOTI_ACTIVITY)
        ViewExtensions.setAdEnable("BaseLockScreenReceiver[fullScreenIntent]")
        // Request code 0 with the same component and action makes repeated calls match the same
        // PendingIntent; it is used for both tap and full-screen launch.
        var fullScreenPendingIntent = PendingIntent.getActivity(
            context, 0,
            fullScreenIntent, PendingIntent.FLAG_MUTABLE, null
        )

        // Same mute raw resource as the channel sound, so any sound the notification plays is that
        // one.
        val soundUri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.mute_noti)
        CLog.d("SOUND :: ${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/${R.raw.mute_noti}")
        val channelID = BaseApplication2.fullScreenNotificationChannelId

        val builder = NotificationCompat.Builder(context, channelID).apply {
            setSmallIcon(R.drawable.ic_launcher)
            setContentText(context.getString(R.string.dialog_full_screen_intent))
            setContentTitle(context.getString(R.string.app_name))
            color = Color.WHITE
            setAutoCancel(true)
            setChannelId(channelID)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setLocalOnly(true)
            priority = NotificationCompat.PRIORITY_MAX
            setCategory(NotificationCompat.CATEGORY_SERVICE)
            setDefaults(Notification.DEFAULT_ALL)
            setContentIntent(fullScreenPendingIntent)
            setFullScreenIntent(fullScreenPendingIntent, true)
            setSound(soundUri)
        }

        val notification = builder.build()
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 채널이 만들어졌으려나?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Posting to a missing channel shows nothing on Android 8+, so the method stops here.
            if (notificationManager.getNotificationChannel(channelID) == null) {
                return
            }
        }

        // 화면이 꺼져 있으면 FSI 스킵
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!pm.isInteractive) {
            CLog.d("JHCHOI_RECV", "skip FSI - screen off")
            EventLogger.sendEventLog("fsi_skip_screen_off")
            return
        }

        // Uses FULLSCREEN_NOTI_ID, so a later notify with the same ID replaces this notification.
        notificationManager.notify(FULLSCREEN_NOTI_ID, notification)
        EventLogger.sendEventLog("main_from_noti")
    }

    /**
     * Keeps a per-day lock-screen counter. It compares only the day-of-month field of the stored
     * time and the current time. Example: stored day 5, today 5, count 7 gives 8. Today 6 with
     * count 12 stores 12 as yesterday's count, resets today to 1 and stores the current time.
     */
    fun userLogLockScreenCount() {
        try {
            val time = SharedPreferenceManager.getLong("RECORD_TIME_TODAY", 0)
            val cal = Calendar.getInstance()
            cal.timeInMillis = time

            val nowMills = System.currentTimeMillis()
            // First run: increments the stored count (0 by default) and records now as the day's
            // start.
            if (time == 0L) {
                val todayLockCount: Int =
                    SharedPreferenceManager.getInt("RECORD_TODAY_LOCK_COUNT", 0)
                SharedPreferenceManager.putInt2("RECORD_TODAY_LOCK_COUNT", todayLockCount + 1)
                SharedPreferenceManager.putLong2("RECORD_TIME_TODAY", nowMills)
                return
            }

            val now = Calendar.getInstance()
            val nowDay = now[Calendar.DAY_OF_MONTH]
            val savedDay = cal[Calendar.DAY_OF_MONTH]

            if (nowDay == savedDay) {
                val todayLockCount: Int =
                    SharedPreferenceManager.getInt("RECORD_TODAY_LOCK_COUNT", 0)
                SharedPreferenceManager.putInt2("RECORD_TODAY_LOCK_COUNT", todayLockCount + 1)
            } else {
                SharedPreferenceManager.putLong2("RECORD_TIME_TODAY", nowMills)
                val todayLockCount: Int =
                    SharedPreferenceManager.getInt("RECORD_TODAY_LOCK_COUNT", 0)
                SharedPreferenceManager.putInt2("RECORD_YESTERDAY_LOCK_COUNT", todayLockCount)
                SharedPreferenceManager.putInt2("RECORD_TODAY_LOCK_COUNT", 1)
            }
        } catch (e: Exception) {
            // Errors only reach Crashlytics; counts may stay partly updated.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
