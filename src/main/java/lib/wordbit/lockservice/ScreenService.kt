/*
 * A sticky service that keeps a ScreenReceiver registered for screen-on, screen-off and
 * user-present broadcasts and a refresh receiver for the application's refresh action, while
 * running in the foreground with a notification. Each onStartCommand registers the receivers,
 * posts the foreground notification, acknowledges the caller, swaps in the content notification
 * and may then raise a lock-permission notification. The receiver fields are the shared state:
 * non-null means registered. Teardown unregisters them and nulls them so a later start can
 * register again.
 */
package lib.wordbit.lockservice

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.ResultReceiver

import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

import lib.page.core.BaseApplication2
import lib.page.core.ForegroundServiceInstanceCheck
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.Utils
import lib.wordbit.monitoring.NotificationUtil2

class ScreenService : Service() {

    /**
     * A non-null value means the receiver is currently registered. Reset to null after
     * unregistering so the registration guards allow it again.
     */
    var screenReceiver: BroadcastReceiver? = null
    var lockReceiver: BroadcastReceiver? = null
    var refreshReceiver: BroadcastReceiver? = null

    /**
     * this method is called by Android.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Registers at most once, and only when an action string is configured. Otherwise no refresh
     * broadcasts are received.
     */
    fun registerRefreshReceiver() {
        if (refreshReceiver == null
            && BaseApplication2.refreshContentAction != null
        ) {
            refreshReceiver = RefreshContentBroadCastReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction(BaseApplication2.refreshContentAction)
            // From API 26 the flags overload is used with RECEIVER_NOT_EXPORTED, so broadcasts
            // from other apps are not delivered to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(
                    refreshReceiver,
                    intentFilter,
                    RECEIVER_NOT_EXPORTED
                )
            } else {
                registerReceiver(refreshReceiver, intentFilter)
            }
        }
    }

    /**
     * Screen on and off broadcasts reach only receivers registered at runtime, so a live service
     * must hold this registration. The null check keeps repeated starts from registering twice.
     */
    fun registerScreenReceiver() {
        if (screenReceiver == null) {
            val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_USER_PRESENT)
            screenReceiver = ScreenReceiver()
            registerReceiver(screenReceiver, filter)
        }
    }

    /**
     * Goes through three steps. The foreground notification is posted first, then the caller's
     * ResultReceiver under "EXTRA_ACK" gets code 1 with an empty bundle, and then startForeground
     * runs again with the content notification. Null notifications are skipped. Any exception is
     * printed and sent to Crashlytics only when a FirebaseApp is initialized.
     */
    fun handleIntent(intent: Intent?) {
        try {
            var notification = lib.wordbit.monitoring.NotificationUtil2.getForegroundNotification()
            if (notification != null) {
                startForegroundNotification(notification)
            }

            // The intent is null when the system restarts this START_STICKY service, so no
            // acknowledgement is sent then.
            if (intent != null) {
                val resultReceiver = IntentCompat.getParcelableExtra(
                    intent,
                    "EXTRA_ACK",
                    ResultReceiver::class.java
                )
                resultReceiver?.send(1, bundleOf())
            }

            notification = lib.wordbit.monitoring.NotificationUtil2.getContentNotification()
            if (notification != null) {
                startForegroundNotification(notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (FirebaseApp.getApps(this).isNotEmpty()) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * On API 26+ nothing is posted, only a log line, when the unlock notification channel does not
     * exist. Below 26 there are no channels, so hasChannel stays true.
     */
    fun startForegroundNotification(noti: Notification) {
        try {
            var hasChannel = true
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                hasChannel =
                    notificationManager.getNotificationChannel(BaseApplication2.unlockNotificationChannelId) != null
            }


            if (!hasChannel) {
                CLog.e("Has No Channel")
                return
            }

            try {
                CLog.d("Start ForegroundService")

                // From API 29 the three-argument overload passes the special-use foreground
                // service type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(NotificationUtil2.getNotificationId(), noti, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
                } else {
                    startForeground(NotificationUtil2.getNotificationId(), noti)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On API 31+, exceptions that ForegroundServiceInstanceCheck recognises are
                // swallowed without reporting. Any other exception is reported when Firebase is
                // initialized.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ForegroundServiceInstanceCheck.isForegroundServiceException(
                        e
                    )
                ) {
                } else if (FirebaseApp.getApps(this).isNotEmpty()) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (FirebaseApp.getApps(this).isNotEmpty()) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Unregisters each receiver that is still registered and clears its field.
     */
    override fun onDestroy() {
        super.onDestroy()
        CLog.i("ScreenService onDestroy()")
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver)
            screenReceiver = null
        }
        if (lockReceiver != null) {
            unregisterReceiver(lockReceiver)
            lockReceiver = null
        }
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver)
            refreshReceiver = null
        }
    }

    /**
     * The lock-permission notification is shown on every start while permission is required and
     * the "lockscreen_permission_granted" preference is not true. It defaults to false.
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        CLog.d("onStartCommand")

        registerScreenReceiver()
        registerRefreshReceiver()
        handleIntent(intent)

        // Lock Permission 체크
        if (Utils.isLockPermissionRequired()) {
            val isGranted = SharedPreferenceManager.getBoolean("lockscreen_permission_granted", false)
            if (!isGranted) {
                NotificationUtil2.showLockPermissionNotification()
            }
        }

        return START_STICKY
    }

    /**
     * Unregisters the lock and refresh receivers but leaves the screen receiver registered, so
     * screen events are still handled while the service lives.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        CLog.i("LockScreenService onTaskRemoved()")
        if (lockReceiver != null) {
            unregisterReceiver(lockReceiver)
            lockReceiver = null
        }
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver)
            refreshReceiver = null
        }
    }

    /**
     * String keys and the integer type values 0 to 3 are exposed as plain properties.
     */
    companion object {
        val startActivityTypeKey = "KEY_START_ACTIVITY_TYPE"
        val typeNone = 0
        val typeFirst = 1
        val typeSecond = 2
        val typeThird = 3
        val lockScreenKey = "LOCK_SCREEN_KEY"
    }
}
