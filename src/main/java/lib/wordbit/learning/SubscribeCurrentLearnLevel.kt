/*
 * Resubscribes to the learn level at its current position, without moving it.
 */
package lib.wordbit.learning

import lib.wordbit.BaseItemController

fun LearnFragment.subscribeCurrentLearnLevel() = subscribeLearnLevel(BaseItemController.Move.CURRENT)
