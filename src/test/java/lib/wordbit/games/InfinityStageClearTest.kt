package lib.wordbit.games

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

/** Finding every word of an infinite stage shows the stage-clear screen and moves to the next stage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfinityStageClearTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
        lib.wordbit.AppManager.mConstants = lib.wordbit.en.Constants()
        SharedPreferenceManager.putInt2("WORD_SEARCH_INFINITY_CRR_LEVEL", -1)
    }

    private fun idle() = repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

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
        clear.nextStage.performClick()
        idle()
        assertEquals(View.GONE, clear.root.visibility)
        assertEquals(View.VISIBLE, activity.binding.grid.visibility)
        assertEquals(2, activity.stage.value)
    }

    @Test
    fun theFifthStageOffersTheReviewAndSkipsOnlyAfterItsTutorial() {
        val clear = clearStage(5).binding.stageClearContainer
        assertEquals(View.VISIBLE, clear.reviewStage.visibility)
        assertEquals(View.GONE, clear.nextStage.visibility)

        SharedPreferenceManager.putBoolean("SHOW_REVIEW_STAGE_TUTORIAL", false)
        assertEquals(View.VISIBLE, clearStage(10).binding.stageClearContainer.nextStage.visibility)
    }
}
