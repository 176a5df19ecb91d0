/*
 * Checks useHammerHint against a real InfinityCustomGridView. setUp gives the view's context to
 * BaseApplication2 and SharedPreferenceManager, attaches the view to an activity's window and
 * loads a two-row grid. Each test stores a HAMMER_HINT count, spends one hint on a fixed cell,
 * then reads back the letter the hint reports and the stored count.
 */
package lib.wordbit.games.infinity

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A hammer hint spends one stored hammer, never going below zero, and marks its cell either way. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfinityHammerHintTest {
    /**
     * The view is rebuilt for each test by setUp, so no grid or marking carries over between
     * tests.
     */
    private lateinit var view: InfinityCustomGridView

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
        view = InfinityCustomGridView(app)
        // setData posts its grid, which runs once the view is attached to a window.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        view.setData(arrayOf("CAT".toCharArray(), "DOG".toCharArray()))
        // Running the main looper once lets the grid posted by setData land before any hint is
        // used.
        ShadowLooper.idleMainLooper()
    }

    private fun hammer(): List<Char> {
        var letters = emptyList<Char>()
        // runBlocking waits for the hint to finish, and the callback keeps its third argument.
        // Cell 1 to 2 is index 2 of "DOG", so both tests expect 'G'.
        runBlocking { useHammerHint(true, view, 0, listOf(1 to 2), 0, 0, 3) { _, _, word -> letters = word } }
        return letters
    }

    @Test
    fun spendsOneHammerAndMarksTheCell() {
        SharedPreferenceManager.putInt("HAMMER_HINT", 2)
        assertEquals(listOf('G'), hammer())
        // Two stored hammers become 1 after a single hint.
        assertEquals(1, SharedPreferenceManager.getInt("HAMMER_HINT", 0))
    }

    @Test
    fun withNoHammerLeftTheCountStaysAtZero() {
        SharedPreferenceManager.putInt("HAMMER_HINT", 0)
        // With no hammer stored, the letter is still reported and the stored count stays at 0.
        assertEquals(listOf('G'), hammer())
        assertEquals(0, SharedPreferenceManager.getInt("HAMMER_HINT", 0))
    }
}
