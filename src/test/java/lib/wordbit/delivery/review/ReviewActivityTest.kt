/*
 * Robolectric tests of ReviewActivity, its delivery menu (DialogSelectDelivery, tag
 * "selectDialog") and its settings dialog (DialogDeliverySetting, tag "DialogSettingReview"). Most
 * tests seed the shipped data with DataTestSetup.start and write study history with
 * DataManager.addHistory. They open the screen either directly with a review type extra or from
 * the content intent of the notification DeliveryAlarmReceiver posts. SQL updates on the history
 * table move timestamps back to place words in earlier days. Lists load outside a single looper
 * pass, so results are awaited with waitFor or ScreenTexts.await, and taps are spaced past the
 * click gate's interval.
 */
package lib.wordbit.delivery.review

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import lib.page.core.util.ClickGate
import lib.wordbit.R
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.layouts.ScreenTexts
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.lockservice.DeliveryAlarmReceiver
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.setting.others.DialogDeliverySetting
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J13: a review of a day with no study shows the empty panel instead of the list; Done after
 * reviewing completes the review and clears its notification; the delivery menu opens again after
 * any of its rows.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewActivityTest {

    /** Runs the main looper (and lets the loading threads work) until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // At most 200 rounds of 50 ms looper time plus a 20 ms sleep. It returns early once done
        // holds and otherwise returns without failing, so callers make their own assertions
        // afterwards.
        repeat(200) {
            if (done()) return
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** A tap a moment after the last one (taps closer than the click gate's interval are dropped). */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    @Test
    fun reviewWithoutStudyShowsTheEmptyPanel() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReviewActivity::class.java)
            .putExtra("type", DateReview.typeOne)
        val activity = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // Twenty rounds of a 50 ms sleep plus idling give the empty result time to arrive before
        // the visibilities are read.
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertEquals(View.VISIBLE, activity.binding.containerEmpty.visibility)
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
        // The type extra reaches the view model unchanged.
        assertEquals(DateReview.typeOne, activity.viewModel.currentType)
    }

    /** Later tests get the host's windows as before. */
    @After
    fun forgetTheVisibleWindows() {
        System.clearProperty("robolectric.areWindowsMarkedVisible")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun doneAfterReviewingCompletesTheReviewAndClearsItsNotification() {
        // A device's window manager shows the screen's window, and only a shown window plays an
        // animation; the host marks its windows shown only when asked to.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        val app = DataTestSetup.start()
        ClickGate.open()
        // One studied word gives the review a single row to uncover.
        DataManager.addHistory("main", "study", WordBitItemManager.getItem(1)!!)
        // Today's review alarm goes off; its notification opens the review.
        val type = DateReview.typeNone
        // The receiver takes is_review and type as string extras. The notification id is
        // REQUEST_CODE_BASE plus REVIEW_CODE_OFFSET plus the type, the same sum used on the next
        // line.
        DeliveryAlarmReceiver().onReceive(app, Intent().putExtra("is_review", "1").putExtra("type", "$type"))
        val id = DeliveryAlarmReceiver.REQUEST_CODE_BASE + DeliveryAlarmReceiver.REVIEW_CODE_OFFSET + type
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The content intent is read back as the Intent it was built from, so the activity opens
        // as a tap on the notification would open it.
        val open = shadowOf(shadowOf(manager).getNotification(id).contentIntent).savedIntent
        val activity = Robolectric.buildActivity(ReviewActivity::class.java, open).setup().get()
        // Waits until the first row is laid out, since it is tapped next.
        waitFor { activity.binding.recyclerView.childCount > 0 }

        // The row is uncovered; its catch animation plays and ends.
        tap(activity.binding.recyclerView.getChildAt(0))
        // The catch animation is running right after the tap; the wait after this line lets it end
        // before Done is tapped.
        assertTrue(activity.binding.lottieCatch.hasAnimations())
        waitFor { !activity.binding.lottieCatch.hasAnimations() }

        tap(activity.binding.containerBottom.txtBtnDone)
        // The notification is gone as soon as Done is tapped, while the complete flag is written
        // later, hence the wait before reading it.
        assertNull(shadowOf(manager).getNotification(id))
        waitFor { UserDBHelper.getInstance().dateReview.getOrCreateItem(DateReview.today(), type).isComplete == 1 }
        // getOrCreateItem gives the row for today and this type; isComplete 1 marks the review as
        // done.
        assertEquals(1, UserDBHelper.getInstance().dateReview.getOrCreateItem(DateReview.today(), type).isComplete)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theWeekAndMonthReviewsListTheWordsTheirNotificationsCount() {
        val app = DataTestSetup.start()
        ClickGate.open()
        (1..4).forEach { DataManager.addHistory("main", "study", WordBitItemManager.getItem(it)!!) }
        // the four words were studied three days ago
        UserDBHelper.getInstance().writableDatabase.execSQL("UPDATE history SET update_at = update_at - ?", arrayOf(3 * 24 * 60 * 60 * 1000L))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each review type is paired with the string its notification text uses; the expected text
        // is that string formatted with the count 4.
        for ((type, name) in listOf(DateReview.typeTwo to R.string.review_week_history_count, DateReview.typeThree to R.string.review_month_history_count)) {
            DeliveryAlarmReceiver().onReceive(app, Intent().putExtra("is_review", "1").putExtra("type", "$type"))
            val notification = shadowOf(manager).getNotification(DeliveryAlarmReceiver.REQUEST_CODE_BASE + DeliveryAlarmReceiver.REVIEW_CODE_OFFSET + type)
            assertEquals(app.getString(name, 4), shadowOf(notification).contentText)
            val screen = Robolectric.buildActivity(ReviewActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get().binding
            // The screen opened from each notification must list the same four words.
            assertTrue(ScreenTexts.await { screen.recyclerView.childCount == 4 })
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theReviewFromItsNotificationShowsItsHeaderRowsAndDoneApartAndDoneFinishesIt() {
        val app = DataTestSetup.start()
        ClickGate.open()
        (1..3).forEach { DataManager.addHistory("main", "study", WordBitItemManager.getItem(it)!!) }
        val type = DateReview.typeNone
        DeliveryAlarmReceiver().onReceive(app, Intent().putExtra("is_review", "1").putExtra("type", "$type"))
        val id = DeliveryAlarmReceiver.REQUEST_CODE_BASE + DeliveryAlarmReceiver.REVIEW_CODE_OFFSET + type
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val open = shadowOf(shadowOf(manager).getNotification(id).contentIntent).savedIntent
        val screen = Robolectric.buildActivity(ReviewActivity::class.java, open).setup().get().binding
        // Three studied words give three rows; positions can be compared only once they are laid
        // out.
        assertTrue(ScreenTexts.await { screen.recyclerView.childCount == 3 })

        val rows = (0 until 3).map { screen.recyclerView.getChildAt(it) }.toTypedArray()
        val done = screen.containerBottom.txtBtnDone
        // The header controls, every row, the progress container and Done must not overlap one
        // another. Done is also checked on its own against the catch animation view.
        assertEquals(listOf<String>(), ScreenTexts.overlapping(screen.layoutSetting, screen.txtType, screen.btnSwitch, screen.btnHint, *rows, screen.containerProgress, done))
        assertEquals(listOf<String>(), ScreenTexts.overlapping(done, screen.lottieCatch))
        // a row's word, meaning and level buttons (hidden while it is covered) stand in turn
        val row = (screen.recyclerView.getChildViewHolder(rows[0]) as ReviewItemHolder).binding
        // From left to right: the word, then the meaning, then the study buttons, each ending
        // before the next begins.
        assertTrue(row.textWord.right <= row.textMean.left && row.textMean.right <= row.containerBtnStudy.left)
        ScreenTexts.tap(done)
        // Tapping Done here also completes today's review; the flag is awaited because it is
        // written later.
        assertTrue(ScreenTexts.await { UserDBHelper.getInstance().dateReview.getOrCreateItem(DateReview.today(), type).isComplete == 1 })
    }

    @Test
    fun theDeliveryMenuOpensAgainAfterARowThatClosesIt() {
        val activity = open(DateReview.typeOne)
        // The menu is a dialog fragment, found by its tag after the looper has run the
        // transaction.
        tap(activity.binding.btnOthers)
        ShadowLooper.idleMainLooper()
        val menu = activity.supportFragmentManager.findFragmentByTag("selectDialog") as DialogSelectDelivery

        // The learning report row opens its screen and closes the menu itself.
        tap(menu.binding.layoutReport)
        ShadowLooper.idleMainLooper()
        // The report row starts LearnStatisticsActivity and also removes the menu fragment.
        assertEquals(LearnStatisticsActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)
        assertNull(activity.supportFragmentManager.findFragmentByTag("selectDialog"))

        tap(activity.binding.btnOthers)
        ShadowLooper.idleMainLooper()
        val again = activity.supportFragmentManager.findFragmentByTag("selectDialog")
        assertNotNull(again)
        // The second tap on btnOthers shows a new menu instance rather than the dismissed one.
        assertNotSame(menu, again)
    }

    companion object {
        /** The review screen of a review [type], opened on the shipped data with taps let through. */
        fun open(type: Int): ReviewActivity {
            // Returns right after setup without idling the looper, so callers wait for loading
            // themselves; DeliveryOthersActivityTest uses it too.
            val app = DataTestSetup.start()
            ClickGate.open()
            val intent = Intent(app, ReviewActivity::class.java).putExtra("type", type)
            return Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        }
    }

    /** The review screen (an empty one) with its settings dialog opened by its setting button. */
    private fun openSettings(): Pair<ReviewActivity, DialogDeliverySetting> {
        val activity = open(DateReview.typeOne)
        tap(activity.binding.layoutSetting)
        ShadowLooper.idleMainLooper()
        // The dialog is looked up by its tag after the looper has run the show transaction.
        return activity to activity.supportFragmentManager.findFragmentByTag("DialogSettingReview") as DialogDeliverySetting
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theDeliveryDialogsOpenPhoneWide() {
        val (activity, setting) = openSettings()
        val phone = activity.window.decorView.width
        // On a 411dp-wide screen, both dialogs' windows must be as wide as the activity's decor
        // view.
        assertEquals(phone, setting.requireDialog().window!!.decorView.width)
        ScreenTexts.tap(setting.binding.btnReviewcount100)
        // The 100 button stores 100 as the maximum review count at once, before the dialog is
        // dismissed.
        assertEquals(100, PreferenceUtils.getMaxReviewCount())
        setting.dismiss()

        tap(activity.binding.btnOthers)
        ShadowLooper.idleMainLooper()
        val menu = activity.supportFragmentManager.findFragmentByTag("selectDialog") as DialogSelectDelivery
        assertEquals(phone, menu.requireDialog().window!!.decorView.width)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSettingsCountYesterdayWeekAndMonthAsTheDeliveryMenuDoes() {
        val activity = open(DateReview.typeOne)
        // the Today, Yesterday, This week and This month rows of the settings its button opens
        fun settingsRows(): List<String> {
            ScreenTexts.tap(activity.binding.layoutSetting)
            val s = (activity.supportFragmentManager.findFragmentByTag("DialogSettingReview") as DialogDeliverySetting).binding
            val rows = listOf(s.itemToday, s.itemYesterday, s.itemWeek, s.itemMonth).map { it.textItemSettingTitle }
            assertTrue(ScreenTexts.await { rows.all { it.text.any(Char::isDigit) } })
            return rows.map { it.text.toString() }.also { ScreenTexts.tap(s.btnDone) }
        }
        // days × 86,400,000 ms is taken off update_at of every history row, so each shift also
        // moves words added earlier. Shifting 8 days and then 2 puts words 1 and 2 ten days back
        // and word 3 two days back.
        fun shiftDays(days: Int) = UserDBHelper.getInstance().writableDatabase.execSQL("UPDATE history SET update_at = update_at - ?", arrayOf(days * 24 * 60 * 60 * 1000L))
        val names = listOf(R.string.review_today_history_count, R.string.review_yesterday_history_count, R.string.review_week_history_count, R.string.review_month_history_count)
        (1..2).forEach { DataManager.addHistory("main", "study", WordBitItemManager.getItem(it)!!) }
        // With two words studied just now, the expected list is 2 for today and 0 for yesterday,
        // this week and this month.
        assertEquals(names.zip(listOf(2, 0, 0, 0)).map { (name, n) -> activity.getString(name, n) }, settingsRows())

        // words 1 and 2 studied 10 days ago, 3 two days ago and 4 today
        shiftDays(8)
        DataManager.addHistory("main", "study", WordBitItemManager.getItem(3)!!)
        shiftDays(2)
        DataManager.addHistory("main", "study", WordBitItemManager.getItem(4)!!)
        val dialog = settingsRows()
        ScreenTexts.tap(activity.binding.btnOthers)
        val menu = (activity.supportFragmentManager.findFragmentByTag("selectDialog") as DialogSelectDelivery).binding
        // The menu's counts are read only after its progress bar is gone, and are then compared
        // row by row with the dialog's.
        assertTrue(ScreenTexts.await { menu.loadingProgressBar.visibility == View.GONE })
        assertEquals(listOf(menu.textToday, menu.textYesterday, menu.textWeek, menu.textMonth).map { it.text.toString() }, dialog)
        // The month row counts 3: words 1, 2 and 3 fall in its window, while word 4, studied
        // today, does not.
        assertEquals(activity.getString(R.string.review_month_history_count, 3), dialog[3])
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSettingsShowOneTitledHeaderPerSubjectWithEachCategoryOnce() {
        val container = openSettings().second.binding.dynamicContainer
        val sections = (0 until container.childCount).map { container.getChildAt(it) as ViewGroup }
        // The dynamic container holds one section per subject, each starting with its title
        // TextView. The remaining children are category rows: two under the first section and four
        // under the second.
        assertEquals(listOf("복습", "더 알아보기"), sections.map { (it.getChildAt(0) as TextView).text.toString() })
        assertEquals(listOf(2, 4), sections.map { it.childCount - 1 })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun todaysReviewListsNoMoreThanTheChosenCount() {
        val (activity, setting) = openSettings()
        (1..4).forEach { DataManager.addHistory("main", "study", WordBitItemManager.getItem(it)!!) }
        // The limit is chosen before the review is started, so the new activity reads 3 as its
        // count.
        ScreenTexts.tap(setting.binding.btnReviewcount3)
        val intent = Intent(activity, ReviewActivity::class.java).putExtra("type", DateReview.typeNone)
        val review = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        waitFor { (review.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        // Four studied words are capped to three items by the chosen count.
        assertEquals(3, review.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theDeliverySettingsOkReadsOnItsThemedFace() {
        val ok = openSettings().second.binding.btnDone
        assertTrue(ScreenTexts.readsOnItsThemedFace(ok))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anEmptyIntervalReviewSaysSoAndItsMenuAndIntervalButtonsReadWhatTheyOpen() {
        val activity = open(DateReview.typeFive)
        val b = activity.binding
        // typeFive with no history shows the empty panel. That panel, the menu button and the
        // interval button must each carry readable text.
        assertTrue(ScreenTexts.await { b.containerEmpty.isShown })
        assertTrue(listOf(b.containerEmpty, b.btnOthers, b.btnMoreInterval).all { ScreenTexts.of(it).isNotEmpty() })
        ScreenTexts.tap(b.btnOthers)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("selectDialog"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theChosenReviewAndMemoCountsLookChosenAndEachMemoBoxSaysWhatItSets() {
        // a count looks chosen when its face alone differs from the others'
        fun looksChosen(chosen: View, counts: List<View>): Boolean {
            // Taps the count, then reads each button's GradientDrawable fill colour. The count
            // looks chosen only when exactly one button has its colour, for example four equal
            // faces and one different face.
            ScreenTexts.tap(chosen)
            val face = counts.map { (it.background.current as GradientDrawable).color?.defaultColor }
            return face.count { it == face[counts.indexOf(chosen)] } == 1
        }
        val s = openSettings().second.binding
        assertTrue(looksChosen(s.btnReviewcount5, listOf(s.btnReviewcount3, s.btnReviewcount5, s.btnReviewcount10, s.btnReviewcount20, s.btnReviewcount100)))
        // The memo delivery settings are built on their own, with no intent.
        val m = Robolectric.buildActivity(MyMemoDeliverySettingActivity::class.java).setup().get().mBinding
        assertTrue(looksChosen(m.btnCountFive, listOf(m.btnCountOne, m.btnCountTwo, m.btnCountThree, m.btnCountFour, m.btnCountFive)))
        val boxes = listOf(m.checkMySubject, m.checkMyWish, m.checkMyTodo, m.checkMyNote).map { it.text.toString() }
        // Each of the four memo check boxes has a label with a letter in it, and no two labels are
        // the same.
        assertTrue(boxes.all { it.any(Char::isLetter) } && boxes.distinct().size == 4)
    }
}
