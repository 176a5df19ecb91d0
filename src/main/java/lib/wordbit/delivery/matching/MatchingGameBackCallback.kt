/*
 * Enabled back callback with an empty handler, so back presses are consumed.
 */
package lib.wordbit.delivery.matching

import androidx.activity.OnBackPressedCallback

class MatchingGameBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {// 뒤로가기 막기
    }
}
