/*
 * Places words on a character grid indexed as grid[x][y], with x below wBlock and y below hBlock.
 * Directions are tried in random order, with up to MAX_ATTEMPTS random starts each. A cell accepts
 * a letter if it is blank or already holds that same letter, so words may cross on shared letters.
 * Every placed word's cells go into wordPlacements, and generateGrid also records the word in the
 * caller's quizMap and in wordTags under its lowercased form. A word that fits in no direction is
 * skipped.
 */
package lib.wordbit.games

import android.graphics.Color
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.utils.TagsHandler

class CrosswordGenerator {
    companion object{
        const val GRID_WIDTH = 8
        const val GRID_HEIGHT = 5
        const val MIN_WORDS = 10
        const val MAX_WORDS = 10
        /**
         * Number of random start cells tried in one direction before that direction is given up
         * for the current word.
         */
        const val MAX_ATTEMPTS = 20;
    }

    /**
     * One placed letter: the word it belongs to, the letter, the word's shared color, its position
     * in the word, and its cell as board[x][y].
     */
    data class CharData(
        val word: String,
        val char: Char,
        val color: Int,
        val index: Int,
        val x: Int,
        val y: Int
    )

    private val easyMode: Boolean = true

    /**
     * Cells of each placed word, keyed by the word with spaces removed and its case kept. A later
     * placement of the same key replaces the entry, and entries build up across generateGrid calls
     * on one instance.
     */
    val wordPlacements = HashMap<String, MutableList<CharData>>()

    /**
     * Tags of each placed word's examples, keyed by the lowercased word, as filled in by
     * generateGrid.
     */
    val wordTags = HashMap<String, Set<String>>()

    /**
     * Hue is random in 0..359 degrees, and saturation and value are both 1, so every color is
     * fully vivid; hue 120, for example, gives pure green.
     */
    fun randomColor(): Int {
        return Color.HSVToColor(floatArrayOf(Random.nextInt(360).toFloat(), 1f, 1f))
    }

    /**
     * Walks the second index from startY; the caller must keep startY + word.length within the
     * row, because no bounds are checked here.
     */
    fun canPlaceHorizontal(
        word: String,
        board: Array<CharArray>,
        startX: Int,
        startY: Int,
    ):Boolean{
        word.forEachIndexed { i, c ->
            val placedChar = board[startX][startY + i]
            if (placedChar != ' ' && placedChar != c) {
                return false
            }
        }
        return true
    }

    fun placeHorizontal(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, MutableList<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        repeat(MAX_ATTEMPTS) {
            val startX = Random.nextInt(wBlock)
            // The bound must be positive, so a word longer than hBlock makes nextInt throw
            // IllegalArgumentException. For example, with hBlock 5 a 5-letter word gets bound 1
            // and can only start at y 0.
            val startY = Random.nextInt(hBlock - word.length + 1)
            if (canPlaceHorizontal(word, board, startX, startY)) {
                val placedChars = mutableListOf<CharData>()
                word.forEachIndexed { i, c ->
                    board[startX][startY + i] = c
                    placedChars.add(CharData(word, c, color, i, startX, startY + i))
                }
                // The list is stored only after every letter is written, so a failed attempt
                // leaves both the board and the map untouched.
                charDataMap[word] = placedChars
                return true
            }
        }
        return false
    }

    fun canPlaceVertical(
        word: String,
        board: Array<CharArray>,
        startX: Int,
        startY: Int,
    ): Boolean {
        word.forEachIndexed { i, c ->
            val placedChar = board[startX + i][startY]
            if (placedChar != ' ' && placedChar != c) {
                return false
            }
        }
        return true
    }

    fun placeVertical(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, MutableList<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        repeat(MAX_ATTEMPTS) {
            // Same rule as horizontal but along x: a word longer than wBlock throws, and otherwise
            // startX + length never exceeds wBlock.
            val startX = Random.nextInt(wBlock - word.length + 1)
            val startY = Random.nextInt(hBlock)
            if (canPlaceVertical(word,board,startX,startY)) {
                val placedChars = mutableListOf<CharData>()
                word.forEachIndexed { i, c ->
                    board[startX + i][startY] = c
                    placedChars.add(CharData(word, c, color, i, startX + i, startY))
                }
                charDataMap[word] = placedChars
                return true
            }
        }
        return false
    }

