/*
 * Private copy of the CURRENT category subscription, callable only within this file.
 */
package lib.wordbit.learning

import lib.wordbit.BaseItemController

private fun LearnFragment.subscribeCurrentCategoryLater() {
    subscribeCategory(BaseItemController.Move.CURRENT)
}
