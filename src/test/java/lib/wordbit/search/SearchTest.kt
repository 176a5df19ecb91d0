/*
 * Drives the main screen's search drawer end to end under Robolectric, against a local search
 * server loaded with the app's shipped content database. setUp loads the test data, marks the
 * tutorial done, opens the click gate, copies content.db out of the assets, starts the server on
 * that copy and stores its url; tearDown stops it. Each test builds MainActivity, types into the
 * drawer's EditText and submits through the IME search action. The search and the card load finish
 * off the main thread, so every check after them polls with waitFor or ScreenTexts.await.
 */
package lib.wordbit.search

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.SharedPreferenceManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.layouts.ScreenTexts
import lib.wordbit.learning.LearnFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.search.SearchServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The main screen's search drawer: a word typed in is searched on the search server (its
 * stand-in over the shipped content), the search is kept in the history, and a word found becomes
 * the study card.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Created fresh in each setUp and stopped in tearDown, so no server outlives its test.
     */
    private lateinit var server: SearchServer

    @Before
    fun setUp() {
        val app = DataTestSetup.start()
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        lib.page.core.util.ClickGate.open()
        // The server takes a file, so the asset is first copied out to the cache directory; use
        // closes both streams even if the copy throws.
        val content = File(app.cacheDir, "content.db")
        app.assets.open("content.db").use { input -> content.outputStream().use { input.copyTo(it) } }
        server = SearchServer(content).start()
        // The url is read from the started server and stored under key_search_server_url, the key
        // the drawer's search is expected to reach it through.
        SharedPreferenceManager.putString2("key_search_server_url", server.url)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The drawer's search and the card load run off the main thread: run the main looper until done. */
    private fun waitFor(done: () -> Boolean) {
        // At most 200 rounds of 25 ms, about five seconds. Running out is silent, so the assertion
        // after each call is what reports a timeout.
        repeat(200) {
            if (done()) return
            // Idling runs whatever the background work has posted back to the main thread; the
            // sleep gives that work time to finish between rounds.
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
    }

    @Test
    fun aWordSearchedInTheDrawerIsFoundOnTheServerAndATappedResultBecomesTheCard() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val learn = { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LearnFragment }
        // The first card loads asynchronously, and with the shipped content it is apple.
        waitFor { learn()?.mItem != null }
        assertEquals("apple", learn()!!.mItem!!.word)

        // The click opens the drawer; idling lets its views attach before they are looked up.
        activity.binding.actionbar.btnSearch.performClick()
        ShadowLooper.idleMainLooper()
        val drawer = activity.binding.containerSearch
        val edit = drawer.findViewById<EditText>(R.id.search_edit)
        edit.setText("friend")
        // Takes the same path as the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val results = drawer.findViewById<RecyclerView>(R.id.list_result)
        // Waits until the results list has bound and laid out its first row.
        waitFor { results.findViewHolderForAdapterPosition(0) != null }
        val first = results.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals("friend", first.text.toString())
        // The history cursor's first row must hold the word just searched, so the search was
        // recorded by the time its results showed.
        DataManager.getSearchHistoryCursor().use { c ->
            c.moveToFirst()
            assertEquals("friend", c.getString(c.getColumnIndexOrThrow("key_word")))
        }

        // Advances the clock a second before the tap, since taps closer than 100 ms to the last
        // one are dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        first.performClick()
        waitFor { learn()?.mItem?.word == "friend" }
        assertEquals("friend", learn()!!.mItem!!.word)
        assertEquals("friend", WordBitItemManager.getCurrentItem()!!.word)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Choosing a result closes the drawer but leaves the results list visible.
        assertFalse(activity.binding.layoutDrawerLayout.isDrawerOpen(GravityCompat.END))
        assertEquals(View.VISIBLE, results.visibility)
    }

    @Test
    fun anEmptiedBoxShowsThePastSearchesAgainAndATappedOneRunsAgain() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ScreenTexts.tap(activity.binding.actionbar.btnSearch)
        // the drawer slides in as frames are drawn, and Robolectric draws none: draw them here
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Each poll draws the whole window into a 1x1 bitmap, which advances the slide until the
        // drawer reports open.
        assertTrue(ScreenTexts.await { activity.window.decorView.draw(frame); activity.binding.layoutDrawerLayout.isDrawerOpen(GravityCompat.END) })
        val drawer = activity.binding.containerSearch
        val edit = drawer.findViewById<EditText>(R.id.search_edit)
        val history = drawer.findViewById<RecyclerView>(R.id.list_history)
        val results = drawer.findViewById<RecyclerView>(R.id.list_result)
        edit.setText("friend")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A submitted search swaps the lists: results shown, history hidden.
        assertTrue(ScreenTexts.await { results.isShown && !history.isShown })

        edit.setText("")
        // The row is matched by its text and a nonzero height, so a row that is not yet laid out
        // is never tapped.
        val row = { ScreenTexts.shown(history).firstOrNull { it is TextView && it.text.toString() == "friend" && it.height > 0 } }
        assertTrue(ScreenTexts.await { row() != null })
        ScreenTexts.tap(row()!!)
        // Tapping a past search puts its word back in the box and runs it again, which swaps the
        // lists once more.
        assertEquals("friend", edit.text.toString())
        assertTrue(ScreenTexts.await { results.isShown && !history.isShown })
    }
}
