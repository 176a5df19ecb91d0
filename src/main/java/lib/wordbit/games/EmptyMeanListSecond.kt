/*
 * A list function that ignores its input and always returns an empty list.
 */
package lib.wordbit.games

object EmptyMeanListSecond : (List<WordMean>) -> List<WordMean> {
    override fun invoke(it: List<WordMean>): List<WordMean> {
        return emptyList()
    }
}
