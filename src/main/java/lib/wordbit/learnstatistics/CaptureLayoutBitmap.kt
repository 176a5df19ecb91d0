/*
 * Draws the main statistics layout onto the given canvas, delivers copyBitmap through the shared
 * deferred, then cancels screenjob.
 */
package lib.wordbit.learnstatistics

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

    /**
     * 스크린샷 - 메인 화면
     * @param canvas
     * @param copyBitmapDeferred
     * @param copyBitmap
     */
    private suspend fun LearnStatisticsActivity.captureLayoutBitmap(
        canvas: Canvas,
        copyBitmapDeferred: Ref.ObjectRef<CompletableDeferred<Bitmap?>>,
        copyBitmap: Bitmap
    ) {
        binding.layoutLearnStatisticsMain.draw(canvas)
        goneBtnForScreen(true)

        // complete takes effect only once; if the deferred is already done, this call returns
        // false.
        copyBitmapDeferred.element.complete(copyBitmap)
        screenjob.cancel()
    }
