/*
 * Plays WaddleActivity rounds over the shipped words under Robolectric, with taps sent through
 * ScreenTexts helpers. round() stores WADDLE_CRR_LEVEL, starts the screen, waits for its own word,
 * then clears the target and starts a fresh word queue. key() finds a shown keyboard key by its
 * label. resetDialogAfterAGuess and endedLeftAndReopened build on round() to reach the reset
 * dialog and a finished round. ClickGate.open() comes before taps on menus, popups and dialogs,
 * and again as several tests end.
 */
package lib.wordbit.games.waddle

import lib.wordbit.layouts.ScreenTexts
import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.graphics.ColorUtils
import com.google.gson.Gson
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.ClickGate
import lib.page.core.util.FirebaseOpenAdConfig
import lib.wordbit.R
import lib.wordbit.games.GameTestApp
import lib.wordbit.games.popup.WaddleGetHintActivity
import lib.wordbit.games.saves.UserDataManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * A waddle round over the shipped words: a guess is scored letter by letter, a hint shows a clue
 * (hidden again by the hint switch), and an empty hint refills from a rewarded ad.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaddleRoundTest {
    @Before
    fun setUp() {
        GameTestApp.use()
    }

    /**
     * About 400 ms: 20 passes of running the main looper, each followed by a 20 ms sleep so that
     * background threads can post.
     */
    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    @Test
    fun lettersInPlaceElsewhereAndAbsentAreTold() {
        val activity = Robolectric.buildActivity(WaddleActivity::class.java).setup().get()
        // With the target set directly, evaluate scores against APPLE: the P at 0 and the A at 1
        // lie elsewhere (CERTAIN), the P at 2 is in place (CORRECT), and the L at 4 lies elsewhere
        // (CERTAIN).
        activity.target = "APPLE"
        // The second A of PAPAL finds no A left in APPLE, so it counts as absent.
        assertEquals(
            listOf(WaddleKeyButton.State.CERTAIN, WaddleKeyButton.State.CERTAIN, WaddleKeyButton.State.CORRECT,
                WaddleKeyButton.State.WRONG, WaddleKeyButton.State.CERTAIN),
            activity.evaluate("PAPAL")
        )
        // distinct().single() passes only if all five letters share one state, here CORRECT.
        assertEquals(WaddleKeyButton.State.CORRECT, activity.evaluate("APPLE").distinct().single())
    }

    @Test
    fun aLevelOfTheShippedWordsStartsAndTheBulbShowsAClue() {
        // Level -1 is stored before the screen starts; executeInitWordQueue then fills the word
        // queue on that level.
        SharedPreferenceManager.putInt2("WADDLE_CRR_LEVEL", -1)
        val activity = Robolectric.buildActivity(WaddleActivity::class.java).setup().get()
        activity.executeInitWordQueue()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue(activity.getWordQueue().isNotEmpty())
        // The queue must hold words and the target must be a five-letter word.
        assertEquals(5, activity.target.length)
        activity.binding.bulb.performClick()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(View.VISIBLE, activity.binding.hintContent.visibility)
        // After one bulb tap, the stored count reads 2. The default of 3 applies only if the key
        // was never written.
        assertEquals(2, SharedPreferenceManager.getInt("WADDLE_BULB_HINT_COUNT", 3))
    }

    @Test
    fun thePauseMenusHintSwitchHidesTheClue() {
        SharedPreferenceManager.putInt2("WADDLE_CRR_LEVEL", -1)
        val activity = Robolectric.buildActivity(WaddleActivity::class.java).setup().get()
        activity.executeInitWordQueue()
        idle()
        activity.binding.bulb.performClick()
        idle()
        assertEquals(View.VISIBLE, activity.binding.hintContent.visibility)
        activity.binding.menuBtn.performClick()
        idle()
        val menu = activity.supportFragmentManager.findFragmentByTag(WaddlePauseFragment.TAG)!!.requireView()
        (menu.findViewById<View>(R.id.hint_switch).parent as View).performClick()
        idle()
        assertEquals(View.GONE, activity.binding.hintContent.visibility)
    }

    @Test
    fun theHintPopupsRewardedAdRefillsTheEraser() {
        SharedPreferenceManager.putInt2("WADDLE_CRR_LEVEL", -1)
        // No eraser is stored, so the eraser tap opens the hint popup instead of erasing.
        SharedPreferenceManager.putInt2("WADDLE_ERASER_HINT_COUNT", 0)
        val game = Robolectric.buildActivity(WaddleActivity::class.java).setup()
        val activity = game.get()
        // The ad layer posts its config when a screen opens; here it names the rewarded ad.
        val config = """{"interstitial_native_ad": {"keyset": {"word_search_reward": {"type": "reward", "key": "word-search-reward"}}}}"""
        EventBus.getDefault().post(BaseActivity2.OpenAdReadyEvent(Gson().fromJson(config, FirebaseOpenAdConfig::class.java)))
        activity.executeInitWordQueue()
        // Waits up to 100 idle rounds, about 40 s, until both the rewarded ad and the round's word
        // are set.
        repeat(100) { if (activity.rewardedAd == null || activity.target.isEmpty()) idle() }
        assertNotNull(activity.rewardedAd)

        activity.binding.eraser.performClick()
        // nextStartedActivity takes the intent the eraser tap started, and the popup is built from
        // that intent.
        val popup = Robolectric.buildActivity(WaddleGetHintActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        ClickGate.open()
        popup.get().findViewById<Button>(R.id.show_ad).performClick()
        idle()
        // The placeholder ad, watched to its end.
        val ad = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup
        // single() fails unless the ad's dialog holds exactly one touchable Button reading
        // "Close".
        ad.touchables.filterIsInstance<Button>().single { it.text == "Close" }.performClick()
        idle()
        // Watching the ad to its end stores 3 erasers, and the eraser button's label is formatted
        // with that same count.
        assertEquals(3, SharedPreferenceManager.getInt("WADDLE_ERASER_HINT_COUNT", 0))
        assertEquals(activity.getString(R.string.game_waddle_eraser, 3), activity.binding.eraser.text)
        // Both screens are torn down, popup first.
        listOf(popup, game).forEach { it.pause().stop().destroy() }
        ClickGate.open()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theResetDialogsTitleSetsTheLevelApart() {
        SharedPreferenceManager.putInt2("WADDLE_CRR_LEVEL", -1)
        val activity = Robolectric.buildActivity(WaddleActivity::class.java).setup().get()
        activity.executeInitWordQueue()
        idle()
        ScreenTexts.tap(activity.binding.menuBtn)
        idle()
        ScreenTexts.tap(activity.supportFragmentManager.findFragmentByTag(WaddlePauseFragment.TAG)!!.requireView().findViewById(R.id.reset_level))
        idle()
        val title = activity.supportFragmentManager.findFragmentByTag("WaddleResetDialog")!!.requireView().findViewById<android.widget.TextView>(R.id.title)
        // Only the title's first line must read "Reset this level"; on failure, the message shows
        // the whole title.
        assertEquals(title.text.toString(), "Reset this level", title.text.lines().first())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theReplayedTutorialShowsHowToPlayAndItsButtonLeadsOnToTheLevels() {
        SharedPreferenceManager.putInt2("WADDLE_CRR_LEVEL", -1)
        val activity = Robolectric.buildActivity(WaddleActivity::class.java).setup().get()
        idle()
        ClickGate.open()
        activity.binding.menuBtn.performClick()
        idle()
        ClickGate.open()
        // The replay row is clicked directly on the pause menu's view.
        activity.supportFragmentManager.findFragmentByTag(WaddlePauseFragment.TAG)!!.requireView().findViewById<View>(R.id.replay_tutorial).performClick()
        idle()
        val tutorial = activity.supportFragmentManager.findFragmentByTag(WaddleTutorialDialogFragment.TAG)!!.requireView()
        // The message lists every shown text of the tutorial.
        assertTrue(ScreenTexts.of(tutorial).toString(), "How to play" in ScreenTexts.of(tutorial))
        // The first shown Button with a non-zero height is the tutorial's one laid-out button;
        // tapping it must bring up the level dialog.
        ScreenTexts.tap(ScreenTexts.shown(tutorial).first { it is Button && it.height > 0 })
        assertTrue(ScreenTexts.await { activity.supportFragmentManager.findFragmentByTag(WaddleSelectWordLevelDialogFragment.TAG) != null })
        ClickGate.open()
    }

    /** The round's screen of [level] (started by [game]) once its word is up, and a tap on its key that shows [c] ('<' for ⌫). */
    private fun round(level: Int = -1, game: ActivityController<WaddleActivity> = Robolectric.buildActivity(WaddleActivity::class.java)): WaddleActivity {
        SharedPreferenceManager.putInt2("WADDLE_CRR_LEVEL", level)
        // setup() runs the screen through its start, and that start brings up its own round.
        val activity = game.setup().get()
        // The screen's own round comes up first, so that it can't land over the fresh one after the taps.
        assertTrue(ScreenTexts.await { activity.target.isNotEmpty() })
        // Clearing the target means the wait below can only end once executeInitWordQueue has set
        // a new word.
        activity.target = ""
        activity.executeInitWordQueue()
        assertTrue(ScreenTexts.await { activity.target.isNotEmpty() })
        return activity
    }

    private fun WaddleActivity.key(c: Char) =
        ScreenTexts.shown(binding.keyboard).filterIsInstance<WaddleKeyButton>().first { it.text == if (c == '<') "⌫" else "$c" }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aGuessThatIsNoWordIsToldAndUsesNoTryAndAWordDoes() {
        val activity = round()
        "ZQXJK".forEach { ScreenTexts.tap(activity.key(it)) }
        ScreenTexts.tap(activity.binding.submit)
        // The wait ends on either outcome, a toast or a recorded guess, so the asserts after it
        // can tell which one happened.
        assertTrue(ScreenTexts.await { ShadowToast.getTextOfLatestToast() != null || activity.currentHistory.isNotEmpty() })
        assertEquals(activity.getString(R.string.game_waddle_not_a_word), ShadowToast.getTextOfLatestToast())
        // The rejected guess is not added to the history, so it uses no try.
        assertTrue(activity.currentHistory.isEmpty())
        "<<<<<WATER".forEach { ScreenTexts.tap(activity.key(it)) }
        ScreenTexts.tap(activity.binding.submit)
        assertTrue(ScreenTexts.await { activity.currentHistory == listOf("WATER") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun tapsBesideTheTutorialReachNoKeyOfTheGame() {
        val activity = round()
        ClickGate.open()
        ScreenTexts.tap(activity.binding.menuBtn)
        ClickGate.open()
        activity.supportFragmentManager.findFragmentByTag(WaddlePauseFragment.TAG)!!.requireView().findViewById<View>(R.id.replay_tutorial).performClick()
        idle()
        // The tutorial fragment must have a view, so it is on screen when the key is tapped.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(WaddleTutorialDialogFragment.TAG)?.view)
        ScreenTexts.tap(activity.key('W'))
        // The tap on W reaches no key while the tutorial is up, so the board stays empty.
        assertEquals(listOf<String>(), ScreenTexts.of(activity.binding.grid))
        ClickGate.open()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thePauseMenusCloseShutsItAndANewLevelsGameComesUpWithNoMenuOverItAndTakesTheKeys() {
        val game = Robolectric.buildActivity(WaddleActivity::class.java)
        val activity = round(game = game)
        // The pause menu is looked up by tag on each call, so the checks below follow it through
        // the screen's restart.
        fun WaddleActivity.menu() = supportFragmentManager.findFragmentByTag(WaddlePauseFragment.TAG)
        ClickGate.open()
        ScreenTexts.tap(activity.binding.menuBtn)
        assertTrue(ScreenTexts.await { activity.menu()?.isVisible == true })
        ClickGate.open()
        // The menu's close control is found by its "Close" content description.
        ScreenTexts.tap(ScreenTexts.shown(activity.menu()!!.requireView()).first { it.contentDescription == "Close" })
        assertTrue("the pause menu stays after its Close", ScreenTexts.await { activity.menu()?.isVisible != true })

        ClickGate.open()
        ScreenTexts.tap(activity.binding.menuBtn)
        assertTrue(ScreenTexts.await { activity.menu()?.isVisible == true })
        ClickGate.open()
        ScreenTexts.tap(activity.menu()!!.requireView().findViewById(R.id.select_level))
        // The level row is the first shown TextView of the level dialog whose text holds 중급; the
        // result is null until the dialog's view is up.
        fun level() = activity.supportFragmentManager.findFragmentByTag(WaddleSelectWordLevelDialogFragment.TAG)?.view?.let { list ->
            ScreenTexts.shown(list).filterIsInstance<android.widget.TextView>().firstOrNull { "중급" in it.text }
        }
        assertTrue(ScreenTexts.await { level() != null })
        ClickGate.open()
        ScreenTexts.tap(level()!!)
        // The screen comes up again with a word of the chosen level.
        assertTrue(ScreenTexts.await { game.get() !== activity && game.get().target.isNotEmpty() })
        idle()
        val fresh = game.get()
        // The stored level is no longer -1, so the chosen level took effect.
        assertTrue(SharedPreferenceManager.getInt("WADDLE_CRR_LEVEL", -1) != -1)
        assertFalse("the pause menu is over the new game", fresh.menu()?.isVisible == true)
        // ScreenTexts.windows() must list only the fresh screen's decor view, so no dialog window
        // lies over the game.
        assertEquals(listOf(fresh.window.decorView), ScreenTexts.windows())
        ScreenTexts.tap(fresh.key('W'))
        // The W tap lands as the first letter on the board, so the new game takes key presses.
        assertEquals(listOf("W"), ScreenTexts.of(fresh.binding.grid))
        // The closed menus stay closed: the back key leaves the game.
        fresh.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse("the back key brings the pause menu back", fresh.menu()?.isVisible == true)
        assertTrue("the back key doesn't leave the game", fresh.isFinishing)
        ClickGate.open()
    }

    /** The round's screen after a guess of ABOUT, with the pause menu's reset dialog open. */
    private fun resetDialogAfterAGuess(game: ActivityController<WaddleActivity>): WaddleActivity {
        val activity = round(game = game)
        // Fragments are looked up by tag on each call.
        fun tag(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)
        "ABOUT".forEach { ScreenTexts.tap(activity.key(it)) }
        ScreenTexts.tap(activity.binding.submit)
        // The guess must be in the history before the menu opens, so the reset has a filled board
        // to clear.
        assertTrue(ScreenTexts.await { activity.currentHistory == listOf("ABOUT") })
        ClickGate.open()
        ScreenTexts.tap(activity.binding.menuBtn)
        assertTrue(ScreenTexts.await { tag(WaddlePauseFragment.TAG)?.isVisible == true })
        ClickGate.open()
        ScreenTexts.tap(tag(WaddlePauseFragment.TAG)!!.requireView().findViewById(R.id.reset_level))
        assertTrue(ScreenTexts.await { tag("WaddleResetDialog")?.isVisible == true })
        // Reset acts once the title names the level, which loads off the main thread.
        assertTrue(ScreenTexts.await { tag("WaddleResetDialog")!!.requireView().findViewById<android.widget.TextView>(R.id.title).text.lines().last() !in listOf("", "null") })
        ClickGate.open()
        return activity
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theResetDialogsResetBringsTheGameBackWithAnEmptyBoard() {
        val game = Robolectric.buildActivity(WaddleActivity::class.java)
        val activity = resetDialogAfterAGuess(game)
        // Confirm on the reset dialog restarts the screen.
        ScreenTexts.tap(activity.supportFragmentManager.findFragmentByTag("WaddleResetDialog")!!.requireView().findViewById(R.id.confirm))
        assertTrue(ScreenTexts.await { game.get() !== activity && game.get().target.isNotEmpty() })
        idle()
        // The restarted screen shows an empty board and has no guesses in its history.
        assertEquals(listOf<String>(), ScreenTexts.of(game.get().binding.grid))
        assertTrue(game.get().currentHistory.isEmpty())
        ClickGate.open()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun afterTheResetDialogsCancelTheBackKeyLeavesTheGame() {
        val activity = resetDialogAfterAGuess(Robolectric.buildActivity(WaddleActivity::class.java))
        fun tag(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)
        // Cancel only closes the dialog.
        ScreenTexts.tap(tag("WaddleResetDialog")!!.requireView().findViewById(R.id.cancel))
        assertTrue(ScreenTexts.await { tag("WaddleResetDialog")?.isVisible != true })
        idle()
        // The board still shows ABOUT, letter by letter.
        assertEquals(listOf("A", "B", "O", "U", "T"), ScreenTexts.of(activity.binding.grid))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse("the back key brings the pause menu back", tag(WaddlePauseFragment.TAG)?.isVisible == true)
        // The back key must finish the screen and must not bring the pause menu back.
        assertTrue("the back key doesn't leave the game", activity.isFinishing)
        ClickGate.open()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theBulbOnAWordWithNoClueRowShowsItsMeaningNotTheWord() {
        // No word of category 101 has a row in the hint database.
        val activity = round(101)
        ScreenTexts.tap(activity.binding.bulb)
        // The wait ends once the hint is shown with non-blank text.
        assertTrue(ScreenTexts.await { activity.binding.hintContent.isShown && activity.binding.hintContent.text.isNotBlank() })
        val clue = activity.binding.hintContent.text.toString()
        // The failure message is the clue itself; the target must not appear in it, in any letter
        // case.
        assertFalse(clue, clue.contains(activity.target, ignoreCase = true))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aGuessesTilesAndKeysTellEachStateApartAndTheirLettersRead() {
        val activity = round()
        // The target is replaced after round() has finished, so this guess is scored against
        // APPLE.
        activity.target = "APPLE"
        // PLATE: P, L and A are elsewhere in APPLE, T is not in it, E is in place.
        "PLATE".forEach { ScreenTexts.tap(activity.key(it)) }
        ScreenTexts.tap(activity.binding.submit)
        assertTrue(ScreenTexts.await { activity.currentHistory == listOf("PLATE") })
        val grid = ScreenTexts.shown(activity.binding.grid).filterIsInstance<WaddleTextView>()
        // Tiles 4, 0 and 3 of the first row hold E, P and T, and tile 5 is the first, still empty
        // tile of the second row, giving one tile in each of the four states.
        val tiles = listOf(grid[4], grid[0], grid[3], grid[5])
        assertEquals(listOf(WaddleKeyButton.State.CORRECT, WaddleKeyButton.State.CERTAIN, WaddleKeyButton.State.WRONG,
            WaddleKeyButton.State.DEFAULT), tiles.map { it.currentState })
        // Each two faces lie far apart to the eye (a CIELAB distance over 20).
        val faces = tiles.map { DoubleArray(3).also { lab -> ColorUtils.colorToLAB((it.background as GradientDrawable).color!!.defaultColor, lab) } }
        // Four faces give six pairs, and every pair must be more than 20 apart.
        faces.forEachIndexed { i, a -> faces.drop(i + 1).forEach { b -> assertTrue(ColorUtils.distanceEuclidean(a, b) > 20) } }
        (tiles + "PLTEQ".map { activity.key(it) }).forEach { assertTrue("${it.text} ${it.javaClass.simpleName}", ScreenTexts.readsOnItsThemedFace(it)) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aGuessTypedTwiceColoursItsOwnRow() {
        val activity = round()
        activity.target = "APPLE"
        repeat(2) { n ->
            "WATER".forEach { ScreenTexts.tap(activity.key(it)) }
            ScreenTexts.tap(activity.binding.submit)
            assertTrue(ScreenTexts.await { activity.currentHistory.size == n + 1 })
        }
        // chunked(5) cuts the board's tiles into rows of five, one row per guess.
        val rows = ScreenTexts.shown(activity.binding.grid).filterIsInstance<WaddleTextView>().chunked(5).map { row -> row.map { it.currentState } }
        // Both WATER rows must carry the same states, so the second guess is coloured on its own
        // row just as the first was.
        assertEquals(rows[0], rows[1])
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theWordSubmittedTwiceBeforeItIsLookedUpCountsOnce() {
        val activity = round()
        activity.target.forEach { ScreenTexts.tap(activity.key(it)) }
        // Two clicks on submit come before anything is looked up.
        repeat(2) { activity.binding.submit.performClick() }
        assertTrue(ScreenTexts.await { activity.currentHistory.isNotEmpty() })
        idle()
        // After the extra idle, the history holds the target exactly once.
        assertEquals(listOf(activity.target), activity.currentHistory)
    }

    /** The screen opened again as the game menu opens it, after [game]'s round was ended by [guesses] (of its word) and left by the back key before Next. */
    private fun endedLeftAndReopened(game: ActivityController<WaddleActivity>, guesses: (String) -> List<String>): ActivityController<WaddleActivity> {
        // The round is played on the screen the controller already holds, so round() must have run
        // first.
        val activity = game.get()
        guesses(activity.target).forEach { guess ->
            val tries = activity.currentHistory.size
            guess.forEach { ScreenTexts.tap(activity.key(it)) }
            ScreenTexts.tap(activity.binding.submit)
            // Each guess is awaited until the history grows by one, and the message names that
            // guess.
            assertTrue(guess, ScreenTexts.await { activity.currentHistory.size == tries + 1 })
        }
        // The Next button shows once the round has ended.
        assertTrue(activity.binding.waddleLevelResult.next.isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        // Back is pressed before Next, and the old screen is then torn down.
        game.pause().stop().destroy()
        idle()
        // A fresh controller opens the game again, and it is returned once its word is set and its
        // posted work has run.
        return Robolectric.buildActivity(WaddleActivity::class.java).setup().also { again ->
            assertTrue(ScreenTexts.await { again.get().target.isNotEmpty() })
            idle()
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aRoundEndedAndLeftBeforeNextComesBackEndedTakesNoKeyAndNextCountsItsWordOnce() {
        val first = Robolectric.buildActivity(WaddleActivity::class.java)
        round(game = first)
        // The round is solved with its own word on the first try.
        val game = endedLeftAndReopened(first) { listOf(it) }
        val activity = game.get()
        val result = activity.binding.waddleLevelResult
        // The reopened screen must still show the ended round, with Next and the solved text; the
        // message lists the result's texts.
        assertTrue(ScreenTexts.of(result.root).toString(), result.next.isShown && activity.getString(R.string.game_waddle_solved) in ScreenTexts.of(result.root))
        val board = ScreenTexts.of(activity.binding.grid)
        ScreenTexts.tap(activity.key('W'))
        // A key tap on the ended round leaves the board as it was.
        assertEquals(board, ScreenTexts.of(activity.binding.grid))
        ScreenTexts.tap(result.next)
        // Next hides the result and empties the board.
        assertTrue(ScreenTexts.await { !result.root.isShown && ScreenTexts.of(activity.binding.grid).isEmpty() })
        // The menu card's count is the saved level's solved words.
        assertTrue(ScreenTexts.await { UserDataManager.getWaddleData("WADDLE_-1_5.bin")?.run { currentIndex == 1 && correctList?.size == 1 } == true })
        // A round lost on its sixth try comes back ended too.
        val lost = endedLeftAndReopened(game) { word -> listOf("WATER", "ABOUT", "PLATE", "HOUSE", "MONEY", "WORLD", "MUSIC").filter { it != word }.take(6) }.get()
        assertTrue(ScreenTexts.of(lost.binding.waddleLevelResult.root).toString(), lost.binding.waddleLevelResult.next.isShown &&
            lost.getString(R.string.game_waddle_failed) in ScreenTexts.of(lost.binding.waddleLevelResult.root))
    }
}
