package lib.wordbit.games

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.roundToInt

// 255 * 0.4 = 102.0, which becomes a paint alpha of 102 (40% opaque).
// A bitmap with no known config falls back to ARGB_8888.
// The output keeps the source size; outWidth and outHeight are not used.
// Alpha is part of the cache key, so a different opacity does not reuse cached output.
internal class OpacityTransformation : BitmapTransformation() {

    /**
     * 255 * 0.4 rounds to 102, which is 40% opacity.
     */
    private val alpha = (255 * 0.4f).roundToInt()

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        val paint = Paint()
            .apply {
                isAntiAlias = true
                alpha = this@OpacityTransformation.alpha
            }
        // The output keeps the source size and ignores outWidth and outHeight. A null config falls
        // back to ARGB_8888.
        return pool[toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888]
            .also { outBitmap ->
                Canvas(outBitmap).drawBitmap(toTransform, 0.0f, 0.0f, paint)
            }
    }

    /**
     * Mixing the name with the alpha byte keeps this result apart from other cached
     * transformations. The value 102 fits in one byte.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(NAME.toByteArray())
        messageDigest.update(alpha.toByte())
    }

    private companion object {
        private const val NAME = "OpacityTransformation"
    }
}
