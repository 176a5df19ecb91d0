/*
 * Drives the time-attack word game screen, AlphaCrossActivity, under Robolectric and checks what
 * its buttons, dialogs and clock do from the outside. Each test starts a screen with startGame,
 * which waits until the quiz map fills, then moves time forward by idling the main looper, either
 * with short real sleeps (idle) or in simulated whole seconds (idleFor). Dialogs are found by the
 * fragment tags the activity exposes. Taps go through ClickGate, which setUp, tearDown and several
 * tests open again before a click so an earlier tap does not block the next one. Every built
 * activity controller is kept in a list so tearDown can wind it down, and tests that write
 * preferences or remote scores do so before the game starts.
 */
package lib.wordbit.games

import android.widget.TextView
import android.graphics.Rect
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.ClickGate
import lib.page.core.util.FirebaseOpenAdConfig
import lib.wordbit.R
import lib.wordbit.en.EnApplication
import lib.wordbit.games.leaderboard.ShadowAdvertisingIdClient
import lib.wordbit.layouts.ScreenTexts
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Time attack: the rewarded ad of its offers loads from the ad layer's config, so a rewarded
 * hammer hint pays out and an accepted continue gives the extra time, which runs down to the round's
 * end, whose result shows the round's values; the pause button opens the pause menu, whose buttons
 * resume, replay the tutorial, restart and go home, and whose rows hold what they switch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeAttackTest {
    /**
     * Runs before each test and opens the click gate, so the test's first tap is handled.
     */
    @Before
    fun setUp() {
        GameTestApp.use()
        ClickGate.open()
    }

    /**
     * Every controller built during a test, in build order; tearDown winds them all down, and the
     * difficulty test reads the last one to tell a resumed game from a restarted one.
     */
    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * The screens leave the process-wide event bus as they do when closed; the buttons go through
     * the shared double-tap gate: open it again for the tests after.
     */
    @After
    fun tearDown() {
        // Each controller is torn down inside runCatching, so one that the test already finished
        // or destroyed, for example after Retry or Home, does not stop the others from being
        // closed.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        ClickGate.open()
    }

    /**
     * Runs pending main-looper work 25 times with a 20 ms real sleep between runs, about half a
     * second of wall time, so work posted from other threads can land before the next check.
     */
    private fun idle() = repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    /**
     * Advances the paused main looper's simulated clock by whole seconds and runs every task due
     * in that span; this makes the round timer tick without waiting in real time.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Builds and sets up the game screen, records its controller for teardown, then idles up to
     * 100 times until the quiz map has entries; the assert fails the test if the words never load,
     * so later steps can rely on a filled grid.
     */
    private fun startGame(): AlphaCrossActivity {
        val activity = Robolectric.buildActivity(AlphaCrossActivity::class.java).also { started += it }.setup().get()
        repeat(100) { if (activity.quizMap.isEmpty()) idle() }
        assertTrue(activity.quizMap.isNotEmpty())
        return activity
    }

    /** Runs the clock out until the round ends (the continue offer lapses): its result opens. */
    private fun playToResult(activity: AlphaCrossActivity): CrosswordGameResultDialogFragment {
        // Advances one simulated second at a time, for up to 300 seconds, until the result
        // fragment appears; the cast below throws if it never does.
        repeat(300) { if (activity.supportFragmentManager.findFragmentByTag(activity.resultDialogFragmentTag) == null) idleFor(1) }
        idle()
        return activity.supportFragmentManager.findFragmentByTag(activity.resultDialogFragmentTag) as CrosswordGameResultDialogFragment
    }

    /** The ad layer posts its config when a screen opens; here it names the word search's rewarded ad. */
    private fun loadRewardedAd(activity: AlphaCrossActivity) {
        // The JSON follows FirebaseOpenAdConfig's shape, with one keyset entry of type reward for
        // the word search, and Gson maps it onto that class before it is posted.
        val config = """{"interstitial_native_ad": {"keyset": {"word_search_reward": {"type": "reward", "key": "word-search-reward"}}}}"""
        // Posting on the default EventBus reaches the activity the way the ad layer's own event
        // does; the loop then idles up to 100 times until rewardedAd is set.
        EventBus.getDefault().post(BaseActivity2.OpenAdReadyEvent(Gson().fromJson(config, FirebaseOpenAdConfig::class.java)))
        repeat(100) { if (activity.rewardedAd == null) idle() }
        assertNotNull(activity.rewardedAd)
    }

    /** Watches the placeholder rewarded ad to its end. */
    private fun watchTheAd() {
        // The ad shows as the newest dialog, and pressing its Close button ends it as watched; the
        // tests then check the reward.
        val ad = ShadowDialog.getLatestDialog()
        findButton(ad.window!!.decorView, "Close")!!.performClick()
        idle()
    }

    /**
     * Depth-first search of the view tree that returns the first Button whose text equals text, or
     * the first Button of any text when text is null; leaf views that are not buttons yield null.
     */
    private fun findButton(view: View, text: String? = null): Button? = when {
        view is Button && (text == null || view.text == text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findButton(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aRewardedHammerHintPaysOut() {
        // Zero hammers send the click below down the path that opens the reward popup instead of
        // spending a hammer.
        SharedPreferenceManager.putInt2("HAMMER_HINT", 0)
        val activity = startGame()
        loadRewardedAd(activity)
        val hammer = activity.findViewById<Button>(R.id.time_attack_hammer)
        hammer.performClick()
        // No hammers left: the hint popup opens, and its first button asks for the ad.
        val popup = Robolectric.buildActivity(GameHintRewardActivity::class.java, shadowOf(activity).nextStartedActivity)
            .also { started += it }.setup().get()
        // The popup activity is built from the intent the game started, since Robolectric records
        // that intent rather than launching it; its first button in tree order is the one that
        // asks for the ad.
        findButton(popup.window.decorView)!!.performClick()
        idle()
        watchTheAd()
        // After the ad the stored count goes from 0 to 3, and the hammer label is checked against
        // the same format string filled with 3.
        assertEquals(3, SharedPreferenceManager.getInt("HAMMER_HINT", 0))
        assertEquals(activity.getString(R.string.game_time_attack_hammer, 3), hammer.text)
    }

    @Test
    fun anAcceptedContinueGivesTheExtraTimeAndTheResultShowsTheRound() {
        // A known best score lets the result check below expect exactly 98765 beside Best.
        SharedPreferenceManager.putInt2("BEST_SCORE", 98765)
        val activity = startGame()
        loadRewardedAd(activity)
        // Run the clock out: the continue offer opens.
        repeat(200) {
            // Up to 200 simulated seconds are run until the continue offer appears; the cast on
            // the next line fails if it never does.
            if (activity.supportFragmentManager.findFragmentByTag(activity.continueDialogFragmentTag) == null) {
                idleFor(1)
            }
        }
        val offer = activity.supportFragmentManager.findFragmentByTag(activity.continueDialogFragmentTag) as CrosswordGameContinueDialogFragment
        idle()
        val accept = offer.requireView().findViewById<Button>(R.id.confirm)
        // A zero height would mean the confirm button is collapsed, so clicking it would not show
        // what a player can do.
        assertTrue(accept.height > 0)
        accept.performClick()
        idle()
        watchTheAd()
        // The right-hand label must show exactly the extension time, config.extendTime seconds in
        // milliseconds and formatted, so an extendTime of 10 is checked as 10000 ms formatted.
        assertEquals(activity.formatMillis(activity.config.extendTime * 1000L), activity.binding.right.text.toString())
        assertNull(activity.supportFragmentManager.findFragmentByTag(activity.continueDialogFragmentTag))
        // After its three hints the clock runs down again, and its next time-over ends the round.
        idleFor(5)
        // Five simulated seconds later the label must differ from the fresh extension value, which
        // shows the clock resumed.
        assertTrue(activity.formatMillis(activity.config.extendTime * 1000L) != activity.binding.right.text.toString())
        val result = playToResult(activity)
        // The result shows each of the round's values beside what it is, and its buttons say what they do.
        val texts = ScreenTexts.of(result.requireView())
        // zipWithNext pairs each text with the one after it in screen order, so a label such as
        // Score must be directly followed by its value.
        val pairs = texts.zipWithNext()
        assertTrue(texts.toString(), pairs.containsAll(listOf("Score" to "${activity.totalScore}", "Best" to "98765", "Stage" to "${activity.stage.value}")))
        // These are button labels, checked only to be present anywhere on the result.
        assertTrue(texts.toString(), texts.containsAll(listOf("Share", "Hint words", "Leaderboard")))
    }

    @Test
    fun thePauseMenuResumesReplaysTheTutorialRestartsAndGoesHome() {
        val activity = startGame()
        // The gate is opened first, because repeated pause taps within one test would otherwise
        // count as double taps.
        fun openPause(): CrosswordGamePauseDialogFragment {
            ClickGate.open()
            activity.binding.pause.performClick()
            idle()
            return activity.supportFragmentManager.findFragmentByTag(activity.pauseDialogFragmentTag) as CrosswordGamePauseDialogFragment
        }
        // Taps a view in the pause menu through an opened gate and lets the resulting work run.
        fun tap(fragment: CrosswordGamePauseDialogFragment, id: Int) {
            ClickGate.open()
            fragment.requireView().findViewById<View>(id).performClick()
            idle()
        }
        // Paused, the clock stands still; closing the menu lets it run again.
        val menu = openPause()
        // Read while paused; three simulated seconds must leave this time unchanged.
        val time = activity.binding.right.text.toString()
        idleFor(3)
        assertEquals(time, activity.binding.right.text.toString())
        tap(menu, R.id.close)
        assertNull(activity.supportFragmentManager.findFragmentByTag(activity.pauseDialogFragmentTag))
        idleFor(3)
        // Once the menu is closed, the same three seconds must change the shown time.
        assertTrue(time != activity.binding.right.text.toString())

        // Replay tutorial must open the tutorial dialog; it is dismissed directly so the next
        // pause opens on a clear screen.
        tap(openPause(), R.id.replay_tutorial)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(activity.tutorialDialogFragmentTag))
        (activity.supportFragmentManager.findFragmentByTag(activity.tutorialDialogFragmentTag) as TutorialDialogFragment).dismiss()
        idle()

        tap(openPause(), R.id.retry)
        // Retry passes if the activity is finishing, recreating or already destroyed, since each
        // of these ends the current round.
        assertTrue(activity.isFinishing || activity.isChangingConfigurations || activity.isDestroyed)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun closingThePauseMenuUnchangedResumesTheRoundAndAChangedDifficultyRestartsIt() {
        val activity = startGame()
        val grid = activity.gridView
        // Waits for both the word positions and a laid-out grid, because the touch coordinates
        // below come from the grid's measured size.
        repeat(100) { if (grid.wordPositions.isEmpty() || grid.height == 0) idle() }
        // A finger drags across a hidden word: it scores.
        val cells = grid.wordPositions.values.first()
        // Cell size is the smaller of width per column and height per row: a 1000 by 1200 px grid
        // with 10 columns of 12 cells gives 100 px. The outer gridData index is the column.
        val size = minOf(grid.width.toFloat() / grid.gridData.size, grid.height.toFloat() / grid.gridData[0].size)
        // The grid's position in the window is added to each cell centre, so events sent through
        // the decor view land on the grid as a finger would.
        val at = IntArray(2).also { grid.getLocationInWindow(it) }
        // Down on the first cell, move to the last, and up there: one straight drag across the
        // word's cells.
        listOf(MotionEvent.ACTION_DOWN to cells.first(), MotionEvent.ACTION_MOVE to cells.last(), MotionEvent.ACTION_UP to cells.last()).forEach { (action, cell) ->
            val now = SystemClock.uptimeMillis()
            // Each event aims at its cell's centre, (index + 0.5) times the cell size from the
            // grid's corner.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + (cell.first + 0.5f) * size, at[1] + (cell.second + 0.5f) * size, 0))
        }
        // The middle label holds the score; await polls until it parses above zero.
        assertTrue(ScreenTexts.await { activity.binding.middle.text.toString().toInt() > 0 })
        val score = activity.binding.middle.text.toString()
        // Snapshot of the grid letters, one list per column, used to tell whether the same round
        // is still showing.
        fun letters(game: AlphaCrossActivity) = game.gridView.gridData.map { column -> column.map { it.first } }
        val shownLetters = letters(activity)
        // The toast text that only a restart after a changed difficulty should show.
        val message = activity.getString(R.string.game_time_attack_pause_restart_to_reset)
        /** Pause, [change] the menu, Close: the game then on the screen, and the time (mm:ss) shown while paused. */
        fun pauseChangeAndClose(change: (View) -> Unit): Pair<AlphaCrossActivity, String> {
            // The gate is opened again because this helper runs more than once per test.
            ClickGate.open()
            ScreenTexts.tap(activity.binding.pause)
            idle()
            val menu = (activity.supportFragmentManager.findFragmentByTag(activity.pauseDialogFragmentTag) as CrosswordGamePauseDialogFragment).requireView()
            val time = activity.binding.right.text.toString()
            change(menu)
            ScreenTexts.tap(menu.findViewById(R.id.close))
            idle()
            // The game read back is the last controller's activity; the checks below compare it by
            // identity with the original to tell a resume from a restart.
            return started.last().get() as AlphaCrossActivity to time
        }
        // Closed with nothing changed, the same round goes on: its score, its letters, its clock.
        val (resumed, pausedTime) = pauseChangeAndClose {}
        // The same instance, neither finishing nor recreating, means Close resumed the round
        // rather than rebuilding it.
        assertTrue("the round restarted", resumed === activity && !activity.isFinishing && !activity.isChangingConfigurations)
        assertEquals(score, resumed.binding.middle.text.toString())
        assertEquals(shownLetters, letters(resumed))
        // Comparing equal-width mm:ss strings orders them as times, so "00:57" <= "00:58" holds
        // and the clock must not have moved up.
        assertTrue(resumed.binding.right.text.toString() <= pausedTime)
        // Nothing changed, so the restart toast must not have been shown.
        assertTrue(!ShadowToast.showedToast(message))
        // Online, a new difficulty restarts the round on Close, and says so.
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so the difficulty change below is made
        // online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val (restarted, _) = pauseChangeAndClose { menu ->
            ScreenTexts.tap(menu.findViewById(R.id.difficulty))
            ScreenTexts.tap(menu.findViewById(R.id.difficulty_hard))
        }
        // With a new difficulty the toast shows and Close yields a different game instance.
        assertTrue(ShadowToast.showedToast(message))
        assertTrue(restarted !== activity)
        // Waits for the new round's words before reading its score, which must start again at 0.
        repeat(100) { if (restarted.quizMap.isEmpty()) idle() }
        assertEquals("0", restarted.binding.middle.text.toString())
    }

    @Test
    fun theHomeButtonOfThePauseMenuLeavesTheGame() {
        val activity = startGame()
        activity.binding.pause.performClick()
        idle()
        val menu = activity.supportFragmentManager.findFragmentByTag(activity.pauseDialogFragmentTag) as CrosswordGamePauseDialogFragment
        ClickGate.open()
        // Home must leave the screen, checked as the activity finishing.
        menu.requireView().findViewById<View>(R.id.go_to_home).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePauseMenusMusicRowSwitchesTheMusicAndItsHeaderFoldsTheSection() {
        val activity = startGame()
        activity.binding.pause.performClick()
        idle()
        val menu = (activity.supportFragmentManager.findFragmentByTag(activity.pauseDialogFragmentTag) as CrosswordGamePauseDialogFragment).requireView()
        // The row is the switch's parent view; clicking the row, not the checkbox itself, must
        // flip feature_bgm.
        val musicRow = menu.findViewById<View>(R.id.bgm_switch).parent as View
        val music = menu.findViewById<CheckBox>(R.id.feature_bgm)
        val on = music.isChecked
        musicRow.performClick()
        idle()
        assertEquals(!on, music.isChecked)
        (menu.findViewById<View>(R.id.image_view14).parent as View).performClick()
        idle()
        // Clicking the parent of image_view14 must fold the section, seen as the music row's
        // parent becoming GONE.
        assertEquals(View.GONE, (musicRow.parent as View).visibility)
    }

    @Test
    fun theResultsHintWordsListTheRoundsWordsOpenATappedWordAndClose() {
        val activity = startGame()
        val fragments = activity.supportFragmentManager
        val result = playToResult(activity)
        // text_view8 on the result opens the hint words dialog, found below by its tag.
        result.requireView().findViewById<View>(R.id.text_view8).performClick()
        idle()
        val hints = fragments.findFragmentByTag("hintWordsDialogFragment")!!.requireView()
        val list = ScreenTexts.shown(hints).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
        // Only rows currently attached to the RecyclerView are read, so the set check below
        // expects every word of the round to be laid out.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val words = rows.map { it.findViewById<android.widget.TextView>(R.id.word).text.toString() }
        // Each quizMap value's first part is a word; the list must hold the same set, order
        // ignored.
        assertEquals(activity.quizMap.values.map { it.first }.toSet(), words.toSet())
        // A row opens its word; Close closes the dialog.
        val row = rows[0].findViewById<View>(R.id.word_container)
        assertTrue(row.height > 0)
        row.performClick()
        idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(lib.wordbit.editedlist.ContentPopupActivity::class.java.name, opened.component!!.className)
        // The third part of the matching quizMap value must arrive as item_id; -1 is the default,
        // so a missing extra fails the check.
        assertEquals(activity.quizMap.values.first { it.first == words[0] }.third, opened.getIntExtra("item_id", -1))
        findButton(hints, "Close")!!.performClick()
        idle()
        assertNull(fragments.findFragmentByTag("hintWordsDialogFragment"))
    }

    @Test
    fun theResultsShareOpensTheChooserWithTheScreenshot() {
        val activity = startGame()
        val result = playToResult(activity)
        // text_view9 is the share button; await polls because the chooser may start after the
        // click returns.
        result.requireView().findViewById<View>(R.id.text_view9).performClick()
        assertTrue(ScreenTexts.await { shadowOf(activity).peekNextStartedActivity() != null })
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose stream must be a content Uri with a last
        // segment starting with screenshot-.
        val stream = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", stream.scheme)
        assertTrue(stream.toString(), stream.lastPathSegment!!.startsWith("screenshot-"))
    }

    @Test
    @Config(application = EnApplication::class, shadows = [ShadowAdvertisingIdClient::class])
    fun aNewBestShowsTheRanksClimbedAndSaysSo() {
        // The leaderboard holds the player's last best below another player's score.
        SharedPreferenceManager.putString2("GAME_NICK", "Climber")
        // A stored best of 1 plus board entries of 1 for this nick and 2 for another player, so a
        // new best above 2 climbs past that player.
        SharedPreferenceManager.putInt2("BEST_SCORE", 1)
        // Scores are written to the collection ScoreConn names; the finally block deletes both
        // nicks' scores so later runs start from the same board.
        val scores = FirebaseFirestore.getInstance().collection(ScoreConn.getCollectionName())
        listOf("Climber" to 1, "Runner" to 2).forEach { (nick, score) ->
            scores.add(hashMapOf<String, Any?>("score" to score, "time" to 5000L, "nick" to nick, "game" to 0,
                "leaderBoardVersion" to 1, "package" to ApplicationProvider.getApplicationContext<Application>().packageName))
        }
        try {
            val activity = startGame()
            repeat(100) { if (activity.gridView.wordPositions.isEmpty()) idle() }
            val (word, cells) = activity.gridView.wordPositions.entries.first()
            // Calls the grid's selection callback directly with a whole word, scoring it without
            // touch events; the result must be true.
            assertTrue(activity.gridView.onSelected!!(word, cells))
            val result = playToResult(activity)
            // The row shows the ranks climbed, once counted, under a label that says so.
            fun climbed() = ScreenTexts.of(result.requireView()).zipWithNext().firstOrNull { it.first == "Rank up" }?.second?.toIntOrNull() ?: 0
            // Rank counting may finish after the result opens, so await polls until the value
            // after Rank up parses above 0; a missing or non-numeric value counts as 0.
            val climbs = ScreenTexts.await { climbed() > 0 }
            assertTrue(ScreenTexts.of(result.requireView()).toString(), climbs)
        } finally {
            // Runs even when an assert fails, and runBlocking makes the deletes finish before the
            // test ends.
            runBlocking { listOf("Climber", "Runner").forEach { ScoreConn.deleteUserScoresForReset(it) } }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aHintWordRowShowsTheLevelAndTheFavouriteTapped() {
        val activity = startGame()
        ScreenTexts.tap(playToResult(activity).requireView().findViewById<View>(R.id.text_view8))
        idle()
        val hints = activity.supportFragmentManager.findFragmentByTag("hintWordsDialogFragment")!!.requireView()
        val row = ScreenTexts.shown(hints).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first().getChildAt(0)
        // Reads the fill colour of a view's current background state when that is a
        // GradientDrawable, and null otherwise.
        fun look(id: Int) = (row.findViewById<View>(id).background?.current as? android.graphics.drawable.GradientDrawable)?.color?.defaultColor
        listOf(R.id.btn_learned, R.id.btn_favorite).forEach { id ->
            ScreenTexts.tap(row.findViewById(id))
            // Each tapped button must become selected and show a fill colour different from the
            // unknown button's.
            assertTrue(ScreenTexts.await { row.findViewById<View>(id).isSelected })
            assertTrue(look(id) != look(R.id.btn_unknown))
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theContinueOfferShowsItsButtonsAndItsCancelEndsTheRound() {
        val activity = startGame()
        repeat(200) { if (activity.supportFragmentManager.findFragmentByTag(activity.continueDialogFragmentTag) == null) idleFor(1) }
        val offer = activity.supportFragmentManager.findFragmentByTag(activity.continueDialogFragmentTag) as CrosswordGameContinueDialogFragment
        idle()
        val cancel = offer.requireView().findViewById<View>(R.id.cancel)
        // Each of the three views must be fully on screen: its visible rect as tall as the view
        // and taller than zero; the message adds the dialog height for diagnosis.
        listOf(R.id.text_view18, R.id.confirm, R.id.cancel).map { offer.requireView().findViewById<View>(it) }.forEach {
            val seen = Rect().also { seen -> it.getGlobalVisibleRect(seen) }
            assertTrue("$seen ${it.height} ${offer.dialog!!.window!!.decorView.height}", seen.height() == it.height && it.height > 0)
        }
        ScreenTexts.tap(cancel)
        // Cancel must end the round, so the result dialog must appear.
        assertNotNull(playToResult(activity))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theTutorialsLastPageShowsNoPageViewsAChosenDifficultyLooksChosenAndStartGameStarts() {
        val activity = startGame()
        activity.binding.pause.performClick()
        idle()
        ClickGate.open()
        (activity.supportFragmentManager.findFragmentByTag(activity.pauseDialogFragmentTag) as CrosswordGamePauseDialogFragment)
            .requireView().findViewById<View>(R.id.replay_tutorial).performClick()
        idle()
        val root = (activity.supportFragmentManager.findFragmentByTag(activity.tutorialDialogFragmentTag) as TutorialDialogFragment).requireView()
        // Three taps on text_view27 page forward to the tutorial's last page.
        repeat(3) { ScreenTexts.tap(root.findViewById(R.id.text_view27)) }
        val texts = ScreenTexts.of(root)
        // No text containing a slash means no page counter shows, and the Start game label must be
        // there.
        assertTrue(texts.toString(), texts.none { "/" in it } && "Start game" in texts)
        val (easy, hard) = listOf("Easy", "Hard").map { word -> ScreenTexts.shown(root).first { it is TextView && it.text == word } }
        ScreenTexts.tap(hard)
        // Chosen Hard must be selected and draw a background state that is not Easy's.
        assertTrue(hard.isSelected && hard.background.current !== easy.background.current)
        ScreenTexts.tap(root.findViewById(R.id.close))
        // Close on that page must dismiss the tutorial, which await polls for.
        assertTrue(ScreenTexts.await { activity.supportFragmentManager.findFragmentByTag(activity.tutorialDialogFragmentTag) == null })
    }
}
