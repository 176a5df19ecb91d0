/*
 * Exercises the time attack game and the leaderboard screen against FirebaseFirestore, using
 * ShadowAdvertisingIdClient for the advertising id. One test stores a rival score, plays a round
 * until its clock runs out, waits for ScoreConn to return the new score, and then reads the
 * board's list in order. The others check the share sheet, the order of texts in a row, and a
 * board of 30 scores that must keep its buttons on screen. waitFor advances the main looper's
 * clock in steps, so timed game logic runs without real waiting.
 */
package lib.wordbit.games.leaderboard

import lib.wordbit.layouts.ScreenTexts
import lib.wordbit.R
import lib.page.core.util.ClickGate
import android.widget.TextView
import android.graphics.Rect
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.games.AlphaCrossActivity
import lib.wordbit.games.LeaderBoardActivity
import lib.wordbit.games.ScoreConn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.util.concurrent.TimeUnit

/**
 * J32: a time attack round where one word is found and the time runs out saves its score; the
 * leaderboard then lists it with another player's stored score, best first, and shows it as mine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAdvertisingIdClient::class])
class LeaderBoardActivityTest {

    /**
     * Up to 200 rounds. Each advances the main looper's clock by millis and runs what comes due,
     * checks the condition, and then sleeps 50 ms so background work can post. With the default
     * 100 ms this covers 20 s of looper time; the result is false if the condition never holds.
     */
    private fun waitFor(millis: Long = 100, condition: () -> Boolean): Boolean {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun aFinishedRoundIsListedWithTheOtherScores() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SharedPreferenceManager.putString2("GAME_NICK", "Tester")
        // The rival's score of 1 carries the test app's package name, game 0 and
        // leaderBoardVersion 1; the final assertion expects it listed after the player's score.
        FirebaseFirestore.getInstance().collection(ScoreConn.getCollectionName()).add(
            hashMapOf<String, Any?>("score" to 1, "time" to 5000L, "nick" to "Rival", "game" to 0,
                "leaderBoardVersion" to 1, "package" to app.packageName)
        )
        // The main screen opens the content database the game's words come from.
        WordBitItemManager.initDatabase()
        // the player picks the game's category: the one that holds "apple"
        val apple = WordBitItemManager.searchItems("apple", 0).first { it.getWord() == "apple" }
        // DEFAULT_CATEGORY holds a JSON list whose one entry has the id of the category that
        // contains "apple", so the round's words come from that category.
        SharedPreferenceManager.putString2("DEFAULT_CATEGORY", "[{\"id\":${apple.categoryId},\"category\":\"c\"}]")

        val game = Robolectric.buildActivity(AlphaCrossActivity::class.java).setup().get()
        // On failure, the message shows both header texts and the size of quizMap.
        if (!waitFor { game.gridView.wordPositions.isNotEmpty() }) fail("no board: ${game.binding.left.text}/${game.binding.right.text}/${game.quizMap.size}")
        val (word, cells) = game.gridView.wordPositions.entries.first()
        // onSelected is called directly with a hidden word and its cells, standing in for a drag
        // across them; it must answer true.
        assertTrue(game.gridView.onSelected!!(word, cells))
        assertTrue("no score", waitFor { game.totalScore > 0 })
        val score = game.totalScore
        // the clock runs out, and the continue offer with it: the result saves the new best
        assertTrue("not saved", waitFor(5000) { runBlocking { ScoreConn.fetchUserScores("Tester") }?.score == score })

        val board = Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get()
        assertTrue("not listed", waitFor { board.binding.myScore.text.toString() == score.toString() })
        val top = board.viewModel.stateFlow.value.topScores
        // The list is read from the view model's state, so it shows the order the board holds,
        // with Tester's score ahead of Rival's 1.
        assertEquals(listOf("Tester" to score, "Rival" to 1), top.map { it.nick to it.score })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aShareFromTheBoardShowsTheSharedSheetWhoseCloseClosesIt() {
        val board = Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get()
        // Tapping share alone does not bring up the sheet in this test.
        ScreenTexts.tap(board.binding.share)
        // The chooser sends the board's share action once a target is picked.
        board.sendBroadcast(Intent(board.shareToFriendAction).setPackage(board.packageName))
        // The sheet is looked up again on every call, so the awaits below see it appear and go
        // away.
        val sheet = { board.supportFragmentManager.findFragmentByTag(board.shareGameSuccessDialogFragmentTag) }
        assertTrue(ScreenTexts.await { sheet()?.view?.isLaidOut == true })
        val root = sheet()!!.requireView()
        assertTrue(ScreenTexts.of(root).toString(), ScreenTexts.of(root).any { it.startsWith("Shared") })
        val close = root.findViewById<TextView>(R.id.text_view36)
        // The close view must be on screen at its full height: its visible rect exists, is exactly
        // as tall as the view, and that height is above 0.
        assertTrue(Rect().let { close.getGlobalVisibleRect(it) && it.height() == close.height && close.height > 0 })
        ClickGate.open()
        ScreenTexts.tap(close)
        // After the tap, no fragment holds the sheet's tag any more.
        assertTrue(ScreenTexts.await { sheet() == null })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun eachRowReadsItsRankNameAndScoreInTurn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FirebaseFirestore.getInstance().collection(ScoreConn.getCollectionName()).add(
            hashMapOf<String, Any?>("score" to 99999, "time" to 5000L, "nick" to "Leader", "game" to 0,
                "leaderBoardVersion" to 1, "package" to app.packageName)
        )
        val board = Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get()
        assertTrue(ScreenTexts.await(10) { board.binding.list.childCount > 0 })
        // Only texts with a non-zero width are kept, so hidden texts of the first row do not
        // count.
        val row = ScreenTexts.shown(board.binding.list.getChildAt(0)).filterIsInstance<TextView>().filter { it.width > 0 }
        // The first row reads, in child order, the rank 1, the name Leader and the score 99999.
        assertEquals(listOf("1", "Leader", "99999"), row.map { it.text.toString() })
        val at = row.map { Rect().also { r -> it.getGlobalVisibleRect(r) } }
        // Each text ends at or before the left edge of the next one, so the three sit left to
        // right and do not overlap; the message prints the rects.
        assertTrue(at.toString(), at.zipWithNext().all { (a, b) -> a.right <= b.left })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aFullBoardKeepsMyRankPlaySeasonAndShareOnTheScreenAndPlayStartsAGame() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Fixed document ids player1 to player30 let the scores be removed afterwards. They hold
        // scores 100 to 129, for Player0 to Player29.
        val players = (1..30).map { FirebaseFirestore.getInstance().collection(ScoreConn.getCollectionName()).document("player$it") }
        players.forEachIndexed { i, player -> player.set(hashMapOf<String, Any?>("score" to 100 + i, "time" to 5000L, "nick" to "Player$i",
            "game" to 0, "leaderBoardVersion" to 1, "package" to app.packageName)) }
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The active network is given the internet capability before the board is built.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val board = Robolectric.buildActivity(LeaderBoardActivity::class.java).setup().get()
        // The wait ends when the adapter holds at least 30 items and some rows are laid out.
        assertTrue(ScreenTexts.await(10) { (board.binding.list.adapter?.itemCount ?: 0) >= 30 && board.binding.list.childCount > 0 })
        // The 30 scores are deleted as soon as the board has loaded them, so later tests do not
        // list them.
        players.forEach { it.delete() }
        for (view in with(board.binding) { listOf(myRank, play, season, share) })
            // Each of my rank, play, season and share must be fully visible at a non-zero height
            // even with the list full; the message gives the view's y.
            assertTrue("${view.y}", Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height && view.height > 0 })
        ScreenTexts.tap(board.binding.play)
        // peekNextStartedActivity reads the started intent without removing it, and it must name
        // AlphaCrossActivity.
        assertTrue(ScreenTexts.await { shadowOf(board).peekNextStartedActivity()?.component?.className == AlphaCrossActivity::class.java.name })
    }
}
