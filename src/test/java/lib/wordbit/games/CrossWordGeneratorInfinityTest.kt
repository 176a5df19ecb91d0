/*
 * Exercises the crossword board generator directly on small char grids: placing words into a
 * shared board and word-to-cells map, checking fit against letters already on the board, and
 * building a one-line field. Cells are read as board[x][y].
 */
package lib.wordbit.games

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import org.junit.Test

class CrossWordGeneratorInfinityTest {

    /**
     * Rebuilds the placed word by ordering its cells on index and reading each board[x][y], so a
     * wrong cell or a wrong order fails the assert.
     */
    private fun spells(board: Array<CharArray>, data: List<CrossWordGeneratorInfinity.CharData>, word: String) {
        assertEquals(word, data.sortedBy { it.index }.joinToString("") { board[it.x][it.y].toString() })
    }

    @Test
    fun placedWordsCrossOnSharedLettersAndSpellOnTheBoard() {
        val gen = CrossWordGeneratorInfinity()
        val board = Array(4) { CharArray(4) { ' ' } }
        val map = HashMap<String, List<CrossWordGeneratorInfinity.CharData>>()
        assertTrue(gen.placeHorizontal("tea", board, map, 1, 4, 4, true))
        // The first fit is at the top-left, sharing the 't' of "tea".
        assertTrue(gen.placeVertical("toe", board, map, 2, 4, 4, true))
        assertEquals(0 to 0, map.getValue("toe").first().let { it.x to it.y })
        spells(board, map.getValue("tea"), "tea")
        spells(board, map.getValue("toe"), "toe")
    }

    @Test
    fun aDifferentLetterBlocksAndALongWordIsRefused() {
        val gen = CrossWordGeneratorInfinity()
        val board = Array(3) { CharArray(3) { ' ' } }
        board[0][0] = 'x'
        // The 'x' already at (0, 0) differs from the 'a', so "abc" cannot go there, while "xbc"
        // shares that letter and fits.
        assertFalse(gen.fitsHorizontal("abc", board, 0, 0))
        assertTrue(gen.fitsHorizontal("xbc", board, 0, 0))
        assertFalse(gen.placeHorizontal("abcd", board, HashMap(), 1, 3, 3, true))
    }

    @Test
    fun aTargetNoLongerAmongTheWordsEndsWithABoard() {
        val target = Triple<String, Any, Int>("apple", "", 1)
        val board = runBlocking {
            CrossWordGeneratorInfinity().generateCrossFieldOneLine(arrayListOf(), target, 3, 3, ConcurrentHashMap())
        }
        assertEquals(3, board.size)
    }
}
