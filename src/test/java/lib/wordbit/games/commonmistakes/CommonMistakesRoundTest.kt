/*
 * Drives the common mistakes game under Robolectric: items come from GameDBHelper,
 * CommonMistakesActivity and its result screen are built with Robolectric, and the checks read
 * views, saved preferences and the shadowed sound pool. Shared helpers carry the order the tests
 * rely on. idle() lets work posted from background threads reach the main thread.
 * tapEffectSoundRow opens the pause menu before touching its row. startGame collects exceptions
 * from every thread, starts the screen, runs the check, and then always restores the previous
 * handler and tears the screen down.
 */
package lib.wordbit.games.commonmistakes

import lib.wordbit.layouts.ScreenTexts
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import lib.wordbit.games.GameTestApp
import lib.wordbit.games.database.GameDBHelper
import lib.wordbit.games.saves.UserDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.games.GameResourcesStandIn

/**
 * A common mistakes item is read from the shipped set and its answer screen leads to the next one;
 * the game loads its effect sounds, off the main thread, while the effect-sound switch is on; the
 * pause menu's rows hold what they switch and its close button closes it; a right and a wrong
 * answer play the downloaded sounds until the effect-sound switch turns them off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonMistakesRoundTest {
    @Before
    fun setUp() {
        GameTestApp.use()
    }

    @Test
    fun everyListedItemHasTwoSentences() {
        val db = GameDBHelper.getInstance()
        val ids = db.getMistakeList()
        assertTrue(ids.isNotEmpty())
        // Each listed id must resolve to an item carrying that same id, and its correct and wrong
        // sentences must differ; findMistakeItem returning null fails at the assertNotNull before
        // the `!!`.
        ids.forEach { id ->
            val item = db.findMistakeItem(id)
            assertNotNull(item)
            assertEquals(id, item!!.getId())
            assertTrue(item.getCorrectText() != item.getWrongText())
        }
    }

    @Test
    fun resultScreenAnswersOkOnNext() {
        // first() throws if the shipped list is empty, which the test before this one already
        // rules out.
        val item = GameDBHelper.getInstance().findMistakeItem(GameDBHelper.getInstance().getMistakeList().first())
        val intent = Intent(ApplicationProvider.getApplicationContext(), CommonMistakesResultActivity::class.java)
            .putExtra("mistakeData", item)
            .putExtra("isCorrect", true)
            .putExtra("combo", 2)
            .putExtra("option", Option.Penguin)
        // The item goes in as the mistakeData extra, together with a right answer, a combo of 2
        // and Option.Penguin.
        val activity = Robolectric.buildActivity(CommonMistakesResultActivity::class.java, intent).setup().get()
        activity.findViewById<Button>(R.id.common_mistakes_result_next).performClick()
        // Next must both finish the screen and set RESULT_OK; shadowOf(activity).resultCode reads
        // the code the screen passed to setResult.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aRightAndAWrongAnswerPlayTheirDownloadedSoundsUntilTheEffectSoundSwitchIsOff() {
        // GameResourcesStandIn is started before the screen is built and stopped in finally, so it
        // is up for the whole round and down for the tests after.
        GameResourcesStandIn.start()
        val game = Robolectric.buildActivity(CommonMistakesActivity::class.java).setup()
        try {
            val activity = game.get()
            val sounds = activity.soundPoolManager
            // Zero ids mean the sounds are not loaded yet; the loop waits at most 100 idle rounds
            // of about 500 ms each, roughly 50 s, for both ids to turn non-zero.
            repeat(100) { if (sounds.effectCorrect == 0 || sounds.effectWrong == 0) idle() }
            val pool = shadowOf(sounds.soundPool)
            // The lambda reads the saved paths under mistake_correct and mistake_wrong on each
            // call, and asks the shadow pool whether each path was played.
            val played = { listOf("mistake_correct", "mistake_wrong").map { pool.wasPathPlayed(SharedPreferenceManager.getString(it, "")) } }
            // The item stays on screen behind its result, so both of its options are answered.
            val answerBoth = { listOf(activity.binding.option1, activity.binding.option2).forEach { lib.page.core.util.ClickGate.open(); it.performClick(); idle() } }
            answerBoth()
            assertEquals(listOf(true, true), played())
            // clearPlayed empties the pool's record of plays, so the second check sees only what
            // plays after the switch is turned off.
            pool.clearPlayed()
            // As the pause menu test shows, this tap stores EFFECT_SOUND_ENABLED as false.
            tapEffectSoundRow(activity)
            answerBoth()
            assertEquals(listOf(false, false), played())
        } finally {
            // The finally block tears everything down even when an assertion fails; the
            // games.resources.url property is cleared so that a later test in the same JVM starts
            // without it.
            game.pause().stop().destroy()
            GameResourcesStandIn.stop()
            System.clearProperty("games.resources.url")
        }
    }

    /**
     * Each idle is 25 passes of running the main looper, each followed by a 20 ms sleep, about 500
     * ms in all; the sleeps give background threads time to post results that the next pass then
     * runs.
     */
    private fun idle() = repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    /** Opens the pause menu and taps its effect-sound row; the menu's view. */
    private fun tapEffectSoundRow(activity: CommonMistakesActivity): View {
        lib.page.core.util.ClickGate.open()
        activity.binding.menuBtn.performClick()
        idle()
        // The `!!` fails the test at this point if no fragment holds the
        // CommonMistakesPauseDialogFragment tag.
        val menu = activity.supportFragmentManager.findFragmentByTag("CommonMistakesPauseDialogFragment")!!.requireView()
        (menu.findViewById<View>(R.id.effect_sound_switch).parent as View).performClick()
        idle()
        return menu
    }

    /** Starts the game with a downloaded "correct" sound; [check] runs while exceptions on any thread are recorded. */
    private fun startGame(check: (CommonMistakesActivity, List<Throwable>) -> Unit) {
        // The "correct" preference holds the path of a downloaded sound before the screen is
        // built, so the game starts with one.
        SharedPreferenceManager.putString2("correct", "/games/sounds/correct.ogg")
        // The list is synchronized because the handler may add to it from any thread while the
        // test thread reads it.
        val errors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val host = Thread.getDefaultUncaughtExceptionHandler()
        // Every uncaught throwable, whatever its thread, is recorded instead of going to the
        // previous handler; the check then asserts the list is empty.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        val game = Robolectric.buildActivity(CommonMistakesActivity::class.java).setup()
        try {
            idle()
            check(game.get(), errors)
        } finally {
            // The previous handler comes back even when the check throws; otherwise later tests
            // would run with their exceptions swallowed into this list.
            Thread.setDefaultUncaughtExceptionHandler(host)
            game.pause().stop().destroy()
        }
    }

    @Test
    fun theEffectSoundsLoadWithoutAnExceptionAsTheGameStarts() = startGame { activity, errors ->
        assertEquals(listOf<Throwable>(), errors.toList())
        repeat(100) { if (activity.soundPoolManager.effectCorrect == 0) idle() }
        assertTrue(activity.soundPoolManager.effectCorrect != 0)
    }

    @Test
    fun theEffectSoundsWaitForTheEffectSoundSwitch() {
        // The effect sounds are switched off before the screen starts.
        SharedPreferenceManager.putBoolean2("EFFECT_SOUND_ENABLED", false)
        startGame { activity, errors ->
            assertEquals(0, activity.soundPoolManager.effectCorrect)
            // Turning the switch on while the game runs is enough to make the sounds load.
            SharedPreferenceManager.putBoolean2("EFFECT_SOUND_ENABLED", true)
            repeat(100) { if (activity.soundPoolManager.effectCorrect == 0) idle() }
            assertTrue(activity.soundPoolManager.effectCorrect != 0)
            assertEquals(listOf<Throwable>(), errors.toList())
        }
    }

    @Test
    fun thePauseMenusEffectSoundRowSwitchesTheEffectsAndItsCloseButtonClosesIt() = startGame { activity, _ ->
        val menu = tapEffectSoundRow(activity)
        // The getBoolean default is true, so a missing key fails the assertion as well; only a
        // stored false passes.
        assertEquals(false, SharedPreferenceManager.getPrefs().getBoolean("EFFECT_SOUND_ENABLED", true))
        // single() fails unless exactly one view in the menu carries the content description
        // "Close".
        val close = ArrayList<View>().also { menu.findViewsWithText(it, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        close.performClick()
        idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("CommonMistakesPauseDialogFragment"))
    }

    @Test
    fun aPauseBeforeTheSavedGameIsReadKeepsIt() {
        // The first five ids are saved with currentIndex 2. The save is written in the background,
        // so the loop polls up to 100 times, 20 ms apart, until it reads back.
        val ids = GameDBHelper.getInstance().getMistakeList().take(5)
        UserDataManager.saveUserMistakesData(UserDataManager.UserMistakesData().apply { quizList = ids; currentIndex = 2 })
        repeat(100) { if (UserDataManager.getUserMistakesData() == null) Thread.sleep(20) }
        // The screen pauses (and saves) before its start on IO has read the save.
        Robolectric.buildActivity(CommonMistakesActivity::class.java).get().saveUserData()
        Thread.sleep(500)
        assertEquals(ids, UserDataManager.getUserMistakesData()?.getQuizList())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theClearScreenLabelsEachNumber() {
        val ids = GameDBHelper.getInstance().getMistakeList().take(5)
        UserDataManager.saveUserMistakesData(UserDataManager.UserMistakesData().apply {
            // Of five items, the first four are right and the last is wrong; currentIndex 5 lies
            // past the last item, so the round is over and the clear screen should show.
            quizList = ids; correctList = ids.take(4); failList = ids.takeLast(1); currentIndex = 5; maxCombo = 3; duration = 10_000L
        })
        startGame { activity, _ ->
            val clear = activity.binding.clearContent
            assertTrue(ScreenTexts.await { clear.root.isShown })
            // zipWithNext pairs each shown text with the one after it. For texts A, 1, B, 2 the
            // pairs are (A,1), (1,B) and (B,2), so a label that directly precedes its value forms
            // a pair.
            val pairs = ScreenTexts.of(clear.root).zipWithNext()
            val labelled = listOf("Accuracy" to clear.accuracy, "Correct" to clear.correctCount, "Wrong" to clear.incorrectCount,
                "Best combo" to clear.maxCombo, "Time" to clear.playTime).map { (label, value) -> label to value.text.toString() }
            // The failure message lists every pair, so the texts actually shown can be read off
            // it.
            assertTrue(pairs.toString(), pairs.containsAll(labelled))
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thePauseMenusResetLevelRowAsksAndItsResetResetsTheLevel() = startGame { activity, _ ->
        lib.page.core.util.ClickGate.open()
        activity.binding.menuBtn.performClick()
        idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("CommonMistakesPauseDialogFragment")!!.requireView()
        ScreenTexts.tap(menu.findViewById(R.id.select_level))
        idle()
        // The level row only asks first: a confirm dialog comes up under its own tag.
        val confirm = activity.supportFragmentManager.findFragmentByTag("CommonMistakesResetConfirmDialogFragment")!!.requireView()
        // The Reset button is taken as the first shown Button reading "Reset" with a non-zero
        // height, so only a laid-out one counts.
        ScreenTexts.tap(ScreenTexts.shown(confirm).first { it is Button && it.text == "Reset" && it.height > 0 })
        // Reset, the game starts over without saving the round.
        assertTrue(ScreenTexts.await { activity.shouldSkipSaveData })
    }
}
