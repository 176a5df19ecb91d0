/*
 * Checks the learn-statistics screen against data placed in the databases beforehand. One test
 * files three content items under learn levels, marks one as a favourite and reads the totals the
 * screen shows. The other, on a tall phone-sized screen, checks that each count sits on its row to
 * the right of a lettered label and that the done button finishes the activity. setUp runs before
 * each test and reopens the content items, so each test works on databases in its own data folder.
 */
package lib.wordbit.learnstatistics

import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.LearnLevelItems
import lib.wordbit.data.user.UserDBHelper
import android.view.ViewGroup
import android.widget.TextView
import lib.wordbit.layouts.ScreenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The statistics screen counts the user's learn levels and favourites. */
@RunWith(RobolectricTestRunner::class)
class LearnStatisticsActivityTest {

    /**
     * Dropping the cached user database helper makes the next use build a new one in this test's
     * folder instead of reusing one bound to a folder that no longer exists.
     */
    @Before
    fun setUp() {
        // user.db and the content db of an earlier test in this JVM lie in its (gone) data folder
        UserDBHelper.instance = null
        WordBitItemManager.initDatabase()
        WordBitItemManager.clearItems()
    }

    @Test
    fun showsTheCountsOfTheUsersLevels() {
        // Takes the items with ids 1, 2 and 3; the !! fails the test at once if the content
        // database lacks any of them.
        val (one, two, three) = (1..3).map { WordBitItemManager.getItem(it)!! }
        // Expected totals, traced: items one and two filed as unknown give curious 2, item three
        // learned gives know 1, nothing filed as confused gives 0, the favourite on item two gives
        // bookmark 1, and all counts the three filed items.
        EditedDataManager.addItem(LearnLevelItems.LEVEL_UNKNOWN, one)
        EditedDataManager.addItem(LearnLevelItems.LEVEL_UNKNOWN, two)
        EditedDataManager.addItem(LearnLevelItems.LEVEL_LEARNED, three)
        EditedDataManager.toggleFavorite(two)

        val activity = Robolectric.buildActivity(LearnStatisticsActivity::class.java).setup().get()
        val b = activity.binding
        // The totals are filled after setup, so this polls up to 100 times, about two seconds of
        // sleeping, idling the main looper until the all-total has text; once it is filled the
        // remaining rounds do nothing.
        repeat(100) {
            if (b.textLearnStatisticsAllTotal.text.isNullOrEmpty()) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
        }

        assertEquals("2", b.textLearnStatisticsCuriousTotal.text.toString())
        assertEquals("0", b.textLearnStatisticsConfuseTotal.text.toString())
        assertEquals("1", b.textLearnStatisticsKnowTotal.text.toString())
        assertEquals("1", b.textLearnStatisticsBookmarkTotal.text.toString())
        assertEquals("3", b.textLearnStatisticsAllTotal.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun eachCountReadsAfterItsLabelAndTheTopDoneCloses() {
        lib.page.core.util.ClickGate.open()
        val activity = Robolectric.buildActivity(LearnStatisticsActivity::class.java).setup().get()
        val b = activity.binding
        // Waits until the totals are filled, so every row is laid out with its final texts before
        // positions are compared.
        assertTrue(ScreenTexts.await { b.textLearnStatisticsAllTotal.text.isNotEmpty() })
        listOf(b.textLearnStatisticsTodayCount, b.textLearnStatisticsQuizCount, b.textLearnStatisticsSearchCount2,
            b.textLearnStatisticsReviewCount, b.textLearnStatisticsLaunch, b.textLearnStatisticsCuriousTotal,
            b.textLearnStatisticsConfuseTotal, b.textLearnStatisticsKnowTotal, b.textLearnStatisticsBookmarkTotal,
            b.textLearnStatisticsWronglistTotal, b.textLearnStatisticsAllTotal).forEach { count ->
            val row = count.parent as ViewGroup
            // The label is the sibling just before the count in the same parent; a count that is
            // its row's first child gives index -1, getChildAt returns null and the cast fails the
            // test.
            val label = row.getChildAt(row.indexOfChild(count) - 1) as TextView
            // the label reads before its count, on its row
            assertTrue(label.text.toString(), label.isShown && label.text.any(Char::isLetter) && count.isShown && label.right <= count.left)
        }

        // The done button must end the screen; isFinishing becomes true once finish has been
        // called.
        ScreenTexts.tap(b.btnDone)
        assertTrue(activity.isFinishing)
    }
}
