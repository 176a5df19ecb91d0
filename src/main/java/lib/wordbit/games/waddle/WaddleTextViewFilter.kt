/*
 * Predicate that is true only for WaddleTextView instances, and false for null.
 */
package lib.wordbit.games.waddle

internal object WaddleTextViewFilter : (Any?) -> Boolean {
    override fun invoke(v: Any?): Boolean = v is WaddleTextView
}
