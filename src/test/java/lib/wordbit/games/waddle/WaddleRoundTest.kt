package lib.wordbit.games.waddle

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A waddle round over the shipped words: a guess is scored letter by letter, a hint shows a clue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["lib.wordbit.games.database"])
class WaddleRoundTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
        lib.wordbit.AppManager.mConstants = lib.wordbit.en.Constants()
    }

    @Test
    fun lettersInPlaceElsewhereAndAbsentAreTold() {
        val activity = Robolectric.buildActivity(WaddleActivity::class.java).setup().get()
        activity.target = "APPLE"
        // The second A of PAPAL finds no A left in APPLE, so it counts as absent.
        assertEquals(
            listOf(WaddleKeyButton.State.CERTAIN, WaddleKeyButton.State.CERTAIN, WaddleKeyButton.State.CORRECT,
                WaddleKeyButton.State.WRONG, WaddleKeyButton.State.CERTAIN),
            activity.evaluate("PAPAL")
        )
        assertEquals(WaddleKeyButton.State.CORRECT, activity.evaluate("APPLE").distinct().single())
    }

    @Test
    fun aLevelOfTheShippedWordsStartsAndTheBulbShowsAClue() {
        SharedPreferenceManager.putInt2("WADDLE_CRR_LEVEL", -1)
        val activity = Robolectric.buildActivity(WaddleActivity::class.java).setup().get()
        activity.executeInitWordQueue()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(activity.getWordQueue().isNotEmpty())
        assertEquals(5, activity.target.length)
        activity.binding.bulb.performClick()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(View.VISIBLE, activity.binding.hintContent.visibility)
        assertEquals(2, SharedPreferenceManager.getInt("WADDLE_BULB_HINT_COUNT", 3))
    }
}
