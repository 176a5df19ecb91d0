/*
 * Holds a word, its distinct meanings, a meaning index and an answered flag.
 */
package lib.wordbit.games

data class WordMean(
    val word: String = "",
    val means: Set<String> = setOf(),
    val meanIndex: Int = 0,
    val hasAnswered: Boolean = false,
)
