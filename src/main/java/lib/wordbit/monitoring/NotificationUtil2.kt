package lib.wordbit.monitoring

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.PreferenceConstant
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.LearnLevelItems
import lib.wordbit.delivery.review.viewmodel.ReviewViewModel
import lib.wordbit.delivery.matching.MatchingGameActivity

/**
 * The app's own notifications: the lock-screen service's foreground notification (first a plain
 * one, then one showing the current item), the lock-permission prompt and the matching-game
 * reminder. All go to the silent unlock channel that BaseApplication2 keeps.
 */
object NotificationUtil2 {
    private const val NOTIFICATION_ID = 7001
    private const val LOCK_PERMISSION_NOTIFICATION_ID = 7002
    private const val MATCHING_GAME_NOTIFICATION_ID = 7003

    private val context: Context get() = BaseApplication2.getAppContext()
    private val manager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Creates the unlock channel when it is missing. */
    fun init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            manager.getNotificationChannel(BaseApplication2.unlockNotificationChannelId) == null
        ) {
            val channel = NotificationChannel(
                BaseApplication2.unlockNotificationChannelId,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply { setSound(null, null) }
            manager.createNotificationChannel(channel)
        }
    }

    fun getNotificationId() = NOTIFICATION_ID

    fun getForegroundNotification(): Notification? =
        builder(context.getString(R.string.app_name), openMain()).build()

    /**
     * The foreground notification with a word of the first review source switched on in the
     * review-notification settings that has words, with that source's icon (the order and icons of
     * the settings' preview); with the current item when none has, or null when there is no item.
     */
    fun getContentNotification(): Notification? {
        val (icon, item) = sources().firstNotNullOfOrNull { (key, icon, ids) ->
            if (!SharedPreferenceManager.getBoolean(key, true)) null
            else ids().shuffled().firstNotNullOfOrNull { WordBitItemManager.getItemById(it) }?.let { icon to it }
        } ?: (R.drawable.ic_launcher to (WordBitItemManager.currentItem() ?: return null))
        return builder(getNotificationContent(item.word, item.type), openMain()).setSmallIcon(icon).build()
    }

    /** The review sources as the settings list them: key, icon and the item ids of their review. */
    private fun sources(): List<Triple<String, Int, () -> List<Int>>> = listOf(
        Triple(PreferenceConstant.unknownCertainKey, R.drawable.ic_noti_category_both) {
            EditedDataManager.getLearnLevelItemIds(LearnLevelItems.LEVEL_UNKNOWN) + EditedDataManager.getLearnLevelItemIds(LearnLevelItems.LEVEL_UNCERTAIN)
        },
        Triple(PreferenceConstant.intervalKey, R.drawable.ic_noti_interval) { ReviewViewModel.itemIdsOf(DateReview.typeFive) },
        Triple(PreferenceConstant.todayKey, R.drawable.ic_noti_today) { ReviewViewModel.itemIdsOf(DateReview.typeNone) },
        Triple(PreferenceConstant.yesterdayKey, R.drawable.ic_noti_yesterday) { ReviewViewModel.itemIdsOf(DateReview.typeOne) },
        Triple(PreferenceConstant.weekKey, R.drawable.ic_noti_week) { ReviewViewModel.itemIdsOf(DateReview.typeTwo) },
        Triple(PreferenceConstant.monthKey, R.drawable.ic_noti_month) { ReviewViewModel.itemIdsOf(DateReview.typeThree) },
        Triple(PreferenceConstant.studyKey, R.drawable.ic_noti_study) { ReviewViewModel.itemIdsOf(DateReview.typeFour) },
    )

    /** The notification line of an item: its content, whatever its type. */
    fun getNotificationContent(content: String, type: Item3.TYPE?): String = content

    fun showLockPermissionNotification() {
        manager.notify(
            LOCK_PERMISSION_NOTIFICATION_ID,
            builder(context.getString(R.string.noti_lock_permission), openMain()).setAutoCancel(true).build()
        )
    }

    fun showMatchingGameNotification(context: Context) {
        val intent = Intent(context, MatchingGameActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pending = PendingIntent.getActivity(context, MATCHING_GAME_NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE)
        manager.notify(
            MATCHING_GAME_NOTIFICATION_ID,
            builder(context.getString(R.string.noti_matching_game), pending).build()
        )
    }

    fun cancelMatchingGameNotification(context: Context) {
        manager.cancel(MATCHING_GAME_NOTIFICATION_ID)
    }

    private fun openMain(): PendingIntent {
        val intent = Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun builder(text: String, contentIntent: PendingIntent) =
        NotificationCompat.Builder(context, BaseApplication2.unlockNotificationChannelId)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setOngoing(false)
            .setSilent(true)
            .setContentIntent(contentIntent)
}
