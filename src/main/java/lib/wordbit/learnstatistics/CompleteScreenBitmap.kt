/*
 * Completes the shared deferred with null when goneBtnForScreen is set, otherwise with a bitmap of
 * the scroll layout at its first child's full size.
 */
package lib.wordbit.learnstatistics

import android.graphics.Bitmap
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

    private suspend fun LearnStatisticsActivity.completeScreenBitmap(
        goneBtnForScreen: Boolean,
        copyBitmapDeferred: Ref.ObjectRef<CompletableDeferred<Bitmap?>>
    ) {
        if (goneBtnForScreen) {
            // Once completed with null, the later complete call leaves the value unchanged.
            copyBitmapDeferred.element.complete(null)
        }

        copyBitmapDeferred.element.complete(
            getBitmapFromView(
                binding.layoutLearnStatisticsScroll,
                binding.layoutLearnStatisticsScroll.getChildAt(0).width,
                binding.layoutLearnStatisticsScroll.getChildAt(0).height
            )
        )

    }
