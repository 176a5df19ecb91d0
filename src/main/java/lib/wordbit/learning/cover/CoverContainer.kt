package lib.wordbit.learning.cover

import lib.wordbit.learning.Container

/**
 * The container of the cover mode: the card under a cover the user lifts to see the meaning.
 */
class CoverContainer : Container() {
    fun setFragment(fragment: CoverLearningFragment) = attachFragment(fragment)

    /** Lays the cover over each new card. */
    fun updateState() = showCover(true)
}
