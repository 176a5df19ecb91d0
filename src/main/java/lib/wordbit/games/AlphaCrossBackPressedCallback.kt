/*
 * Swallows every back press while enabled, so back does nothing.
 */
package lib.wordbit.games

import androidx.activity.OnBackPressedCallback

class AlphaCrossBackPressedCallback : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Do nothing, just block
    }
}
