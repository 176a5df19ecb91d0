/*
 * Fills a character board with words, each laid along one of four directions, and records where
 * each letter went. The board is indexed board[x][y], with x below wBlock and y below hBlock, and
 * a blank ' ' cell is free. The fits checks accept a cell that is blank or already holds the same
 * letter, so words may cross on shared letters. The place methods scan candidate starts in a fixed
 * or partly shuffled order, write the word at the first spot that fits, and store one CharData per
 * letter in charDataByWord. The three generate methods each build a fresh board, clear the
 * caller's quizMap and fill it with placed words keyed by lowercase text, and cache Item3 lookups
 * in itemByWord, whose size caps how many words the two batch generators add.
 */
package lib.wordbit.games

import android.graphics.Color
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3

class CrossWordGeneratorInfinity {
    /**
     * Passed as the easy argument to every place call.
     */
    val easyMode: Boolean = true
    /**
     * Keyed by the word as placed (spaces removed, case kept). Each successful placement
     * overwrites the list for that word, and this class never clears the map, so entries from
     * earlier boards remain.
     */
    val charDataByWord = HashMap<String, List<CharData>>()
    /**
     * Keyed by lowercase, space-free text. Its size is checked against maxCachedWords before each
     * word in generateGrid and generateCrossFieldOneLine. This class never removes entries, so
     * once it holds 10, those two methods place nothing and return a blank board.
     */
    val itemByWord = HashMap<String, Item3>()

    companion object {
        const val defaultBoardSize = 8
        const val maxCachedWords = 10 // ✅ 최대 10개만
        const val maxRetries = 10
        const val maxAttemptsPerWord = 10
        const val maxWordLength = 20
    }

    /**
     * Holds one placed letter: index is its position in word, and x, y are its board cell as first
     * and second array index. A word's list therefore runs in letter order.
     */
    data class CharData(
        val word: String,
        val char: Char,
        val color: Int,
        val index: Int,
        val x: Int,
        val y: Int
    )

    /**
     * Walks both indices up together from the start cell. There is no bounds check, so callers
     * keep startX and startY at most the board size minus the word length. An empty word always
     * fits.
     */
    fun fitsDiagonalDown(
        word: String,
        board: Array<CharArray>,
        startX: Int,
        startY: Int,
        easy: Boolean
    ): Boolean {
        for (i in word.indices) {
            val cell = board[startX + i][startY + i]
            if (cell != ' ' && cell != word[i]) return false
        }
        return true
    }

    /**
     * Letters go with x falling and y rising, so the first letter sits at the highest x. startX
     * must be at least the word length minus one to stay in range.
     */
    fun fitsDiagonalUp(
        word: String,
        board: Array<CharArray>,
        startX: Int,
        startY: Int,
        easy: Boolean
    ): Boolean {
        for (i in word.indices) {
            val cell = board[startX - i][startY + i]
            if (cell != ' ' && cell != word[i]) return false
        }
        return true
    }

    /**
     * Only the first index moves, so the word runs along x at a fixed y.
     */
    fun fitsVertical(
        word: String,
        board: Array<CharArray>,
        startX: Int,
        startY: Int
    ): Boolean {
        for (i in word.indices) {
            val cell = board[startX + i][startY]
            if (cell != ' ' && cell != word[i]) return false
        }
        return true
    }

    /**
     * Only the second index moves, so startY plus the word length must not exceed hBlock.
     */
    fun fitsHorizontal(
        word: String,
        board: Array<CharArray>,
        startX: Int,
        startY: Int
    ): Boolean {
        for (i in word.indices) {
            val cell = board[startX][startY + i]
            if (cell != ' ' && cell != word[i]) return false
        }
        return true
    }

