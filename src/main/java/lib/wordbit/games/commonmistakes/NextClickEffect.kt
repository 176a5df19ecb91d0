/*
 * Declares a private function whose empty body has no effect.
 */
package lib.wordbit.games.commonmistakes

private fun nextClickEffect() {
}
