package lib.wordbit.games

import android.app.Application
import android.os.Vibrator
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.FirebaseOpenAdConfig
import lib.wordbit.R
import lib.wordbit.layouts.ScreenTexts
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Infinite word search: found words score with their combo and fever; finding every word of a
 * stage shows the stage-clear screen and moves to the next stage, after five played the review
 * stage; of a level the level-clear screen that moves to the next level; the clock ends in the
 * continue offer, then the result; the pause button's menu stops the clock and its rows and buttons
 * work; the level button opens the word-level choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfinityWordSearchTest {
    @Before
    fun setUp() {
        GameTestApp.use()
        SharedPreferenceManager.putInt2("WORD_SEARCH_INFINITY_CRR_LEVEL", -1)
    }

    private fun idle() = repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    private fun game() = Robolectric.buildActivity(AlphaCrossInfinityActivity::class.java).also { started += it }.setup().get()

    /**
     * The screens leave the process-wide event bus as they do when closed; the buttons go through
     * the shared double-tap gate: open it before each tap, and for the tests after.
     */
    @After
    fun tearDown() {
        started.forEach { runCatching { it.pause().stop().destroy() } }
        openClickGate()
    }

    fun openClickGate() =
        lib.page.core.util.ClickGate.open()

    /** A tap on [view] through the double-tap gate, then the main looper's work. */
    private fun tap(view: View) {
        openClickGate()
        view.performClick()
        idle()
    }

    /** Runs the main looper (and the background work it waits for) until [done], at most ten seconds. */
    private fun waitUntil(done: () -> Boolean) {
        repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(done())
    }

    /** The game started from its screen, once its first grid is shown (its words are hidden off the main thread). */
    private fun start(): AlphaCrossInfinityActivity {
        val activity = game()
        waitUntil { activity.binding.grid.gridData.isNotEmpty() }
        return activity
    }

    private fun find(activity: AlphaCrossInfinityActivity, words: Collection<String>) =
        words.toList().forEach { activity.binding.grid.onSelected!!(it, listOf()) }

    private fun clearStage(stage: Int): AlphaCrossInfinityActivity {
        val activity = start()
        activity.stage.value = stage
        find(activity, activity.quizMap.keys)
        idle()
        return activity
    }

    @Test
    fun foundWordsScoreWithTheirComboAndFiveInARowStartFever() {
        // The grid hides as many words as its random placement fits: a start with more than five.
        val activity = generateSequence { start() }.first { it.quizMap.size > 5 }
        val words = activity.quizMap.keys.toList()
        find(activity, words.take(2))
        assertEquals(activity.getString(R.string.game_combo, 2), activity.binding.comboTopField.text.toString())
        // A line that is no word ends the combo, not the run to fever.
        activity.binding.grid.onSelected!!("qqq", listOf())
        assertEquals("", activity.binding.comboTopField.text.toString())
        find(activity, words.subList(2, 5))
        assertEquals(3, activity.combo.value)
        assertTrue(activity.isFever())
        assertEquals(30L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
        // Each word scores where its star lands: 10 a letter, times 1.5 for the combo and 2 in fever.
        val score = words.take(5).sumOf { it.length } * 30
        repeat(100) { if (activity.totalScore < score) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) } }
        assertEquals(score, activity.totalScore)
    }

    /** The level-clear screen of [activity]'s level, its last grid's words found. */
    private fun clearLevel(activity: AlphaCrossInfinityActivity): LevelClearPanel {
        // Every other word of the level counts as found already, so this grid is the level's last.
        val shown = activity.quizMap.values.map { it.third }
        activity.correctList += activity.words.map { it.third as Int }.filter { it !in shown }
        find(activity, activity.quizMap.keys)
        idle()
        openClickGate()
        activity.binding.stageClearContainer.nextStage.performClick()
        val clear = activity.binding.levelClearContainer
        waitUntil { clear.root.visibility == View.VISIBLE }
        return clear
    }

    @Test
    fun aLevelWithEveryWordFoundShowsItsClearWhoseButtonGoesOnToTheNextLevel() {
        val activity = start()
        val clear = clearLevel(activity)
        assertEquals(View.GONE, activity.binding.grid.visibility)
        // The shipped levels: the beginner group, then a category of its own.
        val (level, next) = runBlocking { GetCategoryUseCase(activity).getCategories().first() }
        assertEquals(activity.getString(R.string.game_infinity_level_clear_title, level.name), clear.levelClearTitle.text.toString())
        assertEquals("${activity.words.size}", clear.levelClearCorrectCount.text.toString())
        assertEquals(activity.getString(R.string.game_infinity_level_clear_go_next, next.name), clear.nextLevel.text.toString())
        clear.nextLevel.performClick()
        waitUntil { clear.root.visibility == View.GONE && activity.binding.left.text.toString() == next.name }
        assertEquals(next.id, SharedPreferenceManager.getInt("WORD_SEARCH_INFINITY_CRR_LEVEL", -1))
        assertEquals(View.VISIBLE, activity.binding.grid.visibility)
        assertEquals("Stage 1", activity.binding.middle.text.toString())
        val nextWords = lib.wordbit.data.WordBitItemManager.getCategoryItems(next.id, 100, 0).map { it.getWord() }
        assertTrue(activity.quizMap.isNotEmpty() && activity.quizMap.keys.all { it in nextWords })
    }

    @Test
    fun theLastLevelsClearOffersNoNextLevel() {
        val levels = runBlocking { GetCategoryUseCase(ApplicationProvider.getApplicationContext()).getCategories().first() }
        SharedPreferenceManager.putInt2("WORD_SEARCH_INFINITY_CRR_LEVEL", levels.last().id)
        val clear = clearLevel(start())
        assertEquals(View.GONE, clear.nextLevel.visibility)
        assertTrue(ScreenTexts.of(clear.root).none { "null" in it })
    }

    @Test
    fun theClockRunsOutToTheContinueOfferWhoseEndShowsTheResult() {
        val activity = start()
        val time = activity.binding.timeField
        val before = time.text.toString()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertNotEquals(before, time.text.toString())
        // The clock starts at default_time (90 s); when it runs out the continue offer shows.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(activity.continueDialogFragmentTag) != null }
        // Unanswered for its 10 s, the offer is declined: the game ends with its result.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(activity.resultDialogFragmentTag) != null }
    }

    @Test
    fun anAcceptedContinueGivesTheExtraTime() {
        val activity = start()
        // The ad layer posts its config when a screen opens; here it names the word search's rewarded ad.
        val config = """{"interstitial_native_ad": {"keyset": {"word_search_reward": {"type": "reward", "key": "word-search-reward"}}}}"""
        EventBus.getDefault().post(BaseActivity2.OpenAdReadyEvent(Gson().fromJson(config, FirebaseOpenAdConfig::class.java)))
        waitUntil { activity.rewardedAd != null }
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(activity.continueDialogFragmentTag) != null }
        val offer = activity.supportFragmentManager.findFragmentByTag(activity.continueDialogFragmentTag) as DialogFragment
        idle()
        offer.requireView().findViewById<View>(R.id.confirm).performClick()
        idle()
        // The placeholder rewarded ad, watched to its end.
        fun closeButton(view: View): android.widget.Button? = when {
            view is android.widget.Button && view.text == "Close" -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { closeButton(view.getChildAt(it)) }
            else -> null
        }
        closeButton(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        idle()
        // The clock goes on from extend_time (its first second ticks at once).
        assertNull(activity.supportFragmentManager.findFragmentByTag(activity.continueDialogFragmentTag))
        assertEquals(activity.formatMillis((activity.config.extendTime - 1) * 1000L), activity.binding.timeField.text.toString())
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(activity.formatMillis((activity.config.extendTime - 4) * 1000L), activity.binding.timeField.text.toString())
    }

    /** The infinite pause menu the screen's pause button opens, once its rows are laid out. */
    private fun openPauseMenu(activity: AlphaCrossInfinityActivity): View {
        tap(activity.binding.pause)
        waitUntil { pauseMenu(activity)?.view != null }
        return pauseMenu(activity)!!.requireView()
    }

    private fun pauseMenu(activity: AlphaCrossInfinityActivity) =
        activity.supportFragmentManager.findFragmentByTag(activity.infinityGamePauseDialogFragmentTag)
            as lib.wordbit.games.infinity.InfinityGamePauseDialogFragment?

    @Test
    fun thePauseButtonsMenuStopsTheClockUntilItsCloseAndItsHomeEndsTheGame() {
        val activity = start()
        val time = activity.binding.timeField
        openPauseMenu(activity)
        val paused = time.text.toString()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(paused, time.text.toString())

        tap(pauseMenu(activity)!!.requireView().findViewById(R.id.close))
        waitUntil { pauseMenu(activity) == null }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertNotEquals(paused, time.text.toString())

        tap(openPauseMenu(activity).findViewById(R.id.go_to_home))
        waitUntil { activity.isFinishing }
    }

    @Test
    fun thePauseMenusSoundRowSwitchesTheSoundAndItsLevelRowOpensTheLevelChoice() {
        val activity = start()
        val menu = openPauseMenu(activity)
        val sound = menu.findViewById<android.widget.CheckBox>(R.id.feature_sound)
        waitUntil { sound.isChecked }
        tap(menu.findViewById<View>(R.id.effect_sound_switch).parent as View)
        waitUntil { !sound.isChecked }
        // The game's effect sounds read the same setting.
        assertEquals(false, SharedPreferenceManager.getBoolean("EFFECT_SOUND_ENABLED", true))

        tap(menu.findViewById(R.id.select_level))
        val levels = activity.supportFragmentManager
        waitUntil { levels.findFragmentByTag(activity.changeLevelDialogFragmentTag) is lib.wordbit.games.infinity.InfinityGameSelectWordLevelDialogFragment }
        assertNull(pauseMenu(activity))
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
        // The next stage's grid is made off the main thread.
        waitUntil { activity.binding.grid.visibility == View.VISIBLE }
        assertEquals(View.GONE, clear.root.visibility)
        assertEquals(2, activity.stage.value)
    }

    /** A tall screen: the stage-clear screen's word list comes below its totals and animations. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun aWordOfTheStageClearListOpensItsCardAndItsLevelButtonSetsItsLevel() {
        val activity = clearStage(1)
        val list = activity.binding.stageClearContainer.wordList
        waitUntil { list.childCount > 0 }
        val row = list.getChildAt(0)
        val word = (list.adapter as HintWordAdapter).currentList.first()
        tap(row.findViewById(R.id.word_container))
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val card = shadowOf(activity).nextStartedActivity
        assertEquals(lib.wordbit.editedlist.ContentPopupActivity::class.java.name, card.component?.className)
        assertEquals(word.itemId, card.getIntExtra("item_id", 0))
        // The "don't know" button puts the word in the first learn level.
        tap(row.findViewById(R.id.btn_unknown))
        waitUntil { lib.wordbit.data.user.EditedDataManager.getLearnLevel(word.itemId) == 1 }
    }

    @Test
    fun fiveStagesPlayedLeadToTheReviewStage() {
        val activity = start()
        val clear = activity.binding.stageClearContainer
        for (stage in 1..5) {
            if (stage > 1) {
                tap(clear.nextStage)
                // The next stage's grid is made off the main thread.
                waitUntil { activity.correctCount == 0 && activity.quizMap.isNotEmpty() }
            }
            find(activity, activity.quizMap.keys)
            waitUntil { clear.root.visibility == View.VISIBLE }
        }
        assertEquals("5", clear.stage.text.toString())
        // Until its tutorial is seen, the review stage is the only way on (read off the main thread).
        waitUntil { clear.reviewStage.visibility == View.VISIBLE && clear.nextStage.visibility == View.GONE }
        tap(clear.reviewStage)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(AlphaCrossReviewInfinityActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theReviewStagesSkipIsConfirmedOnceItsTutorialWasSeen() {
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

    /** The level button opens the word-level choice, where the level in play's row looks chosen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theLevelButtonOpensTheWordLevelChoice() {
        val activity = game()
        activity.findViewById<android.widget.Button>(lib.wordbit.R.id.time_attack_hammer).performClick()
        idle()
        val choice = activity.supportFragmentManager.findFragmentByTag(activity.changeLevelDialogFragmentTag)
        assertTrue(choice is lib.wordbit.games.infinity.InfinityGameSelectWordLevelDialogFragment)
        fun lists(v: View): List<androidx.recyclerview.widget.RecyclerView> = when (v) {
            is androidx.recyclerview.widget.RecyclerView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        val list = lists((choice as DialogFragment).dialog!!.window!!.decorView).single()
        waitUntil { list.childCount > 1 && list.getChildAt(0).height > 0 }
        // The row's drawn fill: the level in play (set in setUp) against every other row.
        fun fill(row: View) = (row.background?.current as? android.graphics.drawable.GradientDrawable)?.color?.defaultColor
        val inPlay = (list.adapter as lib.wordbit.games.infinity.InfinityWordLevelAdapter).currentList.indexOfFirst { it.selected }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val chosen = fill(rows.single { list.getChildAdapterPosition(it) == inPlay })
        assertTrue(chosen != null)
        rows.filter { list.getChildAdapterPosition(it) != inPlay }.forEach { assertNotEquals(chosen, fill(it)) }
    }

    @Test
    fun timeAwayFromTheGameIsNotSavedAsPlayTime() {
        val activity = start()
        val screen = started.last()
        screen.pause()
        Thread.sleep(1500)
        screen.resume().pause()
        assertTrue("${activity.duration} ms", activity.duration < 1500)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theTopRowsCategoryStageTimeAndScoreEachReadApart() {
        val activity = start()
        val texts = activity.binding.run { listOf(left, middle, timeField, countField) }
        waitUntil { texts.all { it.text.isNotEmpty() && it.isLaidOut } }
        // None is broken inside a word, and 4 dp at least lie between any two.
        texts.forEach { assertTrue("${it.text}: ${it.lineCount} lines", it.lineCount <= it.text.split(" ").size) }
        val gap = (2 * activity.resources.displayMetrics.density).toInt()
        // Where each text's letters stand in the window.
        val at = texts.map { t -> IntArray(2).also { t.getLocationInWindow(it) }.let { (x, y) ->
            val lines = 0 until t.lineCount
            android.graphics.Rect(x + t.totalPaddingLeft + lines.minOf { t.layout.getLineLeft(it) }.toInt(), y,
                x + t.totalPaddingLeft + lines.maxOf { t.layout.getLineRight(it) }.toInt(), y + t.height).apply { inset(-gap, -gap) }
        } }
        at.forEachIndexed { i, a -> at.drop(i + 1).forEach { b -> assertTrue("$a meets $b", !android.graphics.Rect.intersects(a, b)) } }
    }
}
