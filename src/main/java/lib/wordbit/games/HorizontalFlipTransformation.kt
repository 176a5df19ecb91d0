/*
 * Glide bitmap transformation that mirrors an image left to right only when the context's layout
 * direction is RTL, and otherwise hands back the input unchanged. Its cache key and equality
 * ignore the context, so Glide treats every instance as the same transformation.
 */
package lib.wordbit.games

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class HorizontalFlipTransformation(val context: Context) : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val isRtl =
            context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        if (isRtl) {
            val matrix = Matrix()
            // Scaling x by -1 mirrors the image; createBitmap then shifts the result back into its
            // bounds, so the output keeps the source's width and height.
            matrix.preScale(-1.0f, 1.0f)
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
        }

        // Returning the same bitmap tells Glide no new bitmap was made.
        return toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val id = "horizontal_flip_transformation"
        // A constant id gives every instance the same key, matching equals and hashCode.
        messageDigest.update(id.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is HorizontalFlipTransformation

    // All instances are equal, so they share one fixed hash
    override fun hashCode(): Int = -523921280
}
