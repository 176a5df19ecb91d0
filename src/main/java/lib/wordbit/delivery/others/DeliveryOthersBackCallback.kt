/*
 * A back-press callback that is enabled from the start and whose handler is empty, so back presses
 * do nothing while it is registered.
 */
package lib.wordbit.delivery.others

import androidx.activity.OnBackPressedCallback

class DeliveryOthersBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
    }
}
