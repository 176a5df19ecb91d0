package lib.wordbit.lockservice

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import lib.wordbit.R
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.delivery.DeliveryAlarmManager
import lib.wordbit.delivery.review.ReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** When a scheduled review alarm goes off, its notification says what is due and opens the review of that type. */
@RunWith(RobolectricTestRunner::class)
class DeliveryAlarmReceiverTest {

    @Test
    fun aReviewAlarmPostsTheNotificationThatOpensItsReview() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DataTestSetup.start() // user.db of an earlier test lies in its (gone) data folder
        DataManager.addHistory("main", "study", WordBitItemManger.getItem(1)!!)
        val type = DateReview.typeNone()
        DeliveryAlarmManager.scheduleAlarms(app)

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val review = alarms.map { it.operation!! }.single {
            val saved = shadowOf(it).savedIntent
            saved.getStringExtra("is_review") == "1" && saved.getStringExtra("type") == type.toString()
        }
        review.send()
        ShadowLooper.idleMainLooper()

        val id = DeliveryAlarmReceiver.REQUEST_CODE_BASE + DeliveryAlarmReceiver.REVIEW_CODE_OFFSET + type
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(id)
        assertEquals(app.getString(R.string.review_today_history_count, 1), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ReviewActivity::class.java.name, open.component!!.className)
        assertEquals(type, open.getIntExtra("type", -1))
    }
}
