package lib.wordbit.lockservice

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import lib.page.core.BaseApplication2
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.monitoring.NotificationUtil2

/**
 * Daily alarm set by DeliveryAlarmManager, one per delivery entry; an entry switched off posts
 * nothing. A review entry that brings words posts a notification that names the review and how many
 * words it brings, and opens the review of its type (id = base + review offset + type, which
 * ReviewActivity cancels when the review is done); a review that brings none posts nothing. A
 * statistic entry posts one with today's study count that opens the study; a category entry the
 * matching-game reminder.
 */
class DeliveryAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when {
            intent.getStringExtra("is_review") == "1" -> {
                val type = intent.getStringExtra("type")?.toIntOrNull() ?: 0
                val count = DataManager.getReviewCount(DateReview.today(), type)
                if (count == 0 || DataManager.getDeliveryList().none { it.first == type }) return
                val open = Intent(context, ReviewActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("type", type)
                    .putExtra("from_noti", true)
                notify(context, REQUEST_CODE_BASE + REVIEW_CODE_OFFSET + type, open, reviewText(context, type, count))
            }
            intent.getStringExtra("is_statistic") == "1" -> {
                val open = Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("from_noti", true)
                val text = context.getString(R.string.noti_statistic_text, DataManager.getTodayStudyCount())
                notify(context, REQUEST_CODE_BASE + STATISTIC_CODE_OFFSET, open, text)
            }
            UserDBHelper.getInstance().getDeliveryCategoryMap(intent.getStringExtra("category_code") ?: "")["enable"] == "1" ->
                NotificationUtil2.showMatchingGameNotification(context)
        }
    }

    /** The review as the review menu names it, with the words it brings: "This week (12)". */
    private fun reviewText(context: Context, type: Int, count: Int): String {
        val name = when (type) {
            DateReview.typeOne -> R.string.review_yesterday_history_count
            DateReview.typeTwo -> R.string.review_week_history_count
            DateReview.typeThree -> R.string.review_month_history_count
            DateReview.typeFour -> R.string.review_study_history_count
            else -> R.string.review_today_history_count
        }
        return context.getString(name, count)
    }

    private fun notify(context: Context, id: Int, open: Intent, text: String? = null) {
        NotificationUtil2.init()
        val pending = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, BaseApplication2.unlockNotificationChannelId)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(id, notification)
    }

    companion object {
        const val REQUEST_CODE_BASE = 5000
        const val REVIEW_CODE_OFFSET = 1000
        const val STATISTIC_CODE_OFFSET = 200

        @JvmStatic fun getCancelIdBase(): Int = REQUEST_CODE_BASE
        @JvmStatic fun getCancelIdOffset(): Int = REVIEW_CODE_OFFSET
    }
}
