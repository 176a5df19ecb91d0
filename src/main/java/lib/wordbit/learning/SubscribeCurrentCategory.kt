/*
 * Resubscribes the learning fragment to its category at the CURRENT move position.
 */
package lib.wordbit.learning

import lib.wordbit.BaseItemController

internal fun LearnFragment.subscribeCurrentCategory() {
    subscribeCategory(BaseItemController.Move.CURRENT)
}
