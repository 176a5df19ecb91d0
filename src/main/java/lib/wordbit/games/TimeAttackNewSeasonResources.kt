/*
 * Shows or hides a time-attack new-season banner and posts a matching notification, but only when
 * isEnglishPairApp accepts the app name. newSeasonBanner works on the IO dispatcher in the given
 * lifecycle scope. It first posts the notification if a preference flag asks for it, then turns
 * the banner-until timestamp preference into a flow that emits once at start and again on each
 * change to that key. Each timestamp is compared with the current time, and the banner callbacks
 * run on the main thread. postNewSeasonNotification opens a three-activity back stack, using the
 * shared channel and a fixed id.
 */
package lib.wordbit.games

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.widget.RemoteViews
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.Utils
import lib.wordbit.AppManager
import lib.wordbit.MainActivity
import lib.wordbit.R

/**
 * Low-importance channel, registered by postNewSeasonNotification only when no channel with this
 * id exists yet.
 */
internal val newSeasonChannel = NotificationChannelCompat.Builder(
    "newSeasonNotificationChannel",
    NotificationManagerCompat.IMPORTANCE_LOW
)
    .setName("newSeasonNotificationChannel")
    .build()
/**
 * Every post uses this same id, so a new post replaces a new-season notification that is still
 * showing.
 */
private const val notificationId = 2000
internal fun getNotificationId(): Int { return notificationId }

fun newSeasonBanner(
    lifecycleScope: LifecycleCoroutineScope,
    activity: Activity,
    onBannerVisible: () -> Unit,
    onBannerInvisible: () -> Unit,
    onSetCloseClickListener: () -> Unit,
    onSetBannerClickListener: () -> Unit
) {
    // Other apps return before anything is launched, so none of the callbacks ever run.
    if (isEnglishPairApp(AppManager.instance.constants.appName).not()) { return }

    lifecycleScope.launch(Dispatchers.IO) {
        // Read once at launch, so granting overlay permission later does not affect this
        // collector.
        val hasOverlayPermission = Utils.hasOverlay(activity)
        val shouldPostNotification = SharedPreferenceManager.getBoolean("SHOULD_POST_NEW_SEASON_NOTIFICATION", false)
        if (shouldPostNotification) {
            postNewSeasonNotification(
                context = activity
            )
            // The flag is cleared even when postNewSeasonNotification returned early without
            // posting.
            SharedPreferenceManager.setBoolean("SHOULD_POST_NEW_SEASON_NOTIFICATION", false)
        }

        callbackFlow {
            val prefs = SharedPreferenceManager.getPrefs()
            // A value stored with the wrong type is replaced by the current time
            fun readMillis(): Long {
                return try {
                    // A missing key gives 0, which is always in the past, so the banner is hidden.
                    // A value of another type makes getLong throw; it is then replaced by the
                    // current time, which also hides the banner, because now is not strictly less
                    // than itself.
                    prefs.getLong("SHOW_NEW_SEASON_BANNER_UNTIL", 0)
                } catch (e: Throwable) {
                    val storedValueExists = prefs.contains("SHOW_NEW_SEASON_BANNER_UNTIL")
                    if (storedValueExists == false) {
                        0L
                    } else {
                        val newValue = System.currentTimeMillis()
                        prefs.edit().apply {
                            remove("SHOW_NEW_SEASON_BANNER_UNTIL")
                            putLong("SHOW_NEW_SEASON_BANNER_UNTIL", newValue)
                            commit()
                        }
                        newValue
                    }
                }
            }
            // Only changes to the banner-until key are forwarded; other preference keys are
            // ignored.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPref, key ->
                when (key) {
                    "SHOW_NEW_SEASON_BANNER_UNTIL" -> trySend(readMillis())
                }
            }

            // Sends the current value so the collector gets a state before any change happens.
            trySend(readMillis())
            prefs.registerOnSharedPreferenceChangeListener(listener)
            // Keeps the flow open until the collecting coroutine is cancelled, and then
            // unregisters the listener.
            awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }.catch { }
        .flowOn(Dispatchers.IO).collectLatest { millis ->
            if (hasOverlayPermission.not()) { return@collectLatest }

            // Strict comparison, for example until = 1000: now = 900 shows the banner and now =
            // 1000 hides it. collectLatest drops an unfinished update when a newer value arrives.
            when (System.currentTimeMillis() < millis) {
                true -> withContext(Dispatchers.Main) {
                    onBannerVisible.invoke()
                    onSetCloseClickListener.invoke()
                    onSetBannerClickListener.invoke()
                }
                false -> withContext(Dispatchers.Main) {
                    onBannerInvisible.invoke()
                }
            }
        }
    }
}
fun postNewSeasonNotification(
    context: Context
) {
    if (isEnglishPairApp(AppManager.instance.constants.appName).not()) { return }
    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) { return }


    val notificationManagerCompat = NotificationManagerCompat.from(context)
    // Compares channel ids so that an existing channel is left as it is.
    if(notificationManagerCompat.notificationChannelsCompat.map { it.id }.contains(newSeasonChannel.id).not()) {
        notificationManagerCompat.createNotificationChannel(newSeasonChannel)
    }

    val mainIntent = Intent(context, MainActivity::class.java)
    val chooseGameIntent = Intent(context, ChooseGameActivity::class.java)
    val alphaCrossIntent = Intent(context, AlphaCrossActivity::class.java).also {
        it.putExtra("isFromNotification", true)
    }
    val pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    // Pressing back from AlphaCrossActivity goes to ChooseGameActivity and then to MainActivity.
    // With request code 0 and FLAG_UPDATE_CURRENT, each post reuses the same PendingIntent.
    val pendingIntent = TaskStackBuilder.create(context).run {
        this.addNextIntent(mainIntent)
        this.addNextIntent(chooseGameIntent)
        this.addNextIntent(alphaCrossIntent)
        this.getPendingIntent(0, pendingFlag)
    }

    // Before Android 12 the generic icon is used; from Android 12 on, the icon depends on hanja
    // mode.
    val smallIcon = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
        R.drawable.wordbit_noti_icon
    } else {
        if (lib.wordbit.AppManager.instance.constants.isHanjaMode) R.drawable.ic_stat_noti_bar_hanja
        else R.drawable.ic_stat_noti_bar_wordbit5
    }

    val remoteViews = RemoteViews(context.packageName, R.layout.layout_new_season_noti).apply {
        this.setTextViewText(R.id.text_main_content, context.getString(R.string.game_time_attack_new_season_notification_title))
        this.setTextViewText(R.id.text_mean, context.getString(R.string.game_time_attack_new_season_notification_content))
    }
    val notification = NotificationCompat.Builder(context, newSeasonChannel.id).run {
        this.setSmallIcon(R.drawable.wordbit_noti_icon)
        this.setCustomContentView(remoteViews)
        // The same views are used for the collapsed and the expanded layout.
        this.setCustomBigContentView(remoteViews)
        this.setAutoCancel(true)
        // This replaces the icon set above, so smallIcon is the one that shows.
        this.setSmallIcon(smallIcon)
        this.setContentIntent(pendingIntent)
        this.build()
    }
    notificationManagerCompat.notify(notificationId, notification)
}
