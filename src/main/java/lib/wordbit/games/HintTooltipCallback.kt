/*
 * A callback that does nothing when invoked.
 */
package lib.wordbit.games

class HintTooltipCallback: () -> Unit {
    override fun invoke() {
        // ignore
    }
}
