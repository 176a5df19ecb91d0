/*
 * Resubscribes the learning fragment to its learn level at the CURRENT move position.
 */
package lib.wordbit.learning

import lib.wordbit.BaseItemController

internal fun LearnFragment.subscribeLearnLevelCurrent() {
    subscribeLearnLevel(BaseItemController.Move.CURRENT)
}
