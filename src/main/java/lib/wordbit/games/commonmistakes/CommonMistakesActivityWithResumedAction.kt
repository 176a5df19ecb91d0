/*
 * A no-op action object; invoking it does nothing and returns Unit.
 */
package lib.wordbit.games.commonmistakes

object CommonMistakesActivityWithResumedAction : () -> Unit {
    override fun invoke() = Unit
}
