/*
 * Glide transformation that redraws each image at 40% opacity onto a pooled bitmap of the same
 * size and config. Its disk cache key includes the alpha, so results are cached apart from
 * untransformed images.
 */
package lib.wordbit.games.commonmistakes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.roundToInt

internal class OpacityTransformation : BitmapTransformation() {
    /**
     * 255 * 0.4 = 102 after rounding.
     */
    private val alpha = (255 * 0.4f).roundToInt()

    override fun transform(
        pool: BitmapPool,
        bitmap: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val paint = Paint().apply {
            isAntiAlias = true
            alpha = this@OpacityTransformation.alpha
        }
        // The output keeps the source dimensions and ignores outWidth and outHeight.
        return pool.get(bitmap.width, bitmap.height, bitmap.config)
            .also { Canvas(it).drawBitmap(bitmap, 0f, 0f, paint) }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.apply {
            update("OpacityTransformation".toByteArray())
            update(alpha.toByte())
        }
    }
}