    /**
     * Scans x, then y, in ascending order, so the word lands at the first fit nearest (0,0). With
     * wBlock = hBlock = 8 and a 3-letter word, starts run 0..5 on both axes. A word longer than
     * either side gives an empty range and returns false without touching the board.
     */
    fun placeDiagonalDown(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, List<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        for (x in 0..wBlock - word.length) {
            for (y in 0..hBlock - word.length) {
                if (fitsDiagonalDown(word, board, x, y, easy)) {
                    val charDataList = mutableListOf<CharData>()
                    for (i in word.indices) {
                        board[x + i][y + i] = word[i]
                        charDataList.add(CharData(word, word[i], color, i, x + i, y + i))
                    }
                    // Replaces any earlier list stored under the same word, even one from another
                    // board.
                    charDataMap[word] = charDataList
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same as placeDiagonalDown, except x is tried in random order, so the row varies between
     * calls while y is still the lowest that fits.
     */
    fun placeDiagonalDownByColumn(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, List<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        for (x in (0..wBlock - word.length).shuffled()) {
            for (y in 0..hBlock - word.length) {
                if (fitsDiagonalDown(word, board, x, y, easy)) {
                    val charDataList = mutableListOf<CharData>()
                    for (i in word.indices) {
                        board[x + i][y + i] = word[i]
                        charDataList.add(CharData(word, word[i], color, i, x + i, y + i))
                    }
                    charDataMap[word] = charDataList
                    return true
                }
            }
        }
        return false
    }

    /**
     * y is the outer loop and x starts at the word length minus one. For a 3-letter word on an
     * 8-wide board, x runs 2..7 and the letters fill x, x-1, x-2. The first fit has the lowest y,
     * then the lowest x.
     */
    fun placeDiagonalUpRowFirst(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, List<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        for (y in 0..hBlock - word.length) {
            for (x in word.length - 1 until wBlock) {
                if (fitsDiagonalUp(word, board, x, y, easy)) {
                    val charDataList = mutableListOf<CharData>()
                    for (i in word.indices) {
                        board[x - i][y + i] = word[i]
                        charDataList.add(CharData(word, word[i], color, i, x - i, y + i))
                    }
                    charDataMap[word] = charDataList
                    return true
                }
            }
        }
        return false
    }

    /**
     * Like placeDiagonalUpRowFirst, but the starting y values are shuffled.
     */
    fun placeDiagonalUpColumnFirst(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, List<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        for (y in (0..hBlock - word.length).shuffled()) {
            for (x in word.length - 1 until wBlock) {
                if (fitsDiagonalUp(word, board, x, y, easy)) {
                    val charDataList = mutableListOf<CharData>()
                    for (i in word.indices) {
                        board[x - i][y + i] = word[i]
                        charDataList.add(CharData(word, word[i], color, i, x - i, y + i))
                    }
                    charDataMap[word] = charDataList
                    return true
                }
            }
        }
        return false
    }

    /**
     * y is the outer loop over every position, and x only goes to wBlock minus the length, so each
     * y is tried from x = 0 upward before the next y. A word longer than wBlock never fits.
     */
    fun placeVertical(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, List<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        for (y in 0 until hBlock) {
            for (x in 0..wBlock - word.length) {
                if (fitsVertical(word, board, x, y)) {
                    val charDataList = mutableListOf<CharData>()
                    for (i in word.indices) {
                        board[x + i][y] = word[i]
                        charDataList.add(CharData(word, word[i], color, i, x + i, y))
                    }
                    charDataMap[word] = charDataList
                    return true
                }
            }
        }
        return false
    }

    /**
     * Shuffles the y order, so the line changes between calls while x is still the first that
     * fits.
     */
    fun placeVerticalByColumn(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, List<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        for (y in (0 until hBlock).shuffled()) {
            for (x in 0..wBlock - word.length) {
                if (fitsVertical(word, board, x, y)) {
                    val charDataList = mutableListOf<CharData>()
                    for (i in word.indices) {
                        board[x + i][y] = word[i]
                        charDataList.add(CharData(word, word[i], color, i, x + i, y))
                    }
                    charDataMap[word] = charDataList
                    return true
                }
            }
        }
        return false
    }

    /**
     * x is the outer loop and y stops at hBlock minus the length. The first fit is the lowest x,
     * then the lowest y.
     */
    fun placeHorizontal(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, List<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        for (x in 0 until wBlock) {
            for (y in 0..hBlock - word.length) {
                if (fitsHorizontal(word, board, x, y)) {
                    val charDataList = mutableListOf<CharData>()
                    for (i in word.indices) {
                        board[x][y + i] = word[i]
                        charDataList.add(CharData(word, word[i], color, i, x, y + i))
                    }
                    charDataMap[word] = charDataList
                    return true
                }
            }
        }
        return false
    }

    /**
     * Shuffles the x values before scanning, so the word goes on a random x.
     */
    fun placeHorizontalByRow(
        word: String,
        board: Array<CharArray>,
        charDataMap: HashMap<String, List<CharData>>,
        color: Int,
        wBlock: Int,
        hBlock: Int,
        easy: Boolean
    ): Boolean {
        for (x in (0 until wBlock).shuffled()) {
            for (y in 0..hBlock - word.length) {
                if (fitsHorizontal(word, board, x, y)) {
                    val charDataList = mutableListOf<CharData>()
                    for (i in word.indices) {
                        board[x][y + i] = word[i]
                        charDataList.add(CharData(word, word[i], color, i, x, y + i))
                    }
                    charDataMap[word] = charDataList
                    return true
                }
            }
        }
        return false
    }

    /**
     * Picks a hue from 0 to 359 at full saturation and value, giving an opaque bright color. Every
     * letter of one word shares it.
     */
    fun randomColor(): Int {
        val hue = Random.nextInt(360).toFloat()
        return Color.HSVToColor(floatArrayOf(hue, 1f, 1f))
    }

    /**
     * Tries each word in order on one fresh board and returns that board. A word counts as added
     * only if some strategy places it and WordBitItemManager returns an item whose examples list
     * is non-empty. Added words go into quizMap and itemByWord and are removed from the caller's
     * words list, so a later call continues with the rest.
     */
    suspend fun generateGrid(
        words: ArrayList<Triple<String, Any, Int>>,
        wBlock: Int,
        hBlock: Int,
        quizMap: ConcurrentHashMap<String, Triple<String, Any, Int>>
    ): Array<CharArray> {
        val board = Array(wBlock) { CharArray(hBlock) { ' ' } }
        val addedSet = mutableListOf<Triple<String, Any, Int>>()
        quizMap.clear()

        for (word in words) {
            try {
                if (itemByWord.size >= maxCachedWords) break

                // Spaces are stripped before placing, so a phrase occupies one unbroken run of
                // cells.
                val cleanText = word.first.replace(" ", "")
                val color = randomColor()
                Random.nextInt(4)
                val strategies = arrayOf(0, 1, 2, 3)
                // Shuffling the four strategy codes makes the direction random while still falling
                // back to the other three when one finds no room.
                strategies.shuffle()

                var selectedItem: Item3? = null

                for (strategy in strategies) {
                    val placed = when (strategy) {
                        0 -> placeVertical(
                            cleanText,
                            board,
                            charDataByWord,
                            color,
                            wBlock,
                            hBlock,
                            easyMode
                        )
                        1 -> placeHorizontal(
                            cleanText,
                            board,
                            charDataByWord,
                            color,
                            wBlock,
                            hBlock,
                            easyMode
                        )
                        2 -> placeDiagonalDown(
                            cleanText,
                            board,
                            charDataByWord,
                            color,
                            wBlock,
                            hBlock,
                            easyMode
                        )
                        3 -> placeDiagonalUpRowFirst(
                            cleanText,
                            board,
                            charDataByWord,
                            color,
                            wBlock,
                            hBlock,
                            easyMode
                        )
                        else -> false
                    }

                    // The first successful placement ends the strategy loop, even when no usable
                    // item is found.
                    if (placed) {
                        val item = WordBitItemManager.getItem3(word.third)
                        if (item != null &&
                            item.itemData?.examples?.isNotEmpty() == true
                        ) {
                            selectedItem = item
                        }
                        break
                    }
                }

                // A word placed without a usable item stays on the board and in charDataByWord,
                // but it is left out of quizMap and itemByWord and is not removed from words.
                selectedItem ?: continue

                // A failure inside put is swallowed, so the item is still cached below.
                runCatching {
                    quizMap.put(cleanText.lowercase(), word)
                }

                itemByWord[cleanText.lowercase()] = selectedItem
                addedSet.add(word)

            } catch (e: Exception) {
                // An exception for one word is printed and the loop moves on to the next word.
                // Letters already written stay on the board.
                e.printStackTrace()
            }
        }

        // Triples compare by value, so every entry equal to an added one is removed, duplicates
        // included.
        words.removeAll(addedSet.toSet())
        return board
    }

    /**
     * Unlike generateGrid, every placed word is registered in quizMap and removed from words
     * whether or not it has an item. Only the target word, matched after removing spaces, is
     * cached in itemByWord.
     */
    suspend fun generateCrossFieldOneLine(
        words: ArrayList<Triple<String, Any, Int>>,
        target: Triple<String, Any, Int>,
        wBlock: Int,
        hBlock: Int,
        quizMap: ConcurrentHashMap<String, Triple<String, Any, Int>>
    ): Array<CharArray> {
        val board = Array(wBlock) { CharArray(hBlock) { ' ' } }
        val addedSet = mutableListOf<Triple<String, Any, Int>>()
        quizMap.clear()

        for (word in words) {
            try {
                if (itemByWord.size >= maxCachedWords) break

                val cleanText = word.first.replace(" ", "")
                val color = randomColor()
                Random.nextInt(4)
                val strategies = arrayOf(0, 1, 2, 3)
                strategies.shuffle()

                for (strategy in strategies) {
                    val placed = when (strategy) {
                        0 -> placeVertical(
                            cleanText,
                            board,
                            charDataByWord,
                            color,
                            wBlock,
                            hBlock,
                            easyMode
                        )
                        1 -> placeHorizontal(
                            cleanText,
                            board,
                            charDataByWord,
                            color,
                            wBlock,
                            hBlock,
                            easyMode
                        )
                        2 -> placeDiagonalDown(
                            cleanText,
                            board,
                            charDataByWord,
                            color,
                            wBlock,
                            hBlock,
                            easyMode
                        )
                        3 -> placeDiagonalUpRowFirst(
                            cleanText,
                            board,
                            charDataByWord,
                            color,
                            wBlock,
                            hBlock,
                            easyMode
                        )
                        else -> false
                    }

                    if (placed) {
                        quizMap[cleanText.lowercase()] = word

                        val item = WordBitItemManager.getItem3(word.third)
                        // The match is case-sensitive, while the cache key is lowercased.
                        if (item != null && cleanText == target.first.replace(" ", "")) {
                            itemByWord[cleanText.lowercase()] = item
                        }

                        addedSet.add(word)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        words.removeAll(addedSet.toSet())

        // This repeats on a fresh board with the leftover words, clearing quizMap again, until the
        // target has an item, the target is no longer in words, or no word could be placed.
        if (itemByWord.containsKey(target.first.replace(" ", "").lowercase()).not() &&
            addedSet.isNotEmpty() &&
            words.any { it.first == target.first }
        ) {
            // Each pass removes at least one word, so the recursion depth is at most the original
            // size of words. Boards from earlier passes are dropped, but their charDataByWord
            // entries remain.
            return generateCrossFieldOneLine(words, target, wBlock, hBlock, quizMap)
        }
        return board
    }

    /**
     * Places one word with a single randomly chosen direction and no fallback. If that direction
     * has no room, the returned board is blank and quizMap stays empty. It does not check
     * maxCachedWords or require examples, so any item found is cached.
     */
    suspend fun generateSingleWordGrid(
        wordItem: Triple<String, Any, Int>,
        wBlock: Int,
        hBlock: Int,
        quizMap: ConcurrentHashMap<String, Triple<String, Any, Int>>
    ): Array<CharArray> {
        val board = Array(wBlock) { CharArray(hBlock) { ' ' } }
        val addedSet = mutableListOf<Triple<String, Any, Int>>()
        quizMap.clear()

        try {
            val cleanText = wordItem.first.replace(" ", "")
            val color = randomColor()

            // Uses the shuffled-order place variants, so repeated calls put the word in different
            // spots.
            val strategy = Random.nextInt(4)

            val placed = when (strategy) {
                0 -> placeVerticalByColumn(
                    cleanText,
                    board,
                    charDataByWord,
                    color,
                    wBlock,
                    hBlock,
                    easyMode
                )
                1 -> placeHorizontalByRow(
                    cleanText,
                    board,
                    charDataByWord,
                    color,
                    wBlock,
                    hBlock,
                    easyMode
                )
                2 -> placeDiagonalDownByColumn(
                    cleanText,
                    board,
                    charDataByWord,
                    color,
                    wBlock,
                    hBlock,
                    easyMode
                )
                3 -> placeDiagonalUpColumnFirst(
                    cleanText,
                    board,
                    charDataByWord,
                    color,
                    wBlock,
                    hBlock,
                    easyMode
                )
                else -> false
            }

            if (placed) {
                quizMap[cleanText.lowercase()] = wordItem

                val item = WordBitItemManager.getItem3(wordItem.third)
                if (item != null) {
                    itemByWord[cleanText.lowercase()] = item
                }

                addedSet.add(wordItem)
            }

        } catch (e: Exception) {
            // Errors are printed and the board is returned as it stands.
            e.printStackTrace()
        }

        return board
    }
}
