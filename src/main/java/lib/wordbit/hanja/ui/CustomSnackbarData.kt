/*
 * Implements SnackbarData with fixed CustomSnackbarVisuals; dismiss and performAction do nothing
 * when called.
 */
package lib.wordbit.hanja.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals

class CustomSnackbarData : SnackbarData {
    override val visuals: SnackbarVisuals = CustomSnackbarVisuals()

    override fun dismiss() {

    }

    override fun performAction() {
    }

}