    fun canPlaceDiagonalUp(
        word: String,
        board: Array<CharArray>,
        startX: Int,
        startY: Int,
        easy: Boolean
    ): Boolean {
        word.forEachIndexed { i, c ->
            val placedChar = board[startX - i][startY + i]
            if (placedChar != ' ' && placedChar != c) {
                return false
            }
        }
        return true
    }

    fun placeDiagonalUp(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, MutableList<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        repeat(MAX_ATTEMPTS) {
            // x falls as the word advances, so the start sits at least length - 1 from 0. For
            // example, with wBlock 8 and a 3-letter word, startX lies in 2..7 and the last letter
            // lands at x 0..5.
            val startX = Random.nextInt(wBlock - word.length + 1) + word.length - 1
            val startY = Random.nextInt(hBlock - word.length + 1)
            if (canPlaceDiagonalUp(word,board,startX,startY,easy)) {
                val placedChars = mutableListOf<CharData>()
                word.forEachIndexed { i, c ->
                    board[startX - i][startY + i] = c
                    placedChars.add(CharData(word, c, color, i, startX - i, startY + i))
                }
                charDataMap[word] = placedChars
                return true
            }
        }
        return false
    }

    fun canPlaceDiagonalDown(
        word: String,
        board: Array<CharArray>,
        startX: Int,
        startY: Int,
        easy: Boolean
    ): Boolean {
        word.forEachIndexed { i, c ->
            val placedChar = board[startX + i][startY + i]
            if (placedChar != ' ' && placedChar != c) {
                return false
            }
        }
        return true
    }

    fun placeDiagonalDown(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, MutableList<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        repeat(MAX_ATTEMPTS) {
            val startX = Random.nextInt(wBlock - word.length + 1)
            // Both indices grow together, so the word must fit in each dimension; any word longer
            // than the smaller of wBlock and hBlock throws.
            val startY = Random.nextInt(hBlock - word.length + 1)
            if (canPlaceDiagonalDown(word,board,startX,startY,easy)) {
                val placedChars = mutableListOf<CharData>()
                word.forEachIndexed { i, c ->
                    board[startX + i][startY + i] = c
                    placedChars.add(CharData(word, c, color, i, startX + i, startY + i))
                }
                charDataMap[word] = placedChars
                return true
            }
        }
        return false
    }

    suspend fun generateGrid(words: List<Triple<String, Any?, Any?>>,wBlock: Int,hBlock: Int, limit: Int,quizMap:ConcurrentHashMap<String, Triple<String, Any?, Any?>>): Array<CharArray> {
        // Blank cells hold ' ', which the placement checks treat as free.
        val grid = Array(wBlock) { CharArray(hBlock) { ' ' } }
        // take copes with a limit larger than the list by using every word.
        for(word in words.take(limit)) {
            try {
                // Spaces are dropped so a phrase occupies one unbroken run of cells.
                val cleanedWord = word.first.replace(" ", "")
                val color = randomColor()
                val tries = Random.nextInt(4)
                // Directions are shuffled per word, and the first one that places the word stops
                // the loop.
                val range = listOf(0, 1, 2, 3).shuffled()
                for (direction in range) {
                    val placed = try {
                        when (direction) {
                            0 -> placeVertical(cleanedWord, grid, wordPlacements, color, wBlock, hBlock, easyMode)
                            1 -> placeHorizontal(cleanedWord, grid, wordPlacements, color, wBlock, hBlock, easyMode)
                            2 -> placeDiagonalDown(cleanedWord, grid, wordPlacements, color, wBlock, hBlock, easyMode)
                            3 -> placeDiagonalUp(cleanedWord, grid, wordPlacements, color, wBlock, hBlock, easyMode)
                            else -> false
                        }
                    } catch (e: IllegalArgumentException) {
                        // Raised by Random.nextInt when the word is too long for this direction,
                        // so the next direction is tried.
                        false
                    }
                    if (placed) {
                        // quizMap keeps the full original triple under the lowercased letters.
                        val key = cleanedWord.lowercase()
                        quizMap[key] = word
                        // The third element is used as the item id. The item's examples are parsed
                        // into tags and deduplicated, and a missing item or examples list gives an
                        // empty set.
                        wordTags[key] = WordBitItemManager.getItem(word.third as Int)?.itemData?.examples?.map {
                            TagsHandler.parseTag(it)
                        }?.toSet().orEmpty()
                        break
                    }
                }
            }catch (e:Exception){
                // Any other failure for this word is printed, and the loop continues with the next
                // word.
                e.printStackTrace()
            }
        }
        return grid
    }
}
