package lib.wordbit.games

import android.app.Activity
import android.app.Application
import android.content.Intent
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The review stage hands its stage back when skipped or finished, so the infinite game goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfinityReviewStageTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
        lib.wordbit.AppManager.mConstants = lib.wordbit.en.Constants()
    }

    @Test
    fun skippingTheReviewReturnsItsStage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AlphaCrossReviewInfinityActivity::class.java)
            .putExtra("stage", 5)
            .putIntegerArrayListExtra("words", arrayListOf(1, 4, 5, 9))
        val activity = Robolectric.buildActivity(AlphaCrossReviewInfinityActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<android.widget.Button>(lib.wordbit.R.id.time_attack_hammer).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(5, shadowOf(activity).resultIntent.getIntExtra("stage", 0))
    }

    @Test
    fun findingEveryWordShowsTheClearScreenWhoseNextButtonReturnsTheStage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AlphaCrossReviewInfinityActivity::class.java)
            .putExtra("stage", 10)
            .putIntegerArrayListExtra("words", arrayListOf(1, 4, 5, 9))
        val activity = Robolectric.buildActivity(AlphaCrossReviewInfinityActivity::class.java, intent).setup().get()
        repeat(100) { if (activity.quizMap.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertTrue(activity.quizMap.isNotEmpty())
        activity.quizMap.keys.toList().forEach { activity.binding.grid.onSelected!!(it, listOf()) }
        ShadowLooper.idleMainLooper()
        val clear = activity.binding.stageClearContainer
        assertEquals(View.VISIBLE, clear.root.visibility)
        assertEquals(View.GONE, activity.binding.grid.visibility)
        assertEquals("${activity.quizMap.size}", clear.totalWordCount.text.toString())
        assertTrue(!activity.isFinishing)
        clear.nextStage.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(10, shadowOf(activity).resultIntent.getIntExtra("stage", 0))
    }

    /** The tip's button goes through the shared double-tap gate: open it again for the tests after. */
    @After
    fun openClickGate() {
        lib.page.core.util.ClickGate.open()
    }

    @Test
    fun theTtsTipShowsUntilItsButtonIsTappedOnce() {
        fun start(): AlphaCrossReviewInfinityActivity {
            val intent = Intent(ApplicationProvider.getApplicationContext(), AlphaCrossReviewInfinityActivity::class.java)
                .putExtra("stage", 5)
                .putIntegerArrayListExtra("words", arrayListOf(1, 4, 5, 9))
            val activity = Robolectric.buildActivity(AlphaCrossReviewInfinityActivity::class.java, intent).setup().get()
            repeat(100) { if (activity.quizMap.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
            ShadowLooper.idleMainLooper()
            return activity
        }
        val tip = start().binding.reviewStageTtsContainer
        assertEquals(View.VISIBLE, tip.root.visibility)
        tip.next.performClick()
        assertEquals(View.GONE, tip.root.visibility)
        assertEquals(View.GONE, start().binding.reviewStageTtsContainer.root.visibility)
    }
}
