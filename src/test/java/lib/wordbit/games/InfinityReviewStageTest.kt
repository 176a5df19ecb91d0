package lib.wordbit.games

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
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
import java.util.concurrent.TimeUnit

/**
 * The review stage scores its words with their combo, moves on grid by grid to its clear screen,
 * and hands its stage back when skipped or finished, so the infinite game goes on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfinityReviewStageTest {
    @Before
    fun setUp() {
        GameTestApp.use()
    }

    @Test
    fun skippingTheReviewReturnsItsStage() {
        val activity = start(5)
        activity.findViewById<android.widget.Button>(lib.wordbit.R.id.time_attack_hammer).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(5, shadowOf(activity).resultIntent.getIntExtra("stage", 0))
    }

    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** The review of [stage] over [words], once its first grid is shown (its words are hidden off the main thread). */
    private fun start(stage: Int, words: ArrayList<Int> = arrayListOf(1, 4, 5, 9)): AlphaCrossReviewInfinityActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AlphaCrossReviewInfinityActivity::class.java)
            .putExtra("stage", stage)
            .putIntegerArrayListExtra("words", words)
        val activity = Robolectric.buildActivity(AlphaCrossReviewInfinityActivity::class.java, intent).also { started += it }.setup().get()
        repeat(100) { if (activity.binding.grid.gridData.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertTrue(activity.quizMap.isNotEmpty())
        return activity
    }

    @Test
    fun foundWordsScoreWithTheirCombo() {
        val activity = start(5)
        val words = activity.quizMap.keys.toList()
        assertTrue(words.size >= 2)
        words.take(2).forEach { activity.binding.grid.onSelected!!(it, listOf()) }
        assertEquals(2, activity.combo.value)
        // Each word scores where its star lands: 10 a letter (a combo of 2 counts once).
        val score = words.take(2).sumOf { it.length } * 10
        repeat(100) { if (activity.totalScore < score) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) } }
        assertEquals(score, activity.totalScore)
        activity.binding.grid.onSelected!!("qqq", listOf())
        assertEquals(0, activity.combo.value)
    }

    @Test
    fun aFoundWordPlaysTheCorrectSoundAndInFeverTheFeverOne() {
        val activity = start(5)
        val sounds = activity.soundPoolManager
        sounds.effectCorrect = sounds.soundPool.load("/correct", 1)
        sounds.effectCorrectFade = sounds.soundPool.load("/correct_f", 1)
        val pool = shadowOf(sounds.soundPool)
        val words = activity.quizMap.keys.toList()
        activity.binding.grid.onSelected!!(words[0], listOf())
        repeat(100) { if (!pool.wasPathPlayed("/correct")) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(listOf(true, false), listOf(pool.wasPathPlayed("/correct"), pool.wasPathPlayed("/correct_f")))
        activity.isFever = true
        activity.binding.grid.onSelected!!(words[1], listOf())
        repeat(100) { if (!pool.wasPathPlayed("/correct_f")) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertTrue(pool.wasPathPlayed("/correct_f"))
    }

    @Test
    fun findingEveryWordShowsTheClearScreenWhoseNextButtonReturnsTheStage() {
        // More words than one grid holds: the review goes on grid by grid.
        val activity = start(10, ArrayList((1..40).toList()))
        val clear = activity.binding.stageClearContainer
        fun letters() = activity.binding.grid.gridData.map { column -> column.map { it.first } }
        var grids = 0
        repeat(20) {
            if (clear.root.visibility != View.VISIBLE) {
                grids++
                val shown = letters()
                activity.quizMap.keys.toList().forEach { activity.binding.grid.onSelected!!(it, listOf()) }
                // The next grid, or the clear screen.
                repeat(100) { if (clear.root.visibility != View.VISIBLE && letters() == shown) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
            }
        }
        assertTrue(grids > 1)
        assertEquals(View.VISIBLE, clear.root.visibility)
        assertEquals(View.GONE, activity.binding.grid.visibility)
        assertEquals("${activity.maxCount}", clear.totalWordCount.text.toString())
        assertTrue(!activity.isFinishing)
        clear.nextStage.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(10, shadowOf(activity).resultIntent.getIntExtra("stage", 0))
    }

    /**
     * The screens leave the process-wide event bus as they do when closed; the tip's button goes
     * through the shared double-tap gate: open it again for the tests after.
     */
    @After
    fun tearDown() {
        started.forEach { runCatching { it.pause().stop().destroy() } }
        lib.page.core.util.ClickGate.open()
    }

    @Test
    fun theTtsTipShowsUntilItsButtonIsTappedOnce() {
        val tip = start(5).binding.reviewStageTtsContainer
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, tip.root.visibility)
        tip.next.performClick()
        assertEquals(View.GONE, tip.root.visibility)
        val again = start(5)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, again.binding.reviewStageTtsContainer.root.visibility)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theClearScreenReadsItsNextStageOnce() {
        val activity = start(7)
        val clear = activity.binding.stageClearContainer
        // A grid may leave a word for the next grid (about one in thirty-five here): find grid by grid.
        repeat(4) { if (clear.root.visibility != View.VISIBLE) activity.quizMap.keys.toList().forEach { activity.binding.grid.onSelected!!(it, listOf()) } }
        assertTrue(lib.wordbit.layouts.ScreenTexts.await { clear.root.visibility == View.VISIBLE })
        // the binding draws the next stage's name and its arrow on the button's background: the layout adds no words
        assertEquals(listOf<String>(), lib.wordbit.layouts.ScreenTexts.of(clear.nextStage))
        assertTrue(lib.wordbit.layouts.ScreenTexts.of(clear.root).toString(), "Stage" !in lib.wordbit.layouts.ScreenTexts.of(clear.root))
    }
}
