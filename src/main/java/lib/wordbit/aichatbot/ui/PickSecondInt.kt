/*
 * Stateless two-Int function that ignores its first argument and returns the second.
 */
package lib.wordbit.aichatbot.ui

object PickSecondInt : (Int, Int) -> Int {
    override fun invoke(
        first: Int,
        second: Int,
    ): Int {
        return second
    }
}
