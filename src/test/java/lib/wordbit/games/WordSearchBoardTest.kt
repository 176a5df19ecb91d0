package lib.wordbit.games

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import kotlinx.coroutines.runBlocking
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.ConcurrentHashMap

/**
 * Every word the board reports hidden can be read off the grid along its cells, either way; on a
 * phone-sized screen each word search lays out its grid, and a drag across a hidden word finds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class WordSearchBoardTest {
    @Before
    fun setUp() {
        GameTestApp.use()
    }

    @Test
    fun hiddenWordsLieOnTheGridAndReadBothWays() = runBlocking {
        val words = listOf("apple", "water", "tree", "cat", "dog", "house").map { Triple(it, "", null as Any?) }
        val quizMap = ConcurrentHashMap<String, Triple<String, Any?, Any?>>()
        val (generator, grid) = buildWordSearchGrid(words, quizMap)
        assertEquals(CrosswordGenerator.GRID_WIDTH, grid.size)
        assertTrue(quizMap.isNotEmpty())
        quizMap.keys.forEach { word ->
            val cells = generator.wordPlacements.getValue(word)
            assertEquals(word, cells.joinToString("") { grid[it.x][it.y].toString() })
            assertEquals(word, matchHiddenWord(word.reversed().uppercase(), quizMap))
        }
        assertTrue(grid.all { column -> column.all { it in 'a'..'z' } })
        assertNull(matchHiddenWord("zzzzz", quizMap))
    }

    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** The screens leave the process-wide event bus as they do when closed. */
    @After
    fun tearDown() = started.forEach { it.pause().stop().destroy() }

    private fun idle() = repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    /** The cells (column, row) along which [word] reads on [grid], in a straight line. */
    private fun cellsOf(word: String, grid: Array<CharArray>): List<Pair<Int, Int>> {
        for (c in grid.indices) for (r in grid[c].indices) for (dc in -1..1) for (dr in -1..1) {
            val cells = word.indices.map { c + it * dc to r + it * dr }
            if ((dc != 0 || dr != 0) && cells.all { (x, y) -> grid.getOrNull(x)?.getOrNull(y) != null } &&
                cells.map { (x, y) -> grid[x][y] }.joinToString("") == word) return cells
        }
        error("$word is not on the grid")
    }

    /**
     * Drags through the screen's window from the first to the last cell of a hidden word of
     * [views] once its stage is up, and answers the word. [hidden] is the screen's word list.
     */
    private fun dragAHiddenWord(activity: android.app.Activity, views: WordSearchScreenViews, hidden: Map<String, *>): String {
        val grid = views.grid
        repeat(100) { if (hidden.isEmpty() || views.means.text.isEmpty()) idle() }
        idle()
        assertTrue(hidden.isNotEmpty())
        assertTrue(grid.height > 0)
        val word = hidden.keys.first()
        val cells = cellsOf(word, grid.gridData.map { column -> column.map { it.first }.toCharArray() }.toTypedArray())
        // Cells are square, the grid's columns across and its rows down.
        val size = minOf(grid.width.toFloat() / grid.gridData.size, grid.height.toFloat() / grid.gridData[0].size)
        val at = IntArray(2).also { grid.getLocationInWindow(it) }
        fun touch(action: Int, cell: Pair<Int, Int>) {
            val now = SystemClock.uptimeMillis()
            val x = at[0] + (cell.first + 0.5f) * size
            val y = at[1] + (cell.second + 0.5f) * size
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, cells.first())
        touch(MotionEvent.ACTION_MOVE, cells.last())
        touch(MotionEvent.ACTION_UP, cells.last())
        idle()
        return word
    }

    @Test
    fun aNewInstallsTimeAttackHasTheBeginnerWordsAndADragFindsOne() {
        val activity = Robolectric.buildActivity(AlphaCrossActivity::class.java).also { started += it }.setup().get()
        val word = dragAHiddenWord(activity, activity.binding, activity.quizMap)
        // A new install plays the beginner group, saved as the game category -1.
        assertTrue(SharedPreferenceManager.getString("DEFAULT_CATEGORY", "")!!.contains("\"id\":-1"))
        assertEquals(listOf(word), activity._viewModel.correctWords.value)
        assertTrue(activity.binding.means.text.contains("✓ $word"))
    }

    @Test
    fun theInfiniteGridTakesADragToo() {
        SharedPreferenceManager.putInt2("WORD_SEARCH_INFINITY_CRR_LEVEL", -1)
        val activity = Robolectric.buildActivity(AlphaCrossInfinityActivity::class.java).also { started += it }.setup().get()
        val word = dragAHiddenWord(activity, activity.binding, activity.quizMap)
        assertTrue(word in activity.checkedWords)
    }
}
