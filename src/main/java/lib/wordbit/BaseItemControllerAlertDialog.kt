/*
 * Shows an alert dialog with an icon, a title and an OK button, and suspends the caller until the
 * dialog is dismissed.
 */
package lib.wordbit

import android.app.AlertDialog
import android.content.Context
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun showAlertDialog(context: Context, titleRes: Int) = suspendCancellableCoroutine<Unit> { continuation ->
    val dialog = AlertDialog.Builder(context)
        .setIcon(R.drawable.main_category_icon_nor)
        .setTitle(titleRes)
        .setPositiveButton(R.string.ok) { _, _ -> }
        .setOnDismissListener {
            // This check skips the resume when the coroutine was already cancelled, because
            // cancellation itself dismisses the dialog.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
        .create()
    dialog.show()
    // If the waiting coroutine is cancelled, the dialog is closed.
    continuation.invokeOnCancellation { dialog.dismiss() }
}
