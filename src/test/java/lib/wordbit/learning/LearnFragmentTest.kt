package lib.wordbit.learning

import android.view.View
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.wordbit.BaseItemController.Move
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.learning.inner.BaseInnerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The study tab: MainActivity puts LearnFragment in its container, and it holds an item of content.db. */
@RunWith(RobolectricTestRunner::class)
class LearnFragmentTest {

    @Before
    fun setUp() {
        EachTestsPreferences.use()
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        // user.db and the current item of an earlier test in this JVM are not this test's
        UserDBHelper.instance = null
        WordBitItemManger.clearItems()
        // nor its last tap (the clock starts over in each test; a new process has no last tap)
        lib.page.core.util.ClickGate.open()
    }

    /** The tab is picked and the card loaded off the main thread: run the main looper until the card is in. */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
    }

    private fun openStudyTab(): LearnFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment)?.mItem != null }
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as LearnFragment
    }

    /** A tap a moment after the screen came up (taps closer than 100 ms to the last one are dropped). */
    private fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    private fun innerCard(fragment: LearnFragment) =
        fragment.childFragmentManager.findFragmentById(fragment.binding.fragmentContainer.id) as? BaseInnerFragment

    @Test
    fun studyTabShowsTheCurrentItem() {
        val fragment = openStudyTab()

        assertTrue(fragment.isAdded)
        val item = fragment.mItem
        assertNotNull(item)
        assertTrue(item!!.word.isNotEmpty())
        waitFor { innerCard(fragment)?.mItem != null }
        assertEquals(item.itemId, innerCard(fragment)!!.mItem!!.itemId)
    }

    @Test
    fun flipNextShowsAnotherCardAndFlipBackTheFirstAgain() {
        val fragment = openStudyTab()
        val first = fragment.mItem!!

        fragment.subscribeCategory(Move.NEXT, true)
        waitFor { fragment.mItem?.itemId != first.itemId }
        assertNotEquals(first.itemId, fragment.mItem!!.itemId)

        fragment.subscribeCategory(Move.PRE, true)
        waitFor { fragment.mItem?.itemId == first.itemId }
        assertEquals(first.itemId, fragment.mItem!!.itemId)
    }

    @Test
    fun learnedButtonStoresTheLevelAndAReopenedTabShowsIt() {
        val fragment = openStudyTab()
        val item = fragment.mItem!!

        tap(fragment.binding.fieldLearnlevelButtons.buttonLearned)
        assertEquals(3, EditedDataManager.getLevel(item.itemId))
        assertTrue(fragment.binding.fieldLearnlevelButtons.buttonLearned.isSelected)

        // the app starts again: a new helper over user.db, a new study tab on the same card
        UserDBHelper.getInstance().close()
        UserDBHelper.instance = null
        WordBitItemManger.clearItems()
        val reopened = openStudyTab()
        assertEquals(item.itemId, reopened.mItem!!.itemId)
        assertTrue(reopened.binding.fieldLearnlevelButtons.buttonLearned.isSelected)
    }

    @Test
    fun favouriteButtonSavesTheCardAndMarksBothButtons() {
        val fragment = openStudyTab()
        val item = fragment.mItem!!

        tap(fragment.binding.buttonFavorite)

        assertTrue(EditedDataManager.isFavorite(item.itemId))
        assertTrue(fragment.binding.buttonFavorite.isSelected)
        assertTrue(fragment.binding.popupFavorite.isSelected)
    }
}
