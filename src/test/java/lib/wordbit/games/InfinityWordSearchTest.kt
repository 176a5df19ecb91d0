package lib.wordbit.games

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Infinite word search: finding every word of a stage shows the stage-clear screen and moves to the
 * next stage; the level button opens the word-level choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfinityWordSearchTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
        lib.wordbit.AppManager.mConstants = lib.wordbit.en.Constants()
        SharedPreferenceManager.putInt2("WORD_SEARCH_INFINITY_CRR_LEVEL", -1)
    }

    private fun idle() = repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    /** The stage-clear buttons go through the shared double-tap gate: open it before each tap, and for the tests after. */
    @After
    fun openClickGate() =
        lib.page.core.util.ClickGate.open()

    private fun clearStage(stage: Int): AlphaCrossInfinityActivity {
        val activity = Robolectric.buildActivity(AlphaCrossInfinityActivity::class.java).setup().get()
        repeat(100) { if (activity.quizMap.isEmpty()) idle() }
        assertTrue(activity.quizMap.isNotEmpty())
        activity.stage.value = stage
        activity.quizMap.keys.toList().forEach { activity.binding.grid.onSelected!!(it, listOf()) }
        idle()
        return activity
    }

    @Test
    fun aClearedStageShowsItsScreenAndTheNextStageGoesOn() {
        val activity = clearStage(1)
        val clear = activity.binding.stageClearContainer
        assertEquals(2, activity.stage.value)
        assertEquals(View.VISIBLE, clear.root.visibility)
        assertEquals(View.GONE, clear.reviewStage.visibility)
        openClickGate()
        clear.nextStage.performClick()
        idle()
        assertEquals(View.GONE, clear.root.visibility)
        assertEquals(View.VISIBLE, activity.binding.grid.visibility)
        assertEquals(2, activity.stage.value)
    }

    @Test
    fun everyFifthStageOffersTheReviewAndItsSkipIsConfirmedOnceItsTutorialWasSeen() {
        val clear = clearStage(5).binding.stageClearContainer
        assertEquals(View.VISIBLE, clear.reviewStage.visibility)
        assertEquals(View.GONE, clear.nextStage.visibility)

        SharedPreferenceManager.putBoolean("SHOW_REVIEW_STAGE_TUTORIAL", false)
        val activity = clearStage(10)
        val skip = activity.binding.stageClearContainer.nextStage
        assertEquals(View.VISIBLE, skip.visibility)
        // Skipping asks first; confirming goes on to the next stage.
        openClickGate()
        skip.performClick()
        idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag(activity.reviewStageConfirmDialogFragmentTag)
            as lib.wordbit.games.infinity.ReviewStageConfirmDialog
        confirm.onClickConfirm!!.invoke()
        idle()
        assertEquals(View.GONE, activity.binding.stageClearContainer.root.visibility)
        assertEquals(11, activity.stage.value)
    }

    @Test
    fun theLevelButtonOpensTheWordLevelChoice() {
        val activity = Robolectric.buildActivity(AlphaCrossInfinityActivity::class.java).setup().get()
        activity.findViewById<android.widget.Button>(lib.wordbit.R.id.time_attack_hammer).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(activity.changeLevelDialogFragmentTag)
            is lib.wordbit.games.infinity.InfinityGameSelectWordLevelDialogFragment)
    }
}
