package lib.wordbit.lockservice

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.delivery.DeliveryAlarmManager
import lib.wordbit.delivery.review.ReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** When a scheduled review alarm goes off, its notification is posted and opens the review of that type. */
@RunWith(RobolectricTestRunner::class)
class DeliveryAlarmReceiverTest {

    @Test
    fun aReviewAlarmPostsTheNotificationThatOpensItsReview() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        UserDBHelper.instance = null // user.db of an earlier test lies in its (gone) data folder
        val type = DateReview.typeTwo()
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
        val open = shadowOf(shadowOf(manager).getNotification(id).contentIntent).savedIntent
        assertEquals(ReviewActivity::class.java.name, open.component!!.className)
        assertEquals(type, open.getIntExtra("type", -1))
    }
}
