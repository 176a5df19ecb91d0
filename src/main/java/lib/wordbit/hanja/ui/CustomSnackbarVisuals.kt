/*
 * Supplies constant SnackbarVisuals values: one fixed message shown for SnackbarDuration.Short,
 * without a dismiss action, for CustomSnackbarData.
 */
package lib.wordbit.hanja.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class CustomSnackbarVisuals : SnackbarVisuals {
    override val actionLabel: String = ""
    override val duration: SnackbarDuration = SnackbarDuration.Short
    override val message: String = "Hello World!"
    override val withDismissAction: Boolean = false
}
