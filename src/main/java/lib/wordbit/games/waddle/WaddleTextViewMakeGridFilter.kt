/*
 * True only for WaddleTextView instances; null and other types give false.
 */
package lib.wordbit.games.waddle

object WaddleTextViewMakeGridFilter : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean = p1 is WaddleTextView
}
