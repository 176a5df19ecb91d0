/*
 * Checks review rules against user.db: which items today's review lists once study history is
 * added, and how the lock-screen review getters in SettingDataManager follow the mylist and
 * interval setters. setUp starts with empty history and settings for each test.
 */
package lib.wordbit.data

import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.SettingDataManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which items each review goes over, and which review switches the lock screen reads. */
@RunWith(RobolectricTestRunner::class)
class ReviewRulesTest {

    @Before
    fun setUp() {
        DataTestSetup.start()
    }

    @Test
    fun todaysReviewHoldsTodaysItemsAndYesterdaysReviewNone() {
        val apple = WordBitItemManager.getItem(1)!!
        DataManager.addHistory("main", "study", apple)
        // The same item is studied twice, yet today's list holds its id only once.
        DataManager.addHistory("main", "study", apple)

        val today = DateReview.today()
        assertEquals(listOf(1), DataManager.getReviewItems(DateReview.typeNone, today).map { it.itemId })
        // With all history written today, the typeOne count and the week's history count are both
        // expected to be zero.
        assertEquals(0, DataManager.getReviewCount(today, DateReview.typeOne))
        assertEquals(0, DataManager.getReviewHistoryCount(today, DateReview.week()))
    }

    @Test
    fun theLockScreenSwitchesAreTheStudyAndIntervalReviews() {
        SettingDataManager.setMylistReviewEnabled(true)
        SettingDataManager.setIntervalReviewEnabled(false)

        // Turning mylist review on reads back as study review on, and turning interval review off
        // reads back as interval auto-start off.
        assertEquals(true, SettingDataManager.isStudyReviewEnabled())
        assertEquals(false, SettingDataManager.isIntervalAutoStart())
        assertEquals(SettingDataManager.getStudyReviewTime(), SettingDataManager.getTimeString(DateReview.typeFour))
    }
}
