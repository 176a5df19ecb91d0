/*
 * Schedules the app's delivery alarms, reads them back from the shadow alarm manager, fires chosen
 * ones by sending their pending intents, and checks what DeliveryAlarmReceiver posts. fire picks a
 * single alarm by its saved intent's extras, and notifications are found by an id made of
 * REQUEST_CODE_BASE plus an offset for reviews or statistics. Each test first calls
 * DataTestSetup.start, and logs one study entry wherever a notification with a count is expected.
 * The last two tests check that switched-off reviews and categories post nothing and that all six
 * categories are scheduled next to five review alarms.
 */
package lib.wordbit.lockservice

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import lib.page.core.SharedPreferenceManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.delivery.DeliveryAlarmManager
import lib.wordbit.delivery.review.ReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** When a scheduled alarm goes off: a review that brings words posts what is due and opens its review, one that brings none posts nothing; the statistic one says what it opens. */
@RunWith(RobolectricTestRunner::class)
class DeliveryAlarmReceiverTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use fetches the notification service from the application afresh.
     */
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The pending intent of each scheduled alarm; the !! fails the test if an alarm carries none.
     */
    private fun alarms() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.map { it.operation!! }

    /**
     * The text extra of each posted notification; a notification without one yields the string
     * "null", because null.toString() gives that in Kotlin.
     */
    private fun texts() = shadowOf(manager).allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    /** Schedules the app's alarms and fires the one whose extra [key] is "1" (of the given review type). */
    private fun fire(key: String, type: Int? = null) {
        DeliveryAlarmManager.scheduleAlarms(app)
        // single fails the test when no alarm or more than one alarm matches. A null type matches
        // only alarms without a type extra, because getStringExtra then gives null and
        // type?.toString() gives null too.
        alarms().single {
            val saved = shadowOf(it).savedIntent
            saved.getStringExtra(key) == "1" && saved.getStringExtra("type") == type?.toString()
        }.send()
        // Runs the work that sending queued on the main looper, so the notification is posted
        // before the test checks it.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aReviewAlarmPostsTheNotificationThatOpensItsReview() {
        DataTestSetup.start() // user.db of an earlier test lies in its (gone) data folder
        DataManager.addHistory("main", "study", WordBitItemManager.getItem(1)!!)
        val type = DateReview.typeNone()
        fire("is_review", type)

        // Each review type gets its own notification id: base, plus review offset, plus the type.
        val id = DeliveryAlarmReceiver.REQUEST_CODE_BASE + DeliveryAlarmReceiver.REVIEW_CODE_OFFSET + type
        val notification = shadowOf(manager).getNotification(id)
        // The single logged study item makes the count in the text 1.
        assertEquals(app.getString(R.string.review_today_history_count, 1), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ReviewActivity::class.java.name, open.component!!.className)
        // The default of -1 makes a missing type extra fail the comparison instead of passing.
        assertEquals(type, open.getIntExtra("type", -1))
    }

    @Test
    fun aReviewThatBringsNoWordsPostsNothing() {
        DataTestSetup.start()
        val type = DateReview.typeNone()
        // No history is logged here, so the review has no words and no notification may appear
        // under its id.
        fire("is_review", type)

        assertNull(shadowOf(manager).getNotification(DeliveryAlarmReceiver.REQUEST_CODE_BASE + DeliveryAlarmReceiver.REVIEW_CODE_OFFSET + type))
    }

    @Test
    fun theStatisticNotificationSaysWhatItOpens() {
        DataTestSetup.start()
        DataManager.addHistory("main", "study", WordBitItemManager.getItem(1)!!)
        SharedPreferenceManager.putString2("KEY_STATISTICS_LEARNED", "2026-01-01 22:00")
        fire("is_statistic")

        val notification = shadowOf(manager).getNotification(DeliveryAlarmReceiver.REQUEST_CODE_BASE + DeliveryAlarmReceiver.STATISTIC_CODE_OFFSET)
        // The one logged study item is the 1 in the statistic text.
        assertEquals(app.getString(R.string.noti_statistic_text, 1), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun switchedOffReviewsAndCategoriesPostNothing() {
        DataTestSetup.start()
        DataManager.addHistory("main", "study", WordBitItemManager.getItem(1)!!)
        // As the delivery settings store them: Today off, category 102 off (201-204 ship off).
        SettingDataManager.setTodayReviewEnabled(false)
        UserDBHelper.getInstance().updateDeliveryCategoryItem("102", "0")
        DeliveryAlarmManager.scheduleAlarms(app)
        // Category 101's alarm is kept back and all the others are fired first; with Today off,
        // 102 off and 201-204 off, only the study-history notification should appear.
        val (on, rest) = alarms().partition { shadowOf(it).savedIntent.getStringExtra("category_code") == "101" }
        rest.forEach { it.send() }
        ShadowLooper.idleMainLooper()
        val studied = app.getString(R.string.review_study_history_count, 1)
        assertEquals(listOf(studied), texts())

        // Firing 101 adds the matching-game notification; a set is compared because the order of
        // posted notifications is not asserted.
        on.single().send()
        ShadowLooper.idleMainLooper()
        assertEquals(setOf(studied, app.getString(R.string.noti_matching_game)), texts().toSet())
    }

    @Test
    fun everyCategoryKeepsItsAlarmBesideTheReviews() {
        DataTestSetup.start()
        DeliveryAlarmManager.scheduleAlarms(app)
        val intents = alarms().map { shadowOf(it).savedIntent }
        // All six categories keep an alarm whether or not they are switched on; sorting makes the
        // check independent of scheduling order.
        assertEquals(listOf("101", "102", "201", "202", "203", "204"), intents.mapNotNull { it.getStringExtra("category_code") }.sorted())
        // Five of the scheduled alarms are reviews, beside the six category ones.
        assertEquals(5, intents.count { it.getStringExtra("is_review") == "1" })
    }
}
