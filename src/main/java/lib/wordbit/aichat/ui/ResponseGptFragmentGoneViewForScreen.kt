/*
 * Completes the deferred with the bitmap from getBitmapFromView, returning false if it was already
 * completed.
 */
package lib.wordbit.aichat.ui

import android.graphics.Bitmap
import kotlinx.coroutines.CompletableDeferred

suspend fun ResponseGptFragment.completeScreenBitmap(screen: CompletableDeferred<Bitmap>): Boolean {
    val bitmap = getBitmapFromView()
    return screen.complete(bitmap)
}
