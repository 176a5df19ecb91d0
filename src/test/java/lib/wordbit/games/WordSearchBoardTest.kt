package lib.wordbit.games

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentHashMap

/** Every word the board reports hidden can be read off the grid along its cells, either way. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordSearchBoardTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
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
}
